/*
 * Builds and shows the cancel-order confirmation dialogs for margin withdrawals, and sorts orders
 * into buy or sell by their action name. Both dialog builders put a two-column RecyclerView of
 * DialogConfirmAdapter items into a simple dialog. They bind it to the given view model's
 * lifecycle, then show it through ConnectionStatusDialogWrapper. Every button with a handler ends
 * in one of the private handlers, which pass the order on to the view model's cancelOrder. The
 * regular dialog may add a continue-buy or continue-sell button; the collateral dialog only offers
 * cancel.
 */
package com.evtanix.component.wt.margintransaction.withdrawal

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.collateral.CollateralRollWithdrawalViewModel
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

object WithdrawalHelper {

    /**
     * True only when tradeType parses as an Int other than -1 and actionName contains 买. A null
     * order, a null or non-numeric tradeType such as "abc", or "-1" all give false. Inside let,
     * orderInfo is smart-cast to non-null, so actionName needs no safe call.
     */
    fun isBuyOrder(orderInfo: OrderInfo?): Boolean {
        return orderInfo?.tradeType?.toIntOrNull()?.let {
            it != -1 && orderInfo.actionName.contains("买")
        } ?: false
    }

    /**
     * Works like isBuyOrder but tests for 卖. For example, tradeType "3" with an action containing
     * 卖 gives true, while tradeType "-1" gives false whatever the action says. An action holding
     * both characters passes both checks.
     */
    fun isSellOrder(orderInfo: OrderInfo?): Boolean {
        return orderInfo?.tradeType?.toIntOrNull()?.let {
            it != -1 && orderInfo.actionName.contains("卖")
        } ?: false
    }

    /**
     * Matches the whole string against six action names: the three containing 买 map to the red
     * transform color and the three containing 卖 map to blue. Any other string falls to the dialog
     * text color, including one that only contains one of these names.
     */
    @ColorRes
    fun getActionColor(actionName: String): Int {
        return when (actionName) {
            "买券还券" -> R.color.hxui_common_color_transform_red
            "卖券还款" -> R.color.hxui_common_color_transform_blue
            "融资买入" -> R.color.hxui_common_color_transform_red
            "融券卖出" -> R.color.hxui_common_color_transform_blue
            "担保品买入" -> R.color.hxui_common_color_transform_red
            "担保品卖出" -> R.color.hxui_common_color_transform_blue
            else -> R.color.hxui_common_color_dialog_text
        }
    }

