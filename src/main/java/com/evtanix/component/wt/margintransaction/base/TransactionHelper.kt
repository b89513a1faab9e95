/*
 * Builds and shows the dialogs used by the margin trading screens, and exposes feature switches
 * read from MarginTransactionPropertyUtils. The order confirmation dialogs read values from a
 * BaseTransactionViewModel or CollateralRollBaseModel, turn them into key/value Items laid out in
 * a two-column RecyclerView grid, and send the confirm button back to a request method on that
 * view model. Picker dialogs write the chosen index back through update methods on the view model.
 * Two shared fields keep the last message dialog and the last order-confirm dialog so that a
 * second one is not opened while the first is still showing. Pure helpers map trade direction and
 * type to click types, method codes to ContractMethod values, and order parameters to a
 * price-limit warning string.
 */
package com.evtanix.component.wt.margintransaction.base

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.ISimpleDialogBuilder
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.support.builder.ContentHolderListBuilder
import com.evtanix.android.dialogmanager.support.common.OnItemListener
import com.evtanix.android.dialogmanager.support.ui.DialogRootLinearLayout
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.compat.HqOptConfig
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.margintransaction.base.component.BaseTransactionViewModel
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter.Item
import com.evtanix.component.wt.margintransaction.base.component.adapter.MyListDialogAdapter
import com.evtanix.component.wt.margintransaction.base.component.click.ClickType
import com.evtanix.component.wt.margintransaction.base.component.util.KCBPriceLimitManger
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.collateral.CollateralRollBaseModel
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CollateralRollType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.margintransaction.sale.ContractMethod
import com.evtanix.component.wt.margintransaction.sale.SaleViewModel
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * A singleton object, so the two dialog fields below are shared by every screen that calls it.
 * Callers should use it from the main thread, because it builds views and dialogs directly.
 */
object TransactionHelper {

    /**
     * Holds the last dialog built by showMessageDialog. The guard there checks isShowing rather
     * than null, so a dismissed dialog left in this field does not block a new one. Nothing in
     * this object clears the field.
     */
    var messageDialog: IDialog? = null
    /**
     * Holds the dialog returned by bindLifecycle in showDialogTransactionConfirm. It is used only
     * to refuse a second confirmation while the first is still showing.
     */
    var confirmDialog: IDialog? = null


    /**
     * Called by the continue button of showDirectConfirmDialog. It asks the view model for a
     * confirmation request, passing false, and does not touch the view or the dialog itself.
     */
    fun onConfirmTransactionClicked(baseTransactionViewModel: BaseTransactionViewModel, view: View, dialog: IDialog) {
        baseTransactionViewModel.requestTransactionConfirm(false)
    }

    /**
     * Shows a bottom price-type picker whose rows are the labels of viewModel.priceTypes. A null
     * list or an empty list returns before any dialog is built. Picking a row passes its index
     * straight to updatePriceTypeIndex.
     */
    fun showDialogPriceTypes(context: Context, viewModel: BaseTransactionOrderTypeViewModel) {
        val priceTypes = viewModel.priceTypes.value?.map { it.label } ?: return
        if (priceTypes.isEmpty()) return

        // When priceTypeIndex has no value, the initial selection is -1, so no row starts checked.
        // Touching outside the dialog cancels it without a selection.
        val dialogBuilder = HXDialogHelper.getSimpleDialogBuilder()
            .setMessageRes(R.string.hx_wt_margin_transaction_price_type_title)
            .setContentHolder(
                ContentHolderListBuilder()
                    .setItems(priceTypes)
                    .setInitialSelection(viewModel.priceTypeIndex.value ?: -1)
                    .setOnItemSelected { which, _ ->
                        viewModel.updatePriceTypeIndex(which)
                    })
            .addPositiveButton(R.string.hx_wt_margin_transaction_dialog_btn_negative)
            .setCanceledOnTouchOutside(true)
            .setGravity(Gravity.BOTTOM)
            .build(context)

        dialogBuilder.show()
    }

