package com.evtanix.android.component.fenshitab.interfaces;

/**
 * Told when the time-sharing chart scrolls out of (true) or back into view, so the title bar can
 * change its text.
 */
public interface OnFenShiTitleBarTextChangeListener {

    void notifyScrollStatusChanged(boolean isHideFenshiView);
}
