/*
 * Callback that hands a clicked view and its row data to a cancel handler.
 */
package com.obdatro.imaster.trade.query;

import android.view.View;

/**
 * 当前委托里撤单接口
 */
public interface ICancelListener<T> {
    void onCancel(View v, T data);
}
