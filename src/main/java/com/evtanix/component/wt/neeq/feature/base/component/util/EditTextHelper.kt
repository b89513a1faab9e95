/*
 * Replaces an EditText's content from code while keeping the caret or selection where the user had
 * it.
 */
package com.evtanix.component.wt.neeq.feature.base.component.util

import android.text.TextWatcher
import android.widget.EditText

object EditTextHelper {

    /**
     * 在通过代码重新设置EditText内容时，保持原有的光标位置及选中区域
     */
    fun setTextKeepingSelection(
        editText: EditText,
        content: CharSequence?,
        watcher: TextWatcher
    ) {
        // 移除监听器
        editText.removeTextChangedListener(watcher)

        if (content != null) {
            var selectionStart = editText.selectionStart
            var selectionEnd = editText.selectionEnd

            editText.setText(content)

            val length = editText.text?.length ?: 0
            // 原光标位置为0时，设置内容后将光标置于末尾
            if (selectionStart == selectionEnd && selectionEnd == 0) {
                selectionStart = length
                selectionEnd = length
            } else {
                // Clamps to the new length: a selection of 5..8 over new text of length 6 becomes
                // 5..6.
                selectionStart = if (selectionStart <= length) selectionStart else length
                selectionEnd = if (selectionEnd <= length) selectionEnd else length
            }
            editText.setSelection(selectionStart, selectionEnd)
        } else {
            // Null content just clears the field and leaves the caret wherever setText puts it.
            editText.setText(null)
        }

        // 添加监听器
        editText.addTextChangedListener(watcher)
    }
}
