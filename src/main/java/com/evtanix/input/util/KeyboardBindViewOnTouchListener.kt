package com.evtanix.input.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Touch listener for a text view served by the app's own keyboard: on touch-down it stops the
 * platform soft input from opening on focus. The touch is not consumed, so focus, cursor placement
 * and the click listener (which shows the app keyboard) still run.
 */
class KeyboardBindViewOnTouchListener : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN && v is TextView) {
            v.showSoftInputOnFocus = false
        }
        return false
    }
}