    /**
     * Builds the main order confirmation dialog as a grid of key/value rows and wires its confirm
     * button to requestTransaction. The rows depend on the view model's class, order type, price
     * protection, trade type and direction, and the coupon feature switches. The title parameter
     * is not read, because the title comes from the trade type instead.
     */
    fun showDialogTransactionConfirm(
        context: Context,
        title: CharSequence,
        content: CharSequence?,
        positiveButton: CharSequence,
        colorRes: Int,
        lifecycleOwner: LifecycleOwner,
        viewModel: BaseTransactionViewModel
    ) {
        // These snapshots are taken once, when the dialog is built. If the view model changes
        // after that, the open dialog does not update.
        val holderName = viewModel.stockHolder.value?.stockHolder ?: ""
        val stockName = viewModel.tradeStockInfo.value?.stockName
        val stockCode = viewModel.tradeStockInfo.value?.stockCode
        val stockQuantity = viewModel.quantity.value
        val curDialog = confirmDialog
        // Returns early if a confirmation from an earlier call is still visible, so repeated taps
        // on the order button open only one confirmation.
        if (curDialog?.isShowing == true) return
        // The title is the text for the current trade type and buy/sell direction, with a fixed
        // suffix appended.
        val dialogBuilder = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(
                HXUITradeTypeButton.TRADE_TYPE.getTradeTypeText(viewModel.tradeType.value, viewModel.isBuy()) + "确认"
            )
        // Padding uses the hxui_dp_16 dimension on the left and right and hxui_dp_20 on the top
        // and bottom. The same values are used by the other grid dialogs in this object.
        val recyclerView = RecyclerView(context).apply {


            val drawablePadding = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
            val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_20)
            setPadding(
                drawablePadding,
                verticalPadding,
                drawablePadding,
                verticalPadding,
            )
        }

