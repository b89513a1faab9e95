/*
 * Replaces an EditText's text with the given watcher detached, so the change fires none of its
 * callbacks, then restores a selection clamped to the new length.
 */
package com.evtanix.component.wt.transaction.base.component.util

import android.text.TextWatcher
import android.widget.EditText

object EditTextHelper {

    fun setTextPreservingSelection(editText: EditText, content: CharSequence?, watcher: TextWatcher) {
        editText.removeTextChangedListener(watcher)
        if (content != null) {
            var selStart = editText.selectionStart
            var selEnd = editText.selectionEnd
            val lenOld = editText.text?.length ?: 0
            editText.setText(content)
            val lenNew = editText.text?.length ?: 0
            // A cursor at or past the old end, or at 0 with no selection, jumps to the new end;
            // "ab" with cursor 2 set to "abcd" ends at 4.
            if (lenOld <= selStart || (selStart == selEnd && selEnd == 0)) {
                selEnd = lenNew
                selStart = lenNew
            } else {
                // Otherwise each end is kept but capped at lenNew; 3..5 in new text of length 4
                // becomes 3..4.
                selStart = selStart.takeIf { it <= lenNew } ?: lenNew
                selEnd = selEnd.takeIf { it <= lenNew } ?: lenNew
            }
            editText.setSelection(selStart, selEnd)
        } else {
            editText.setText(null)
        }
        editText.addTextChangedListener(watcher)
    }
}
