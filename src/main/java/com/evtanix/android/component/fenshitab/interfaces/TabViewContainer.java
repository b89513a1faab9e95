package com.evtanix.android.component.fenshitab.interfaces;

import android.view.View;

/**
 * The page of one tab: gives the scrolling child to its tab layout and re-applies the theme.
 */
public interface TabViewContainer {

    View getScrollChild();

    void initTheme();
}
