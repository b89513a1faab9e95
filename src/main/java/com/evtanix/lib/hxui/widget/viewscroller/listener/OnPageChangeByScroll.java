package com.evtanix.lib.hxui.widget.viewscroller.listener;

/**
 * Told when the user's scrolling moved the scroller to another page.
 */
public interface OnPageChangeByScroll {

    void onPageChange(int index);
}
