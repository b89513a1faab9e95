/*
 * A click listener that connects the keyboard to the clicked TextView and shows it if hidden.
 */
package com.evtanix.input.util

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.evtanix.input.keyboard.impl.IHXKeyboard

class KeyboardBindViewOnClickListener(
    private val keyboard: IHXKeyboard,
    private val lifecycleOwner: LifecycleOwner
): View.OnClickListener {
    override fun onClick(v: View) {
        keyboard.connect(
            textView = v as TextView,
            lifecycleOwner = lifecycleOwner,
        )
        // connect runs on every click, while show is skipped when the keyboard is already showing.
        if (!keyboard.isShowing()) keyboard.show()
    }
}
