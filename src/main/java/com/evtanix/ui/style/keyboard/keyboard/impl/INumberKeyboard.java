/*
 * Safe numeric keyboard contract with a configurable key height and separately bindable point and
 * hide keys.
 */
package com.evtanix.ui.style.keyboard.keyboard.impl;

import com.evtanix.android.inputmanager.IHXBaseKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.ui.style.keyboard.keyboard.ISafeKeyboard;

/**
 * Description：数字键盘接口
 */
public interface INumberKeyboard extends IHXBaseKeyboard, ISafeKeyboard {
    void setKeyHeight(int keyHeight);

    void setPointKeyBinder(IKeyBinder keyBinder);

    void setHideKeyBinder(IKeyBinder keyBinder);
}
