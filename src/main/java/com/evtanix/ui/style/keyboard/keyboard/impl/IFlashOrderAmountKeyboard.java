/*
 * Quantity keyboard that exposes its companion editor keyboard and a settable key height.
 */
package com.evtanix.ui.style.keyboard.keyboard.impl;

/**
 * Description：一键下单-交易数量键盘
 */
public interface IFlashOrderAmountKeyboard extends ITradeAmountKeyboard {
    IFlashOrderAmountEditorKeyboard getEditorKeyboard();

    void setKeyHeight(int keyHeight);
}
