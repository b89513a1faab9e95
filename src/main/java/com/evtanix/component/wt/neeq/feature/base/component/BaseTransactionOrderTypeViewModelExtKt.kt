/*
 * Builds TextWatchers that feed the order-type form fields into the
 * BaseTransactionOrderTypeViewModel through the extension receiver, which supplies context,
 * setMessage and the update methods. The price watcher snapshots the text before each edit. After
 * the edit it checks the new text, and if the text is rejected it shows a message and restores the
 * snapshot. Accepted text goes to updatePriceProtect. The appointment-number, other-account and
 * other-seat watchers skip validation and forward every change straight to their update methods.
 */
@file:JvmName("BaseTransactionOrderTypeViewModelExtKt")

package com.evtanix.component.wt.neeq.feature.base.component

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.evtanix.component.base.MessageInfo
import com.evtanix.plat.android.R
import java.util.regex.Pattern

internal fun BaseTransactionOrderTypeViewModel.createPriceWatcher(editText: EditText) : TextWatcher {
    return object : TextWatcher {

        /**
         * Set by beforeTextChanged before every edit, with an empty string when the old text was
         * null, so afterTextChanged can roll back to it.
         */
        var lastText: String? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            lastText = s?.toString() ?: ""
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            s ?: return
            var text = s.toString()
            // A leading dot is rejected at once. For example, ".5" is rolled back to the previous
            // text and shows the point-first notice.
            if (text.startsWith(".")) {
                val builder = MessageInfo.Builder()
                builder.setContent(context.resources.getString(R.string.hx_wt_neeq_price_notice_point_first_position))
                setMessage(builder.build())
                replaceEditText(lastText)
                return
            }
            // Each "." match is appended, so the length of separator equals the number of dots in
            // the text.
            val pattern = Pattern.compile("[.]")
            val matcher = pattern.matcher(text)
            val stringBuilder = StringBuilder()
            while (matcher.find()) {
                stringBuilder.append(matcher.group())
            }
            val separator = stringBuilder.toString()
            // "1.25" has one dot and passes, while "1.2.3" gives separator "..", length 2, and is
            // rejected.
            if (separator.length > 1) {
                val builder = MessageInfo.Builder()
                builder.setContent(context.resources.getString(R.string.hx_wt_neeq_price_notice_points_in_price))
                setMessage(builder.build())
                replaceEditText(lastText)
                return
            }
            s.toString().toDoubleOrNull()
            // Only text with no leading dot and at most one dot reaches here, including empty text
            // and text with other characters.
            updatePriceProtect(s.toString())
        }

        // Restores the text without triggering this watcher again.
        fun replaceEditText(text: String?) {
            editText.removeTextChangedListener(this)
            editText?.setText(text)
            // The cursor moves to the end of the restored text, or to 0 when it is null.
            editText?.setSelection(text?.length ?: 0)
            editText.addTextChangedListener(this)
        }
    }
}

internal fun BaseTransactionOrderTypeViewModel.createAppointmentNumberWatcher() : TextWatcher {
    return object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            s.toString().toDoubleOrNull()
            // Every change is forwarded as it stands, with no rollback or message.
            updateAppointmentNumber(s.toString())
        }
    }
}

internal fun BaseTransactionOrderTypeViewModel.createOtherAccountWatcher() : TextWatcher {
    return object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            s.toString().toDoubleOrNull()
            updateOtherAccount(s.toString())
        }
    }
}

internal fun BaseTransactionOrderTypeViewModel.createOtherSeatWatcher() : TextWatcher {
    return object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            s.toString().toDoubleOrNull()
            updateOtherSeat(s.toString())
        }
    }
}
