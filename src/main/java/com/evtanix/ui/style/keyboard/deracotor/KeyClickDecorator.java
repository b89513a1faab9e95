/*
 * Calls a stored click listener on the key view each time the key is bound, after the base class
 * binding.
 */
package com.evtanix.ui.style.keyboard.deracotor;

import android.view.View;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.base.HXBaseKeyDecorator;

public class KeyClickDecorator extends HXBaseKeyDecorator{
    public View.OnClickListener clickListener;
    public KeyClickDecorator(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void bind(View view, IHXKeyboard keyboard, IHXInputConnection input) {
        super.bind(view, keyboard, input);
        // The listener is called directly at bind time, so it runs once per bind; nothing in this
        // class sets it as the view's click listener.
        clickListener.onClick(view);
    }
}
