/*
 * Builds TextWatchers that feed edits from the order-type form into
 * BaseTransactionOrderTypeViewModel. The price-protect watcher rejects text that starts with a dot
 * or holds more than one dot: it shows a message and restores the previous text. The other three
 * watchers pass every change straight to their update method.
 */
package com.evtanix.component.wt.bse.feature.base.component

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.evtanix.component.base.MessageInfo
import com.evtanix.plat.android.R

fun BaseTransactionOrderTypeViewModel.createPriceProtectTextWatcher(editText: EditText) = object : TextWatcher {
    //用于保存上次输入框的字符串
    var lastText: String? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Snapshots the text before each edit so that a rejected edit can be rolled back. A null
        // text is saved as empty.
        lastText = s?.toString() ?: ""
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        //输入框不输入任何内容时，避免崩溃
        s ?: return
        // A leading dot, as in ".5", restores the text saved before the edit.
        if (s.toString().startsWith(".")) {
            //输入首先就是.开头，需要进行错误状态提示
            setMessage(MessageInfo.Builder()
                .setContent(context.resources.getString(R.string.hx_wt_bse_price_notice_point_first_position))
                .build())
            replaceText(lastText)
            return
        }
        //输入框不能输入2个或以上的小数点
        if (s.filter { it == '.' }.length > 1) {
            setMessage(MessageInfo.Builder()
                .setContent(context.resources.getString(R.string.hx_wt_bse_price_notice_points_in_price))
                .build())
            replaceText(lastText)
            return
        }
        s.toString().toDoubleOrNull()?.let {
        }

        // Only text that passed both checks reaches the view model, and this includes an empty
        // string.
        updatePriceProtect(
            priceProtectStr = s.toString()
        )
    }

    fun replaceText(text: String?) {
        // The watcher is detached while the text is replaced, so setText does not call
        // afterTextChanged again on the restored text. The cursor is then placed at the end.
        editText.removeTextChangedListener(this)
        editText.setText(text)
        editText.setSelection(text?.length ?: 0)
        editText.addTextChangedListener(this)
    }

}


fun BaseTransactionOrderTypeViewModel.createOtherAccountTextWatcher() = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        s.toString().toDoubleOrNull()?.let {
        }
        // Every change is passed on as text without any checks.
        updateOtherAccount(
            otherAccount = s.toString()
        )
    }
}


fun BaseTransactionOrderTypeViewModel.createOtherSeatTextWatcher() = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        s.toString().toDoubleOrNull()?.let {
        }
        updateOtherSeat(
            otherSeat = s.toString()
        )
    }
}

fun BaseTransactionOrderTypeViewModel.createAppointmentTextWatcher() = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        s.toString().toDoubleOrNull()?.let {
        }
        updateAppointmentNumber(
            appointmentNumber = s.toString()
        )
    }
}
