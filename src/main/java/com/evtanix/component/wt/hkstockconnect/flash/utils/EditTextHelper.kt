/*
 * Replaces an EditText's text without notifying the given watcher, and keeps the old cursor or
 * selection where the new text allows. The watcher is removed first and added back on both return
 * paths.
 */
package com.evtanix.component.wt.hkstockconnect.flash.utils

import android.text.TextWatcher
import android.widget.EditText

object EditTextHelper {

    fun setTextKeepSelection(
        editText: EditText,
        content: CharSequence?,
        watcher: TextWatcher
    ) {
        // Detached so the setText calls below do not reach the watcher.
        editText.removeTextChangedListener(watcher)
        if (content == null) {
            editText.setText(null)
            editText.addTextChangedListener(watcher)
            return
        }

        var selectionStart = editText.selectionStart
        var selectionEnd = editText.selectionEnd

        editText.setText(content)
        val textLength = editText.text?.length ?: 0
        // Cursor at the very start: move it to the end of the new text
        if (selectionStart == selectionEnd && selectionEnd == 0) {
            selectionStart = textLength
            selectionEnd = textLength
        } else {
            // Clamps to the new length, so a selection of 3..5 over new text of length 4 becomes
            // 3..4.
            if (selectionStart > textLength) selectionStart = textLength
            if (selectionEnd > textLength) selectionEnd = textLength
        }
        editText.setSelection(selectionStart, selectionEnd)

        editText.addTextChangedListener(watcher)
    }
}
