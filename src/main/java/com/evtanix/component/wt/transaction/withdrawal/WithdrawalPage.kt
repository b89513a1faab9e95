/*
 * Shows a list of orders that can be withdrawn, built on the shared query page, with a refresh
 * button and load-more turned off. Taps on an order or on a withdraw-all control are passed to
 * WithdrawalViewModel. The view model's confirmCancelOrder results come back to an observer set up
 * in onCreate. That observer opens the matching WithdrawalHelper dialog. The same view model also
 * serves as the base page's queryViewModel, so list loading and cancelling share one state.
 */
package com.evtanix.component.wt.transaction.withdrawal

import android.view.View
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.databinding.PageHxCommonQueryBinding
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
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class WithdrawalPage : Hilt_WithdrawalPage() {
    /**
     * The binding and view model are created on first access through viewBinding and
     * viewModel.
     */
    private val viewBindingLazy: Lazy<PageHxCommonQueryBinding> =
        ViewBindingLazy(PageHxCommonQueryBinding::class, this, null)
    private val viewModelLazy: Lazy<WithdrawalViewModel> = viewModels<WithdrawalViewModel>()

    open fun initTitleBar() {
        val rightView: View = TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh)
        titleBar.addRightView(rightView)
        rightView.setDebouncedClickListener {
            // The view model's query model is reset before reload(), so the refresh starts from
            // that reset state instead of the last query.
            viewModel.setEmptyQueryModel()
            reload()
        }
        ITransactionTitleBarService.attachTitleBar(context, node, titleBar, false)
    }

    override fun onCreate() {
        super.onCreate()
        initTitleBar()
        // The observer is registered with the page as lifecycle owner, once for each onCreate.
        observeConfirmCancelOrder()
    }

    private fun observeConfirmCancelOrder() {
        viewModel.confirmCancelOrder.observe(this) {
            val cancelData = it.cancelOrderResp
            // A result without cancelOrderResp opens nothing. Non-empty items take precedence over
            // messageInfo. If items is empty and messageInfo is null, no dialog appears.
            if (cancelData != null) {
                if (cancelData.items.isNotEmpty()) {
                    WithdrawalHelper.showOrderItemsDialog(
                        this,
                        context,
                        it.infoBean,
                        cancelData.items,
                        viewModel
                    )
                } else {
                    val messageInfo = cancelData.messageInfo
                    if (messageInfo != null) {
                        WithdrawalHelper.showOrderMessageDialog(
                            this,
                            context,
                            it.infoBean,
                            messageInfo,
                            viewModel
                        )
                    }
                }
            }
        }
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Message 101 is shown as a dialog that reloads the list when dismissed
        if (messageInfo.id == 101) {
            showMessageDialog(messageInfo)
        } else {
            super.showCustomMessage(messageInfo)
        }
    }

    private fun showMessageDialog(messageInfo: MessageInfo) {
        HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(true)
            .setConfirmText("确定")
            .setTitle(messageInfo.title)
            .setContent(messageInfo.content)
            .build(context).apply {
                // The dialog is cancelable, so the list reloads through loadDefaultData however it
                // is dismissed: by the confirm button, by back, or by cancelling.
                addDismissListener {
                    viewModel.loadDefaultData()
                }
            }
            .show()
    }

    override val viewBinding: PageHxCommonQueryBinding get() = viewBindingLazy.value

    override val viewModel: WithdrawalViewModel get() = viewModelLazy.value

    override val noDataTip: String get() =
        context.getString(R.string.hx_wt_transaction_withdrawal_list_empty)

    /**
     * Answers true to the base page's refreshOnForeground query.
     */
    override val refreshOnForeground: Boolean get() = true

    override fun createAdapter(): HXBaseQueryAdapter {
        val adapter = WithdrawalQueryAdapter(context)
        // Listeners are attached here, so every adapter the base page asks for sends taps to this
        // page's view model.
        bindAdapterListeners(adapter)
        return adapter
    }

    /**
     * Returns the same instance as viewModel, so the base page's queries and this page's cancel
     * calls act on one view model.
     */
    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    /**
     * 关闭加载更多
     */
    override fun onQueryViewCreated(queryView: HXBaseQueryView) {
        super.onQueryViewCreated(queryView)
        // Only the first loaded page of results is shown, because further pages are never
        // requested through load-more.
        queryView.tableView.setEnableLoadMore(false)
    }

    fun bindAdapterListeners(adapter: WithdrawalQueryAdapter) {
        adapter.setClickListener(object : OnContentItemClickListener<WithdrawalItem> {
            override fun onContentItemClick(data: WithdrawalItem) {
                // 点击撤单
                if (data !is WithdrawalItem.OrderItem<*>) return
                val info = data.getData() as? AbsOrderInfoBean ?: return
                viewModel.cancelOrder(info)
            }

        })
        adapter.onWithdrawalAllClickListener = (object : WithdrawalQueryAdapter.OnWithdrawalAllClickListener{
            override fun onWithdrawalClick(withdrawalType: Int) {
                // For example, type 2 gives BUY, type 3 gives SELL, and type 1 or any other value
                // gives UNDEFINED. UNDEFINED is still passed on to withdrawAll.
                val iTransactionDirection = when(withdrawalType){
                    2 -> TransactionDirection.BUY
                    3 -> TransactionDirection.SELL
                    else -> TransactionDirection.UNDEFINED
                }
                withdrawAll(iTransactionDirection)
            }

        })
    }

    private fun withdrawAll(direction: TransactionDirection){
        // A null or empty list from the view model shows no dialog, so the tap does nothing.
        viewModel.getPendingBatchCancelOrderList(direction)?.takeIf { it.isNotEmpty() }?.let {
            WithdrawalHelper.showCancelAllOrdersDialog(it,direction,context,this,viewModel)
        }
    }
}
