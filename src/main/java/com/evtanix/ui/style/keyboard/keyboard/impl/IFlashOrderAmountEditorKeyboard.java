/*
 * Contract for a quantity-editing trade keyboard, set up by binding its views, its key height and
 * live funds and price data.
 */
package com.evtanix.ui.style.keyboard.keyboard.impl;

import android.view.View;

import androidx.lifecycle.LiveData;

/**
 * Description：一键下单-交易数量键盘数字编辑键盘
 */
public interface IFlashOrderAmountEditorKeyboard extends ITradeAmountKeyboard {
    void bindViews(View viewRoot, View viewAmount);

    void setKeyHeight(int keyHeight);

    void bindAmountData(LiveData<Double> dataFunds, LiveData<Double> dataPrice, int lotSize);

}
