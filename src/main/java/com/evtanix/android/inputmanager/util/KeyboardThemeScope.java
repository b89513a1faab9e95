package com.evtanix.android.inputmanager.util;

import android.content.Context;

import com.evtanix.android.inputmanager.IKeyboardThemeHolder;
import com.evtanix.android.themescope.themescope.IThemeScope;
import com.evtanix.android.themescope.themescope.ThemeScope;

/**
 * Theme scope the keyboards inflate and style their keys in: the context wrapped with the theme
 * of the registered keyboard factory (no theme when none is registered).
 */
public final class KeyboardThemeScope {

    private KeyboardThemeScope() {
    }

    public static IThemeScope getThemeScope(Context context) {
        return ThemeScope.create(context, getKeyboardTheme());
    }

    private static int getKeyboardTheme() {
        try {
            IKeyboardThemeHolder holder = HXInputManagerUtils.getKeyboardThemeHolder();
            return holder != null ? holder.getThemeResId() : 0;
        } catch (RuntimeException e) {
            HXInputManagerLog.logError("KeyboardThemeScope", String.valueOf(e.getMessage()));
            return 0;
        }
    }
}
