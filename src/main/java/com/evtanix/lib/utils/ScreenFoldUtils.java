package com.evtanix.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/** Foldable-screen checks: a device with a hinge sensor, unfolded when its window is near square. */
public final class ScreenFoldUtils {

    private static final String FEATURE_HINGE = "android.hardware.sensor.hinge_angle";
    /** Windows whose long side is under this many times the short side count as unfolded. */
    private static final float EXPANDED_RATIO = 1.5f;

    private ScreenFoldUtils() {
    }

    public static boolean isFoldDevice() {
        Context c = Utils.getApp();
        if (c == null) {
            return false;
        }
        PackageManager pm = c.getPackageManager();
        return pm != null && pm.hasSystemFeature(FEATURE_HINGE);
    }

    /** Short name of {@link #isFoldDevice()}. */
    public static boolean b() {
        return isFoldDevice();
    }

    public static boolean isExpanded(Activity activity) {
        if (!isFoldDevice()) {
            return false;
        }
        DisplayMetrics dm = activity != null ? activity.getResources().getDisplayMetrics()
                : Utils.getApp().getResources().getDisplayMetrics();
        int lo = Math.min(dm.widthPixels, dm.heightPixels);
        int hi = Math.max(dm.widthPixels, dm.heightPixels);
        return lo > 0 && hi < lo * EXPANDED_RATIO;
    }

    public static boolean isFoldScreenExpanded(Activity activity) {
        return isExpanded(activity);
    }
}
