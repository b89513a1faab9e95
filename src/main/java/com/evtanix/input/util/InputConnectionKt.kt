/*
 * Extensions on the platform InputConnection for committing text and deleting one character.
 */
package com.evtanix.input.util

import android.view.KeyEvent
import android.view.inputmethod.InputConnection

/**
 * Null text returns null without touching the connection; cursor position 1 puts the cursor after
 * the committed text.
 */
fun InputConnection.commitText(text: CharSequence?): Boolean? {
    return text?.let { commitText(it, 1) }
}

fun InputConnection.sendBackspace() {
    sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
}
