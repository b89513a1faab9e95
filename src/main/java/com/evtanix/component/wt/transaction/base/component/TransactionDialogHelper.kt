/*
 * Builds and shows the trading dialogs: the order confirmation prompt, the price-type and
 * shareholder pickers, and the continue-trading prompt. showPreTransactionDialog is the entry
 * point for a PreTransaction. It sends the order either to the single-message dialog or to the
 * multi-row item dialog. Both confirmation paths share one cancel routine, used by the cancel
 * button and by back/outside cancellation. That routine refreshes the stock price, posts a click
 * event and sets the trade status to CANCEL, while confirming hands the param to
 * viewModel.confirmTransaction. The picker dialogs read the view model's LiveData values and write
 * the chosen index straight back through its update methods.
 */
package com.evtanix.component.wt.transaction.base.component

import android.content.Context
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.custom.Item
import com.evtanix.android.dialogmanager.custom.customTransactionBuyView
import com.evtanix.android.dialogmanager.custom.customTransactionSaleView
import com.evtanix.android.dialogmanager.support.builder.ContentHolderListBuilder
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.base.datasource.bean.toPrimaryClickEvent
import com.evtanix.component.wt.transaction.common.enums.TradeStatus
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.transaction.datasource.bean.PreTransaction
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

/**
 * 交易确认弹窗helper
 */
object TransactionDialogHelper {
    /**
     * 弹出交易委托确认弹窗
     * @param lifecycleOwner 所属 LifecycleOwner
     * @param viewModel 交易 viewModel
     * @param context 上下文
     * @param title 弹窗标题
     * @param content 弹窗显示内容
     * @param transactionParam 交易请求 Param 类型
     */
    fun <ReqParamType : TransactionParam, RspStockInfo : AbsStockDetailedInfo> showTransactionConfirmDialog(
        lifecycleOwner: LifecycleOwner,
        viewModel: BaseCommonTransactionViewModel<ReqParamType, RspStockInfo>,
        context: Context,
        title: CharSequence,
        content: CharSequence,
        transactionParam: ReqParamType
    ) {
        // Both values are assigned exactly once in the when below. BUY gets the red confirm text
        // and buy label. Every other direction falls into else and gets the blue text and sale
        // label.
        val confirmStyle: TextStyle
        val confirmRes: Int
        when (transactionParam.transactionDirection) {
            TransactionDirection.BUY -> {
                confirmStyle = TextStyle.POSITIVE_BUTTON.toBuilder()
                    .setTextColors(HXUIResHelper.getColorStateList(
                        context,
                        R.color.hxui_common_color_transform_red
                    ))
                    .build()
                confirmRes = R.string.hx_wt_transaction_buy_btn_confirm
            }
            else -> {
                confirmStyle = TextStyle.POSITIVE_BUTTON.toBuilder()
                    .setTextColors(HXUIResHelper.getColorStateList(
                        context,
                        R.color.hxui_common_color_transform_blue
                    ))
                    .build()
                confirmRes = R.string.hx_wt_transaction_sale_btn_confirm
            }
        }

        // A single lambda serves the cancel button and the cancel listener, so both ways out run
        // the same steps. The price refresh and the event post come before the status becomes
        // CANCEL.
        val cancelCallback : () -> Unit = {
            // 刷新股票价格查询
            viewModel.refreshQueryStockPrice()
            // 弹窗取消
            TransactionEventCenter.post(transactionParam.toPrimaryClickEvent())
            // 重置交易状态
            viewModel.updateTradeStatus(TradeStatus.CANCEL)
        }
        // The positive slot carries the negative (cancel) label and runs cancelCallback. The
        // neutral slot carries the direction-specific confirm label and style and submits
        // transactionParam. Only the neutral button reaches confirmTransaction.
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setMessage(
                content, TextStyle.Builder()
                    .setTextColors(ThemeManager.getColorStateList(
                        context,
                        R.color.hx_wt_transaction_confirm_dialog_content
                    ))
                    .setTextSize(R.attr.hx_style_dialog_content_text_size)
                    .build()
            )
            // 取消by点击取消按钮
            .addPositiveButton(
                R.string.hx_wt_transaction_dialog_btn_negative
            ) { _, _ ->
                cancelCallback()
            }
            // 确定报价
            .addNeutralButton(
                confirmRes,
                confirmStyle
            ) { _, _ ->
                viewModel.confirmTransaction(transactionParam)
            }
            .build(context)
            .bindLifecycle(lifecycleOwner)
        // 取消by物理返回 或者点击遮罩
        dialog.addCancelListener {
            // This listener covers the back key and taps on the mask, so leaving that way also
            // resets the trade status.
            cancelCallback()
        }
        // The dialog is passed to ConnectionStatusDialogWrapper with the lifecycle owner and shown
        // through it, not by calling show on the dialog directly.
        ConnectionStatusDialogWrapper(dialog, lifecycleOwner)
            .show()
    }

