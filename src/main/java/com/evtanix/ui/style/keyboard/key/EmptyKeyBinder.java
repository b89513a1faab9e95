/*
 * Binder for placeholder keys: taps do nothing, and when clearContent is set, a focus change wipes
 * the key's text and foreground, or its image.
 */
package com.evtanix.ui.style.keyboard.key;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;

public class EmptyKeyBinder implements IKeyBinder {

    /**
     * Public and mutable, and read on every focus change, so a change applies from the next focus
     * event.
     */
    public boolean clearContent;

    public EmptyKeyBinder(boolean clearContent) {
        this.clearContent = clearContent;
    }

    public EmptyKeyBinder() {
        this(true);
    }

    @Override
    public void onViewFocusChanged(View v, boolean hasFocus) {
        if (clearContent) {
            // An ImageView is not a TextView, so each view goes down at most one branch.
            if (v instanceof TextView) {
                ((TextView) v).setText("");
                v.setForeground(null);
            } else if (v instanceof ImageView) {
                ((ImageView) v).setImageDrawable(null);
            }
        }
    }

    @Override
    public void bind(View v, IHXKeyboard keyboard, IHXInputConnection ic) {
        // do nothing
    }

}
