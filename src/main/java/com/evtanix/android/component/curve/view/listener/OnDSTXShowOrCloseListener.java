/*
 * Callback passing whether the reminder should be shown or hidden.
 */
package com.evtanix.android.component.curve.view.listener;

/**
 * <p> <b>功能描述：</b>懂事提醒监听事件 <br>
 */
public interface OnDSTXShowOrCloseListener {
    void showDSTX(boolean show);
}
