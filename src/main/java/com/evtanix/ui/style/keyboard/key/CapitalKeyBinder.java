/*
 * Toggles the key view's selected state on each tap and copies it into the keyboard's shift state,
 * so the key's look and shift mode stay in step.
 */
package com.evtanix.ui.style.keyboard.key;

import android.view.View;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;

public class CapitalKeyBinder implements IKeyBinder {

    @Override
    public void bind(View v, IHXKeyboard keyboard, IHXInputConnection ic) {
        v.setSelected(!v.isSelected());
        keyboard.setShifted(v.isSelected());
    }

}
