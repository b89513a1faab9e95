/*
 * Extension helpers for the repayment view models. A text watcher rejects amounts that begin with
 * a decimal point and pushes the remaining text into the view model. A confirm dialog opens only
 * for the transaction-confirmation message id. Two result handlers either run a success callback
 * or turn a failed Result into a message posted on the view model.
 */
package com.evtanix.component.wt.margintransaction.repayment

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.LifecycleOwner

import com.evtanix.android.dialogmanager.api.OnDialogViewClickListener
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.wt.margintransaction.repayment.base.BaseRepaymentViewModel
import com.evtanix.component.wt.margintransaction.repayment.directcouponrepayment.DirectCouponRepaymentViewModel
import com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract.DirectRepaymentOnContractViewModel
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

/**
 * 金额输入监听
 */
internal fun DirectRepaymentOnContractViewModel.createAmountWatcher(): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Only afterTextChanged acts; the other two callbacks are empty.
    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            if (s.startsWith(".")) {
                // 不能以小数点开头
                setMessage(
                    MessageInfo.Builder().apply {
                        setContent("还款金额第一位不能是小数点")
                    }.build()
                )
                // Clearing the Editable inside afterTextChanged triggers this callback again with
                // empty text, and that second call passes "" to updateAmountRepaymment.
                s.clear()
                return
            }
            // Each accepted edit is forwarded unparsed; parsing happens later when the amount is
            // used.
            updateAmountRepaymment(s.toString())
        }
    }

}

/**
 * 一键还合约确认弹窗
 */
internal fun DirectRepaymentOnContractViewModel.showConfirmDialog(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    messageInfo: MessageInfo,
    onPositiveClick: OnDialogViewClickListener
) {
    // Any other message id is ignored, so the caller can pass every message through here.
    if (messageInfo.id != BaseRepaymentViewModel.MESSAGE_ID_TRANSACTION_CONFIRM) {
        return
    }
    // The positive button is tinted red and wired to the caller's listener, and the negative
    // button uses the shared string resource.
    val dialog =
        HXDialogHelper.getSimpleDialogBuilder().setTitle(messageInfo.title).setContent(messageInfo.content)
            .setNegativeButton(R.string.hx_wt_margin_transaction_dialog_btn_negative).addPositiveButton(
                "确定", TextStyle.POSITIVE_BUTTON.toBuilder()
                    .setTextColors(ColorStateList.valueOf(HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_red))).build(),
                onPositiveClick
            ).build(context).bindLifecycle(lifecycleOwner)
    // The dialog is bound to the lifecycle owner and then wrapped, so both are tied to that owner
    // before it is shown.
    ConnectionStatusDialogWrapper(dialog, lifecycleOwner).show()
}

/**
 * 请求结果处理
 */
internal inline fun <T> DirectCouponRepaymentViewModel.handleCouponResult(
    result: Result<T>,
    onSuccess: (Result<T>) -> Unit
) {
    // On success, the whole Result is handed to the callback, which reads its data itself.
    if (result.isSuccess) {
        onSuccess(result)
    } else {
        val message = MessageInfo.Builder().apply {
            val title = result.title
            // The title is set only when it has visible characters, so a blank title leaves the
            // builder's default.
            if (!title.isNullOrBlank()) {
                setTitle(title)
            }
            setContent(result.message)
        }.build()
        setMessage(message)
    }
}

/**
 * This is the same logic as handleCouponResult, but it accepts any HXBladeViewModel, and
 * BaseRepaymentViewModel uses it.
 */
internal fun <T> HXBladeViewModel.handleResult(
    result: Result<T>,
    onSuccess: (Result<T>) -> Unit
) {
    if (result.isSuccess) {
        onSuccess(result)
    } else {
        val message = MessageInfo.Builder().apply {
            val title = result.title
            if (!title.isNullOrBlank()) {
                setTitle(title)
            }
            setContent(result.message)
        }.build()
        setMessage(message)
    }
}
