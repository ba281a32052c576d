// Stand-in for androidx.viewbinding:viewbinding (not served): the interface that the generated
// binding classes in com.obvovia.stellplatz.databinding implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A type which binds the views in a layout XML to fields.
 */
public interface ViewBinding {

    /**
     * Returns the outermost view of the bound layout.
     */
    @NonNull
    View getRoot();
}