    /**
     * 弹出交易委托确认弹窗
     * @param lifecycleOwner 所属 LifecycleOwner
     * @param viewModel 交易 viewModel
     * @param context 上下文
     * @param title 弹窗标题
     * @param items 弹窗显示内容List
     * @param itemsTextColor 内容颜色对应Map
     * @param transactionParam 交易请求 Param 类型
     */
    fun <ReqParamType : TransactionParam, RspStockInfo : AbsStockDetailedInfo> showTransactionConfirmDialogImpl(
        lifecycleOwner: LifecycleOwner,
        viewModel: BaseCommonTransactionViewModel<ReqParamType, RspStockInfo>,
        context: Context,
        title: CharSequence,
        items: List<Item>,
        itemsTextColor: Map<Item, Int>?,
        transactionParam: ReqParamType
    ) {
        // Only the confirm label depends on direction here. Unlike the single-message variant, the
        // confirm button gets no custom text color.
        val confirmRes: Int
        when (transactionParam.transactionDirection) {
            TransactionDirection.BUY -> {
                confirmRes = R.string.hx_wt_transaction_buy_btn_confirm
            }
            else -> {
                confirmRes = R.string.hx_wt_transaction_sale_btn_confirm
            }
        }

        val cancelCallback : () -> Unit = {
            // 刷新股票价格查询
            viewModel.refreshQueryStockPrice()
            // 弹窗取消
            TransactionEventCenter.post(transactionParam.toPrimaryClickEvent())
            // 重置交易状态
            viewModel.updateTradeStatus(TradeStatus.CANCEL)
        }
        // Title is set first. The content view is attached in the when below before any buttons
        // are added.
        val builder = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
        // Direction selects the buy or sale item layout; as above, any non-BUY direction takes the
        // sale branch.
        when (transactionParam.transactionDirection) {
            TransactionDirection.BUY -> {
                // The color lambda is passed only when the map has entries. Items missing from the
                // map fall back to gray a3a3a3. For example, a map holding one item mapped to red
                // colors that item red and all other items gray. A null or empty map uses the
                // default call without itemValueColorRes.
                if (!itemsTextColor.isNullOrEmpty()) {
                    builder.customTransactionBuyView(context,items,
                        itemValueColorRes = {
                            itemsTextColor[it] ?: R.color.hxui_common_color_gray_a3a3a3
                        })
                } else {
                    builder.customTransactionBuyView(context,items)
                }
            }
            else -> {
                if (!itemsTextColor.isNullOrEmpty()) {
                    builder.customTransactionSaleView(context,items,
                        itemValueColorRes = {
                            itemsTextColor[it] ?: R.color.hxui_common_color_gray_a3a3a3
                        })
                } else {
                    builder.customTransactionSaleView(context,items)
                }
            }
        }
        // The button wiring mirrors showTransactionConfirmDialog: the positive slot cancels and
        // the neutral slot submits transactionParam.
        val dialog = builder
            // 取消by点击取消按钮
            .addPositiveButton(
                R.string.hx_wt_transaction_dialog_btn_negative
            ) { _, _ ->
                cancelCallback()
            }
            // 确定报价
            .addNeutralButton(
                confirmRes
            ) { _, _ ->
                viewModel.confirmTransaction(transactionParam)
            }
            .build(context)
            .bindLifecycle(lifecycleOwner)
        // 取消by物理返回 或者点击遮罩
        dialog.addCancelListener {
            cancelCallback()
        }
        ConnectionStatusDialogWrapper(dialog, lifecycleOwner)
            .show()
    }

    /**
     * 弹出预先交易弹窗
     * @param lifecycleOwner 所属 LifecycleOwner
     * @param viewModel 交易 viewModel
     * @param context 上下文
     */
    fun <ReqParamType : TransactionParam, RspStockInfo : AbsStockDetailedInfo> showPreTransactionDialog(
        lifecycleOwner: LifecycleOwner,
        viewModel: BaseCommonTransactionViewModel<ReqParamType, RspStockInfo>,
        preTransaction: PreTransaction<ReqParamType>,
        context: Context
    ) {
        // Any response items select the multi-row dialog, and then content is unused. An empty
        // list falls back to the single-message dialog showing preTransaction.content.
        if (preTransaction.responseItems.isNotEmpty()) {
            // 多行内容
            showTransactionConfirmDialogImpl(
                lifecycleOwner,
                viewModel,
                context,
                preTransaction.caption,
                preTransaction.responseItems,
                preTransaction.responseItemsTextColor,
                preTransaction.transactionParam
            )
        } else {
            // 单行内容
            showTransactionConfirmDialog(
                lifecycleOwner,
                viewModel,
                context,
                preTransaction.caption,
                preTransaction.content,
                preTransaction.transactionParam
            )
        }
    }

