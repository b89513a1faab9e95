package com.evtanix.lib.hxui.widget.viewscroller.listener;

/**
 * Told by HXUIViewScroller when the page changes, when the tab bar should follow, and when paging
 * is locked or unlocked.
 */
public interface OnViewChangedListener {

    void onViewChange(int pageIndex);

    void onNotifyTabbarShouldChange(int index);

    void onViewLocked(boolean lock);
}
