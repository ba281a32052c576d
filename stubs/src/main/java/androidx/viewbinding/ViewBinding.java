// Stand-in for ViewBinding of View Binding (androidx.viewbinding:viewbinding): the interface that
// the generated binding classes in com.obvovia.stellplatz.databinding implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {

    /**
     * Returns the outermost view of the bound layout.
     */
    @NonNull
    View getRoot();
}
