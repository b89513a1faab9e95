/*
 * Writes a label onto a TextView key when its focus changes; the text's case follows the focus
 * state unless keepCase is set.
 */
package com.evtanix.ui.style.keyboard.deracotor;

import android.view.View;
import android.widget.TextView;

import com.evtanix.android.inputmanager.base.HXBaseKeyDecorator;

public class KeyTextDecorator extends HXBaseKeyDecorator{
    public boolean keepCase;
    public String text;

    public KeyTextDecorator(String text){
        this(text, false);
    }

    public KeyTextDecorator(String text, boolean keepCase) {
        this.text = text;
        this.keepCase = keepCase;
    }

    @Override
    public void onViewFocusChanged(View view, boolean hasFocus) {
        super.onViewFocusChanged(view, hasFocus);
        // Views that are not TextViews are left unchanged.
        if (view instanceof TextView) {
            final String value;
            if (keepCase) {
                value = text;
            } else {
                // Focus gives upper case and no focus gives lower case, e.g. "Abc" becomes "ABC"
                // with focus and "abc" without; text must be non-null on this path.
                value = hasFocus ? text.toUpperCase() : text.toLowerCase();
            }
            ((TextView)view).setText(value);
        }
    }
}
