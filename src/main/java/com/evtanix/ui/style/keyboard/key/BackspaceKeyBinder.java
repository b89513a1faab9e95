/*
 * A tap deletes one character through the input connection, while interceptKey clears the whole
 * current text view and returns true.
 */
package com.evtanix.ui.style.keyboard.key;

import android.view.View;
import android.widget.TextView;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.android.inputmanager.util.InputConnectionHelper;

public class BackspaceKeyBinder implements IKeyBinder {


    @Override
    public void bind(View v, IHXKeyboard keyboard, IHXInputConnection ic) {
        // A null connection makes a tap do nothing.
        if (ic != null) {
            InputConnectionHelper.sendDeleteKey(ic);
        }
    }

    @Override
    public boolean interceptKey(View v, IHXKeyboard keyboard, IHXInputConnection ic) {
        // Unlike bind, this path needs both ic and its current text view to be non-null.
        TextView topTextView = ic.getCurrentTextView();
        topTextView.setText("");
        return true;
    }
}
