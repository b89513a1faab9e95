/*
 * Handles a function dialog item click, given its type, the clicked view and the stock; looked up
 * as "function_dialog_click".
 */
package com.evtanix.android.hangqing.service.fenshi;

import android.content.Context;
import android.view.View;

import com.evtanix.app.event.struct.EQBasicStockInfo;

/**
 * 分时详情点击事件
 */
public interface FenShiFunctionDialogClickService {
    void functionItemClick(Context context, int type, View t, EQBasicStockInfo stockInfo);
}
