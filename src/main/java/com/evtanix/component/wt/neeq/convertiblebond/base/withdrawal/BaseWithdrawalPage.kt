/*
 * Shows a query table of orders that can be withdrawn and handles confirming their cancellation.
 * Binding and a BaseWithdrawalViewModel are created lazily; that view model also serves as the
 * query view model, so table loading and the dialog actions share one state. Row clicks go to the
 * view model. showCustomMessage turns incoming messages into dialogs: id 3024 opens a confirmation
 * whose neutral button calls cancelOrder, and id 10001 shows a notice.
 */
package com.evtanix.component.wt.neeq.convertiblebond.base.withdrawal

import com.evtanix.android.dialogmanager.custom.customTransactionWithdrawalView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.databinding.PageHxCommonQueryBinding
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.neeq.base.util.DialogContentHelper
import com.evtanix.plat.android.R

abstract class BaseWithdrawalPage : HXBladeCommonQueryPage() {

    /**
     * Neither lazy does any work until viewBinding or viewModel is first read, and those getters
     * only unwrap them.
     */
    private val bindingLazy: Lazy<PageHxCommonQueryBinding> =
        ViewBindingLazy(PageHxCommonQueryBinding::class, this, null)
    private val viewModelLazy: Lazy<BaseWithdrawalViewModel> = viewModels()

    override val viewModel: BaseWithdrawalViewModel
        get() = viewModelLazy.value

    override val viewBinding: PageHxCommonQueryBinding
        get() = bindingLazy.value

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    /**
     * This returns the same instance as viewModel, so the base query logic and this page's dialogs
     * work on one state.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    override fun onCreate() {
        super.onCreate()
        // Only the row position is passed on; the second callback argument is ignored.
        getTableView().setOnRowClickListener { position, _ ->
            viewModel.handleTableRowClick(position)
        }
    }

    override val refreshOnForeground: Boolean
        get() = true

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Any other id is ignored. Null content becomes an empty string before it is shown or
        // parsed.
        when (messageInfo.id) {
            // asks the user to confirm cancelling the order
            3024 -> {
                showActionDialog(messageInfo.title, messageInfo.content.orEmpty())
            }

            // plain notice; the list is refreshed once it is dismissed
            10001 -> {
                showConfirmDialog(messageInfo.title, messageInfo.content.orEmpty())
            }
        }
    }

    private fun showActionDialog(title: CharSequence, content: String) {
        // The content is split into items by DialogContentHelper for the withdrawal view. Only the
        // neutral button has a handler, and it calls cancelOrder; the positive button has none
        // here.
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title).customTransactionWithdrawalView(
                context,
                DialogContentHelper.parseItems(content),
            ).addPositiveButton(R.string.hx_wt_neeq_btn_negative)
            .addNeutralButton(R.string.hx_wt_neeq_btn_positive) { _, _ ->
                viewModel.cancelOrder()
            }
            .build(context)
            .bindLifecycle(this)
        // The dialog is shown through ConnectionStatusDialogWrapper rather than directly.
        ConnectionStatusDialogWrapper(dialog, this).show()
    }

    private fun showConfirmDialog(title: CharSequence, content: String) {
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .addNeutralButton(R.string.hx_wt_neeq_btn_positive)
            .setTitle(title)
            .setMessage(content)
            .build(context)
        // The refresh runs on every dismissal, not only on the button click, so closing the notice
        // in any way reloads the list.
        dialog.addDismissListener {
            refresh()
        }
        dialog.show()
    }
}
