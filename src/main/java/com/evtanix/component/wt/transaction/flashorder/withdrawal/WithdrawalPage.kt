/*
 * Shows a query table of pending orders and lets the user cancel a single order or every order in
 * one direction. Adapter click listeners feed the view model: a single cancel goes straight to
 * cancelOrder, while cancel-all first fetches the batch list and asks for confirmation through
 * WithdrawalHelper. Results come back through two observed streams, which onCreate registers after
 * building the title bar. One stream opens result dialogs and the other navigates to an order
 * page.
 */
package com.evtanix.component.wt.transaction.flashorder.withdrawal

import android.view.View
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.common.adapter.WithdrawalItem
import com.evtanix.component.wt.transaction.common.adapter.WithdrawalQueryAdapter
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.interf.OnContentItemClickListener
import com.evtanix.component.wt.transaction.common.service.ITransactionTitleBarService
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionFlashOrderWithdrawalDialogBinding
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean
import com.evtanix.component.wt.transaction.withdrawal.WithdrawalHelper
import com.evtanix.lib.uiframework.event.HXIntent

@HXPageEntryPoint
open class WithdrawalPage : Hilt_WithdrawalPage() {
    override val viewBinding: HxWtTransactionFlashOrderWithdrawalDialogBinding by ViewBindingLazy(
        HxWtTransactionFlashOrderWithdrawalDialogBinding::class, this, null
    )

    override val viewModel: FlashOrderWithdrawalViewModel by viewModels()

    /**
     * Listeners are attached when the adapter is created, so the adapter handed to the base class
     * already routes clicks to this page.
     */
    override fun createAdapter(): HXBaseQueryAdapter = WithdrawalQueryAdapter(context).apply {
        setupAdapterListeners(this)
    }

    /**
     * The base query page and this page's cancel actions use the same view model instance, so they
     * share its state.
     */
    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override fun onQueryViewCreated(queryView: HXBaseQueryView) {
        super.onQueryViewCreated(queryView)
        // With load-more off, the list only changes when the whole table is reloaded.
        queryView.tableView.setEnableLoadMore(false)
    }

    fun setupAdapterListeners(adapter: WithdrawalQueryAdapter) {
        // 点击取消单条委托
        adapter.setClickListener(object : OnContentItemClickListener<WithdrawalItem> {
            override fun onContentItemClick(data: WithdrawalItem) {
                // Rows that are not order items, and orders whose payload is not an
                // AbsOrderInfoBean, are ignored without any feedback.
                if (data !is WithdrawalItem.OrderItem<*>) return
                val order = data.getData()
                if (order !is AbsOrderInfoBean) return
                viewModel.cancelOrder(order)
            }
        })
        // 点击全部撤单
        adapter.onWithdrawalAllClickListener = (object : WithdrawalQueryAdapter.OnWithdrawalAllClickListener {
            override fun onWithdrawalClick(withdrawalType: Int) {
                // For example, a withdrawalType of 2 gives BUY and 3 gives SELL. Any other value,
                // such as 1, gives UNDEFINED, which is still passed on to the batch lookup.
                val direction = when (withdrawalType) {
                    2 -> TransactionDirection.BUY
                    3 -> TransactionDirection.SELL
                    else -> TransactionDirection.UNDEFINED
                }
                cancelAllOrders(direction)
            }
        })
    }

    private fun cancelAllOrders(direction: TransactionDirection) {
        val orders = viewModel.getPendingBatchCancelOrderList(direction)
        // A null or empty batch list shows no dialog, so the tap does nothing.
        if (orders.isNullOrEmpty()) {
            return
        }
        WithdrawalHelper.showCancelAllOrdersDialog(orders, direction, context, this, viewModel)
    }

    override val refreshOnForeground: Boolean get() = true

    override fun onCreate() {
        super.onCreate()
        this.setupTitleBar()
        this.initObservers()
    }

    open fun setupTitleBar() {
        // 标题栏添加刷新按钮
        val refreshIcon: View = TitleBarUtils.createImageButton(
                context,
                com.evtanix.plat.android.R.drawable.hx_base_icon_refresh
        )
        titleBar.addRightView(refreshIcon)
        // The view model's query model is emptied before reload is called.
        refreshIcon.setDebouncedClickListener { _ ->
            viewModel.setEmptyQueryModel()
            reload()
        }
        ITransactionTitleBarService.attachTitleBar(context, node, titleBar, false)
    }

    private fun initObservers() {
        // 处理撤单确认结果
        viewModel.confirmCancelOrder.observe(this) { data ->
            val cancelResp = data.cancelOrderResp ?: return@observe
            // A non-empty item list takes priority over the message. If the response is null, or
            // it has no items and no message, nothing is shown.
            if (cancelResp.items.isNotEmpty()) {
                WithdrawalHelper.showOrderItemsDialog(
                    this, context, data.infoBean, cancelResp.items, viewModel
                )
            } else {
                cancelResp.messageInfo?.let {
                    WithdrawalHelper.showOrderMessageDialog(
                        this, context, data.infoBean, it, viewModel
                    )
                }
            }
        }
        // 跳转下单页面
        viewModel.withdrawalContinueTransactionInfo.observe(this) { bean ->
            navigate(HXIntent().apply {
                // Any direction other than BUY, including SELL and UNDEFINED, picks target 25112.
                pageId = 25101
                targetPageId = if (bean.direction == TransactionDirection.BUY) {
                    25111
                } else {
                    25112
                }
            })
        }
    }

    override val noDataTip: String get() {
        return context.getString(com.evtanix.plat.android.R.string.hx_wt_transaction_withdrawal_list_empty)
    }

    /**
     * Only id 101 gets the local dialog. Every other id falls back to the base handling.
     */
    override fun showCustomMessage(messageInfo: MessageInfo) {
        when (messageInfo.id) {
            101 -> {
                this.showMessageDialog(messageInfo)
            }
            else -> {
                super.showCustomMessage(messageInfo)
            }
        }
    }

    /**
     * The dialog uses the message's title and content as they are, with a fixed confirm label.
     */
    fun showMessageDialog(messageInfo: MessageInfo) {
        HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(true)
            .setConfirmText("确定")
            .setTitle(messageInfo.title)
            .setContent(messageInfo.content)
            .build(context)
            .apply {
                // The dialog is cancelable, so this runs on any dismissal, by the confirm button
                // or by cancelling. Each time it calls loadDefaultData.
                addDismissListener {
                    viewModel.loadDefaultData()
                }
            }
            .show()
    }
}
