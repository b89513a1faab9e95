/*
 * Shared view model for the one-key repayment pages. It holds the typed amount as text in
 * LiveData, fed by the watcher below through updateAmountRepaymment. submit validates that text,
 * asks the repository to check the amount and, on success, posts a message carrying
 * MESSAGE_ID_TRANSACTION_CONFIRM; showRepaymentDialog turns that message into a confirm dialog
 * whose positive listener comes from the caller. requestDirectRepayment sends the amount, then
 * clears the input, runs the caller's callback and shows the returned text.
 */
package com.evtanix.component.wt.margintransaction.repayment.base

import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.android.dialogmanager.api.OnDialogViewClickListener
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository
import com.evtanix.component.wt.margintransaction.repayment.handleResult
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch

/**
 * 一键还款页面共用
 */
abstract class BaseRepaymentViewModel constructor(
    private val application: Application,
    val dataRepository: IDataRepository,
) : HXBladeViewModel() {

    /**
     * Written only through postValue, so a new value reaches readers after the main thread handles
     * the post; reading amountRepayment.value right after an update can still return the old text.
     */
    private val _amountRepayment: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * Exposes the same instance as read-only; reading the delegate here creates it during
     * construction.
     */
    val amountRepayment: LiveData<String> = _amountRepayment

    /**
     * 重置数据
     */
    open fun clearData() {
        // Empty text makes both request paths reject the amount until the user types again.
        _amountRepayment.postValue("")
    }

    /**
     * 更新还款金额
     */
    fun updateAmountRepaymment(amount: String) {
        _amountRepayment.postValue(amount)
    }

    /**
     * 查询一键还合约结果
     */
    open fun requestDirectRepayment(onSuccess: () -> Unit) {
        // Text that does not parse, including "", stops here with a message. Unlike submit, this
        // path does not check for a leading point or for a value above zero.
        val amountInput = amountRepayment.value?.toDoubleOrNull()
        if (amountInput == null) {
            setMessage(MessageInfo.Builder().apply { setContent("请输入正确的还款金额") }.build())
            return
        }
        viewModelScope.launch {
            val result = dataRepository.queryOrderAmount(amountInput)
            // The success block clears the amount before invoking onSuccess, then shows the
            // returned data as the message text.
            handleResult(result) {
                clearData()
                onSuccess.invoke()
                setMessage(MessageInfo.Builder().apply { setContent(it.data) }.build())
            }
        }
    }

    /**
     * 提交申请
     */
    open fun submit() {
        // 不能以小数点开头
        if (amountRepayment.value?.startsWith(".") == true) {
            // This check comes before parsing because ".5" would parse as 0.5 and slip past the
            // check below.
            setMessage(MessageInfo.Builder().apply { setContent("还款金额第一位不能是小数点") }.build())
            return
        }
        // "0" or "-3" parses but fails takeIf and becomes null, while "12.5" passes as 12.5.
        val amount = amountRepayment.value?.toDoubleOrNull()?.takeIf { it > 0 }
        if (amount == null) {
            setMessage(MessageInfo.Builder().apply { setContent("请输入正确的还款金额") }.build())
            return
        }
        viewModelScope.launch {
            val result = dataRepository.checkOrderAmount(amount)
            handleResult(result) {
                setMessage(
                    MessageInfo.Builder().apply {
                        setType(2)
                        // This id is the only value the dialog helpers open a dialog for.
                        setId(MESSAGE_ID_TRANSACTION_CONFIRM)
                        setTitle(
                            application.resources.getString(
                                R.string.hx_wt_margin_trade_repayment_money_direct_on_order_confirm_dialog_title
                            )
                        )
                        setContent(it.data)
                    }.build()
                )
            }
        }
    }

    companion object {

        /**
         * Shared with the dialog helpers in the repayment package, which compare message ids
         * against it.
         */
        const val MESSAGE_ID_TRANSACTION_CONFIRM = 100001

    }

}

/**
 * Performs the same filtering as createAmountWatcher, but is available on every
 * BaseRepaymentViewModel subclass.
 */
fun BaseRepaymentViewModel.createRepaymentAmountWatcher() : TextWatcher {

    return object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            s ?: return

            if (s.startsWith(".")) {
                setMessage(
                    MessageInfo.Builder()
                        .setContent("还款金额第一位不能是小数点")
                        .build()
                )
                // Clearing re-enters afterTextChanged with empty text, which then posts "" as the
                // amount.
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
        // The literal equals MESSAGE_ID_TRANSACTION_CONFIRM, so this matches the message that
        // submit posts; other ids fall through and show nothing.
        100001 -> {

            val dialog = HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(messageInfo.title)
                .setContent(messageInfo.content)
                .setNegativeButton(R.string.hx_wt_margin_transaction_dialog_btn_negative)
                .addPositiveButton("确认还款", TextStyle.POSITIVE_BUTTON.toBuilder().setTextColors(ColorStateList.valueOf(HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_red))).build(), onPositiveClick)
                .build(context)
            val radioDialog = dialog.bindLifecycle(lifecycleOwner)
            // The dialog is bound to the lifecycle first, and the bound instance is the one
            // wrapped and shown.
            ConnectionStatusDialogWrapper(radioDialog, lifecycleOwner).show()
        }
    }


}
