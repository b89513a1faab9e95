/*
 * Reads system bar sizes from the framework's dimen and bool resources, and changes an activity's
 * status bar through window flags and the decor view's system UI visibility. The status bar height
 * is read once into a shared cache, which refreshStatusBarHeight clears and fills again. Fake
 * status bar views and top-margin offsets size themselves from that cached value. Margin offsets
 * mark the view with a tag under KEY_OFFSET, so adds and subtracts pair up and a second add does
 * nothing. Navigation bar checks combine the decor's hide flag with the device's
 * config_showNavigationBar setting.
 */
package com.evtanix.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

/** Status bar and navigation bar helpers: sizes, colours, light mode, visibility, fake bars. */
public final class BarUtils {

    private static final String TAG_OFFSET = "TAG_OFFSET";
    private static final int KEY_OFFSET = -123;
    /**
     * -1 means "not read yet"; a read of 0 is cached too, since only negative values trigger a new
     * lookup.
     */
    private static volatile int sStatusBarHeight = -1;

    private BarUtils() {
    }

    /**
     * Looks the name up in the framework's own resources, not the app's; getIdentifier returns 0
     * when the name is absent, which this turns into a height of 0.
     */
    private static int dimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    // ------------------------------------------------------------------ status bar

    public static int getStatusBarHeight() {
        // Copying the volatile into a local reads it once; two threads racing here both compute
        // the same system value, so the double write is harmless.
        int h = sStatusBarHeight;
        if (h < 0) {
            h = dimen("status_bar_height");
            sStatusBarHeight = h;
        }
        return h;
    }

    /** The status bar height the SDK pages lay out with (the system's, cached). */
    public static int getStatusBarHeightByHexin() {
        return getStatusBarHeight();
    }

    /** The status bar height of the activity's window, 0 when it shows none. */
    public static int getStatusBarHeight(Context context, Activity activity) {
        // A null activity is not treated as hidden; it falls through to the system height.
        if (activity != null && !isStatusBarVisible(activity)) {
            return 0;
        }
        return getStatusBarHeight();
    }

    /** Forgets the cached height (after a display or font change) and lays the pages out again. */
    public static void refreshStatusBarHeight(List<?> stacks, boolean requestLayout) {
        // The cache is cleared and refilled at once, so later callers do not pay for the lookup;
        // only the top activity's decor is asked to lay out again.
        sStatusBarHeight = -1;
        getStatusBarHeight();
        if (requestLayout) {
            Activity top = ActivityUtils.getTopActivity();
            if (top != null) {
                top.getWindow().getDecorView().requestLayout();
            }
        }
    }

    public static boolean isStatusBarVisible(Activity activity) {
        if (activity == null) {
            return false;
        }
        int flags = activity.getWindow().getAttributes().flags;
        // Only FLAG_FULLSCREEN is checked; hiding through system UI visibility flags still counts
        // as visible here.
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    public static void setStatusBarVisibility(Activity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (visible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so older systems are left alone.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write keeps every other system UI flag on the decor as it was.
        int vis = decor.getSystemUiVisibility();
        if (lightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(vis);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, false);
    }

    /**
     * Colours the status bar. With isDecor the content is drawn under a transparent status bar
     * (the page paints the colour itself); otherwise the window's status bar takes the colour.
     */
    public static void setStatusBarColor(Activity activity, int color, boolean isDecor) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status flag would override the colour, and the window draws a bar colour
        // only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so both flags are set before colouring.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int vis = decor.getSystemUiVisibility();
        if (isDecor) {
            // LAYOUT_FULLSCREEN lets content start under the status bar; LAYOUT_STABLE keeps
            // insets from jumping when bars show or hide.
            vis |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            vis &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(color);
        }
        decor.setSystemUiVisibility(vis);
    }

    /** Gives a view that stands in for the status bar the status bar's height. */
    public static void setStatusBarCustom(View fakeStatusBar) {
        if (fakeStatusBar == null) {
            return;
        }
        // Existing params are reused so margins or weights from the parent's type survive; only
        // width and height are overwritten.
        ViewGroup.LayoutParams lp = fakeStatusBar.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = getStatusBarHeight();
        }
        fakeStatusBar.setLayoutParams(lp);
    }

