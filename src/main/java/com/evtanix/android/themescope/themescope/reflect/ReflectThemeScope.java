/*
 * Factories that both return ThemeScope$Api_19; with a null original theme, the theme is read
 * reflectively from the activity on the first run.
 */
package com.evtanix.android.themescope.themescope.reflect;

import android.app.Activity;

public class ReflectThemeScope {

    public static IReflectThemeScope create(Activity activity, int theme) {
        return new ThemeScope$Api_19(activity, null, theme);
    }

    public static IReflectThemeScope create(Activity activity, int originTheme, int theme) {
        return new ThemeScope$Api_19(activity, originTheme, theme);
    }
}
