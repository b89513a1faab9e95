/*
 * Commits text on tap: either the fixed text given at construction or, when that is null, the key
 * view's own label. On focus changes it either shows the fixed text or switches the label's case,
 * and it never intercepts keys.
 */
package com.evtanix.ui.style.keyboard.key;

import android.view.View;
import android.widget.TextView;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.android.inputmanager.util.InputConnectionHelper;

public class TextKeyBinder implements IKeyBinder {

    /**
     * Null selects label mode for both focus handling and commits.
     */
    public CharSequence text;

    public TextKeyBinder() {
        this.text = null;
    }

    public TextKeyBinder(CharSequence text) {
        this.text = text;
    }

    @Override
    public void onViewFocusChanged(View v, boolean hasFocus) {
        if (v instanceof TextView) {
            TextView textView = ((TextView) v);
            // With no fixed text, the label is upper-cased on focus and lower-cased when focus
            // leaves, for example "a" shows as "A" while focused.
            if (this.text == null) {
                String oldText = textView.getText().toString();
                textView.setText(hasFocus ? oldText.toUpperCase() : oldText.toLowerCase());
            } else {
                // Fixed text overwrites the label on every focus change, whatever the focus state.
                textView.setText(this.text);
            }
        }

    }

    @Override
    public void bind(View v, IHXKeyboard keyboard, IHXInputConnection ic) {
        // Fixed text is committed only with a non-null connection; otherwise a TextView's label is
        // committed, and that call gets ic even when it is null.
        if (text != null && ic != null) {
            InputConnectionHelper.commitText(ic, text);
        } else if (v instanceof TextView) {
            InputConnectionHelper.commitText(ic, ((TextView) v).getText().toString());
        }
    }

    @Override
    public boolean interceptKey(View v, IHXKeyboard keyboard, IHXInputConnection ic) {
        return false;
    }
}
