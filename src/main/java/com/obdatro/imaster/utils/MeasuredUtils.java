package com.obdatro.imaster.utils;

import android.content.Context;

/** Converts dp values to pixels for the device's screen density. */
public class MeasuredUtils {

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** Same as {@link #dip2px}: the pixel size of a dp value. */
    public static int getDP(Context context, float dp) {
        return dip2px(context, dp);
    }
}
