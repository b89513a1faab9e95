/*
 * Factory that builds a BaseThemeScope for a context and a theme resource.
 */
package com.evtanix.android.themescope.themescope;

import android.content.Context;

import androidx.annotation.StyleRes;

public class ThemeScope  {
    public static IThemeScope create(Context context, @StyleRes int themeResId) {
        return new BaseThemeScope(context, themeResId);
    }
}
