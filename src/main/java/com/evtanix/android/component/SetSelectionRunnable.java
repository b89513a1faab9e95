/*
 * Runnable that calls setSelection(position) on the list that owns the given handler, but only if
 * that list is VISIBLE at the moment it runs.
 */
package com.evtanix.android.component;

import android.view.View;

/**
 * 列表可见时选中指定位置
 */
public class SetSelectionRunnable implements Runnable {
    public final StockCJMX.MessageHandler handler;
    public final int position;

    public SetSelectionRunnable(StockCJMX.MessageHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void run() {
        if (handler.getOwner().getVisibility() == View.VISIBLE) {
               handler.getOwner().setSelection(position);
        }
    }
}
