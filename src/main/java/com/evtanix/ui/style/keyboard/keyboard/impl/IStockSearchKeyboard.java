/*
 * Stock search keyboard contract that lets callers choose the keyboard type shown first and
 * observe switches between types.
 */
package com.evtanix.ui.style.keyboard.keyboard.impl;

import com.evtanix.android.inputmanager.IHXBaseKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;

public interface IStockSearchKeyboard extends IHXBaseKeyboard {
    @Override
    void setConfirmKeyBinder(IKeyBinder keyBinder);

    void setFirstSelectKeyboard(StockSearchKeyboardType keyboardType);

    void setOnKeyboardSwitchListener(OnKeyboardTypeSwitchListener listener);

    interface OnKeyboardTypeSwitchListener {
        /**
         * Receives both the previous type and the new type on each switch.
         */
        void onKeyboardTypeSwitch(StockSearchKeyboardType old, StockSearchKeyboardType keyboardType);
    }
}
