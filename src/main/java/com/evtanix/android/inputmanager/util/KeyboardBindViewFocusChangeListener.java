/*
 * When a bound view gains focus, the fixed keyboard is shown through the input manager together
 * with the lifecycle owner; when it loses focus, that same keyboard is hidden.
 */
package com.evtanix.android.inputmanager.util;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.inputmanager.IHXInputManager;
import com.evtanix.android.inputmanager.IHXKeyboard;

/**
 * Focus on a bound input shows its keyboard; losing focus hides it.
 */
public class KeyboardBindViewFocusChangeListener implements View.OnFocusChangeListener {

    private final IHXInputManager inputManager;
    private final IHXKeyboard keyboard;
    private final LifecycleOwner owner;

    public KeyboardBindViewFocusChangeListener(IHXInputManager inputManager, IHXKeyboard keyboard,
                                               LifecycleOwner owner) {
        this.inputManager = inputManager;
        this.keyboard = keyboard;
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Only a TextView can take the keyboard, so focus on any other view shows nothing.
            if (v instanceof TextView) {
                inputManager.showKeyboard(keyboard, owner, (TextView) v);
            }
        } else {
            keyboard.hide();
        }
    }
}
