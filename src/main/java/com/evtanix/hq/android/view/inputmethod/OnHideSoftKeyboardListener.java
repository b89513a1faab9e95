package com.evtanix.hq.android.view.inputmethod;

/**
 * 监听软键盘隐藏事件的监听器
 */
public interface OnHideSoftKeyboardListener {
    /**
     * 当软键盘隐藏时回调
     */
    boolean onHideSoftKeyboard();
}
