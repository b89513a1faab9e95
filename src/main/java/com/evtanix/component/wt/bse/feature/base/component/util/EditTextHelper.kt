/*
 * Replaces an EditText's text while keeping the caret near where it was, with the given
 * TextWatcher detached so this change triggers none of its callbacks.
 */
package com.evtanix.component.wt.bse.feature.base.component.util

import android.text.TextWatcher
import android.widget.EditText

object EditTextHelper {

    /**
     * 解决设置EditText的文本时，光标跑到最左侧的问题
     * watcher: 此次操作不需要触发回调[TextWatcher]的方法
     */
    fun setTextPreservingSelection(editText: EditText, content: CharSequence?, watcher: TextWatcher) {
        // The watcher is removed before setText and re-added at the end; otherwise it would react
        // to this programmatic change.
        editText.removeTextChangedListener(watcher)
        if (content != null) {
            var start = editText.selectionStart
            var end = editText.selectionEnd
            editText.setText(content)
            val contentLength = editText.text?.length ?: 0
            // A caret at 0 with no selection moves to the end; other positions are clamped to the
            // new length, e.g. caret 5 in new text "12" becomes 2.
            if (start == end && start == 0) {
                // 光标移到内容末尾
                start = contentLength
                end = contentLength
            } else {
                if (start > contentLength) start = contentLength
                if (end > contentLength) end = contentLength
            }
            editText.setSelection(start, end)
        } else {
            editText.setText(null)
        }
        editText.addTextChangedListener(watcher)
    }

}
