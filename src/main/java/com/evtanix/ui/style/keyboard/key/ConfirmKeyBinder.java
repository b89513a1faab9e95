package com.evtanix.ui.style.keyboard.key;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;

public class ConfirmKeyBinder implements IKeyBinder {


    @Override
    public void bind(View v, IHXKeyboard keyboard, IHXInputConnection ic) {
        // The keyboard hides on every press, even when no focus move follows.
        keyboard.hide();

        TextView textView = ic == null ? null : ic.getBaseTextView();

        if (textView != null) {
            // Focus moves to the next view below only when the IME action is IME_ACTION_NEXT.
            // If no target is found, focus stays put.
            if ((textView.getImeOptions() & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_NEXT) {
                View target = textView.getParent().focusSearch(textView, View.FOCUS_DOWN);
                if (target != null) {
                    target.requestFocus();
                }
            }
        }

    }

    private boolean hasFlag(int flags, int qFlag) {
        // True only when every bit of qFlag is set in flags.
        return (flags & qFlag) == qFlag;
    }
}
