/*
 * Reads screen size and density from the context's resource display metrics, which each method
 * here reaches through getDisplayMetrics.
 */
package com.evtanix.lib.hxui.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Screen size and density helpers.
 */
public final class HXUIDisplayHelper {

    private HXUIDisplayHelper() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * Uses the view's context, so the view need not be attached.
     */
    public static int getScreenHeight(View view) {
        return getScreenHeight(view.getContext());
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which becomes 5px.
        return Math.round(dp * getDisplayMetrics(context).density);
    }
}
