package com.evtanix.component.wt.margintransaction.repayment.base

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.OnDialogViewClickListener
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

fun BaseRepaymentViewModel.createRepaymentAmountWatcher() : TextWatcher {

    return object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Every edit ends here. An amount that starts with "." is rejected with a message instead
         * of being passed on.
         */
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is ignored, with no message and no update.
            s ?: return

            if (s.startsWith(".")) {
                setMessage(
                    MessageInfo.Builder()
                        .setContent("还款金额第一位不能是小数点")
                        .build()
                )
                // Clearing the Editable runs this watcher again with empty text, so an empty
                // amount then reaches updateAmountRepaymment.
                s.clear()
                return
            }
            val amount = s.toString()
            updateAmountRepaymment(amount)
        }
    }
}

fun BaseRepaymentViewModel.showRepaymentDialog(context: Context, lifecycleOwner: LifecycleOwner, messageInfo: MessageInfo, onPositiveClick: OnDialogViewClickListener){
    // only the repayment confirmation message opens the dialog
    when (messageInfo.id) {
        // For any other message id this call does nothing.
        100001 -> {

            val dialog = HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(messageInfo.title)
                .setContent(messageInfo.content)
                .setNegativeButton(R.string.hx_wt_margin_transaction_dialog_btn_negative)
                .setPositiveButton("确认还款", TextStyle.R3.toBuilder().setColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_red)).build(), onPositiveClick)
                .build(context)
            val radioDialog = dialog.bindLifecycle(lifecycleOwner)
            // The lifecycle-bound dialog is shown through the connection-status wrapper, not
            // directly.
            ConnectionStatusDialogWrapper(radioDialog, lifecycleOwner).show()
        }
    }


}