    /** Adds (or recolours) a status-bar-high view with that id at the top of the group. */
    public static View setFakeStatusBarView(ViewGroup parent, int id, int color) {
        if (parent == null) {
            return null;
        }
        // findViewById searches the whole subtree, so a matching view deeper down is reused where
        // it is. The height is set only when the view is created, so later calls recolour it but
        // never resize it.
        View fake = parent.findViewById(id);
        if (fake == null) {
            fake = new View(parent.getContext());
            fake.setId(id);
            // Index 0 makes it the first child, which sits on top in a vertical layout.
            parent.addView(fake, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight()));
        }
        fake.setBackgroundColor(color);
        fake.setVisibility(View.VISIBLE);
        return fake;
    }

    public static void removeFakeStatusBarView(ViewGroup parent, int id) {
        if (parent == null) {
            return;
        }
        View fake = parent.findViewById(id);
        // The view may live in a nested group found through the subtree search, so it is removed
        // from its own parent rather than from the given one.
        if (fake != null && fake.getParent() instanceof ViewGroup) {
            ((ViewGroup) fake.getParent()).removeView(fake);
        }
    }

    /** Pushes the view down by the status bar height (once). */
    public static void addMarginTopEqualStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        Object tag = view.getTag(KEY_OFFSET);
        if (Boolean.TRUE.equals(tag)) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Views whose params carry no margins are left unchanged and untagged, so a later subtract
        // also does nothing to them.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.topMargin += getStatusBarHeight();
            // Setting the params again is what triggers a new layout; changing topMargin alone
            // would not be drawn.
            view.setLayoutParams(mlp);
            view.setTag(KEY_OFFSET, true);
        }
    }

    /** Takes back what {@link #addMarginTopEqualStatusBarHeight} added. */
    public static void subtractMarginTopEqualStatusBarHeight(View view) {
        if (view == null || !Boolean.TRUE.equals(view.getTag(KEY_OFFSET))) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.topMargin -= getStatusBarHeight();
            view.setLayoutParams(mlp);
            view.setTag(KEY_OFFSET, false);
        }
    }

    // ------------------------------------------------------------------ action / nav bars

    public static int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        Context c = Utils.getApp();
        // Resolves the attribute against the application context's theme and converts it with its
        // display metrics; 0 when there is no app context or the theme does not define it.
        if (c != null && c.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, c.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static int getNavBarHeight() {
        return dimen("navigation_bar_height");
    }

    /** Height of the on-screen navigation bar when the device has one, else 0. */
    public static int getVirtualBarHeight() {
        Resources res = Resources.getSystem();
        // The framework's config_showNavigationBar tells whether the device has an on-screen bar
        // at all; with no such resource (id 0) it counts as none.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean has = id > 0 && res.getBoolean(id);
        return has ? getNavBarHeight() : 0;
    }

    public static boolean isNavBarVisible(Activity activity) {
        return activity != null && isNavBarVisible(activity.getWindow());
    }

    public static boolean isNavBarVisible(Window window) {
        if (window == null) {
            return false;
        }
        View decor = window.getDecorView();
        // A decor asking to hide the navigation bar counts as invisible before the device config
        // is even consulted.
        if ((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0) {
            return false;
        }
        return getVirtualBarHeight() > 0;
    }

    /** Old Meizu phones had a "smart bar"; none of the supported devices has one. */
    public static boolean hasMeizuSmartBar() {
        // True only when the manufacturer reads "Meizu" in any letter case and the system is older
        // than API 21 (LOLLIPOP).
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
