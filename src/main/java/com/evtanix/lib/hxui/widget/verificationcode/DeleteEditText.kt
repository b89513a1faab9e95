/*
 * Lets a listener intercept delete presses on this EditText before any text is removed. The base
 * input connection is wrapped so that a DEL key-down sent through sendKeyEvent and a
 * deleteSurroundingText call both reach OnDelKeyEventListener. If onDelKey returns true, the
 * delete is consumed; if it returns false, normal deletion goes ahead. When no listener is set,
 * deletes behave as usual.
 */
package com.evtanix.lib.hxui.widget.verificationcode

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.evtanix.lib.hxui.widget.basic.HXUIEditText

class DeleteEditText : HXUIEditText {
    private var onDelKeyEventListener: OnDelKeyEventListener? = null

    interface OnDelKeyEventListener {
        fun onDelKey(editText: DeleteEditText): Boolean
    }

    fun setOnDelKeyEventListener(onDelKeyEventListener: OnDelKeyEventListener?) {
        this.onDelKeyEventListener = onDelKeyEventListener
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    /**
     * Passing true for mutable lets the wrapped target be swapped later with setTarget.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        return DelKeyInputConnection(
            super.onCreateInputConnection(outAttrs),
            true, this
        )
    }

    private inner class DelKeyInputConnection(
        target: InputConnection?, mutable: Boolean, val editText: DeleteEditText
    ) : InputConnectionWrapper(target, mutable) {

        /**
         * Some input methods delete through deleteSurroundingText instead of sending KEYCODE_DEL.
         * This passes the call to the listener as a DEL key-down, and falls back to normal
         * deletion only when the listener doesn't consume it.
         */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // The listener is called whatever the lengths are, so a multi-character delete is
            // still reported as a single DEL.
            return if (onDelKeyEventListener?.onDelKey(editText) == true) {
                true
            } else super.deleteSurroundingText(beforeLength, afterLength)

        }

        override fun sendKeyEvent(event: KeyEvent): Boolean {
            // Only the key-down fires the listener, so each press is reported once, and the
            // matching key-up always passes through to the target.
            if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                onDelKeyEventListener?.let {
                    if (it.onDelKey(editText)) {
                        return true
                    }
                }
            }

            return super.sendKeyEvent(event)
        }
    }
}
