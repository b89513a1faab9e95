package com.evtanix.android.component.fenshitab.interfaces;

import android.view.View;

/**
 * Tab bar clicks: onTabChange when the selection moves, onTabClick when the selected tab is
 * tapped again.
 */
public interface OnTabClickListener {

    void onTabClick(View tabBar, int index);

    void onTabChange(View tabBar, int oldIndex, int newIndex);
}
