package com.evtanix.lib.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen size, density and shape from the application's display metrics and configuration.
 * The one-letter methods are short forms kept for older callers.
 */
public final class ScreenUtils {

    /** Height / width at or above which a phone screen counts as tall (18:9 and longer). */
    private static final float TALL_RATIO = 1.9f;
    private static final int LARGE_SMALLEST_WIDTH_DP = 600;

    private ScreenUtils() {
    }

    private static Resources res() {
        return Utils.getApp() != null ? Utils.getApp().getResources() : Resources.getSystem();
    }

    private static DisplayMetrics metrics() {
        return res().getDisplayMetrics();
    }

    /** Full screen size (including system bars where the window manager tells it). */
    private static Point realSize() {
        Point p = new Point();
        WindowManager wm = Utils.getApp() == null ? null
                : (WindowManager) Utils.getApp().getSystemService(android.content.Context.WINDOW_SERVICE);
        if (wm != null) {
            Display d = wm.getDefaultDisplay();
            if (d != null) {
                d.getRealSize(p);
            }
        }
        if (p.x <= 0 || p.y <= 0) {
            p.x = metrics().widthPixels;
            p.y = metrics().heightPixels;
        }
        return p;
    }

    public static int getScreenWidth() {
        return realSize().x;
    }

    public static int getScreenHeight() {
        return realSize().y;
    }

    public static int getCurrentScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getAppScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getMaxHeight() {
        Point p = realSize();
        return Math.max(p.x, p.y);
    }

    public static int getWindowWidth() {
        return metrics().widthPixels;
    }

    public static int getWindowWidth(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            View decor = activity.getWindow().getDecorView();
            if (decor.getWidth() > 0) {
                return decor.getWidth();
            }
            return activity.getResources().getDisplayMetrics().widthPixels;
        }
        return getWindowWidth();
    }

    public static int getDisplayWidth(Activity activity) {
        if (activity != null) {
            return activity.getResources().getDisplayMetrics().widthPixels;
        }
        return getCurrentScreenWidth();
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static float getScreenDensity() {
        return metrics().density;
    }

    public static int getSmallestWidthDp() {
        return res().getConfiguration().smallestScreenWidthDp;
    }

    public static boolean isPortrait() {
        return res().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape() {
        return res().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Tablets and unfolded foldables. */
    public static boolean isLargeScreen() {
        return getSmallestWidthDp() >= LARGE_SMALLEST_WIDTH_DP;
    }

    public static boolean isExpandedScreen() {
        return isLargeScreen();
    }

    public static boolean isTallScreen() {
        Point p = realSize();
        int longSide = Math.max(p.x, p.y);
        int shortSide = Math.min(p.x, p.y);
        return shortSide > 0 && (float) longSide / shortSide >= TALL_RATIO;
    }

    public static boolean isStandardScreen() {
        return !isTallScreen();
    }

    public static boolean isSpecialScreen() {
        return isLargeScreen() || isTallScreen();
    }

    /** Line widths are scaled on large screens, where pixels are spread over more space. */
    public static boolean needScaleLineWidth() {
        return isLargeScreen();
    }

    /** Width of the screen held in landscape. */
    public static int f(Activity activity) {
        Point p = realSize();
        return Math.max(p.x, p.y);
    }

    /** Short form of {@link #getScreenHeight()}. */
    public static int a() {
        return getScreenHeight();
    }

    /** Short form of {@link #getScreenHeight()}. */
    public static int i() {
        return getScreenHeight();
    }

    /** Short form of {@link #getScreenHeight()}. */
    public static int r() {
        return getScreenHeight();
    }

    /** Short form of {@link #getScreenWidth()}. */
    public static int s() {
        return getScreenWidth();
    }

    /** Short form of {@link #getScreenWidth()}. */
    public static int l() {
        return getScreenWidth();
    }

    /** Short form of {@link #isTallScreen()}. */
    public static boolean v() {
        return isTallScreen();
    }

    /** Short form of {@link #isLargeScreen()}. */
    public static boolean x() {
        return isLargeScreen();
    }

    /** Height of the status bar in pixels. */
    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }
}
