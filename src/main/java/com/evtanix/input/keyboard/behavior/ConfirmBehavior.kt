/*
 * Confirm key behavior that hides the keyboard and, when the bound field's imeOptions ask for the
 * Next action, moves focus to the next focusable view below it.
 */
package com.evtanix.input.keyboard.behavior

import android.view.View
import android.view.inputmethod.EditorInfo
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.impl.IHXKeyboard

/**
 * 确认
 */
class ConfirmBehavior : IBehavior {

    override fun onClick(keyView: View, hxKeyboard: IHXKeyboard, inputConnection: IHXInputConnection?) {
        super.onClick(keyView, hxKeyboard, inputConnection)
        hxKeyboard.hide()
        // 自动转移到下一个EditView
        (inputConnection?.bindView)?.let { edit ->
            if (hasImeFlag(edit.imeOptions)) {
                // The search runs from edit's parent looking downward; a null result leaves focus
                // where it is.
                edit.parent.focusSearch(edit, View.FOCUS_DOWN)?.requestFocus()
            }
        }
    }

    /**
     * 判断imeOptions是否包含flag
     */
    fun hasImeFlag(imeOptions: Int, flag: Int = EditorInfo.IME_ACTION_NEXT): Boolean {
        // A flag lying wholly inside IME_MASK_ACTION is an action code, so it must equal the
        // masked value, e.g. IME_ACTION_NEXT; any other flag is tested as a plain bit set.
        if (flag.and(EditorInfo.IME_MASK_ACTION) == flag) {
            return imeOptions.and(EditorInfo.IME_MASK_ACTION) == flag
        }
        return imeOptions.and(flag) == flag
    }
}
