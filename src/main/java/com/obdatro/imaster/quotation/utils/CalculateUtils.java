/*
 * Derives pixel widths from the current display: a title column takes a quarter of the screen
 * width, and the remaining content area is split into equal columns. It also converts dp values to
 * pixels.
 */
package com.obdatro.imaster.quotation.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class CalculateUtils {

    public static int getMultiTitleWidth(Context context) {
        return getPerWidth(context, 0.25f);
    }

    public static int getPerWidth(Context context, float percent) {
        // The cast truncates, so 0.25 of a 1081-pixel screen gives 270, not 270.25.
        return (int) (getScreenWidth(context) * percent);
    }

    public static int getContentColumnWidth(Context context, int fixedColumnWidth, int columnCount) {
        int screenWidth = getScreenWidth(context);
        // Math.max keeps a zero or negative count from dividing by zero; a 1080-pixel screen with
        // 270 fixed and 3 columns gives 270 each.
        return (screenWidth - fixedColumnWidth) / Math.max(1, columnCount);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        return display.widthPixels;
    }

    public static int getMultiContentWidth(Context context) {
        return getScreenWidth(context) - getMultiTitleWidth(context);
    }

    public static int getMultiContentAloneWidth(Context context, int count) {
        return getMultiContentWidth(context) / Math.max(1, count);
    }

    public static int getMultiContentAloneWidth(Context context) {
        return getMultiContentWidth(context) / 3;
    }

    public static int dp(Context context, float value) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (value * density + 0.5f);
    }

}
