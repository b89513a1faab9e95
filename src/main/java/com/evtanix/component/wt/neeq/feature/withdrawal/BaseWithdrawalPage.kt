package com.evtanix.component.wt.neeq.feature.withdrawal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.android.dialogmanager.custom.customTransactionWithdrawalView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.neeq.base.util.DialogContentHelper
import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import com.evtanix.plat.android.R
import javax.inject.Inject

/**
 * Order list of one business type with cancelling: a row click asks the view model for the
 * confirmation text (dialog 3024), confirming cancels the order, and the result (dialog 10001)
 * refreshes the list when closed. Uses the common query layout and adapter.
 */
@HXPageEntryPoint
abstract class BaseWithdrawalPage(private val businessType: BusinessType) : Hilt_BaseWithdrawalPage() {

    @Inject
    lateinit var dataRepository: IDataRepository

    /**
     * BaseWithdrawalViewModel takes the page's business type and the injected repository, so it is
     * built by this factory; the repository is injected before the view model is first read.
     */
    private val viewModelLazy = viewModels<BaseWithdrawalViewModel>(factoryProducer = {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                BaseWithdrawalViewModel(businessType, dataRepository) as T
        }
    })

    override val viewModel: BaseWithdrawalViewModel
        get() = viewModelLazy.value

    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    /**
     * The list is queried again every time the page returns to the foreground.
     */
    override val refreshOnForeground: Boolean
        get() = true

    override val noDataTip: String?
        get() = context.getString(R.string.hx_wt_neeq_withdrawal_no_data_tips)

    override fun onCreate() {
        super.onCreate()
        // Only the row index is passed on; the view model decides what the click does.
        getTableView().setOnRowClickListener { position, _ ->
            viewModel.handleTableRowClick(position)
        }
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Message ids other than these two are ignored by this page.
        when (messageInfo.id) {
            BaseWithdrawalViewModel.DIALOG_ID_CONFIRM -> {
                showWithdrawalConfirmDialog(messageInfo.content.orEmpty())
            }

            BaseWithdrawalViewModel.DIALOG_ID_WITHDRAWAL_RESULT -> {
                showConfirmDialog(messageInfo.title, messageInfo.content)
            }
        }
    }

    /**
     * Only the cancel-order button cancels; the negative button just closes the dialog, which is
     * tied to this page's lifecycle.
     */
    private fun showWithdrawalConfirmDialog(content: String) {
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.hx_wt_neeq_withdrawal_confirm_dialog_title)
            .customTransactionWithdrawalView(
                context,
                DialogContentHelper.parseItems(content)
            ).addNegativeButton(R.string.hx_wt_neeq_btn_negative)
            .addPositiveButton(R.string.hx_wt_neeq_withdrawal_btn_cancel_order) { _, _ ->
                viewModel.cancelOrder()
            }
            .build(context)
            .bindLifecycle(this)
        ConnectionStatusDialogWrapper(dialog, this).show()
    }

    /**
     * The list is refreshed after the dialog closes, whichever way it is dismissed.
     */
    private fun showConfirmDialog(title: CharSequence?, content: String?) {
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .addNeutralButton(R.string.hx_wt_neeq_btn_positive)
            .setTitle(title)
            .setMessage(content)
            .build(context)
        dialog.addDismissListener {
            refresh()
        }
        dialog.show()
    }
}
