// Stand-in for com.github.chrisbanes:PhotoView (not served): the ImageView that
// detail_photos_pager.xml declares (DetailPhotosPagerBinding, DetailPhotosPagerActivity, where it
// is a Glide target). It shows its image whole and centred, as PhotoView does before any zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fits its whole image into its bounds.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