        // Rows are added in display order. The holder, code and name rows always come first. Every
        // row here sets matchParent, while the roll dialog leaves it off its quantity row.
        val itemList = ArrayList<Item>().apply {
            add(Item(key = "股东账户", value = holderName, matchParent = true))
            add(Item(key = "证券代码", value = stockCode, matchParent = true))
            add(Item(key = "证券名称", value = stockName, matchParent = true))
            // Only order-type view models get the detailed rows below. Any other
            // BaseTransactionViewModel falls through to the short price-and-quantity list in the
            // else branch.
            if (viewModel is BaseTransactionOrderTypeViewModel) {
                // The strategy row appears only for market orders. It shows priceTypeName, or an
                // empty string when that value is unset.
                if (viewModel.orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET) {
                    add(
                        Item(
                            key = "委托策略",
                            value = viewModel.priceTypeName.value ?: "",
                            valueTextColorRes = colorRes,
                            matchParent = true,
                        )
                    )
                }
                // 设置了价格保护就不显示委托价格
                if (viewModel.priceProtectEnabled.value != true) {
                    // Price protection and the order price are mutually exclusive here. The price
                    // row is skipped when protection is on, and also when price is null.
                    viewModel.price.value?.let { price ->
                        add(
                            Item(
                                key = "委托价格",
                                value = price,
                                valueTextColorRes = colorRes,
                                matchParent = true,
                            )
                        )
                    }
                }
                // The quantity row is added on every path of this branch. It is followed by the
                // protection-price row only when priceProtectEnabled is true.
                add(
                    Item(
                        key = "委托数量",
                        value = "$stockQuantity",
                        valueTextColorRes = colorRes,
                        matchParent = true,
                    )
                )
                // 添加保护价格
                if (viewModel.priceProtectEnabled.value == true) {
                    val priceProtectText = viewModel.priceProtect.value
                    add(
                        Item(
                            key = "保护价格",
                            value = priceProtectText.toString(),
                            valueTextColorRes = colorRes,
                            matchParent = true,
                        )
                    )
                }


                // Sell direction with trade type HUAN, gated by the return-coupon switch. Extra
                // rows come only from a SaleViewModel. For any other view model the safe cast
                // gives null and no rows are added.
                if (viewModel.tradeType.value == HXUITradeTypeButton.TRADE_TYPE.HUAN && !viewModel.isBuy()) {
                    if (isReturnCouponEnabled()) {
                        val spec = (viewModel as? SaleViewModel)?.getZdhyExtraParamForZDHK()
                        if (spec != null) {
                            add(
                                Item(
                                    key = "还款方式",
                                    value = spec.contractMethod.text,
                                    matchParent = true,
                                )
                            )
                            // The return-category row is added only when contractTypeInfo, its
                            // contract type and that type's text are all non-null.
                            spec.contractTypeInfo?.getContractType()?.text?.let {
                                add(
                                    Item(
                                        key = "归还类别",
                                        value = it,
                                        matchParent = true,
                                    )
                                )
                            }

                            // The compact numbers of the chosen contracts are joined one per line.
                            // For example, A1 and B2 become "A1\nB2". A null list or an empty list
                            // produces no row.
                            spec.contractList?.map { it.compactNo }?.joinToString(
                                separator = "\n",
                            )?.takeIf {
                                it.isNotEmpty()
                            }?.let {
                                add(
                                    Item(
                                        key = "偿还合约",
                                        value = it,
                                        matchParent = true,
                                    )
                                )
                            }
                        }
                    }
                }

                // Buy direction with trade type HUAN, gated by the repay-coupon switch. It uses
                // the same SaleViewModel lookup as the sell case, but these rows take the confirm
                // colour.
                if (viewModel.tradeType.value == HXUITradeTypeButton.TRADE_TYPE.HUAN && viewModel.isBuy()) {
                    if (isRepayCouponEnabled()) {
                        val spec = (viewModel as? SaleViewModel)?.getZdhyExtraParamForZDHK()
                        if (spec != null) {
                            add(
                                Item(
                                    key = "还券方式",
                                    value = spec.contractMethod.text,
                                    valueTextColorRes = colorRes,
                                    matchParent = true,
                                )
                            )

                            // Each compact number is followed by a comma, so contracts A1 and B2
                            // give "A1,B2,". An empty list leaves the value empty, and then no row
                            // is added.
                            spec.contractList?.also {
                                var value = ""
                                it.forEach { item ->
                                    value += item.compactNo + ","
                                }
                                if (value.isNotEmpty()) {
                                    add(
                                        Item(
                                            key = "偿还合约",
                                            value = value,
                                            valueTextColorRes = colorRes,
                                            matchParent = true,
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // A row with an empty key and no value is placed between the order details and the
                // closing question.
                add(Item(key = "", matchParent = true))
                add(Item(key = "是否确认以上委托?", matchParent = true))

                // 有提示内容时追加预埋单确认信息
                if (!TextUtils.isEmpty(content)) {
                    viewModel.preInsertOrderConfirm.value?.let {
                        addAll(it)
                    }
                }

            } else {
                // Fallback for view models that are not order-type ones. Price and quantity are
                // rendered with string templates here, so this branch has no null check of its
                // own.
                add(
                    Item(
                        key = "委托价格",
                        value = "${viewModel.price.value}",
                        valueTextColorRes = colorRes,
                        matchParent = true,
                    )
                )
                add(
                    Item(
                        key = "委托数量",
                        value = "$stockQuantity",
                        valueTextColorRes = colorRes,
                        matchParent = true,
                    )
                )
                add(Item(key = "", matchParent = true))
                add(Item(key = "是否确认以上委托?", matchParent = true))
            }
        }

        // The same adapter instance is captured by the span lookup below, so span sizes follow
        // that adapter's view types.
        val adapter = DialogConfirmAdapter(itemList)

        recyclerView.run {
            this.adapter = adapter
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // In the two-column grid, items of view type 2 take both spans and fill a
                    // whole line. Every other item takes one column, so two of them share a line.
                    override fun getSpanSize(position: Int): Int {
                        return if (adapter.getItemViewType(position) == 2) 2 else 1
                    }
                }
            }
        }

        // The first button uses the dialog_btn_negative text and closes the dialog. The caller's
        // positiveButton text is added as an extra button coloured with colorRes, and tapping it
        // calls requestTransaction on the view model.
        val dialog = dialogBuilder
            .setCustomView(recyclerView)
            .addPositiveButton(R.string.hx_wt_margin_transaction_dialog_btn_negative)
            .addOptionalButton(
                positiveButton,
                TextStyle.POSITIVE_BUTTON.toBuilder()
                    .setTextColors(ColorStateList.valueOf(HXUIResHelper.getColor(context, colorRes)))
                    .build()
            ) { view, dialog ->
                requestTransactionClicked(viewModel, view, dialog)
            }
            .build(context)

        // The dialog returned by bindLifecycle is the one wrapped, stored and shown. The unbound
        // dialog is not used after this point.
        val boundDialog = dialog.bindLifecycle(lifecycleOwner)
        ConnectionStatusDialogWrapper(boundDialog, lifecycleOwner)

        // This is stored before show() so that the guard near the top of this method sees the new
        // dialog on the next call.
        confirmDialog = boundDialog
        boundDialog.show()
    }

    /**
     * This and the similar getters read MarginTransactionPropertyUtils on every access. No value
     * is cached in this object.
     */
    val isDirectOrderEnabled: Boolean
        get() = MarginTransactionPropertyUtils.getInstance().directOrderEnabled

    /**
     * 此接入是否允许进行账户切换
     */
    fun isStockHolderSwitchEnabled(): Boolean {
        return MarginTransactionPropertyUtils.getInstance().stockHolderSwitchEnabled
    }

    /**
     * Gates the sell-side HUAN rows in showDialogTransactionConfirm.
     */
    fun isReturnCouponEnabled(): Boolean {
        return MarginTransactionPropertyUtils.getInstance().returnCouponEnabled
    }

    /**
     * Gates the buy-side HUAN rows in showDialogTransactionConfirm.
     */
    fun isRepayCouponEnabled(): Boolean {
        return MarginTransactionPropertyUtils.getInstance().repayCouponEnabled
    }

    val isCollateralRollEnabled: Boolean
        get() = MarginTransactionPropertyUtils.getInstance().collateralRollEnabled

    /**
     * 是否按合约（逐笔）还款
     */
    val isContractIdEnabled: Boolean
        get() = MarginTransactionPropertyUtils.getInstance().isSupportRepaymentByPen

    /**
     * 是否支持选择还款方式
     */
    fun supportsRepaymentMethod(): Boolean = MarginTransactionPropertyUtils.getInstance().marginSupportRepaymentType

    val isContractRollEnabled: Boolean
        get() = MarginTransactionPropertyUtils.getInstance().contractRollEnabled

    val isFlashOrderEnabled: Boolean
        get() = MarginTransactionPropertyUtils.getInstance().flashOrderEnabled

    val isPriceProtectEnabled: Boolean
        get() = MarginTransactionPropertyUtils.getInstance().priceProtectEnabled

    /**
     * Shows the price-type picker used for flash orders, as a custom bottom dialog with a close
     * icon and a divided list. It applies the same null and empty checks as showDialogPriceTypes.
     * isElder only swaps the close icon image.
     */
    fun showDialogFlashOrderPriceTypes(context: Context, viewModel: BaseTransactionOrderTypeViewModel, isElder: Boolean = false) {
        val priceTypes = viewModel.priceTypes.value?.map { it.label } ?: return
        if (priceTypes.isEmpty()) return

        val dialog = HXDialogHelper.getCustomDialogBuilder()
            .setLayoutResId(R.layout.hx_wt_margin_flash_order_simple_dialog_title_with_close)
            .setThemeResId(R.layout.hx_style_simple_dialog_stub_recyclerview)
            .setAnimationResId(R.layout.hx_style_simple_dialog_buttons)
            .setOnInflateListener(object : ICustomDialogBuilder.OnInflateListener {
                // Runs once the custom layout is inflated. It fills rv_content with the price-type
                // labels, marks the current priceTypeIndex (or -1), and sends each selection to
                // updatePriceTypeIndex.
                override fun onInflated(view: View, dialog: IDialog) {
                    val adapter = MyListDialogAdapter(
                        dialog, priceTypes,
                        viewModel.priceTypeIndex.value ?: -1,
                        -1,
                        true,
                        false,
                        object : OnItemListener {
                        override fun onItemSelected(dialog: IDialog, index: Int, text: CharSequence) = viewModel.updatePriceTypeIndex(index)
                    })
                    view.findViewById<RecyclerView>(R.id.rv_content).apply {
                        layoutManager = LinearLayoutManager(view.context)

                        // The divider drawable comes from a color resource. The day colour is used
                        // when getCurrentTheme() returns 0, and the night colour for any other
                        // value. If getDrawable returns null, the decoration keeps its default
                        // drawable.
                        addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                            ContextCompat
                                .getDrawable(
                                    context, if (ThemeManager.getCurrentTheme() == 0) {
                                        R.color.hxui_toolbar_normal_bg_list_divide_color
                                    } else {
                                        R.color.hxui_toolbar_normal_bg_list_divide_color_night
                                    }
                                )?.also {
                                    setDrawable(it)
                                }
                        })
                        this.adapter = adapter
                    }
                }

                // Title and close icon are set here, on show rather than on inflate. The close
                // icon uses a debounced listener, so rapid taps dismiss the dialog only once.
                override fun onShow(view: View, dialog: IDialog) {
                    val ivClose = view.findViewById<HXUIImageView>(R.id.iv_close)
                    if (isElder) {
                        ivClose.setImageResource(R.drawable.hx_wt_margin_base_bottom_sheet_dialog_layout_close)
                    }
                    ivClose.setDebouncedClickListener {
                        dialog.dismiss()
                    }
                    view.findViewById<HXUITextView>(R.id.tv_title).text =
                        context.resources.getString(R.string.hx_wt_margin_flash_order_price_type_title)
                }

                // On dismiss, a DialogRootLinearLayout root has its maximum height percent and top
                // corner radii reset from the theme attributes. Any other root view is left
                // unchanged.
                override fun onDismiss(view: View, dialog: IDialog) {
                    if (view is DialogRootLinearLayout) {
                        val radius = HXUIResHelper.getAttrDimen(
                            view.context, R.attr.hx_style_dialog_background_radius
                        )
                        view.maxHeightPercent = (
                            HXUIResHelper.getAttrFloat(
                                view.context, R.attr.hx_style_dialog_bottom_max_height_percent
                            )
                        )
                        view.setRadiusTopLeft(radius.toFloat())
                        view.setRadiusTopRight(radius.toFloat())
                    }
                }
            })
            .build(context)

        // Unlike the other pickers, outside-touch cancelling and bottom gravity are applied to the
        // bound dialog after it is built, not on the builder.
        val boundDialog = dialog.bindLifecycle(viewModel)
        boundDialog.setCanceledOnTouchOutside(true)
        boundDialog.setGravity(Gravity.BOTTOM)
        ConnectionStatusDialogWrapper(boundDialog, viewModel).show()
    }

    /**
     * A plain title-and-message dialog whose coloured continue button calls
     * onConfirmTransactionClicked, which issues requestTransactionConfirm(false). Compare
     * showPositiveConfirmDialog, which sends the order directly.
     */
    fun showDirectConfirmDialog(
        context: Context,
        title: CharSequence,
        content: CharSequence?,
        colorRes: Int,
        lifecycleOwner: LifecycleOwner,
        viewModel: BaseTransactionViewModel
    ) {
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setMessage(content)
            .addPositiveButton(R.string.hx_wt_margin_transaction_dialog_btn_negative)
            .addNeutralButton(
                R.string.hx_wt_margin_transaction_dialog_btn_continue,
                TextStyle.POSITIVE_BUTTON.toBuilder()
                    .setTextColors(ColorStateList.valueOf(HXUIResHelper.getColor(context, colorRes)))
                    .build()
            ) { view, dialog ->
                onConfirmTransactionClicked(viewModel, view, dialog)
            }
            .build(context)

        val boundDialog = dialog.bindLifecycle(lifecycleOwner)
        ConnectionStatusDialogWrapper(boundDialog, lifecycleOwner).show()
    }

    /**
     * 展示一个简单的普通对话框确认委托
     */
    fun showPositiveConfirmDialog(
        context: Context,
        title: CharSequence,
        content: CharSequence?,
        positiveButton: CharSequence,
        colorRes: Int,
        lifecycleOwner: LifecycleOwner,
        viewModel: BaseTransactionViewModel
    ) {
        // The coloured button uses the caller's text and calls requestTransactionDirectly,
        // skipping the grid confirmation built by showDialogTransactionConfirm.
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setMessage(content)
            .addPositiveButton(R.string.hx_wt_margin_transaction_dialog_btn_negative)
            .addOptionalButton(
                positiveButton,
                TextStyle.POSITIVE_BUTTON.toBuilder()
                    .setTextColors(ColorStateList.valueOf(HXUIResHelper.getColor(context, colorRes)))
                    .build()
            ) { view, dialog -> requestDirectTransactionClicked(viewModel, view, dialog) }
            .build(context)

        val boundDialog = dialog.bindLifecycle(lifecycleOwner)
        ConnectionStatusDialogWrapper(boundDialog, lifecycleOwner).show()
    }

    /**
     * The confirm button of showDialogTransactionConfirm lands here. Only the view model is used.
     */
    private fun requestTransactionClicked(
        baseTransactionViewModel: BaseTransactionViewModel, view: View, dialog: IDialog
    ) {
        baseTransactionViewModel.requestTransaction()
    }

    /**
     * The button of showPositiveConfirmDialog lands here, and it requests the transaction
     * directly.
     */
    private fun requestDirectTransactionClicked(
        baseTransactionViewModel: BaseTransactionViewModel, view: View, dialog: IDialog
    ) {

        baseTransactionViewModel.requestTransactionDirectly()
    }

    val isAutoRefreshEnabled: Boolean
        get() = MarginTransactionPropertyUtils.getInstance().autoRefreshEnabled

    /**
     * Shows a bottom picker of stock-holder accounts, each row built as the exchange name and
     * holder account separated by a space. A null list or an empty list shows nothing. The chosen
     * index goes to updateStockHolderIndex, and checkedColorRes colours the checked row.
     */
    fun showDialogStockHolders(context: Context, checkedColorRes: Int, viewModel: BaseTransactionViewModel) {
        val stockHolders = viewModel.stockHolders.value
        if (stockHolders.isNullOrEmpty()) return


        val dialogBuilder = HXDialogHelper.getSimpleDialogBuilder()
            .setMessageRes(R.string.hx_wt_margin_transaction_stockholder_select_dialog_title)
            .setContentHolder(
                ContentHolderListBuilder()
                    .setItems(stockHolders.map { "${it.exchangeName} ${it.stockHolder}" })
                    .setInitialSelection(viewModel.stockHolderIndex.value ?: -1)
                    .setColorRes(checkedColorRes)
                    .setOnItemSelected { which, _ ->
                        viewModel.updateStockHolderIndex(which)
                    })
            .addNegativeButton("取消")
            .setCanceledOnTouchOutside(true)
            .setGravity(Gravity.BOTTOM)
            .build(context)

        dialogBuilder.show()
    }

    /**
     * Shows a one-button title-and-message dialog, unless the previous message dialog is still
     * showing. In that case the new message is dropped, not queued.
     */
    fun showMessageDialog(context: Context, messageInfo: MessageInfo) {
        if (messageDialog?.isShowing == true) return

        messageDialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(true)
            .setConfirmText("确定")
            .setTitle(messageInfo.title)
            .setMessage(messageInfo.content)
            .build(context)
        messageDialog?.show()
    }

    /**
     * Generic bottom list picker. An empty items list returns before anything is built, and a null
     * initialSelection becomes -1.
     */
    fun showListDialog(
        context: Context,
        title: String,
        items: List<CharSequence>,
        initialSelection: Int? = null,
        itemListener: (IDialog, Int, CharSequence) -> Unit,
        onShowListener: IDialog.OnShowListener? = null,
        onDismissListener: IDialog.OnDismissListener? = null
    ) {
        if (items.isEmpty()) return

        val dialogBuilder = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setContentHolder(
                ContentHolderListBuilder()
                    .setItems(items)
                    .setInitialSelection(initialSelection ?: -1)
                    .setOnItemSelected { which, text -> itemListener(this, which, text ?: "") })
            .addPositiveButton(R.string.hx_wt_margin_transaction_dialog_btn_negative)
            .setCanceledOnTouchOutside(true)
            .setGravity(Gravity.BOTTOM)
            .build(context)

        // Show and dismiss listeners are attached after build() and before show(), so the show
        // listener is in place for the first show.
        dialogBuilder.addShowListener(onShowListener)
        dialogBuilder.addDismissListener(onDismissListener)

        dialogBuilder.show()
    }

    /**
     * Shows a confirmation grid from items supplied by the caller, using the same padding and span
     * rules as showDialogTransactionConfirm. A null itemList gives an empty grid.
     */
    fun showCommonWeituoConfirmDialog(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        title: String,
        itemList: ArrayList<Item>? = null,
        buttonBuilder: ((ISimpleDialogBuilder) -> Unit)? = null
    ) {
        val dialogBuilder = HXDialogHelper.getSimpleDialogBuilder().setTitle(title)
        val recyclerView = RecyclerView(context).apply {
            val drawablePadding = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
            val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_20)
            setPadding(
                drawablePadding,
                verticalPadding,
                drawablePadding,
                verticalPadding,
            )
        }

        val adapter = DialogConfirmAdapter(itemList ?: emptyList())
        recyclerView.run {
            this.adapter = adapter
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (adapter.getItemViewType(position) == 2) 2 else 1
                    }
                }
            }
        }

        val contentBuilder = dialogBuilder.setCustomView(recyclerView)
        // The dialog_btn_negative button is added before buttonBuilder runs, so any buttons the
        // caller adds come after it.
        contentBuilder.addPositiveButton(R.string.hx_wt_margin_transaction_dialog_btn_negative)

        if (buttonBuilder != null) {
            buttonBuilder(contentBuilder)
        }
        val dialog = contentBuilder.build(context)

        val boundDialog = dialog.bindLifecycle(lifecycleOwner)
        ConnectionStatusDialogWrapper(boundDialog, lifecycleOwner).show()
    }

    /**
     * Confirmation for a collateral roll order, with a confirm button that calls
     * requestRollTransferCondfirm. A non-empty content replaces the whole item grid with a plain
     * message. Null or empty content builds the grid from the roll model and its transaction view
     * model.
     */
    fun showDialogRollTransactionConfirm(
        context: Context,
        title: CharSequence,
        content: CharSequence?,
        colorRes: Int,
        lifecycleOwner: LifecycleOwner,
        viewModel: CollateralRollBaseModel
    ) {
        val holderName = viewModel.holderAccount.value?.stock_holder ?: ""
        val stockName = viewModel.transactionViewModel.tradeStockInfo.value?.stockName ?: ""
        val stockCode = viewModel.transactionViewModel.tradeStockInfo.value?.stockCode ?: ""
        val curPositionInfo = viewModel.transactionViewModel.tradeStockInfo.value ?: StockInfo()
        val curStockPrice = viewModel.positioninfo.value?.costPrice ?: ""
        val stockQuantity = viewModel.quantity.value ?: ""
        // The holder, name, code and quantity values fall back to empty strings, so their rows
        // show blank values rather than being skipped.
        val tradeType = viewModel.tradeType.value ?: CollateralRollType.ActionType_RZRQ_DBPZR
        val dialogBuilder = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle("${viewModel.tradeType.value?.text}" + "确认")
        if (content != null && content.isNotEmpty()) {
            dialogBuilder.setMessage(content)
        } else {
            val recyclerView = RecyclerView(context).apply {


                val drawablePadding = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
                val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_20)
                setPadding(
                    drawablePadding,
                    verticalPadding,
                    drawablePadding,
                    verticalPadding,
                )
            }

            // Each detail row is followed by an empty-key row. The quantity row has no matchParent
            // and uses colorRes for its value, so it is the only row styled differently.
            val itemList = ArrayList<Item>().apply {
                add(Item(key = "账户", value = holderName, matchParent = true))
                add(Item(key = "", matchParent = true))
                add(Item(key = "名称", value = stockName, matchParent = true))
                add(Item(key = "", matchParent = true))
                add(Item(key = "代码", value = stockCode, matchParent = true))
                add(Item(key = "", matchParent = true))
                add(
                    Item(
                        key = "数量",
                        value = stockQuantity,
                        valueTextColorRes = colorRes,
                    )
                )
                add(Item(key = "", matchParent = true))
                add(Item(key = "是否确认以上委托?", matchParent = true))
            }

            val adapter = DialogConfirmAdapter(itemList)

            recyclerView.run {
                this.adapter = adapter
                layoutManager = GridLayoutManager(context, 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (adapter.getItemViewType(position) == 2) 2 else 1
                        }
                    }
                }
            }
            // setCustomView is called only on this path, so the message and the grid are never
            // both set on the builder.
            dialogBuilder
                .setCustomView(recyclerView)
        }
        val dialog = dialogBuilder
            .addPositiveButton(R.string.hx_wt_margin_transaction_dialog_btn_negative)
            .addOptionalButton(
                "确认",
                TextStyle.POSITIVE_BUTTON.toBuilder()
                    .setTextColors(ColorStateList.valueOf(HXUIResHelper.getColor(context, colorRes)))
                    .build()
            ) { view, dialog ->
                requestRollTransactionClicked(viewModel, view, dialog)
            }
            .build(context)

        val boundDialog = dialog.bindLifecycle(lifecycleOwner)

        ConnectionStatusDialogWrapper(boundDialog, lifecycleOwner).show()
    }

    private fun requestRollTransactionClicked(
        baseTransactionViewModel: CollateralRollBaseModel, view: View, dialog: IDialog
    ) {
        baseTransactionViewModel.requestRollTransferCondfirm()
    }

    /**
     * Maps a method code to a ContractMethod. 0 gives the default method and 1 gives the
     * designated-contracts method. isBuy picks the ReturnCoupon constant when true and the
     * Contract constant when false. For example, (1, false) gives
     * ContractMethod_DESIGNATED_CONTRACTS, and any other code gives null.
     */
    fun getContractMethod(method: Int, isBuy: Boolean = true): ContractMethod? {
        return when (method) {
            0 -> {
                if (isBuy) ContractMethod.ReturnCouponMethod_DEFAULT else ContractMethod.ContractMethod_DEFAULT
            }

            1 -> {
                if (isBuy) ContractMethod.ReturnCouponMethod_DESIGNATED_CONTRACTS else ContractMethod.ContractMethod_DESIGNATED_CONTRACTS

            }

            else -> null
        }

    }

    /**
     * Maps direction and trade type to one of six flash-order click types. For example, SALE with
     * RONG gives FLASH_Click_Jump_RQ_MC. Both whens are used as expressions over enums, so a new
     * enum constant stops compilation until it is mapped here.
     */
    fun getClickType(
        tradeDirection: HXUITradeTypeButton.TRADE_DIRECTION, tradeType: HXUITradeTypeButton.TRADE_TYPE
    ): ClickType {
        return when (tradeDirection) {
            HXUITradeTypeButton.TRADE_DIRECTION.BUY -> {
                when (tradeType) {
                    HXUITradeTypeButton.TRADE_TYPE.DBP -> ClickType.FLASH_Click_Jump_DBP_MR
                    HXUITradeTypeButton.TRADE_TYPE.RONG -> ClickType.FLASH_Click_Jump_RZ_MR
                    HXUITradeTypeButton.TRADE_TYPE.HUAN -> ClickType.FLASH_Click_Jump_MQHQ
                }
            }

            HXUITradeTypeButton.TRADE_DIRECTION.SALE -> {
                when (tradeType) {
                    HXUITradeTypeButton.TRADE_TYPE.DBP -> ClickType.FLASH_Click_Jump_DBP_MC
                    HXUITradeTypeButton.TRADE_TYPE.RONG -> ClickType.FLASH_Click_Jump_RQ_MC
                    HXUITradeTypeButton.TRADE_TYPE.HUAN -> ClickType.FLASH_Click_Jump_MQHK
                }
            }
        }

    }

    /**
     * Builds the price-limit warning appended to an order notice. Market price types always give
     * an empty string. The result starts with one newline on the isRpc path and two on the other
     * path, or is empty when no rule matches.
     */
    fun getPriceWarningText(
        transactionParam: TransactionParam, isRpc: Boolean = false
    ): String {

        var noticeText = ""

        val quotePriceType = transactionParam.priceType
        if (!BasePriceType.isMarketPriceType(quotePriceType)) {
            if (isRpc) {
                // If the market code matches either the buy or the sell limit list, the tip
                // returned is chosen by isBuy, not by which list matched. For example, a sell
                // order whose code is only on the buy list still gets getPriceLimitSaleTips().
                if (HqOptConfig.isTradeEnabled()) {
                    val isCodeAboutLimit =
                        HqOptConfig.matchesBuyLimitCode(transactionParam.info.marketCode) || HqOptConfig.matchesSaleLimitCode(transactionParam.info.marketCode)
                    if (isCodeAboutLimit) {
                        val limitPriceText =
                            "\n" + (if (transactionParam.isBuy) HqOptConfig.getPriceLimitBuyTips() else HqOptConfig.getPriceLimitSaleTips())
                        return limitPriceText
                    }
                }

                // Reached only when HqOptConfig trading is off. When isNotSpecialBoardCode is
                // true, the buy or sell tip from KCBPriceLimitManger is appended, with a null
                // stock code or market passed as an empty string.
                if (!HqOptConfig.isTradeEnabled()) {
                    val stockCode = transactionParam.info.stockCode
                    val isBoardMatched = StockMarketUtils.isNotSpecialBoardCode(
                        stockCode ?: "", transactionParam.info.marketLittle ?: ""
                    )
                    if (isBoardMatched) {
                        val priceTipText = "\n" + (if (transactionParam.isBuy) {
                            KCBPriceLimitManger.getBuyTipText(Utils.getApp())
                        } else {
                            KCBPriceLimitManger.getSaleTipText(Utils.getApp())
                        })
                        noticeText += priceTipText
                    }
                }


            } else {
                // On the non-isRpc path a tip is returned only when trading is enabled,
                // isNotSpecialBoardCode is false and the market code is on a limit list. Every
                // other case falls through to the empty string.
                if (HqOptConfig.isTradeEnabled()) {
                    val stockCode = transactionParam.info.stockCode
                    val isBoardMatched = StockMarketUtils.isNotSpecialBoardCode(
                        stockCode ?: "", transactionParam.info.marketLittle ?: ""
                    )
                    if (!isBoardMatched) {
                        val isCodeAboutLimit =
                            HqOptConfig.matchesBuyLimitCode(transactionParam.info.marketCode) || HqOptConfig.matchesSaleLimitCode(transactionParam.info.marketCode)

                        if (isCodeAboutLimit) {
                            val limitPriceText =
                                "\n\n" + (if (transactionParam.isBuy) HqOptConfig.getPriceLimitBuyTips() else HqOptConfig.getPriceLimitSaleTips())
                            return limitPriceText
                        }
                    }
                }
            }
        }

        return noticeText
    }

    /**
     * Picks the flash-order trade switch when isFlashOrder is true, and the ordinary trade switch
     * otherwise.
     */
    fun isTradeSwitchOn(isFlashOrder: Boolean): Boolean {
        return if (isFlashOrder) MarginTransactionPropertyUtils.getInstance().flashOrderTradeSwitchOn else MarginTransactionPropertyUtils.getInstance().tradeSwitchOn
    }

    /**
     * 是否启用自主还款
     */
    /** 指定合约还款是否只能单选 */
    fun isSingleRepayContract(): Boolean = MarginTransactionPropertyUtils.getInstance().marginSupportZdhyRepaymentIsSingle

    /** 指定合约还券是否只能单选 */
    fun isSingleCouponContract(): Boolean = MarginTransactionPropertyUtils.getInstance().marginSupportZdhyReturnCouponIsSingle

    /**
     * Like the getters above, this reads the property on every call.
     */
    fun isSelfRepayEnabled() = MarginTransactionPropertyUtils.getInstance().selfRepayEnabled

}
