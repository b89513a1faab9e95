/*
 * Gets the navigation bar's visibility and height for one activity from the decor view's root
 * window insets, with one static last-measured height shared by all instances.
 * measureNavigationBarHeight can check visibility first, then returns the cached height or
 * measures a new one. The static helpers build a new monitor, never read the cache, but still
 * overwrite it.
 */
package com.evtanix.android.inputmanager.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Reads whether the activity's navigation bar is shown and how tall it is, from the window
 * insets (the system dimension when no insets are available yet).
 */
public class NavigationBarMonitor implements INavigationBarMonitor {

    /**
     * -1 means nothing has been measured yet. The field is volatile so that a height written on
     * one thread is seen on others.
     */
    private static volatile int cachedHeight = -1;

    private final Activity activity;

    public NavigationBarMonitor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isNavigationBarVisible() {
        WindowInsetsCompat insets = getInsets(activity);
        if (insets == null) {
            return false;
        }
        // A bar reported as visible but with a zero bottom inset counts as not visible here.
        return insets.isVisible(WindowInsetsCompat.Type.navigationBars())
                && insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0;
    }

    @Override
    public int measureNavigationBarHeight(boolean checkVisible, boolean cache) {
        if (checkVisible && !isNavigationBarVisible()) {
            return 0;
        }
        // A measured 0 is cached too, so cached calls keep returning 0 after the bar was once
        // measured as absent.
        if (cache && cachedHeight >= 0) {
            return cachedHeight;
        }
        int height;
        WindowInsetsCompat insets = getInsets(activity);
        if (insets != null) {
            // Ignoring visibility gives the bar's height even while it is hidden.
            height = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).bottom;
        } else {
            height = systemNavigationBarHeight(activity);
        }
        // The value is written even when cache is false, so an uncached call sets what later
        // cached calls return.
        cachedHeight = height;
        return height;
    }

    /** Height of the navigation bar when it is shown, else 0. */
    public static int getNavBarHeight(Activity activity) {
        return getNavBarHeightFor(activity, true);
    }

    /** Height of the navigation bar; with {@code checkVisible}, 0 while it is hidden. */
    public static int getNavBarHeightFor(Activity activity, boolean checkVisible) {
        if (activity == null) {
            return 0;
        }
        return new NavigationBarMonitor(activity).measureNavigationBarHeight(checkVisible, false);
    }

    private static WindowInsetsCompat getInsets(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        return ViewCompat.getRootWindowInsets(decor);
    }

    private static int systemNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        // Looks up the framework dimension by name; an id of 0 means the platform has none, and 0
        // is returned then.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
