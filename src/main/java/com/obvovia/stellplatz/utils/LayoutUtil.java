package com.obvovia.stellplatz.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Util methods for some layout settings or modifications.
 */
public class LayoutUtil {

    /**
     * Converts provided <code>dpValue</code> to pixels related to the provided <code>context</code>.
     *
     * @param dpValue Value in dp to be converted
     * @param context Context reference
     * @return Converted value in pixels
     */
    public static int dpToPx(int dpValue, Context context) {
        // Without a context the value is returned unscaled, so callers get the dp number back as
        // pixels.
        if (context == null) return dpValue;

        // Scales by the screen density and rounds; e.g. density 2 turns 10 dp into 20 px.
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the layout parameter of a Imageview related to provided <code>width</code>, <code>height</code> and provided
     * <code>maxHeight</code>. In case the original <code>height</code> is above the provided
     * <code>maxHeight</code> it is reset to <code>maxHeight</code> and the <code>width</code> is results from
     * the original height/width ratio of the image.
     *
     * @param context   Context reference
     * @param imageView ImageView reference
     * @param maxHeight Max. height of the Imageview
     * @param width     Orig. width of the image to be displayed
     * @param height    Orig. height of the image to be displayed
     */
    public static void setImageDimensions(Context context, ImageView imageView, int width, int height, int maxHeight) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Screen width in dp: 1080 px at density 3.0 gives 360. The comparison with maxHeight
            // below is done in dp.
            float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
            int deviceWidth = Math.round(screenWidthDp);
            float widthHeightRatio = (float) width / (float) height;
            // Height the image would take at full screen width; e.g. 800x600 at 360 dp gives 270.
            // A width of 0 throws here and the catch leaves the layout params untouched.
            int heightOnDeviceDependingOnDeviceWidth = deviceWidth * height / width;
            if (heightOnDeviceDependingOnDeviceWidth > maxHeight) {
                // Too tall: height is capped at maxHeight and width follows from the aspect ratio.
                imageView.getLayoutParams().height = dpToPx(maxHeight, context);
                imageView.getLayoutParams().width = (int) (imageView.getLayoutParams().height * widthHeightRatio);
            } else {
                // Fits: the image fills the screen width and height follows from the aspect ratio.
                imageView.getLayoutParams().width = dpToPx(deviceWidth, context);
                imageView.getLayoutParams().height = (int) (imageView.getLayoutParams().width / widthHeightRatio);
            }
            imageView.requestLayout();
        } catch (Exception e) {
        }
    }

    /**
     * Converts a value in dp to pixels using the screen density (dp * densityDpi / 160).
     */
    public static int dpToPixel(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Uses the density bucket and truncates; densityDpi 480 turns 10 dp into 30 px, which can
        // differ from dpToPx.
        return (int) (dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }


    /**
     * Configures the dialog window with a transparent background and fixed full-width layout.
     * @param dialog The dialog to configure.
     * @param canceledOnTouchOutside if true allows to cancel the dialog by touching the region outside the dialog.
     */
    public static void configureDialogWindow(Dialog dialog, boolean canceledOnTouchOutside) {
        Window window = dialog.getWindow();
        if (window != null) {
            // Set transparent background
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Set actual dialog width to full screen width
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Copy the current attributes first so only width and height are overridden.
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // Applied even when the dialog has no window.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * Same as above, with touches outside cancelling the dialog.
     */
    public static void configureDialogWindow(Dialog dialog){
        configureDialogWindow(dialog,true);
    }
}
