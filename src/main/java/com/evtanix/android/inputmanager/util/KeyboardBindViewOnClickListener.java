package com.evtanix.android.inputmanager.util;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.inputmanager.IHXKeyboard;

/**
 * Click on a bound input: connects the keyboard to it and shows the keyboard if hidden.
 */
public class KeyboardBindViewOnClickListener implements View.OnClickListener {

    private final IHXKeyboard keyboard;
    private final LifecycleOwner owner;

    public KeyboardBindViewOnClickListener(IHXKeyboard keyboard, LifecycleOwner owner) {
        this.keyboard = keyboard;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!(v instanceof TextView)) {
            return;
        }
        // Reconnected on every click, so input goes to the clicked view.
        keyboard.connect((TextView) v, owner);
        if (!keyboard.isShowing()) {
            keyboard.show();
        }
    }
}