    /**
     * 手动拍定价类型
     */
    fun showPriceTypesDialog(
        context: Context,
        @ColorRes checkedColorRes: Int,
        viewModel: BaseTransactionOrderTypeViewModel<out TransactionParam, out AbsStockDetailedInfo>
    ) {
        // The result is null when priceTypes has no value yet; only display names go into the
        // list.
        val types = viewModel.priceTypes.value?.map {
            it.displayName
        }
        // Nothing is shown when there are no price types, so the picker never opens empty.
        if (!types.isNullOrEmpty()) {
            val builder = HXDialogHelper.getSimpleDialogBuilder()
                .setMessageRes(R.string.hx_wt_transaction_price_type_title)
            // An unset priceTypeIndex becomes -1 for the initial selection. Selecting a row writes
            // its index straight to the view model. The positive button below has no listener, so
            // this callback is the only place the choice is applied.
            val contentHolderListBuilder = ContentHolderListBuilder()
                .setItems(types)
                .setInitialSelection(viewModel.priceTypeIndex.value ?: -1)
                .setColorRes(checkedColorRes)
                .setOnItemSelected { index, _ ->
                    viewModel.updatePriceTypeIndex(index)
                }
            // The sheet sits at the bottom and can be dismissed by tapping outside. It is shown
            // directly, without the lifecycle binding or connection wrapper used by the
            // confirmation dialogs.
            builder
                .setContentHolder(contentHolderListBuilder)
                .addPositiveButton(R.string.hx_wt_transaction_dialog_btn_negative)
                .setCanceledOnTouchOutside(true)
                .setGravity(Gravity.BOTTOM)
                .build(context).show()
        }
    }

    /**
     * 手动拍股东
     */
    fun showSelectStockHoldersDialog(
        context: Context,
        @ColorRes checkedColorRes: Int,
        viewModel: BaseTransactionOrderTypeViewModel<TransactionParam, AbsStockDetailedInfo>
    ) {
        // The dialog is skipped when stockHolders is null or empty.
        val holders = viewModel.stockHolders.value
        if (!holders.isNullOrEmpty()) {
            val builder = HXDialogHelper.getSimpleDialogBuilder()
                .setMessageRes(R.string.hx_wt_transaction_stockholder_select_dialog_title)
            // Each row joins exchange and holder with one space. For example, exchange "SH" and
            // holder "A123" give "SH A123". The row order follows holders, so the selected index
            // matches stockHolders.
            val items = holders.map {
                val exchangeName = it.exchangeName
                val holderName = it.stockHolder
                "$exchangeName $holderName"
            }
            // As with price types, -1 is used when no index is set. The index is passed straight
            // to updateStockHolderIndex; the row text is ignored.
            val contentHolderListBuilder = ContentHolderListBuilder()
                .setItems(items)
                .setInitialSelection(viewModel.stockHolderIndex.value ?: -1)
                .setColorRes(checkedColorRes)
                .setOnItemSelected { index, text ->
                    viewModel.updateStockHolderIndex(index)
                }
            builder
                .setContentHolder(contentHolderListBuilder)
                .addPositiveButton(R.string.hx_wt_transaction_dialog_btn_negative)
                .setCanceledOnTouchOutside(true)
                .setGravity(Gravity.BOTTOM)
                .build(context).show()
        }
    }

    /**
     * 继续交易弹窗
     * @param lifecycleOwner 所属 LifecycleOwner
     * @param context 上下文
     * @param title 弹窗标题
     * @param content 弹窗显示内容
     * @param colorRes 持续交易颜色color资源
     * @param param 交易请求 Param 类型
     * @param viewModel 交易 viewModel
     */
    fun <ReqParamType : TransactionParam, RspStockInfo : AbsStockDetailedInfo> showContinueTransactionDialog(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        title: CharSequence,
        content: CharSequence?,
        @ColorRes colorRes: Int,
        param: ReqParamType,
        viewModel: BaseCommonTransactionViewModel<ReqParamType, RspStockInfo>
    ) {
        // Content may be null and is passed through to setMessage as is. The continue button is
        // tinted with the caller's colorRes and calls evaluateAppropriate with param and null as
        // its second argument. The cancel button has no listener and the dialog has no cancel
        // listener, so unlike the confirmation dialogs nothing resets the trade status here.
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setMessage(content)
            .addPositiveButton(R.string.hx_wt_transaction_dialog_btn_negative)
            .addNeutralButton(
                R.string.hx_wt_transaction_dialog_btn_continue,
                TextStyle.POSITIVE_BUTTON.toBuilder()
                    .setTextColors(HXUIResHelper.getColorStateList(context, colorRes))
                    .build()
            ) { _, _ ->
                viewModel.evaluateAppropriate(param, null)
            }
            .build(context)
            .bindLifecycle(lifecycleOwner)
        // The dialog is bound to lifecycleOwner and shown through the connection wrapper, like the
        // confirmation dialogs.
        ConnectionStatusDialogWrapper(dialog, lifecycleOwner).show()
    }
}
