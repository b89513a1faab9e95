/*
 * Sets a key view's background to one fixed drawable resource each time its focus changes, after
 * the base class has handled the event.
 */
package com.evtanix.ui.style.keyboard.deracotor;

import android.view.View;

import com.evtanix.android.inputmanager.base.HXBaseKeyDecorator;

public class KeyBackgroundDecorator extends HXBaseKeyDecorator{
    public int backgroundResId;
    public KeyBackgroundDecorator(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    @Override
    public void onViewFocusChanged(View view, boolean hasFocus) {
        super.onViewFocusChanged(view, hasFocus);
        view.setBackgroundResource(backgroundResId);
    }
}
