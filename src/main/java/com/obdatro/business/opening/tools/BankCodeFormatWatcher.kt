/*
 * Reformats an EditText's text as the user types, putting a space after each run of four digits,
 * and moves the caret to a sensible place. onTextChanged passes the whole text through
 * formatBankCode and writes it back only when it changed, then places the caret through
 * setEditSelection. lastFormatCodeStr holds the last text written back, so the next edit can tell
 * whether the text grew. The length limit is read once, from the view's filters, when the watcher
 * is built.
 */
package com.obdatro.business.opening.tools

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText

import java.util.regex.Pattern
import kotlin.math.min

class BankCodeFormatWatcher(private val inputView: EditText) : TextWatcher {

    private var lastFormatCodeStr: String = ""
    /**
     * Stays Int.MAX_VALUE when the view has no LengthFilter, so nothing is truncated; with several
     * LengthFilters the last one wins.
     */
    private var maxLength: Int = Int.MAX_VALUE

    init {
        inputView.filters?.forEach {
            if (it is InputFilter.LengthFilter) {
                maxLength = it.max
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s == null) {
            return
        }
        val codeStr = s.toString()
        val formatCodeStr = formatBankCode(codeStr)
        // setText fires this listener again with text that is already formatted; this check then
        // fails and the loop stops.
        if (!TextUtils.equals(codeStr, formatCodeStr)) {
            val selectionStartIndex = inputView.selectionStart
            inputView.setText(formatCodeStr)
            // A caret at the end of the old text stays at the end of the new text.
            if (selectionStartIndex == codeStr.length) {
                setEditSelection(formatCodeStr.length)
            } else if (lastFormatCodeStr.length < formatCodeStr.length) {
                // add length
                val beforeSelectionStr =
                    formatCodeStr.subSequence(0, min(selectionStartIndex, formatCodeStr.length))
                // If the caret lands just after an inserted space, it is moved past the space.
                if (beforeSelectionStr.lastOrNull()?.toString() == " ") {
                    setEditSelection(beforeSelectionStr.length + 1)
                } else {
                    setEditSelection(beforeSelectionStr.length)
                }
            } else {
                // setEditSelection clamps this index to the new text length.
                setEditSelection(selectionStartIndex)
            }
            lastFormatCodeStr = formatCodeStr
        }
    }

    private fun formatBankCode(bankCodeStr: String): String {
        if (bankCodeStr.isEmpty()) {
            return ""
        }
        var result = bankCodeStr.replace(" ", "")
        val pattern = Pattern.compile("([0-9]{4})")
        val matcher = pattern.matcher(result)
        result = matcher.replaceAll("$1 ")
        //超出输入框最大长度时截断
        if (result.length > maxLength) {
            // The limit counts the inserted spaces, so "12345678" becomes "1234 5678" and needs a
            // limit of 9 to stay whole.
            result = result.substring(0, maxLength)
        }

        // A full group gets a space after it ("1234" becomes "1234 "), so that trailing space is
        // cut off here.
        if (result.lastOrNull()?.toString() == " ") {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    private fun setEditSelection(selection: Int) {
        inputView.setSelection(min(inputView.text?.length ?: 0, selection))
    }
}
