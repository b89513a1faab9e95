/*
 * Lists booking orders that can be withdrawn and lets the user cancel one. A tap on an order item
 * asks the view model to cancel that order. The view model's pre-cancel response then opens a
 * confirmation dialog. Its success message opens a simple dialog, and closing that dialog reloads
 * the list through refresh.
 */
package com.evtanix.component.wt.transaction.booking.withdrawal

import android.view.View
import androidx.lifecycle.Observer
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.transaction.booking.common.BookingTitleBarHelper
import com.evtanix.component.wt.transaction.booking.common.BookingTransactionDialogHelper
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingOrderInfoBean
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.component.wt.transaction.common.adapter.WithdrawalItem
import com.evtanix.component.wt.transaction.common.interf.OnContentItemClickListener
import com.evtanix.plat.android.R

@HXPageEntryPoint
class WithdrawalPage : Hilt_WithdrawalPage() {
    override val refreshOnForeground: Boolean get() = true

    override val customTitle: Boolean get() = true

    private fun initTitle() {
        // The default title is hidden because customTitle is true. The centre container instead
        // gets a withdrawal warning tip built from the node's text.
        titleBar.setTitleVisible(false)
        val node = node
        val container = titleBar.centerContainer
        BookingTitleBarHelper.createWithdrawalWarningTipView(context, node.text, container, true)
    }

    override fun refresh() {
        // The list is always reloaded from the default query, so closing the success dialog starts
        // again from the first data.
        queryViewModel.loadDefaultData()
    }

    override fun createAdapter(): BookingWithdrawalQueryAdapter {
        val adapter = BookingWithdrawalQueryAdapter(context)
        adapter.setClickListener(object : OnContentItemClickListener<WithdrawalItem> {
            override fun onContentItemClick(data: WithdrawalItem) {
                if (data is WithdrawalItem.OrderItem<*>) {
                    // Other WithdrawalItem kinds, and order items whose payload is not an
                    // AbsBookingOrderInfoBean, are ignored without any feedback.
                    val bean = data.getData() as? AbsBookingOrderInfoBean ?: return
                    queryViewModel.cancelOrder(bean)
                }
            }
        })
        return adapter
    }

    override val queryViewModel: WithdrawalViewModel by viewModels()

    private fun registerObserver() {
        queryViewModel.preCancelOrderRsp.observe(
            this,
            Observer {
                // A null pre-cancel response opens no dialog.
                it ?: return@Observer
                // The dialog gets the order bean, the caption and the detail items from the
                // response, together with queryViewModel.
                BookingTransactionDialogHelper.showWithdrawalConfirmDialog(
                    this@WithdrawalPage,
                    context,
                    it.cancelOrderInfoBean,
                    it.caption,
                    it.items,
                    queryViewModel
                )
            }
        )
        queryViewModel.cancelSuccessDialog.observe(
            this,
            Observer {
                showMessageDialog(it)
            }
        )
    }

    private fun showMessageDialog(messageInfo: MessageInfo?) {
        // A null message shows nothing, so the list is not refreshed either.
        messageInfo ?: return
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(messageInfo.title)
            .setContent(messageInfo.content)
            .setPositiveButton(R.string.hx_wt_transaction_dialog_btn_positive)
            .build(context)
        // Reload the list once the dialog is closed
        dialog.addDismissListener {
            refresh()
        }
        dialog.show()
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        viewBinding.timeView.visibility = View.GONE
        // Load-more is enabled only when the view model reports that it supports paging.
        getTableView().setEnableLoadMore(queryViewModel.isSupportPageLoad())
        registerObserver()
    }

    override val noDataTip: String get() {
        // Shown when the query returns no orders.
        return TextConstant.noDataText
    }
}
