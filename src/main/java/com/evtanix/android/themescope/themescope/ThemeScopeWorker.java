/*
 * Callback that computes a value from the theme scope it receives.
 */
package com.evtanix.android.themescope.themescope;

public interface ThemeScopeWorker<T> {
    T work(IThemeScope themeScope);
}
