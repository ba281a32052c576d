// Stand-in for PhotoView (com.github.chrisbanes:PhotoView): the ImageView that
// detail_photos_pager.xml declares. It shows its image whole and centred, as PhotoView does before
// any zoom; it does not zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
