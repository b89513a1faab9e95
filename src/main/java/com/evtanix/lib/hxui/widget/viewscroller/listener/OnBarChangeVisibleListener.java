package com.evtanix.lib.hxui.widget.viewscroller.listener;

/**
 * Told when the scroller shows or hides the navigation bar.
 */
public interface OnBarChangeVisibleListener {

    void onBarVisible(boolean isBarVisible);
}
