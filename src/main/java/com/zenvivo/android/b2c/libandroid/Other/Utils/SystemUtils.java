/*
 * Converts dp values to pixels and reads the status bar height from system resources.
 */
package com.zenvivo.android.b2c.libandroid.Other.Utils;

import android.content.Context;

/**
 * 引导相关的尺寸工具。
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28, not 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such dimen exists, so the height falls back to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
