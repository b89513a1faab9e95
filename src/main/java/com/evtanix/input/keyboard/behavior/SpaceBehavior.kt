/*
 * Space key behavior that commits a single space through the input connection on click and
 * switches the key label between upper and lower case with the shift state.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View
import android.widget.TextView
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.util.commitText
import java.util.Locale

/**
 * 空格
 *
 */
class SpaceBehavior : IBehavior {

    override fun onClick(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {
        super.onClick(keyView, hxKeyboard, inputConnection)
        inputConnection?.inputConnection?.commitText(" ")
    }

    override fun onShiftChanged(keyView: View, isShift: Boolean) {
        super.onShiftChanged(keyView, isShift)
        (keyView as? TextView)?.let {keyV->
            // 切换大小写
            keyV.text = keyV.text.toString().let { if (isShift) it.uppercase(Locale.getDefault()) else it.lowercase(Locale.getDefault()) }
        }
    }

}
