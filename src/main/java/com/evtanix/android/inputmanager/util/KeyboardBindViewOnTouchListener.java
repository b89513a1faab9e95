package com.evtanix.android.inputmanager.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of an input bound to an in-app keyboard: keeps the system soft keyboard from
 * opening for it; the touch itself goes on to the view.
 */
public class KeyboardBindViewOnTouchListener implements View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            HXInputManagerUtils.hideSoftKeyboardByView(v);
        }
        return false;
    }
}
