/*
 * Drives a flash-order trading dialog page. It binds the price, protect-price and quantity step
 * inputs, the order-type spinner, the position-ratio selector and the holdings table to one shared
 * BaseTransactionViewModel, and renders that view model's LiveData back into the binding. onCreate
 * builds the three text watchers once and hands the same instances to initView, which attaches
 * them, and to initViewModel, whose observers pass them along on every programmatic text update.
 * Each time the page comes to the foreground it resolves either a condition parameter or the stock
 * from the page config and requests holdings, and going to the background unsubscribes the
 * security. Subclasses supply the resources, the amount calculator, the trade page id and the
 * available-quantity label.
 */
package com.evtanix.component.wt.transaction.flashorder

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.base.view.HXUISpinnerView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.flashorder.FlashOrderHandler
import com.evtanix.component.wt.flashorder.support.BaseFlashOrderBladePage
import com.evtanix.component.wt.flashorder.support.IFlashOrderPositionViewProvider
import com.evtanix.component.wt.flashorder.support.OnPriceChangeListener
import com.evtanix.component.wt.flashorder.support.createKeyboard
import com.evtanix.component.wt.flashorder.support.hideKeyboard
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.component.BasePriceType.Companion.isLimit
import com.evtanix.component.wt.transaction.base.component.BasePriceType.Companion.isMarketOrder
import com.evtanix.component.wt.transaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.transaction.base.component.TransactionDialogHelper
import com.evtanix.component.wt.transaction.base.component.createPriceProtectWatcher
import com.evtanix.component.wt.transaction.base.component.priceTextWatcher
import com.evtanix.component.wt.transaction.base.component.quantityTextWatcher
import com.evtanix.component.wt.transaction.base.component.util.DrawableHelper
import com.evtanix.component.wt.transaction.base.component.util.EditTextHelper
import com.evtanix.component.wt.transaction.base.datasource.bean.WrapperPositionInfo
import com.evtanix.component.wt.transaction.common.QuantityFormatHelper
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.common.adapter.HoldingStockAdapter
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.market.TransactionMarketUtils
import com.evtanix.component.wt.transaction.common.sort.SortCondition
import com.evtanix.component.wt.transaction.common.sort.SortConditionFunction
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionFlashOrderBuyDialogBinding
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.flashorder.condition.ConditionParam
import com.evtanix.component.wt.transaction.flashorder.config.FlashOrderModuleConfig
import com.evtanix.component.wt.transaction.flashorder.utils.DialogHelper
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.input.keyboard.impl.ITradePriceKeyboard
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R

