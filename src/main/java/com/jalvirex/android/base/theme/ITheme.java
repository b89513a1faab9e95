package com.jalvirex.android.base.theme;

/**
 * A screen that can re-apply the current theme's colours and images; the application calls
 * setTheme() on every live ITheme activity when the theme is switched.
 */
public interface ITheme {

    void setTheme();
}
