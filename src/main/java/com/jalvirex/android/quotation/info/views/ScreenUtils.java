package com.jalvirex.android.quotation.info.views;

import android.content.Context;

/** Unit conversion for the info views. */
public class ScreenUtils {

    /** dp to whole pixels, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
