/*
 * Runs an order query page whose rows can be tapped to start cancelling an order. A tap stores the
 * order in selectedOrder and calls viewModel.cancelOrder with false as its second argument. When
 * the view model publishes confirmCancelOrder data, the page shows a confirmation dialog through
 * WithdrawalHelper. Results come back as custom messages: id 100001 empties and reloads the list,
 * and id 100004 offers to cancel the same order again with extra arguments. The stored
 * selectedOrder is the only state these steps share, so it must be set before any cancel path
 * runs.
 */
package com.evtanix.component.wt.margintransaction.withdrawal

import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.databinding.PageHxCommonQueryBinding
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.service.IMarginTransactionTitleBarService
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class WithdrawalPage : Hilt_WithdrawalPage() {

    /**
     * Holds the last tapped order and stays null until the first tap. The 100004 dialog buttons
     * read it when they are clicked, not when the dialog is built, so a later tap changes which
     * order they act on.
     */
    private var selectedOrder: OrderInfo? = null
    override val viewBinding: PageHxCommonQueryBinding by ViewBindingLazy(PageHxCommonQueryBinding::class, this, null)
    override val viewModel: WithdrawalViewModel by viewModels()

    private fun initTitle() {
        IMarginTransactionTitleBarService.attachTitleBarView(context, node, titleBar, false)
    }

    override fun onBackground() {
        super.onBackground()
    }

    override fun onCreate() {
        super.onCreate()

        initTitle()
        // With paging off, only a refresh or reload fills the list.
        getQueryView().setEnableLoadMore(false)

        // Null values are skipped. The dialog is posted to the main thread because the value may
        // be delivered from elsewhere.
        viewModel.confirmCancelOrder.observe(this) { confirmCancelOrderData ->
            confirmCancelOrderData?.let {
                viewModel.runOnMainThread {
                    WithdrawalHelper.showDialogCancelOrderConfirm(context, it.getOrderInfoItem(), it.getListItems(), viewModel,
                    )
                }
            }
        }
    }

    override fun onForeground() {
        super.onForeground()
    }

    override val noDataTip: String? get() {
        return context.getString(R.string.hx_wt_margin_transaction_withdrawal_empty_tip)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return WithdrawalAdapter(context).apply {
            clickListener = (object : WithdrawalAdapter.OnContentItemClickListener<WithdrawalItem> {
                override fun onItemClick(data: WithdrawalItem) {
                    // Only OrderItem rows start a cancel; any other row type ignores the tap.
                    if (data is WithdrawalItem.OrderItem) {
                        selectedOrder = data.data
                        cancelSelectedOrder()
                    }
                }
            })
        }
    }

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    /**
     * Queries the list again each time the page returns to the foreground.
     */
    override val refreshOnForeground: Boolean get() = true

    override val customTitle: Boolean get() = true

    override fun showCustomMessage(messageInfo: MessageInfo) {
        when (messageInfo.id) {
            // Both steps run in one main-thread block, so the model is already empty when reload
            // starts.
            100001 -> {
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(messageInfo.title)
                    .setMessage(messageInfo.content)
                    .addPositiveButton(
                        R.string.hx_wt_margin_transaction_dialog_btn_positive,
                        TextStyle.POSITIVE_BUTTON.toBuilder().setTextColor(
                            HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_red)
                        ).build()
                    ) { _, _ ->
                        // 先清空列表数据，再重新加载
                        viewModel.runOnMainThread {
                            viewModel.setEmptyQueryModel()
                            reload()
                        }
                    }
                    .build(context)
                    .show()
            }

            // The dialog always has a plain dismiss button and a cancel-order option. A
            // continue-buy or continue-sale button is added between them only under the conditions
            // below.
            100004 -> {
                val builder = HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(messageInfo.title)
                    .setMessage(messageInfo.content)
                    .addPositiveButton(
                        R.string.hx_wt_margin_transaction_dialog_btn_negative
                    )
                // If the switch is off, or the order is neither buy nor sell, only the dismiss and
                // cancel-order buttons appear.
                if (TransactionHelper.isTradeSwitchOn(false)) {
                    if (WithdrawalHelper.isBuyOrder(selectedOrder)) {
                        builder.addNegativeButton(
                            R.string.hx_wt_margin_transaction_withdrawal_btn_continue_buy,
                            TextStyle.POSITIVE_BUTTON.toBuilder().setTextColor(
                                HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_yellow)
                            ).build()
                        ) { _, _ ->
                            selectedOrder?.let {
                                // Both continue buttons make the same call. Only the third
                                // argument, true, sets them apart from the plain cancel-order
                                // option.
                                viewModel.cancelOrder(it, true, true)
                            }
                        }
                    } else if (WithdrawalHelper.isSellOrder(selectedOrder)) {
                        builder.addNegativeButton(
                            R.string.hx_wt_margin_transaction_withdrawal_btn_continue_sale,
                            TextStyle.POSITIVE_BUTTON.toBuilder().setTextColor(
                                HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_yellow)
                            ).build()
                        ) { _, _ ->
                            selectedOrder?.let {
                                viewModel.cancelOrder(it, true, true)
                            }
                        }
                    }
                }
                builder.addOptionalButton(
                    context.getString(R.string.hx_wt_margin_transaction_withdrawal_btn_cancel_order),
                    TextStyle.POSITIVE_BUTTON.toBuilder().setTextColor(
                        HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_yellow)
                    ).build()
                ) { _, _ ->
                    selectedOrder?.let {
                        // Passes true as the second argument, unlike the false used for the first
                        // attempt in cancelSelectedOrder.
                        viewModel.cancelOrder(it, true)
                    }
                }
                    .build(context)
                    .bindLifecycle(viewModel)
                    .let {
                        // Unlike the 100001 dialog, this one is bound to the view model's
                        // lifecycle and shown through ConnectionStatusDialogWrapper.
                        ConnectionStatusDialogWrapper(it, viewModel).show()
                    }
            }
        }
    }

    /**
     * Makes the first cancel attempt, with false as the second argument. It does nothing if no
     * order has been selected yet.
     */
    fun cancelSelectedOrder() {
        selectedOrder?.let {
            viewModel.cancelOrder(it, false)
        }
    }
}
