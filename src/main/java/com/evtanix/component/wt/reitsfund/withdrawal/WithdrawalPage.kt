/*
 * Lists orders in a table that shows one page, with no load-more and no more-indicator. Tapping a
 * row passes that row's order to the view model. When the view model's confirmMessageInfo emits, a
 * withdrawal dialog opens, and confirming it cancels that same order. Messages from the view model
 * appear in a dialog, where confirming id 3008 reloads the default data.
 */
package com.evtanix.component.wt.reitsfund.withdrawal

import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.reitsfund.base.util.DialogHelper
import com.evtanix.component.wt.reitsfund.data.bean.OrderListModel
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
class WithdrawalPage @Inject constructor(): Hilt_WithdrawalPage(),
    HXUITableView.OnRowClickListener {

    private val mTableView by lazy {
        viewBinding.queryView.tableView
    }

    override fun onCreate() {
        super.onCreate()
        getQueryView().setEnableLoadMore(false)
        mTableView.setShowMoreIndicator(false)
        mTableView.setOnRowClickListener(this)
        // Each emitted info opens its own dialog, and cancelOrder runs only from that dialog's
        // confirm callback.
        viewModel.confirmMessageInfo.observe(this){ info ->
            DialogHelper.showWithdrawalDialog(context, info, this){
                viewModel.cancelOrder(info)
            }
        }
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    /**
     * 展示要弹窗的内容：
     */
    override fun showCustomMessage(messageInfo: MessageInfo) {
        val dialog = HXDialogHelper.getSimpleDialogBuilder().setTitle(messageInfo.title)
            .setContent(messageInfo.content)
            .addPositiveButton(R.string.hx_wt_reitsfund_common_dialog_ok_btn, TextStyle.POSITIVE_BUTTON.toBuilder()
                .setTextColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_red)).build()
            ) { _, _ ->
                onMessageDialogConfirm(messageInfo = messageInfo)
            }.create(context)
        // The dialog is handed to ConnectionStatusDialogWrapper together with this page and shown
        // through it.
        ConnectionStatusDialogWrapper(dialog, this).show()
    }

    private fun onMessageDialogConfirm(messageInfo: MessageInfo) {
        // Confirming any other message id does nothing further.
        if (messageInfo.id == 3008) {
            viewModel.loadDefaultData()
        }
    }

    override val viewModel: WithdrawalViewModel by viewModels()


    /**
     * Returns the same WithdrawalViewModel instance, so query loading and the page logic share one
     * state.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    /**
     * If the model is null or the row has no "orderList" entry, the click is ignored.
     */
    override fun onRowClick(
        row: Int,
        rowHolder: HXUITableView.RowHolder?,
    ) {
        // The clicked row carries its order under the "orderList" key
        viewModel.handleTableRowClick(viewModel.model?.getRow(row)?.get<OrderListModel>("orderList")?: return, row)
    }
}