abstract class BaseTransactionPage : BaseFlashOrderBladePage(), OnPriceChangeListener,
    IFlashOrderPositionViewProvider {
    /**
     * The observers in initViewModel set unit and available amount on the result of this call, and
     * calcQuantityByFactor and the quantity keyboard read from it too. An implementation therefore
     * has to return the same instance each time, or those settings never reach the calculation.
     */
    abstract fun tradeAmountCalculator(): TradeAmountCalculator

    /**
     * Private alias for the inherited nullable page config; every caller null-checks it because it
     * can be absent.
     */
    private fun config() = config

    /**
     * Private alias for the inherited dialog, which may be null; setDialogHidden is its only user
     * here.
     */
    private fun dialog() = dialog

    /**
     * Background shared by all three step inputs; the minus and plus icon hooks below are likewise
     * applied to each of them.
     */
    abstract fun stepInputBackgroundRes(): Int

    abstract fun priceHintRes(): Int

    abstract fun minusIconRes(): Int

    abstract fun quantityHintRes(): Int

    abstract fun plusIconRes(): Int

    /**
     * Used both as the submit button label and as the confirm-key label on every keyboard that
     * setConfirmKeyBinder binds.
     */
    abstract fun submitTextRes(): Int

    abstract fun submitButtonBackgroundRes(): Int

    override val viewModel: BaseTransactionViewModel by viewModels()

    override val viewBinding: HxWtTransactionFlashOrderBuyDialogBinding by ViewBindingLazy(
        HxWtTransactionFlashOrderBuyDialogBinding::class, this, null
    )

    /**
     * Bridges the holdings adapter's sort header to holdingViewModel. Sortability and the current
     * condition are read from it, and assigning a condition re-sorts the data first, then redraws
     * the rows and scrolls back to the first row so the top of the new order is visible.
     */
    private val sortConditionFunction = object : SortConditionFunction {
        override fun isColumnSortable(column: Int): Boolean {
            return viewModel.holdingViewModel.isSupportSort(column)
        }

        override var condition: SortCondition<Int>
            get() = viewModel.holdingViewModel.sortCondition
            set(condition) {
            viewModel.holdingViewModel.sort(condition)
            viewBinding.qvHolding.tableView.notifyRowsChange()
            viewBinding.qvHolding.tableView.listView.smoothScrollToPositionFromTop(0, 0)
        }

    }

    /**
     * The watchers are created before either init call because both need the same instances.
     * initView runs first, so the fields already carry their watchers by the time the observers
     * start updating text.
     */
    override fun onCreate() {
        super.onCreate()
        val textWatcherPrice = priceTextWatcher(viewModel)
        val textWatcherPriceProtect = viewModel.createPriceProtectWatcher()
        val textWatcherQuantity = quantityTextWatcher(viewModel)
        initView(textWatcherPrice, textWatcherPriceProtect, textWatcherQuantity)
        initViewModel(textWatcherPrice, textWatcherPriceProtect, textWatcherQuantity)
    }

    override fun onForeground() {
        super.onForeground()

        // Runs on every foreground, so holdings and the stock selection are refreshed each time
        // the page returns, not only on creation.
        requestHolding()
        hideKeyboard()
    }

    override fun onBackground() {
        super.onBackground()
        // Pairs with requestHolding in onForeground, so the security subscription is dropped
        // whenever the page leaves the foreground.
        viewModel.unsubscribeSecurity()
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Only this one message id produces a dialog; every other custom message is silently
        // dropped by this override.
        if (messageInfo.id == 200001) {
            HXDialogHelper.getSimpleDialogBuilder().setTitle(messageInfo.title)
                .setContent(messageInfo.content).addPositiveButton(R.string.hx_wt_transaction_i_got_it, TextStyle.R3.toBuilder()
                    .setBold(true).setTextColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_red)).build(), null)
                .create(context).show()
        }
    }

    /**
     * Returns false for a null stock info, so callers can pass config()?.stockInfo straight in.
     */
    private fun isStockMarketSb(stockInfo: EQBasicStockInfo?): Boolean {
        return stockInfo != null && StockMarketUtils.isSbMarket(stockInfo.mMarket)
    }

    /**
     * 查询持仓
     */
    private fun requestHolding() {
        // A condition parameter parsed from the config params takes precedence. It is handed to
        // the view model, and the method returns without touching the stock code or calling
        // requestHolding here.
        val conditionParam = ConditionParam.fromParams(config?.params)
        if (conditionParam != null) {
            viewModel.setConditionParam(conditionParam)
            return
        }
        val eqBasicStockInfo = config()?.stockInfo
        if (eqBasicStockInfo != null) {
            // A missing code or name aborts the whole method, including the holdings request
            // below, while a missing market only falls back to an empty string.
            val code = eqBasicStockInfo.mStockCode ?: return
            val name = eqBasicStockInfo.mStockName ?: return
            val market = eqBasicStockInfo.mMarket ?: ""
            val marketType: TransactionMarket
            // An empty market maps straight to Undefine, without consulting the market lookup.
            if (market.isEmpty()) {
                marketType = TransactionMarket.Undefine
            } else {
                marketType = TransactionMarketUtils.fromDetailedHqMarket(market)
            }
            // Undefined or unrecognised markets use the three-argument overload with code before
            // name. Recognised markets also pass the raw market string, and there the name comes
            // before the code.
            when (marketType) {
                TransactionMarket.Undefine, TransactionMarket.UNRECOGNIZED ->
                    viewModel.updateStockCode(code, name, marketType)
                else -> viewModel.updateStockCode(name, code, market, marketType)
            }
        }
        // Also reached when the config has no stock info, so holdings are still requested, just
        // without a stock update.
        viewModel.requestHolding()
    }

    private fun initViewModel(
        textWatcherPrice: TextWatcher,
        textWatcherPriceProtect: TextWatcher,
        textWatcherQuantity: TextWatcher
    ) {
        // The watcher is detached while the decimal places change, so any reformatting that
        // setDecimalPlaces does to the current text is not pushed into the view model as a user
        // edit. A null value throws here.
        viewModel.priceDecimals.observe(this) {
            viewBinding.sivStockPrice.editTextView.removeTextChangedListener(textWatcherPrice)
            viewBinding.sivStockPrice.setDecimalPlaces(it!!)
            viewBinding.sivStockPrice.editTextView.addTextChangedListener(textWatcherPrice)
        }
        viewModel.price.observe(this) {
            val editTextView = viewBinding.sivStockPrice.editTextView
            // The price watcher is passed along with the new text; the quantity and protect-price
            // observers follow the same pattern.
            EditTextHelper.setTextPreservingSelection(editTextView, it, textWatcherPrice)
        }
        viewModel.priceMinShow.observe(this) {
            viewBinding.kvvStockPriceMin.apply {
                val valueText = it ?: context.getString(R.string.hx_wt_transaction_stock_price_no)
                val keyText: String
                val keyTextColor: Int
                // The key label is chosen in priority order. An enabled star limit gives the limit
                // label in green. Otherwise a bond outside flag S gives the interest label in red.
                // Anything else gives the plain minimum label in green.
                if (viewModel.starLimitEnabled.value == true) {
                    keyText = context.getString(R.string.hx_wt_transaction_stock_price_min_limit_hqopt)
                    keyTextColor = R.color.hxui_common_color_transform_green
                } else if (this@BaseTransactionPage.viewModel.isZhaiQuan() && !TransactionUtil.isFlagS()) {
                    keyText = context.getString(R.string.hx_wt_transaction_stock_price_interest)
                    keyTextColor = R.color.hxui_common_color_transform_red
                } else {
                    keyText = context.getString(R.string.hx_wt_transaction_stock_price_min)
                    keyTextColor = R.color.hxui_common_color_transform_green
                }
                // A null value shows the placeholder text in green, even when the key is red. For
                // example, a bond with no value gets a red key with a green placeholder, while a
                // value of 100.01 is shown in red like its key.
                val valueTextColor = if (it == null) {
                    R.color.hxui_common_color_transform_green
                } else {
                    keyTextColor
                }
                this.keyText = keyText
                this.valueText = valueText
                valueTextColorRes = valueTextColor
            }
        }
        // Uses the same label priority as the minimum row, but the value is always red, whether it
        // is a number or the placeholder.
        viewModel.priceMaxShow.observe(this) {
            viewBinding.kvvStockPriceMax.apply {
                val valueTextColor = R.color.hxui_common_color_transform_red
                val valueText = it ?: context.getString(R.string.hx_wt_transaction_stock_price_no)
                val keyText: String
                if (viewModel.starLimitEnabled.value == true) {
                    keyText =
                        context.getString(R.string.hx_wt_transaction_stock_price_max_limit_hqopt)
                } else if (this@BaseTransactionPage.viewModel.isZhaiQuan() && !TransactionUtil.isFlagS()) {
                    keyText =
                        context.getString(R.string.hx_wt_transaction_stock_price_full_price)
                } else {
                    keyText = context.getString(R.string.hx_wt_transaction_stock_price_max)
                }
                this.keyText = keyText
                this.valueText = valueText
                valueTextColorRes = valueTextColor
            }
        }
        viewModel.starLimitEnabled.observe(this) {
            // The tip icon is removed from the layout unless the star limit is enabled; a null
            // value throws.
            viewBinding.ivStarLimitTip.visibility = if (it!!) View.VISIBLE else View.GONE
        }
        viewModel.pricePercent.observe(this) {
            // A null percentage makes the text invisible rather than gone, so it keeps its space
            // and the row does not shift when a value arrives.
            if (it == null) {
                viewBinding.tvStockPricePercent.isInvisible = true
                return@observe
            }
            viewBinding.tvStockPricePercent.isVisible = true
            viewBinding.tvStockPricePercent.text = it
        }

        viewModel.quantity.observe(this) {
            val editTextView = viewBinding.sivQuantity.editTextView
            EditTextHelper.setTextPreservingSelection(editTextView, it, textWatcherQuantity)
        }
        // As with the percentage, a null sum keeps its layout space while hidden.
        viewModel.expectedMoney.observe(this) {
            if (it == null) {
                viewBinding.tvStockNumSum.isInvisible = true
                return@observe
            }
            viewBinding.tvStockNumSum.isVisible = true
            viewBinding.tvStockNumSum.text = it
        }
        viewModel.unit.observe(this) {
            // Keeps the calculator's lot unit in step with the view model, so ratio-based
            // quantities round to the current unit.
            tradeAmountCalculator().unit = it
        }
        viewModel.orderAvailableAmount.observe(this) {
            // A null amount clears the calculator's limit, and the row then shows "--" with an
            // empty unit symbol.
            tradeAmountCalculator().availableAmount = it?.availableAmount

            viewBinding.kvvLimitQuantity.apply {
                keyText = context.getString(availableQuantityLabelRes())
                valueText = if (it != null) QuantityFormatHelper.formatQuantity(it.availableAmount) else "--"
                valueTextColorRes = R.color.hxui_common_color_yellow
                symbolText = it?.unit ?: ""
            }
        }
        // Closing is posted to the handler instead of running inline, so it happens after the
        // current observer dispatch returns.
        viewModel.finishFlag.observe(this) {
            GlobalHandler.post {
                close()
            }
        }

        //查询信息开始
        viewModel.holdingViewModel.queryModel.observe(this) {
            viewBinding.qvHolding.setModel(it)
        }
        viewModel.selectPosition.observe(this) {
            // Throws on a null selection. showPositionDetail closes this page before navigating
            // away.
            showPositionDetail(it!!)
        }
        viewModel.transactionSuccessDialog.observe(this) {
            // Null events are ignored. Confirming posts an event, and any dismissal, confirmed or
            // cancelled, reloads the default data.
            it ?: return@observe
            HXDialogHelper.getSimpleDialogBuilder().setCancelable(true)
                .setConfirmButton("确定") { _, _ ->
                    TransactionEventCenter.postNamedEvent("tr_1_2_3_1")
                }
                .setTitle(it.title)
                .setContent(it.content)
                .create(context)
                .apply {
                    addDismissListener {
                        viewModel.loadDefaultData()
                    }
                }
                .show()
        }


        // The observers for price types, current price type, protect price and trade stock info
        // are only registered when market orders are supported. Otherwise the spinner is hidden in
        // initView and these values are never rendered.
        if (FlashOrderModuleConfig.Transaction.isMarketOrderSupported) {
            viewModel.priceTypes.observe(this) {
                if (!FlashOrderModuleConfig.Transaction.isMarketOrderSupported) {
                    return@observe
                }
                when {
                    // With no price types, the spinner is locked to the fixed limit label; with
                    // any list it becomes tappable.
                    it == null -> {
                        viewBinding.svOrderType.isEnabled = false
                        viewBinding.svOrderType.setText("限价委托")
                    }
                    else -> {
                        viewBinding.svOrderType.isEnabled = true
                    }
                }
            }
            viewModel.currentPriceType.observe(this) {
                val priceType = it!!
                when {
                    // For a market order with protection enabled, the protect input replaces the
                    // price input. Without protection, the price input stays visible and is
                    // covered by the market overlay text.
                    priceType.isMarketOrder() -> {
                        viewBinding.svOrderType.setText(priceType.displayName)
                        viewBinding.svOrderType.isEnabled = true
                        if (viewModel.priceProtectEnabled.value == true) {
                            viewBinding.sivStockPriceProtect.isVisible = true
                            viewBinding.sivStockPrice.isGone = true

                            // The overlay is cleared here so a market overlay from an earlier
                            // unprotected state does not remain on the hidden price field.
                            viewBinding.sivStockPrice.setOverlayText("")
                        } else {
                            viewBinding.sivStockPriceProtect.isGone = true
                            viewBinding.sivStockPrice.isVisible = true
                            viewBinding.sivStockPrice.setOverlayText(
                                context.getString(R.string.hx_wt_transaction_flash_order_transaction_order_type_market)
                            )
                        }
                    }
                    // The limit branch only resets the labels and the overlay; visibility of the
                    // two price inputs is left to the priceProtectEnabled observer.
                    priceType.isLimit() -> {
                        viewBinding.svOrderType.setText(
                            viewBinding.svOrderType.context.getString(R.string.hx_wt_transaction_flash_order_transaction_order_type_limit)
                        )
                        viewBinding.svOrderType.editText = ""
                        viewBinding.sivStockPrice.setOverlayText("")
                    }
                }
                // Both fields lose focus after a mode switch, so no keyboard remains tied to an
                // input that was just hidden or relabelled.
                viewBinding.sivStockPrice.editTextView.clearFocus() //模式切换后焦点处理
                viewBinding.sivStockPriceProtect.editTextView.clearFocus()
            }

            // Applies the same visibility swap as the market-order branch, so changing either
            // value leaves exactly one of the two price inputs shown.
            viewModel.priceProtectEnabled.observe(this) {
                if (it == true) {
                    viewBinding.sivStockPriceProtect.isVisible = true
                    viewBinding.sivStockPrice.isGone = true
                } else {
                    viewBinding.sivStockPriceProtect.isGone = true
                    viewBinding.sivStockPrice.isVisible = true
                }
                viewBinding.sivStockPrice.editTextView.clearFocus() //模式切换后焦点处理
                viewBinding.sivStockPriceProtect.editTextView.clearFocus()
            }

            viewModel.priceProtect.observe(this) {
                val editTextView = viewBinding.sivStockPriceProtect.editTextView
                EditTextHelper.setTextPreservingSelection(editTextView, it, textWatcherPriceProtect)
                // The tip icon appears only while the protect price is empty. Tapping it is
                // handled by the drawable click listener set up in initView.
                if (!TextUtils.isEmpty(it)) {
                    editTextView.setCompoundDrawables(null, null, null, null)
                } else {
                    val drawable =
                        HXUIResHelper.getDrawable(editTextView.context, R.drawable.hx_wt_transaction_icon_tip)
                    val size =
                        editTextView.context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
                    // setCompoundDrawables uses the drawable's own bounds, so the bounds have to
                    // be set to a square of the 16dp size first, or the icon would not be drawn at
                    // that size.
                    drawable.setBounds(0, 0, size, size)
                    editTextView.setCompoundDrawables(null, null, drawable, null)
                }
            }

            viewModel.tradeStockInfo.observe(this) {
                if (it == null) {
                    return@observe
                }
                // Every non-null trade stock info triggers a fresh price-type query, which feeds
                // the priceTypes observer above.
                viewModel.queryPriceTypes(it, false)
            }
        }
        viewModel.preTransaction.observe(this) {
            // Throws on a null value; the helper receives the page, the view model and the pending
            // order.
            TransactionDialogHelper.showPreTransactionDialog(this, viewModel, it!!, context)
        }
        viewModel.priceOverLimitTransaction.observe(this) {
            // Null events are ignored; otherwise a red-titled continue-or-cancel dialog is shown
            // for an order whose price breaks the limit.
            it ?: return@observe
            TransactionDialogHelper.showContinueTransactionDialog(
                this,
                context, context.getString(R.string.hx_wt_transaction_tips_message_title),
                context.getString(R.string.hx_wt_transaction_price_limit_illegal),
                R.color.hxui_common_color_transform_red,
                it,
                viewModel
            )
        }
    }

    /**
     * Does nothing without a config and its stock info. Otherwise it opens the subclass's trade
     * fragment with the stock's code, name and market, checks login first, and finishes this page.
     */
    private fun jumpToTradePage() {
        val flashOrderPageConfig = config() ?: return
        val eqBasicStockInfo = flashOrderPageConfig.stockInfo ?: return
        val frameRequest = HXRouterHelper.newFrameRequest(context)
        frameRequest.setPathId(2607).setFragmentId(tradePageId())
        frameRequest.putParam("stockcode", eqBasicStockInfo.mStockCode)
        frameRequest.putParam("stockname", eqBasicStockInfo.mStockName)
        frameRequest.putParam("stockmarket", eqBasicStockInfo.mMarket)
        frameRequest.withCheckLogin(true)
        frameRequest.setFinishSelf(true)
        frameRequest.navigation()
    }

    abstract fun tradePageId(): Int

    /**
     * Routes a price from outside to whichever price input is visible, which is the protect field
     * when protection is shown and the plain price field otherwise.
     */
    override fun onPriceChanged(price: String) {
        if (viewBinding.sivStockPriceProtect.isVisible) {
            viewBinding.sivStockPriceProtect.setEditText(price)
        } else {
            viewBinding.sivStockPrice.setEditText(price)
        }
    }

    /**
     * Closes this page first, then opens the stock details route for the tapped position, with
     * flags that return to the previous tab when going back.
     */
    private fun showPositionDetail(it: WrapperPositionInfo) {
        close()
        val stockLink = Uri.Builder()
            .scheme("client")
            .authority("hxsecurity.frame.router")
            .appendPath("market_stock_details")
            .appendQueryParameter("stockcode", it.positionInfo.stockCode)
            .appendQueryParameter("stockname", it.positionInfo.stockName)
            .appendQueryParameter("stockmarket", it.positionInfo.market.value)
            .appendQueryParameter("rp_flag_back_to_last_tab", "true")
            .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
            .build()
        HXRouterHelper.newBaseRequest(context, stockLink.toString()).navigation()
    }

    private fun initView(
        textWatcherPrice: TextWatcher,
        textWatcherPriceProtect: TextWatcher,
        textWatcherQuantity: TextWatcher
    ) {
        //价格
        viewBinding.sivStockPrice.apply {
            setBackgroundResource(stepInputBackgroundRes())
            setMinusRes(minusIconRes())
            setPlusRes(plusIconRes())
            // findViewById may return null, in which case that button simply gets no listener;
            // clicks are debounced to limit repeated steps from rapid taps.
            findViewById<View>(R.id.rl_minus)?.setDebouncedClickListener {
                viewModel.priceMinus()
            }
            findViewById<View>(R.id.rl_plus)?.setDebouncedClickListener {
                viewModel.pricePlus()
            }

            // Nine decimal places apply until the priceDecimals observer sets the stock's real
            // precision.
            viewBinding.sivStockPrice.setDecimalPlaces(9)

            val editTextView = editTextView
            editTextView.setHint(priceHintRes())
            // createKeyboard may return null; the confirm key is bound only when a keyboard is
            // created.
            this@BaseTransactionPage.createKeyboard(editTextView, ITradePriceKeyboard::class.java)
                ?.let { setConfirmKeyBinder(it) }
            editTextView.addTextChangedListener(textWatcherPrice)
        }

        //保护限价
        viewBinding.sivStockPriceProtect.apply {
            setBackgroundResource(stepInputBackgroundRes())
            setMinusRes(minusIconRes())
            setPlusRes(plusIconRes())
            findViewById<View>(R.id.rl_minus)?.setDebouncedClickListener {
                viewModel.priceProtectMinus()
            }
            findViewById<View>(R.id.rl_plus)?.setDebouncedClickListener {
                viewModel.priceProtectPlus()
            }

            // The protect field starts with the same nine-place allowance as the price field;
            // nothing in this page observes decimals for it later.
            viewBinding.sivStockPriceProtect.setDecimalPlaces(9)

            val editTextView = editTextView
            editTextView.setHint(R.string.hx_wt_transaction_flash_order_transaction_price_protect_limit_hint)
            this@BaseTransactionPage.createKeyboard(editTextView, ITradePriceKeyboard::class.java)
                ?.let { setConfirmKeyBinder(it) }
            editTextView.addTextChangedListener(textWatcherPriceProtect)
        }
        // Tapping the right-hand tip icon, which the priceProtect observer shows only while the
        // field is empty, opens the protect-limit description.
        val editTextView = viewBinding.sivStockPriceProtect.editTextView
        DrawableHelper.setDrawableClickListener(editTextView,
            onDrawableClickListener = object : DrawableHelper.OnDrawableClickListener {
                override fun onDrawableClick(view: View, drawable: Drawable, which: Int) {
                    // 2 为右侧 drawable
                    if (which == 2) {
                        viewModel.showPriceProtectLimitDescriptionTip()
                    }
                }
            })

        viewBinding.kvvStockPriceMin.setDebouncedClickListener {
            // For bonds, the view model can veto copying the interest or full-price value into the
            // order.
            if (viewModel.isZhaiQuan() && viewModel.interceptInterestFullPriceBackFill()) {
                return@setDebouncedClickListener
            }
            // Tapping the minimum or maximum copies its displayed value into the order price. A
            // null value, which is shown as the placeholder, does nothing.
            val value = viewModel.priceMinShow.value
            if (value != null) {
                updateOrderPrice(value)
            }
        }
        viewBinding.kvvStockPriceMax.setDebouncedClickListener {
            if (viewModel.isZhaiQuan() && viewModel.interceptInterestFullPriceBackFill()) {
                return@setDebouncedClickListener
            }
            val value = viewModel.priceMaxShow.value
            if (value != null) {
                updateOrderPrice(value)
            }
        }

        viewBinding.ivStarLimitTip.apply {
            setDebouncedClickListener {
                TransactionUtil.showPriceLimitDialog(
                    context,
                    viewModel.tradeStockInfo.value,
                    viewModel.isStarLimitEnabledMarketStatus()
                )
            }
        }

        //数量
        viewBinding.sivQuantity.apply {
            setBackgroundResource(stepInputBackgroundRes())
            setMinusRes(minusIconRes())
            setPlusRes(plusIconRes())
            findViewById<View>(R.id.rl_minus)?.setDebouncedClickListener {
                viewModel.quantityMinus()
            }
            findViewById<View>(R.id.rl_plus)?.setDebouncedClickListener {
                viewModel.quantityPlus()
            }

            // this.editTextView: the quantity input's own field, not the protect price's local above.
            val editTextView = this.editTextView
            editTextView.setHint(quantityHintRes())
            // Only the quantity keyboard gets the calculator, so its keys can compute amounts from
            // the same unit and available amount as the position selector.
            this@BaseTransactionPage.createKeyboard(editTextView, ITradeAmountKeyboard::class.java)?.apply {
                calculator = tradeAmountCalculator()
                setConfirmKeyBinder(this)
            }
            editTextView.addTextChangedListener(textWatcherQuantity)
        }
        //选择持仓比例
        viewBinding.psvPosition.setPositionItemSelectListener { _, item ->
            onPositionSelected(item)
        }

        viewBinding.svOrderType.apply {
            // The spinner is shown only when market orders are supported, matching the observer
            // block in initViewModel.
            isVisible = FlashOrderModuleConfig.Transaction.isMarketOrderSupported
            val context = this.context
            setOnSpinnerClickListener(object : HXUISpinnerView.OnSpinnerClickListener { override fun onSpinnerClick(): Boolean {
                showPriceTypesDialog(context, viewModel)
                return true
            } })
        }

        viewBinding.btnGoTrade.setOnClickListener {
            showTradeDetail()
        }

        viewBinding.btnSubmit.apply {
            setBackgroundResource(submitButtonBackgroundRes())
            setText(submitTextRes())
            // The keyboard is hidden before submitting. requestTransaction reports through the
            // callback whether the dialog should be hidden or shown again.
            setDebouncedClickListener {
                hideKeyboard()
                viewModel.requestTransaction {
                    setDialogHidden(it)
                }
            }
        }

        //持仓
        val pageContext = context
        // pageContext is captured outside apply because inside the block, context would resolve to
        // the holding view's own context rather than the page's.
        viewBinding.qvHolding.apply {
            setAdapter(
                HoldingStockAdapter(
                    pageContext,
                    function = sortConditionFunction,
                    supportExpandMenu = false,
                    hxuiTableView = viewBinding.qvHolding.tableView
                )
            )
            // Passes the row index to the view model. The resulting selectPosition value is what
            // leads to showPositionDetail.
            tableView.setOnRowClickListener { position, _ ->
                viewModel.selectPosition(position)
            }
            setEnableLoadMore(false)
        }

        // Sets the label before any available amount arrives, so the row is labelled even while
        // its value is still empty.
        viewBinding.kvvLimitQuantity.keyText = context.getString(availableQuantityLabelRes())
    }

    /**
     * Only for an SB-market stock with the flash-order handler enabled but not supporting this
     * stock does it open the other route; every other case opens the trade page. Either way this
     * page closes afterwards.
     */
    private fun showTradeDetail() {
        if (isStockMarketSb(config()?.stockInfo) && isFlashOrderHandlerEnabled()) {
            if (!isFlashOrderSupported(config()?.stockInfo)) {
                HXRouterHelper.newFrameRequest(context).setPathId(3300).navigation()
            } else {
                jumpToTradePage()
            }
        } else {
            jumpToTradePage()
        }
        close()
    }

    /**
     * A tapped price goes to the protect field when protection is enabled, or to the order price
     * for a limit order. In any other state, such as a market order without protection, it is
     * ignored.
     */
    private fun updateOrderPrice(price: String) {
        if (viewModel.priceProtectEnabled.value == true) {
            viewModel.updatePriceProtect(price)
        } else if (viewModel.orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT) {
            viewModel.updatePrice(price)
        }
    }

    abstract fun availableQuantityLabelRes(): Int

    private fun isFlashOrderHandlerEnabled(): Boolean {
        // Comparing with true maps a missing config or handler to false.
        return config()?.getHandler(FlashOrderHandler::class.java)?.isEnabled() == true
    }

    private fun isFlashOrderSupported(stockInfo: EQBasicStockInfo?): Boolean {
        return stockInfo != null &&
                config()?.getHandler(FlashOrderHandler::class.java)?.isSupported(stockInfo) == true
    }

    /**
     * The submit button serves as the page view for the base class.
     */
    override val pageView: View get() {
        return viewBinding.btnSubmit
    }

    /**
     * The holdings frame is the position view this page provides.
     */
    override val positionView: View get() {
        return viewBinding.flHolding
    }

    /**
     * The fraction becomes a float factor, for example 1/3 gives about 0.333 and 1/2 gives 0.5,
     * before being handed to the calculator.
     */
    private fun onPositionSelected(positionItem: HXUIPositionSelectorView.PositionItem) {
        //按照仓位比例自动计算委托数量
        val positionFactor = positionItem.fraction.numerator.toFloat() /
                positionItem.fraction.denominator
        calcQuantityByFactor(positionFactor)
    }

    private fun setConfirmKeyBinder(iHXBaseKeyboard: IHXBaseKeyboard) {
        // The keyboard's confirm key repeats the submit button's flow: it hides the keyboard, then
        // requests the transaction with the same dialog-visibility callback.
        iHXBaseKeyboard.setConfirmKey(context.getString(submitTextRes())) { _, _, _ ->
            hideKeyboard()
            viewModel.requestTransaction {
                setDialogHidden(it)
            }
        }
    }

    /**
     * Does nothing when there is no dialog. True hides it and false shows it, as reported by
     * requestTransaction.
     */
    private fun setDialogHidden(hidden: Boolean) {
        val dialog = dialog()
        if (dialog != null) {
            if (hidden) {
                dialog.hide()
            } else {
                dialog.show()
            }
        }
    }

    /**
     * The fixed limit label is inserted at position 0, which shifts every view model index by one.
     * A priceTypeIndex of -1, or null, preselects row 0, and picking row 2 calls
     * updatePriceTypeIndex(1). A null type list leaves only the limit row.
     */
    fun showPriceTypesDialog(context: Context, viewModel: BaseTransactionViewModel) {
        val priceTypeNames =
            (viewModel.priceTypes.value?.map { it.displayName }?.toMutableList() ?: mutableListOf())
        priceTypeNames.add(0, "限价委托")

        DialogHelper.showListDialog(
            context,
            "委托方式",
            priceTypeNames,
            (viewModel.priceTypeIndex.value ?: -1) + 1 // +1, add label
        ) { which, _ ->
            viewModel.updatePriceTypeIndex(which - 1) // -1, remove label
        }
    }

    /**
     * 按仓位比例计算委托数量
     */
    private fun calcQuantityByFactor(factor: Float) {
        // While protection is enabled, no quantity is calculated until a protect price has been
        // entered.
        if (viewModel.priceProtectEnabled.value == true) {
            if (viewModel.priceProtect.value.isNullOrEmpty()) {
                return
            }
        }
        val calQuantity = tradeAmountCalculator().calcAmount(factor)
        // The result is checked in its string form; an invalid result leaves the quantity
        // unchanged.
        if (!tradeAmountCalculator().isValidResult(calQuantity.toString())) {
            return
        }
        val editTextView = viewBinding.sivQuantity.editTextView
        // Writing to the field rather than the view model lets the attached quantity watcher carry
        // the new value into the view model, like a typed entry.
        editTextView.setText(calQuantity.toString())
    }
}
