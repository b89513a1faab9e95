/*
 * Hides the keyboard on every tap, ignoring the key view and the input connection.
 */
package com.evtanix.ui.style.keyboard.key;

import android.view.View;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;

public class HideKeyBinder implements IKeyBinder {

    @Override
    public void bind(View v, IHXKeyboard keyboard, IHXInputConnection ic) {
        keyboard.hide();
    }
}
