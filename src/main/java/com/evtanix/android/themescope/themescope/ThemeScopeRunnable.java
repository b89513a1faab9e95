/*
 * Callback that runs with the theme scope it was dispatched through.
 */
package com.evtanix.android.themescope.themescope;

public interface ThemeScopeRunnable {
    void run(IThemeScope themeScope);
}
