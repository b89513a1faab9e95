package com.evtanix.android.theme;

/**
 * Told by ThemeManager when the day/night theme changes, so a view or page can reload its colours.
 */
public interface OnThemeChangeListener {

    void notifyThemeChanged();
}
