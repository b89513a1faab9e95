/*
 * Replaces an EditText's text without firing the given watcher and without the caret jumping to
 * the start.
 */
package com.evtanix.component.wt.transactionextension.common.widget.util

import android.text.TextWatcher
import android.widget.EditText

object EditTextHelper{
    /**
     * 避免重置文本导致的光标跳转的问题
     */
    fun setTextKeepingSelection(editText: EditText, content: CharSequence?, watcher: TextWatcher) {
        // Detaching the watcher first keeps setText from feeding this programmatic change back
        // into it; it is re-added at the end, so it is attached afterwards whether or not it was
        // before.
        editText.removeTextChangedListener(watcher)
        if (content == null) {
            // Null content clears the field and leaves the selection untouched.
            editText.setText(null as CharSequence?)
        } else {
            val start = editText.selectionStart
            val end = editText.selectionEnd
            val oldLength = editText.text?.length ?: 0
            editText.setText(content)
            val newText = editText.text
            val newLength = newText?.length ?: 0
            val newStart: Int
            val newEnd: Int
            // A caret at or past the old end, or an empty selection at 0, moves to the new end:
            // "12" with caret 2 set to "123" gives caret 3; otherwise both ends are clamped, so
            // caret 3 in "1234" set to "12" becomes 2.
            if (oldLength <= start || start == end && end == 0) {
                newStart = newLength
                newEnd = newStart
            } else {
                newStart = if (start > newLength) newLength else start
                newEnd = if (end > newLength) newLength else end
            }
            editText.setSelection(newStart, newEnd)
        }
        editText.addTextChangedListener(watcher)
    }
}
