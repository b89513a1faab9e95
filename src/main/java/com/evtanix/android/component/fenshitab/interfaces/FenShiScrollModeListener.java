/*
 * Callback whose one method, setScrollTopMode, takes no arguments and returns a boolean.
 */
package com.evtanix.android.component.fenshitab.interfaces;

/**
 * 分时滚动模式监听
 */
public interface FenShiScrollModeListener {

    boolean setScrollTopMode();
}
