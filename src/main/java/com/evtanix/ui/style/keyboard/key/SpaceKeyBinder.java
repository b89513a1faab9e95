/*
 * Space key that commits one space through the input connection; it replaces TextKeyBinder's bind
 * but inherits its focus-change and interceptKey behaviour.
 */
package com.evtanix.ui.style.keyboard.key;

import android.view.View;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.util.InputConnectionHelper;

public class SpaceKeyBinder extends TextKeyBinder {

    @Override
    public void bind(View v, IHXKeyboard keyboard, IHXInputConnection ic) {
        InputConnectionHelper.commitText(ic, " ");
    }

}
