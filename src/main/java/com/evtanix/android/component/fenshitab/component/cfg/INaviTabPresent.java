package com.evtanix.android.component.fenshitab.component.cfg;

/** Told when the selected tab of a NavigationTab changes. */
public interface INaviTabPresent {
    void onTabChange(int oldTabIndex, int newTabIndex);
}
