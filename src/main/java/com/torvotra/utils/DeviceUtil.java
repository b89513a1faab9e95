/*
 * Caches the screen's pixel width and height in static fields and checks the device brand. Both
 * fields hold -1 until the first getter call reads the display metrics from the given Activity or
 * Context. That call fills both at once. Later calls return the cached pair without reading the
 * display again.
 */
package com.torvotra.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class DeviceUtil {

    /**
     * The -1 sentinel means the size is not read yet. The field is shared by every caller, so the
     * first reading is returned from then on.
     */
    public static int screenWidth = -1;
    public static int screenHeight = -1;

    /**
     * 获取屏幕尺寸
     * @param activity
     */
    public static void initScreenSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
    /**
     * 获取屏幕宽度
     * @param activity
     * @return
     */
    public static int getScreenWidth(Activity activity) {
        if (screenWidth == -1) {
            initScreenSize(activity);
        }
        return screenWidth;
    }
    public static int getScreenWidth(Context context) {
        // Same lazy fill as the Activity overload, but it reads the metrics through any Context.
        // It also sets the height, so a later height call sees it as already filled.
        if (screenWidth == -1) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
        return screenWidth;
    }
    /**
     * 获取屏幕高度
     * @param activity
     * @return
     */
    public static int getScreenHeight(Activity activity) {
        if (screenHeight == -1) {
            initScreenSize(activity);
        }
        return screenHeight;
    }

    /**
     * 判断是否是华为公司的手机
     * @return
     */
    public static boolean isHuaweiPhone(){
        String debranding= Build.BRAND;
        // The match ignores case and accepts either of two brand strings. Any exception, for
        // example from a null brand, is swallowed and the method falls through to false.
        try {
            if (debranding.equalsIgnoreCase("huawei")
                    || debranding.equalsIgnoreCase("honor")) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

}
