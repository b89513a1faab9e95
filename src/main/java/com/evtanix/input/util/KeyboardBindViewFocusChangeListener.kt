/*
 * A focus listener that shows the given keyboard for the focused TextView through the input
 * manager and hides that same keyboard when focus leaves.
 */
package com.evtanix.input.util

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.evtanix.input.HXInputManager
import com.evtanix.input.keyboard.impl.IHXKeyboard

class KeyboardBindViewFocusChangeListener(
    private val inputManager: HXInputManager,
    private val keyboard: IHXKeyboard,
    private val lifecycleOwner: LifecycleOwner
): View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // The cast assumes this listener is set only on TextViews; any other view type throws
            // ClassCastException.
            inputManager.showKeyboard(
                keyboard = keyboard,
                lifecycleOwner = lifecycleOwner,
                textView = v as TextView
            )
        } else {
            keyboard.hide()
        }
    }
}
