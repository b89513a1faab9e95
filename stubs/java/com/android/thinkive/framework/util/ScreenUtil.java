// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Unit conversions and screen size from the context's display metrics. */
public class ScreenUtil {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static float pxToDp(Context context, float px) {
        return px / metrics(context).density;
    }

    public static float getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
