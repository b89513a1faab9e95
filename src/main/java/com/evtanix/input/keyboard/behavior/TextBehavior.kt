/*
 * Key behavior that commits a key's text to the input connection on click and, when shift changes,
 * rewrites a text key's label in upper or lower case; a set specialValue replaces the label in
 * both cases.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View
import android.widget.TextView
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.util.commitText
import java.util.Locale

class TextBehavior(var specialValue: CharSequence? = null,
                   val textColorId: Int = 0,
                   private val ignoreOnKeyClickEvent: Boolean = false) : IBehavior {

    override fun onClick(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {
        super.onPress(keyView, hxKeyboard, inputConnection)
        // With ignoreOnKeyClickEvent set, the click stops right after the super call and no text
        // is committed.
        if (ignoreOnKeyClickEvent) {
            return
        }

        inputConnection?.inputConnection?.let {
            // specialValue takes precedence over the label; a key that is not a TextView and has
            // no specialValue passes null to commitText.
            val text = specialValue ?: (keyView as? TextView)?.text?.toString()
            it.commitText(text)
        }
    }

    override fun onPress(view: View, keyboard: IHXKeyboard, connection: IHXInputConnection?) {
        super.onClick(view, keyboard, connection)
    }

    override fun onShiftChanged(keyView: View, isShift: Boolean) {
        super.onShiftChanged(keyView, isShift)
        if (keyView is TextView) {
            // Example: label "q" becomes "Q" with shift on and "q" with shift off, cased with the
            // default locale.
            val s = specialValue
                    ?: if (isShift) keyView.text.toString().uppercase(Locale.getDefault()) else keyView.text.toString()
                        .lowercase(Locale.getDefault())
            keyView.text = s
            // A textColorId of 0 leaves the current text color unchanged.
            if (textColorId != 0) {
                keyView.setTextColor(keyView.resources.getColor(textColorId))
            }
        }
    }
}
