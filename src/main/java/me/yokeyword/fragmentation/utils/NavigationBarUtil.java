/*
 * Gives an activity's navigation bar a solid color parsed from a string such as "#FF000000". The
 * translucent flag is cleared and system-bar background drawing is enabled so the color is shown.
 * Color.parseColor throws IllegalArgumentException for text it cannot parse, and
 * setNavigationBarColor needs API level 21.
 */
package me.yokeyword.fragmentation.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public class NavigationBarUtil {

    public static void setColor(Activity activity, String colorStr) {
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        Window window = activityWeakReference.get().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.parseColor(colorStr));
    }
}