    /**
     * content is the caller-built list of rows, and null shows an empty list. isFlashOrder is used
     * only by TransactionHelper.isTradeSwitchOn, which decides whether a continue button appears.
     */
    fun showDialogCancelOrderConfirm(
        context: Context,
        orderInfo: OrderInfo,
        content: ArrayList<DialogConfirmAdapter.Item>?,
        viewModel: WithdrawalViewModel,
        isFlashOrder: Boolean = false,
    ) {
        // The positive button gets a label and no click handler here. Only the optional cancel
        // button and the continue buttons run handlers.
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.getString(R.string.hx_wt_margin_transaction_withdrawal_confirm_dialog_title))
            .setCustomView(RecyclerView(context).apply {
                setPadding(
                    context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16),
                    context.resources.getDimensionPixelSize(R.dimen.hxui_dp_20),
                    context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16),
                    context.resources.getDimensionPixelSize(R.dimen.hxui_dp_20)
                )
                val adapter = DialogConfirmAdapter(content ?: emptyList())
                this.adapter = adapter
                // Two spans per row. getSpanSize gives items of view type 2 both spans, so each
                // fills a row, and every other type takes one span. For items A(type 0), B(type
                // 0), C(type 2), D(type 0), the rows are A B, then C, then D.
                layoutManager = GridLayoutManager(context, 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            val itemViewType = adapter.getItemViewType(position)
                            return when (itemViewType) {
                                2 -> 2
                                else -> 1
                            }
                        }
                    }
                }
            })
            .addPositiveButton(R.string.hx_wt_margin_transaction_dialog_btn_negative)
            .also {
                // also passes the builder to the lambda and returns that same builder, so the
                // chain goes on whether or not a button was added. If isTradeSwitchOn is false, or
                // the order is neither buy nor sell, no negative button is added. Buy is tested
                // first, so an action with both 买 and 卖 gets continue-buy.
                if (TransactionHelper.isTradeSwitchOn(isFlashOrder)) {
                    // 显示继续下单
                    if (isBuyOrder(orderInfo)) {
                        // The continue-buy button copies the text style via toBuilder, recolors it
                        // to the yellow transform color and routes to confirmCancelOrderForBuy;
                        // the sell branch below does the same but routes to
                        // confirmCancelOrderForSale.
                        it.addNegativeButton(
                            R.string.hx_wt_margin_transaction_withdrawal_btn_continue_buy,
                            TextStyle.R3.toBuilder()
                                .setTextColor(
                                    HXUIResHelper.getColor(
                                        context,
                                        R.color.hxui_common_color_transform_yellow
                                    )
                                )
                                .build()
                        ) { view, dialog ->
                            confirmCancelOrderForBuy(
                                viewModel,
                                orderInfo,
                                view,
                                dialog
                            )
                        }
                    } else if (isSellOrder(orderInfo)) {
                        it.addNegativeButton(
                            R.string.hx_wt_margin_transaction_withdrawal_btn_continue_sale,
                            TextStyle.R3.toBuilder()
                                .setTextColor(
                                    HXUIResHelper.getColor(
                                        context,
                                        R.color.hxui_common_color_transform_yellow
                                    )
                                )
                                .build()
                        ) { view, dialog ->
                            confirmCancelOrderForSale(
                                viewModel,
                                orderInfo,
                                view,
                                dialog
                            )
                        }
                    }
                }
            }
            .addOptionalButton(
                context.getString(R.string.hx_wt_margin_transaction_withdrawal_btn_cancel_order),
                TextStyle.R3.toBuilder()
                    .setTextColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_yellow))
                    .build()
            ) { view, dialog ->
                cancelOrderSilently(
                    viewModel,
                    orderInfo,
                    view,
                    dialog
                )
            }
            .build(context)
            .bindLifecycle(viewModel)
        // The dialog is shown through the wrapper, which also takes the view model, rather than by
        // calling show on the dialog itself.
        val showDialog = ConnectionStatusDialogWrapper(dialog, viewModel)
        showDialog.show()
    }

    /**
     * 弹出确认撤单弹窗
     */
    fun showDialogDbpCancelOrderConfirm(
        context: Context,
        orderInfo: OrderInfo,
        viewModel: CollateralRollWithdrawalViewModel,
    ) {
        // Unlike showDialogCancelOrderConfirm, this builds its rows from orderInfo and has no
        // continue button, only the label-only positive button and cancel, which runs
        // cancelCollateralOrderSilently.
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.getString(R.string.hx_wt_margin_transaction_withdrawal_confirm_dialog_title))
            .setCustomView(RecyclerView(context).apply {
                setPadding(
                    context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16),
                    context.resources.getDimensionPixelSize(R.dimen.hxui_dp_20),
                    context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16),
                    context.resources.getDimensionPixelSize(R.dimen.hxui_dp_20)
                )
                // Operation, name, code and remaining quantity are label/value items with isNoLine
                // set. For an actionName of 担保品买入, the operation value reads 撤担保品买入单.
                val content: ArrayList<DialogConfirmAdapter.Item> = arrayListOf()
                content.add(
                    DialogConfirmAdapter.Item(
                        "操作",
                        "撤${orderInfo.actionName}单",
                        isNoLine = true
                    )
                )
                content.add(DialogConfirmAdapter.Item("名称", orderInfo.symbolName, isNoLine = true))
                content.add(DialogConfirmAdapter.Item("代码", orderInfo.symbol, isNoLine = true))
                content.add(
                    DialogConfirmAdapter.Item(
                        "数量",
                        orderInfo.quantityLeft,
                        isNoLine = true
                    )
                )
                // An empty single-text item comes before the closing question. How wide either one
                // is in the grid depends on the view type the adapter gives it.
                content.add(DialogConfirmAdapter.Item("", isNoLine = true))
                content.add(DialogConfirmAdapter.Item("是否确认以上撤单?", isNoLine = true))

                val adapter = DialogConfirmAdapter(content)
                this.adapter = adapter
                layoutManager = GridLayoutManager(context, 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            val itemViewType = adapter.getItemViewType(position)
                            return when (itemViewType) {
                                2 -> 2
                                else -> 1
                            }
                        }
                    }
                }
            })
            .addPositiveButton(R.string.hx_wt_margin_transaction_dialog_btn_negative)
            .addOptionalButton(
                context.getString(R.string.hx_wt_margin_transaction_withdrawal_btn_cancel_order),
                TextStyle.R3.toBuilder()
                    .setTextColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_yellow))
                    .build()
            ) { view, dialog ->
                cancelCollateralOrderSilently(
                    viewModel,
                    orderInfo,
                    view,
                    dialog
                )
            }
            .build(context)
            .bindLifecycle(viewModel)
        val showDialog = ConnectionStatusDialogWrapper(dialog, viewModel)
        showDialog.show()
    }

    /**
     * 继续卖出
     */
    private fun confirmCancelOrderForSale(
        viewModel: WithdrawalViewModel,
        orderInfo: OrderInfo,
        view: View,
        dialog: IDialog,
    ) {
        // The continue-sell handler makes the same cancelOrder call, including the third true
        // argument, as confirmCancelOrderForBuy.
        viewModel.cancelOrder(orderInfo, true, true)
    }

    /**
     * 撤单
     */
    private fun cancelOrderSilently(
        viewModel: WithdrawalViewModel,
        orderInfo: OrderInfo,
        view: View,
        dialog: IDialog,
    ) {
        // The cancel-only handler calls cancelOrder with two arguments, leaving out the third one
        // the continue handlers pass.
        viewModel.cancelOrder(orderInfo, true)
    }

    /**
     * 继续买入
     */
    private fun confirmCancelOrderForBuy(
        viewModel: WithdrawalViewModel,
        orderInfo: OrderInfo,
        view: View,
        dialog: IDialog,
    ) {
        viewModel.cancelOrder(orderInfo, true, true)
    }

    /**
     * The collateral dialog's cancel handler passes the order to
     * CollateralRollWithdrawalViewModel.cancelOrder with the same two arguments as
     * cancelOrderSilently.
     */
    private fun cancelCollateralOrderSilently(
        viewModel: CollateralRollWithdrawalViewModel,
        orderInfo: OrderInfo,
        view: View,
        dialog: IDialog,
    ) {
        viewModel.cancelOrder(orderInfo, true)
    }
}
