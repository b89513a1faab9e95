/*
 * Shows a margin account's orders that can be withdrawn and starts cancelling the one the user
 * taps. A tap on an order row goes through cancelOrder to the shared view model. When that view
 * model posts a value to confirmCancelOrder, the observer opens the cancel confirmation dialog on
 * the main thread. Custom messages from the view model either show a dialog that clears and
 * reloads the list, or navigate to another page.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.flashorder.support.BaseFlashOrderBladeQueryPage
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.component.wt.margintransaction.withdrawal.MarginFlashOrderWithdrawalViewModel
import com.evtanix.component.wt.margintransaction.withdrawal.WithdrawalAdapter
import com.evtanix.component.wt.margintransaction.withdrawal.WithdrawalHelper
import com.evtanix.component.wt.margintransaction.withdrawal.WithdrawalItem
import com.evtanix.component.wt.margintransaction.withdrawal.WithdrawalViewModel
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

abstract class MarginBaseFlashOrderWithdrawalPage : BaseFlashOrderBladeQueryPage() {
    //撤单参数
    private var selectedOrderItem: WithdrawalItem.OrderItem? = null

    override val viewModel: MarginFlashOrderWithdrawalViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        // Load-more is switched off, so the list is never extended by paging.
        getQueryView().setEnableLoadMore(false)
        viewModel.confirmCancelOrder.observe(this) {
            // A null value is skipped, so no dialog opens for it.
            it ?: return@observe
            viewModel.runOnMainThread {
                WithdrawalHelper.showDialogCancelOrderConfirm(context, it.getOrderInfoItem(), it.getListItems(), viewModel, true)
            }
        }
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        when (messageInfo.id) {
            // The title and content come from the message itself, and the positive button is
            // coloured red. On confirm, the query model is emptied first and then the page
            // reloads, both inside one main-thread block.
            100001 -> {
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(messageInfo.title)
                    .setContent(messageInfo.content)
                    .addPositiveButton(
                        R.string.hx_wt_margin_transaction_dialog_btn_positive,
                        TextStyle.POSITIVE_BUTTON.toBuilder()
                            .setTextColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_red)).build()
                    ) { _, _ ->
                        viewModel.runOnMainThread {
                            viewModel.setEmptyQueryModel()
                            reload()
                        }
                    }.build(context).show()
            }
            // Ids 100002 and 100003 both navigate from page 25102. They differ only in target
            // page, 25121 versus 25122.
            100002 -> {
                val intent = HXIntent()
                intent.pageId = 25102
                intent.targetPageId = 25121
                navigate(intent)
            }
            100003 -> {
                val intent = HXIntent()
                intent.pageId = 25102
                intent.targetPageId = 25122
                navigate(intent)
            }
            else -> {}
        }
    }

    override val noDataTip: String
        get() = context.getString(R.string.hx_wt_margin_transaction_withdrawal_empty_tip)

    override val refreshOnForeground: Boolean get() = true

    override fun createAdapter(): HXBaseQueryAdapter = WithdrawalAdapter(context).apply {
        clickListener = (object : WithdrawalAdapter.OnContentItemClickListener<WithdrawalItem> {
            override fun onItemClick(data: WithdrawalItem) {
                // Only OrderItem rows react to taps. Any other WithdrawalItem kind is ignored.
                if (data is WithdrawalItem.OrderItem) {
                    selectedOrderItem = data
                    cancelOrder(data.data, viewModel)
                }
            }
        })
    }

    /**
     * The same instance backs both the query list and cancellation, so they share its state.
     */
    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    /**
     * Always passes false as the second argument. Because it takes any WithdrawalViewModel, a
     * caller may pass a view model other than this page's own.
     */
    fun cancelOrder(orderInfo: OrderInfo, viewModel: WithdrawalViewModel) {
        viewModel.cancelOrder(orderInfo, false)
    }
}
