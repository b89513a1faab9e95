/*
 * Sets an EditText's text while the watcher is detached, so that watcher is not told of this
 * change. It then places the selection and re-adds the watcher.
 */
package com.evtanix.component.wt.margintransaction.base.component.util

import android.text.TextWatcher
import android.widget.EditText

object EditTextHelper {

    fun setTextPreservingSelection(editText: EditText, content: CharSequence?, watcher: TextWatcher) {
        editText.removeTextChangedListener(watcher)
        editText.setText(content)
        var selectionStart = editText.selectionStart
        var selectionEnd = editText.selectionEnd
        val len = editText.text?.length ?: 0
        // A 0..0 selection moves the caret to the end, e.g. to 3 for "123". Any other selection is
        // clamped to the new length.
        if (selectionStart == selectionEnd && selectionEnd == 0) {
            selectionStart = len
            selectionEnd = len
        } else {
            if (selectionStart > len) {
                selectionStart = len
            }
            if (selectionEnd > len) {
                selectionEnd = len
            }
        }
        editText.setSelection(selectionStart, selectionEnd)
        editText.addTextChangedListener(watcher)
    }
}
