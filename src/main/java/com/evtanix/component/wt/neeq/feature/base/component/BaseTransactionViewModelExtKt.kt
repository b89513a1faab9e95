/*
 * Builds TextWatchers that carry the price and quantity fields into a BaseTransactionViewModel.
 * The price watcher keeps the text from before each edit. A result that starts with a dot or holds
 * more than one dot raises a message through setMessage, and the field is put back to that earlier
 * text. Any other result goes to updatePrice. The quantity watcher forwards each change to
 * updateQuantity without checks.
 */
@file:JvmName("BaseTransactionViewModelExtKt")

package com.evtanix.component.wt.neeq.feature.base.component

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.evtanix.component.base.MessageInfo
import com.evtanix.plat.android.R
import java.util.regex.Pattern

internal fun BaseTransactionViewModel.createPriceWatcher(editText: EditText): TextWatcher {
    return object : TextWatcher {

        /**
         * Filled in beforeTextChanged (empty string for null) and used only as the rollback
         * target.
         */
        var lastText: String? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            lastText = s?.toString() ?: ""
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            s ?: return
            val text = s.toString()
            // For example, ".8" is refused and the field reverts to its prior content.
            if (text.startsWith(".")) {
                val builder = MessageInfo.Builder()
                builder.setContent(context.resources.getString(R.string.hx_wt_neeq_wt_price_notice_point_first_position))
                setMessage(builder.build())
                replaceEditText(lastText)
                return
            }
            val pattern = Pattern.compile("[.]")
            val matcher = pattern.matcher(text)
            val stringBuilder = StringBuilder()
            while (matcher.find()) {
                stringBuilder.append(matcher.group())
            }
            val separator = stringBuilder.toString()
            // The dot count comes from the number of regex matches. "3.50" has one dot and passes,
            // and "3..5" has two and reverts.
            if (separator.length > 1) {
                val builder = MessageInfo.Builder()
                builder.setContent(context.resources.getString(R.string.hx_wt_neeq_wt_price_notice_points_in_price))
                setMessage(builder.build())
                replaceEditText(lastText)
                return
            }
            s.toString().toDoubleOrNull()
            // Empty text and text with non-numeric characters still reach updatePrice.
            updatePrice(s.toString())
        }

        // Restores the text without triggering this watcher again.
        fun replaceEditText(text: String?) {
            editText.removeTextChangedListener(this)
            editText.setText(text)
            // Puts the cursor after the restored text, or at 0 when there is none.
            editText.setSelection(text?.length ?: 0)
            editText.addTextChangedListener(this)
        }
    }
}

internal fun BaseTransactionViewModel.createQuantityWatcher(): TextWatcher {
    return object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            s.toString().toIntOrNull()
            // Every edit is passed on unchanged, with no rollback or message.
            updateQuantity(s.toString())
        }

    }
}
