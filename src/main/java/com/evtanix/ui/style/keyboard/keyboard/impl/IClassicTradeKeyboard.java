package com.evtanix.ui.style.keyboard.keyboard.impl;

import com.evtanix.android.inputmanager.IHXBaseKeyboard;

/**
 * Description：经典交易键盘接口
 */
public interface IClassicTradeKeyboard extends IHXBaseKeyboard {
}
