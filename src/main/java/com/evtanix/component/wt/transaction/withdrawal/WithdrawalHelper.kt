/*
 * Builds the order-cancel confirmation dialogs and sends each button press either to
 * WithdrawalViewModel or to TransactionEventCenter as a cancel or confirm event.
 * showCancelAllOrdersDialog summarises a list of orders and calls viewModel.cancelOrder for all of
 * them. showOrderMessageDialog and showOrderItemsDialog each show a single order: backing out
 * posts a cancel event, and confirming calls viewModel.confirmCancelOrder, with most confirm paths
 * posting a confirm event first. Every dialog is bound to the lifecycle owner and wrapped in
 * ConnectionStatusDialogWrapper before it is shown. When isSupportWithdrawalContinueTransaction is
 * set, an extra button passes true to confirmCancelOrder and is labelled by the order's direction.
 */
package com.evtanix.component.wt.transaction.withdrawal

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.custom.Item
import com.evtanix.android.dialogmanager.custom.customTransactionWithdrawalView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean
import com.evtanix.component.wt.transaction.query.datasource.bean.toCancelEvent
import com.evtanix.component.wt.transaction.query.datasource.bean.toConfirmEvent
import com.evtanix.plat.android.R

object WithdrawalHelper {

    fun showCancelAllOrdersDialog(
        orderInfo: List<AbsOrderInfoBean>,
        direction: TransactionDirection?,
        context: Context,
        lifecycleOwner: LifecycleOwner,
        viewModel: WithdrawalViewModel
    ) {
        // An empty list shows no dialog, and this return also keeps the orderInfo[0] lookup below
        // from failing.
        if (orderInfo.isEmpty()) {
            return
        }
        val stock = StringBuffer()
        // Blank names are dropped before take(3), so orders named A, "", B, C, D give "A、B、C"
        // rather than "A、、B".
        orderInfo.map { it.targetName }.filter { it.isNotEmpty() }
            .take(3).joinTo(stock, "、")
        // The suffix uses the full list size, which counts orders with blank names. In the
        // five-order example the resource is formatted with 5.
        if (orderInfo.size > 3) {
            val sizeStr = context.resources.getString(
                R.string.hx_wt_transaction_withdrawal_more_stock_text,
                orderInfo.size
            )
            stock.append(sizeStr)
        }
        val itemInfos = mutableListOf<Item>()
        // The account row shows the businessType of the first order only, whatever the other
        // orders hold.
        itemInfos += Item.KeyValueItem("证券账号", orderInfo[0].businessType)
        itemInfos += Item.KeyValueItem("撤单对象", stock.toString())
        itemInfos += Item.TipItem(context.getString(R.string.hx_wt_transaction_withdrawal_confirm_dialog_tips))
        // Both buttons are neutral. Only the second has a handler, and it passes direction through
        // unchanged, even when it is null, together with the whole order list.
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.hx_wt_transaction_withdrawal_confirm_dialog_title)
            .customTransactionWithdrawalView(context, itemInfos)
            .addNeutralButton(R.string.hx_wt_transaction_dialog_btn_negative)
            .addNeutralButton(R.string.hx_wt_transaction_withdrawal_btn_cancel_all_order) { _, _ ->
                viewModel.cancelOrder(direction, orderInfo)
            }.build(context)
            .bindLifecycle(lifecycleOwner)
            .let { ConnectionStatusDialogWrapper(it, lifecycleOwner) }
            .show()
    }

    fun showOrderMessageDialog(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        orderInfoBean: AbsOrderInfoBean,
        messageInfo: MessageInfo,
        viewModel: WithdrawalViewModel
    ) {
        // A null content shows no dialog. An empty title falls back to the default confirm-dialog
        // title.
        val content = messageInfo.content ?: return
        val title = if (messageInfo.title.isNotEmpty()) {
            messageInfo.title
        } else {
            context.getString(R.string.hx_wt_transaction_withdrawal_confirm_dialog_title)
        }
        // This style and textStyle below are built the same way. cancelTextStyle is used on the
        // plain cancel-order button and textStyle on the continue button.
        val cancelTextStyle = TextStyle.R3.toBuilder().setTextColorRes(
            R.attr.hxui_color_transform_yellow
        ).build()
        val textStyle = TextStyle.R3.toBuilder().setTextColorRes(
            R.attr.hxui_color_transform_yellow
        ).build()
        // The string named for the negative action is attached here as a positive button. Its
        // press only posts a cancel event, the same event the cancel listener posts.
        val builder = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setMessage(
                content,
                TextStyle.Builder()
                    .setTextColor(
                        ThemeManager.getColor(
                            context,
                            R.color.hx_wt_transaction_confirm_dialog_content
                        )
                    )
                    .setTextSize(R.attr.hx_style_dialog_content_text_size)
                    .build()
            )
            .addPositiveButton(R.string.hx_wt_transaction_dialog_btn_negative) { _, _ ->
                TransactionEventCenter.post(orderInfoBean.toCancelEvent())
            }
        // Optional button that confirms the cancel and continues buying or selling
        if (HxPropertyUtils.getTransactionProperty().isSupportWithdrawalContinueTransaction) {
            // Only BUY gets the continue-buy label. Every other direction, including null, gets
            // the continue-sale label. Both handlers post a confirm event and pass true to
            // confirmCancelOrder.
            if (orderInfoBean.direction == TransactionDirection.BUY) {
                builder.addPositiveButton(
                    R.string.hx_wt_transaction_withdrawal_btn_continue_buy,
                    textStyle
                ) { _, _ ->
                    reportAndConfirmCancelOrderNow(viewModel, context, orderInfoBean)
                }
            } else {
                builder.addPositiveButton(
                    R.string.hx_wt_transaction_withdrawal_btn_continue_sale,
                    textStyle
                ) { _, _ -> reportAndConfirmCancelOrder(viewModel, context, orderInfoBean) }
            }
        }
        // In this dialog the plain cancel-order button confirms without posting a confirm event.
        // showOrderItemsDialog's equivalent button does post one.
        builder.addNeutralButton(R.string.hx_wt_transaction_withdrawal_btn_cancel_order, cancelTextStyle) { _, _ ->
            confirmCancelOrderWithoutReport(viewModel, context, orderInfoBean)
        }.build(context)
            .bindLifecycle(lifecycleOwner)
            .apply {
                // Cancelling the dialog rather than pressing a button reports the same cancel
                // event as the negative-labelled button, so every way out of the dialog that does
                // not confirm posts one cancel event.
                addCancelListener(IDialog.OnCancelListener {
                    TransactionEventCenter.post(orderInfoBean.toCancelEvent())
                })
            }.let { ConnectionStatusDialogWrapper(it, lifecycleOwner) }.show()
    }

    fun showOrderItemsDialog(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        orderInfoBean: AbsOrderInfoBean,
        itemInfos: List<Item>,
        viewModel: WithdrawalViewModel
    ) {
        // Follows the same flow as showOrderMessageDialog, but shows the caller's item rows and
        // uses default button styles. Here the continue button is added as a negative button, and
        // the plain cancel-order button posts a confirm event before confirming.
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.getString(R.string.hx_wt_transaction_withdrawal_confirm_dialog_title))
            .customTransactionWithdrawalView(context, itemInfos)
            .addPositiveButton(R.string.hx_wt_transaction_dialog_btn_negative) { view, dialog ->
                reportCancelOrderOnClick(orderInfoBean, view, dialog)
            }.apply {
                // Optional button that confirms the cancel and continues buying or selling
                if (HxPropertyUtils.getTransactionProperty().isSupportWithdrawalContinueTransaction) {
                    if (orderInfoBean.direction == TransactionDirection.BUY) {
                        // BUY gets this label, and any other direction falls to the else branch
                        // below. Both branches run the same steps through different helpers.
                        addNegativeButton(R.string.hx_wt_transaction_withdrawal_btn_continue_buy) { view, dialog ->
                            reportAndConfirmCancelOrderForBuy(
                                orderInfoBean,
                                viewModel,
                                context,
                                view,
                                dialog
                            )
                        }
                    } else {
                        addNegativeButton(R.string.hx_wt_transaction_withdrawal_btn_continue_sale) { view, dialog ->
                            reportAndConfirmCancelOrderForSale(
                                orderInfoBean,
                                viewModel,
                                context,
                                view,
                                dialog
                            )
                        }
                    }
                }
            }.addNeutralButton(
                R.string.hx_wt_transaction_withdrawal_btn_cancel_order
            ) { view, dialog ->
                reportAndConfirmCancelOrderDefault(orderInfoBean, viewModel, context, view, dialog)
            }.build(context)
            .bindLifecycle(lifecycleOwner)
            .apply {
                addCancelListener(IDialog.OnCancelListener {
                    TransactionEventCenter.post(orderInfoBean.toCancelEvent())
                })
            }.let { ConnectionStatusDialogWrapper(it, lifecycleOwner) }
            .show()
    }

    /**
     * Posts the confirm event before calling confirmCancelOrder with true, so the event goes out
     * even if confirming fails afterwards.
     */
    private fun reportAndConfirmCancelOrderForBuy(
        orderInfoBean: AbsOrderInfoBean,
        viewModel: WithdrawalViewModel,
        context: Context,
        view: View,
        dialog: IDialog
    ) {
        TransactionEventCenter.post(orderInfoBean.toConfirmEvent())
        viewModel.confirmCancelOrder(context, orderInfoBean, true)
    }

    /**
     * Runs the same steps as reportAndConfirmCancelOrderForBuy. It is kept separate only to pair
     * with the continue-sale button.
     */
    private fun reportAndConfirmCancelOrderForSale(
        orderInfoBean: AbsOrderInfoBean,
        viewModel: WithdrawalViewModel,
        context: Context,
        view: View,
        dialog: IDialog
    ) {
        TransactionEventCenter.post(orderInfoBean.toConfirmEvent())
        viewModel.confirmCancelOrder(context, orderInfoBean, true)
    }

    /**
     * Posts the confirm event, then calls confirmCancelOrder without the third argument, so the
     * view model's own default for it applies instead of true.
     */
    private fun reportAndConfirmCancelOrderDefault(
        orderInfoBean: AbsOrderInfoBean,
        viewModel: WithdrawalViewModel,
        context: Context,
        view: View,
        dialog: IDialog
    ) {
        TransactionEventCenter.post(orderInfoBean.toConfirmEvent())
        viewModel.confirmCancelOrder(context, orderInfoBean)
    }

    /**
     * Used by showOrderMessageDialog's continue-buy button. It posts the confirm event, then
     * confirms with true.
     */
    private fun reportAndConfirmCancelOrderNow(
        viewModel: WithdrawalViewModel,
        context: Context,
        orderInfoBean: AbsOrderInfoBean
    ) {
        TransactionEventCenter.post(orderInfoBean.toConfirmEvent())
        viewModel.confirmCancelOrder(context, orderInfoBean, true)
    }

    /**
     * Used by showOrderMessageDialog's continue-sale button, with the same event-then-confirm
     * order and true flag as reportAndConfirmCancelOrderNow.
     */
    private fun reportAndConfirmCancelOrder(
        viewModel: WithdrawalViewModel,
        context: Context,
        orderInfoBean: AbsOrderInfoBean
    ) {
        TransactionEventCenter.post(orderInfoBean.toConfirmEvent())
        viewModel.confirmCancelOrder(context, orderInfoBean, true)
    }

    /**
     * Confirms without posting any event, so TransactionEventCenter sees no confirm for the plain
     * cancel-order button in showOrderMessageDialog.
     */
    private fun confirmCancelOrderWithoutReport(
        viewModel: WithdrawalViewModel,
        context: Context,
        orderInfoBean: AbsOrderInfoBean
    ) {
        viewModel.confirmCancelOrder(context, orderInfoBean)
    }

    /**
     * Only posts the cancel event and leaves the order untouched in the view model.
     */
    private fun reportCancelOrderOnClick(
        orderInfoBean: AbsOrderInfoBean,
        view: View,
        dialog: IDialog
    ) {
        TransactionEventCenter.post(orderInfoBean.toCancelEvent())
    }
}
