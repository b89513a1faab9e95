/*
 * Converts between dp, sp and pixel sizes and reports the screen's pixel width and height. Each
 * method reads the display metrics of the given context's resources afresh through one private
 * helper.
 */
package com.obdatro.imaster.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen size and unit conversions from the context's display metrics.
 */
public class ScreenUtils {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    /**
     * Uses the sp unit, so the result follows the user's font-size setting as well as the screen
     * density.
     */
    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    /**
     * The inverse of dpToPx, left unrounded; for example, 300 px at density 3.0 gives 100 dp.
     */
    public static float pxToDp(Context context, float px) {
        return px / metrics(context).density;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
