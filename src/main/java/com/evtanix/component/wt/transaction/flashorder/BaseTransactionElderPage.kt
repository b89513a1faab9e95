/*
 * Drives a flash-order trade sheet bound to HxWtTransactionFlashOrderBuyDialogElderBinding. It
 * connects the price, protective-limit price and quantity step inputs to BaseTransactionViewModel
 * and writes the view model's LiveData back into those widgets. onCreate builds three text
 * watchers and hands the same instances to initView, which attaches them, and to initViewModel,
 * whose observers detach and reattach them around programmatic writes. onForeground reloads the
 * stock from config and requests the holdings, and onBackground drops the security subscription.
 * Submission, keyboard confirm keys, holdings rows and the go-trade button end either in
 * viewModel.requestTransaction or in router navigation followed by close(), with subclasses
 * supplying the styling resources, the trade page id and the TradeAmountCalculator.
 */
package com.evtanix.component.wt.transaction.flashorder

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.view.HXUISpinnerView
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
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.market.TransactionMarketUtils
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionFlashOrderBuyDialogElderBinding
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.flashorder.config.FlashOrderModuleConfig
import com.evtanix.component.wt.transaction.flashorder.utils.DialogHelper
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.input.keyboard.impl.ITradePriceKeyboard
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R

/**
 * Abstract base. Concrete subclasses choose colours, icons, texts, the trade page id and the
 * amount calculator through the abstract getters at the bottom. The page also acts as the
 * OnPriceChangeListener and as the position-view provider for the flash-order framework.
 */
abstract class BaseTransactionElderPage : BaseFlashOrderBladePage(), OnPriceChangeListener, IFlashOrderPositionViewProvider {

    /**
     * Resolved lazily on first read. Every later read returns the same instance, which all
     * observers and click handlers below share.
     */
    private val viewModelLazy = viewModels<BaseTransactionViewModel>()
    override val viewModel: BaseTransactionViewModel
        get() = viewModelLazy.value

    /**
     * Lazy binding. Every widget reference in this class goes through this single instance.
     */
    private val viewBindingLazy = ViewBindingLazy(HxWtTransactionFlashOrderBuyDialogElderBinding::class, this, null)
    override val viewBinding: HxWtTransactionFlashOrderBuyDialogElderBinding
        get() = viewBindingLazy.value

    /**
     * The submit button is what the base class receives as the page view.
     */
    override val pageView: View
        get() = viewBinding.btnSubmit

    /**
     * Holdings container reported through IFlashOrderPositionViewProvider.
     */
    override val positionView: View get() {
        return viewBinding.flHolding
    }

    /**
     * Unsubscribes when the page leaves the foreground. onForeground reloads the stock through
     * refreshStockInfo.
     */
    override fun onBackground() {
        super.onBackground()
        viewModel.unsubscribeSecurity()
    }

    override fun onCreate() {
        super.onCreate()

        // Each watcher is created once and the same instance is passed to both init methods.
        // initViewModel removes and re-adds these exact objects, so a new instance created there
        // would not detach the one attached in initView.
        val textWatcherPrice = priceTextWatcher(viewModel)
        val textWatcherPriceProtect = viewModel.createPriceProtectWatcher()
        val textWatcherQuantity = quantityTextWatcher(viewModel)

        // initView attaches the watchers before initViewModel registers observers. The
        // priceDecimals observer only removes and re-adds them, so running the two calls in
        // reverse order could leave a watcher added twice.
        initView(textWatcherPrice, textWatcherPriceProtect, textWatcherQuantity)
        initViewModel(textWatcherPrice, textWatcherPriceProtect, textWatcherQuantity)
    }

    /**
     * Every return to the foreground re-reads the stock from config, requests holdings and
     * dismisses any open keyboard.
     */
    override fun onForeground() {
        super.onForeground()
        refreshStockInfo()
        hideKeyboard()
    }

    /**
     * Only message id 200001 is handled. It opens a one-button dialog whose title and content come
     * from the message, and the button has no click action. Any other id is ignored.
     */
    override fun showCustomMessage(messageInfo: MessageInfo) {
        when (messageInfo.id) {
            200001 -> {
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(messageInfo.title)
                    .setContent(messageInfo.content)
                    .addPositiveButton(
                        R.string.hx_wt_transaction_i_got_it,
                        TextStyle.R3.toBuilder()
                            .setTextColorRes(R.color.hxui_common_color_transform_red)
                            .build(), null
                    )
                    .create(context)
                    .show()
            }

            else -> {
            }
        }
    }

    /**
     * Writes a price picked elsewhere into whichever price input is visible. When price protection
     * is shown, the value goes to the protective-limit field instead of the hidden limit-price
     * field.
     */
    override fun onPriceChanged(price: String) {
        if (price != null) {
            if (viewBinding.sivStockPriceProtect.visibility == View.VISIBLE) {
                viewBinding.sivStockPriceProtect.setEditText(price)
            } else {
                viewBinding.sivStockPrice.setEditText(price)
            }
        }
    }

    /**
     * Subscribes every widget to its LiveData on this page's lifecycle. Observers that write into
     * edit texts pass the watcher attached in initView to EditTextHelper together with the new
     * text.
     */
    fun initViewModel(textWatcherPrice: TextWatcher, textWatcherPriceProtect: TextWatcher, textWatcherQuantity: TextWatcher) {
        viewModel.apply {
            priceDecimals.observe(this@BaseTransactionElderPage) {
                // The watcher is detached while the decimal places change, so any reformatting
                // done by setDecimalPlaces does not reach the view model as a price edit. Both
                // price fields receive the same decimals.
                viewBinding.sivStockPrice.editTextView.removeTextChangedListener(textWatcherPrice)
                viewBinding.sivStockPrice.setDecimalPlaces(it!!)
                viewBinding.sivStockPrice.editTextView.addTextChangedListener(textWatcherPrice)
                viewBinding.sivStockPriceProtect.editTextView.removeTextChangedListener(textWatcherPriceProtect)
                viewBinding.sivStockPriceProtect.setDecimalPlaces(it!!)
                viewBinding.sivStockPriceProtect.editTextView.addTextChangedListener(textWatcherPriceProtect)
            }
            // Mirrors the view model's price into the field, handing EditTextHelper the same
            // watcher instance that initView attached.
            price.observe(this@BaseTransactionElderPage) {
                val field = viewBinding.sivStockPrice.editTextView
                EditTextHelper.setTextPreservingSelection(field, it, textWatcherPrice)
            }

            // Lower-bound label priority: star-limit mode first, then the interest label when
            // isZhaiQuan() is true and isFlagS() is false, otherwise the plain minimum label. A
            // null value shows the no-price text.
            priceMinShow.observe(this@BaseTransactionElderPage) {
                viewBinding.kvvStockPriceMin.apply {
                    val result: Int
                    val text: String
                    val priceMinText = it ?: context.getString(R.string.hx_wt_transaction_stock_price_no)
                    if (this@BaseTransactionElderPage.viewModel.starLimitEnabled.value == true) {
                        text = context.getString(R.string.hx_wt_transaction_stock_price_min_limit_hqopt)
                        result = R.color.hxui_common_color_transform_green
                    } else if (this@BaseTransactionElderPage.viewModel.isZhaiQuan() && !TransactionUtil.isFlagS()) {
                        text = context.getString(R.string.hx_wt_transaction_stock_price_interest)
                        result = R.color.hxui_common_color_transform_red
                    } else {
                        text = context.getString(R.string.hx_wt_transaction_stock_price_min)
                        result = R.color.hxui_common_color_transform_green
                    }
                    keyText = text
                    valueText = priceMinText
                    // A null value is always green. Example: isZhaiQuan true, isFlagS false and a
                    // value present give the interest label in red, while the same case with null
                    // gives the no-price text in green.
                    valueTextColorRes = if (it == null) R.color.hxui_common_color_transform_green else result
                }
            }
            // Follows the same three-way label priority as the lower bound, but the value colour
            // is red in every case, including null.
            priceMaxShow.observe(this@BaseTransactionElderPage) {
                viewBinding.kvvStockPriceMax.apply {
                    val priceMaxText = it ?: context.getString(R.string.hx_wt_transaction_stock_price_no)
                    val result = R.color.hxui_common_color_transform_red
                    val text = if (this@BaseTransactionElderPage.viewModel.starLimitEnabled.value == true) {
                        context.getString(R.string.hx_wt_transaction_stock_price_max_limit_hqopt)
                    } else if (this@BaseTransactionElderPage.viewModel.isZhaiQuan() && !TransactionUtil.isFlagS()) {
                        context.getString(R.string.hx_wt_transaction_stock_price_full_price)
                    } else {
                        context.getString(R.string.hx_wt_transaction_stock_price_max)
                    }
                    keyText = text
                    valueText = priceMaxText
                    valueTextColorRes = result
                }
            }

            // The tip icon is visible only while star-limit mode is on. Its tap handler is set in
            // initView.
            starLimitEnabled.observe(this@BaseTransactionElderPage) {
                viewBinding.ivStarLimitTip.isVisible = it
            }

            // INVISIBLE rather than GONE keeps the view's space, so neighbouring views do not move
            // when the percentage appears or disappears.
            pricePercent.observe(this@BaseTransactionElderPage) {
                if (it == null) {
                    viewBinding.tvStockPricePercent.visibility = View.INVISIBLE
                } else {
                    viewBinding.tvStockPricePercent.apply {
                        visibility = View.VISIBLE
                        text = it
                    }
                }
            }

            quantity.observe(this@BaseTransactionElderPage) {
                val field = viewBinding.sivQuantity.editTextView
                EditTextHelper.setTextPreservingSelection(field, it, textWatcherQuantity)
            }
            // Uses the same INVISIBLE handling as the percentage: a null amount hides the text but
            // keeps its space.
            expectedMoney.observe(this@BaseTransactionElderPage) {
                if (it == null) {
                    viewBinding.tvStockNumSum.visibility = View.INVISIBLE
                } else {
                    viewBinding.tvStockNumSum.apply {
                        visibility = View.VISIBLE
                        text = it
                    }
                }
            }
            // The calculator receives unit changes here and availability in the next observer. The
            // quantity keyboard and the position ratio shortcut both compute from these values.
            unit.observe(this@BaseTransactionElderPage) { unit ->
                getTradeAmountCalculator().unit = unit
            }
            // A null availability clears the calculator amount and shows "--" with an empty
            // symbol. Otherwise the label shows the formatted amount followed by its unit.
            orderAvailableAmount.observe(this@BaseTransactionElderPage) {
                getTradeAmountCalculator().availableAmount = it?.availableAmount

                viewBinding.kvvLimitQuantity.apply {
                    keyText = context.getString(getLimitQuantityTextRes())
                    valueText = (
                        it?.run { QuantityFormatHelper.formatQuantity(availableAmount) } ?: "--"
                    )
                    valueTextColorRes = R.color.hxui_common_color_yellow
                    symbolText = it?.unit ?: ""
                }
            }

            // Any emission closes the page, whatever the value. The close call is posted through
            // GlobalHandler rather than made inside this callback.
            finishFlag.observe(this@BaseTransactionElderPage) {
                GlobalHandler.post { close() }
            }

            holdingViewModel.queryModel.observe(this@BaseTransactionElderPage) {
                viewBinding.qvHolding.setModel(it)
            }

            // Completes a round trip: a row click in qvHolding calls
            // viewModel.selectPosition(position), and the resolved position arrives here.
            // openStockDetails then closes this page and navigates.
            selectPosition.observe(this@BaseTransactionElderPage) {
                openStockDetails(it)
            }


            // Null emissions are skipped. The button posts the named event tr_1_2_3_1. Because the
            // dialog is cancelable, the dismiss listener runs after either a button press or a
            // cancel, and in both cases it calls loadDefaultData.
            transactionSuccessDialog.observe(this@BaseTransactionElderPage) { dialogInfo ->
                dialogInfo ?: return@observe

                HXDialogHelper.getSimpleDialogBuilder()
                    .setCancelable(true)
                    .setPositiveButton("确定") { _, _ ->
                        TransactionEventCenter.postNamedEvent("tr_1_2_3_1")
                    }
                    .setTitle(dialogInfo.title)
                    .setContent(dialogInfo.content)
                    .create(context).apply {
                        addDismissListener(IDialog.OnDismissListener {
                            // 弹框关闭后重新加载默认数据
                            this@BaseTransactionElderPage.viewModel.loadDefaultData()
                        })
                    }.show()
            }

            // The order-type, price-protect and stock-info observers are registered only when
            // market orders are supported. Otherwise the spinner is hidden in initView and none of
            // these LiveData drive the UI.
            if (FlashOrderModuleConfig.Transaction.isMarketOrderSupported) {
                priceTypes.observe(this@BaseTransactionElderPage) {
                    if (FlashOrderModuleConfig.Transaction.isMarketOrderSupported) {
                        // With no price types, the spinner is disabled and fixed to the 限价委托
                        // label.
                        if (it == null) {
                            viewBinding.svOrderType.isEnabled = false
                            viewBinding.svOrderType.setText("限价委托")
                        } else {
                            viewBinding.svOrderType.isEnabled = true
                        }
                    }
                }
                // For a market type, the spinner shows name3. With price protection on, the
                // protective-limit field replaces the price field; otherwise the price field stays
                // visible with a market overlay. For a limit type, the spinner shows the limit
                // label and the overlay is cleared. Any other type only clears focus.
                currentPriceType.observe(this@BaseTransactionElderPage) {
                    if (it!!.isMarketOrder()) {
                        viewBinding.svOrderType.apply {
                            setText(it.name3)
                            isEnabled = true
                        }
                        if (priceProtectEnabled.value == true) {
                            viewBinding.sivStockPriceProtect.visibility = View.VISIBLE
                            viewBinding.sivStockPrice.visibility = View.GONE
                            viewBinding.sivStockPrice.setOverlayText("")
                        } else {
                            viewBinding.sivStockPriceProtect.visibility = View.GONE
                            viewBinding.sivStockPrice.visibility = View.VISIBLE
                            viewBinding.sivStockPrice.setOverlayText(context.getString(R.string.hx_wt_transaction_flash_order_transaction_order_type_market))
                        }
                    } else if (it.isLimit()) {
                        viewBinding.svOrderType.apply {
                            setText(context.getString(R.string.hx_wt_transaction_flash_order_transaction_order_type_limit))
                            editText = ""
                        }
                        viewBinding.sivStockPrice.setOverlayText("")
                    }
                    // Focus is cleared on both fields after each type change, because one of them
                    // may have just been hidden.
                    viewBinding.sivStockPrice.editTextView.clearFocus()
                    viewBinding.sivStockPriceProtect.editTextView.clearFocus()
                }
                // Toggles the same pair of fields as the market branch above but leaves the
                // overlay text untouched. The visible field always matches priceProtectEnabled.
                priceProtectEnabled.observe(this@BaseTransactionElderPage) {
                    if (it == true) {
                        viewBinding.sivStockPriceProtect.visibility = View.VISIBLE
                        viewBinding.sivStockPrice.visibility = View.GONE
                    } else {
                        viewBinding.sivStockPriceProtect.visibility = View.GONE
                        viewBinding.sivStockPrice.visibility = View.VISIBLE
                    }
                    viewBinding.sivStockPrice.editTextView.clearFocus()
                    viewBinding.sivStockPriceProtect.editTextView.clearFocus()
                }
                // An empty protective limit shows the tip icon at the end of the field, and any
                // value removes it. The icon is also the click target handled in initView.
                priceProtect.observe(this@BaseTransactionElderPage) {
                    val field = viewBinding.sivStockPriceProtect.editTextView
                    EditTextHelper.setTextPreservingSelection(field, it, textWatcherPriceProtect)

                    if (!TextUtils.isEmpty(it)) {
                        field.setCompoundDrawables(null, null, null, null)
                    } else {
                        // 设置右边的感叹号
                        val cancelDrawable = HXUIResHelper.getDrawable(
                            field.context,
                            R.drawable.hx_wt_transaction_icon_tip
                        )
                        // setCompoundDrawables uses the drawable's bounds exactly as set, so the
                        // 16dp square must be applied before the call or the icon would not size
                        // correctly.
                        val iconSize = field.context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
                        cancelDrawable.setBounds(0, 0, iconSize, iconSize)
                        field.setCompoundDrawables(null, null, cancelDrawable, null)
                    }
                }
                // Each non-null stock triggers a new queryPriceTypes call, passing false as the
                // second argument.
                tradeStockInfo.observe(this@BaseTransactionElderPage) { stockInfo ->
                    if (stockInfo != null) {
                        this@BaseTransactionElderPage.viewModel.queryPriceTypes(stockInfo, false)
                    }
                }
            }

            // Opens the pre-transaction confirmation dialog with this page, the view model and the
            // emitted data.
            preTransaction.observe(this@BaseTransactionElderPage) {
                TransactionDialogHelper.showPreTransactionDialog(this@BaseTransactionElderPage, this@BaseTransactionElderPage.viewModel, it!!, context)
            }
            // Null emissions are ignored. Otherwise the user is asked whether to continue despite
            // the price-limit warning, and the dialog receives the pending data and the view
            // model.
            priceOverLimitTransaction.observe(this@BaseTransactionElderPage) {
                it ?: return@observe
                TransactionDialogHelper.showContinueTransactionDialog(
                    this@BaseTransactionElderPage,
                    context,
                    context.getString(R.string.hx_wt_transaction_tips_message_title),
                    context.getString(R.string.hx_wt_transaction_price_limit_illegal),
                    R.color.hxui_common_color_transform_red,
                    it,
                    this@BaseTransactionElderPage.viewModel
                )
            }
        }
    }

    /**
     * Configures the three step inputs the same way: subclass background and icons, debounced
     * minus and plus buttons that call the view model, a trade keyboard whose confirm key submits,
     * and the watcher created in onCreate. It also wires the price labels, holdings table,
     * order-type spinner, submit and go-trade buttons.
     */
    fun initView(textWatcherPrice: TextWatcher, textWatcherPriceProtect: TextWatcher, textWatcherQuantity: TextWatcher) {
        viewBinding.apply {
            sivStockPrice.apply {
                setBackgroundResource(getStepInputBackgroundRes())
                setMinusRes(getMinusIconRes())
                setPlusRes(getPlusIconRes())
                // The step buttons are found by id inside the custom view. If either is missing,
                // the null-safe call simply sets no handler.
                findViewById<View>(R.id.rl_minus)?.setDebouncedClickListener {
                    viewModel.priceMinus()
                }
                findViewById<View>(R.id.rl_plus)?.setDebouncedClickListener {
                    viewModel.pricePlus()
                }
                editTextView.apply {
                    setHint(getPriceHintRes())
                    // createKeyboard may return null, and in that case no confirm key is bound for
                    // this field.
                    val keyboard = this@BaseTransactionElderPage.createKeyboard(
                        this,
                        ITradePriceKeyboard::class.java
                    )
                    keyboard?.apply {
                        bindConfirmKey(this)
                    }
                    addTextChangedListener(textWatcherPrice)
                }
            }

            sivStockPriceProtect.apply {
                setBackgroundResource(getStepInputBackgroundRes())
                setMinusRes(getMinusIconRes())
                setPlusRes(getPlusIconRes())
                findViewById<View>(R.id.rl_minus)?.setDebouncedClickListener {
                    viewModel.priceProtectMinus()
                }
                findViewById<View>(R.id.rl_plus)?.setDebouncedClickListener {
                    viewModel.priceProtectPlus()
                }
                editTextView.apply {
                    this.setHint(R.string.hx_wt_transaction_flash_order_transaction_price_protect_limit_hint)
                    // The protective-limit field gets its own price keyboard and confirm key,
                    // independent of the limit-price field's keyboard.
                    val keyboard = this@BaseTransactionElderPage.createKeyboard(
                        this,
                        ITradePriceKeyboard::class.java
                    )
                    keyboard?.apply {
                        bindConfirmKey(this)
                    }
                    addTextChangedListener(textWatcherPriceProtect)
                    // 点击右侧提示图标时展示保护限价说明
                    DrawableHelper.setDrawableClickListener(this,
                        onDrawableClickListener = object : DrawableHelper.OnDrawableClickListener {
                            override fun onDrawableClick(view: View, drawable: Drawable, which: Int) {
                                // Only which == 2 opens the description. The tip icon is placed in
                                // the third (end) slot by setCompoundDrawables in the priceProtect
                                // observer.
                                if (which == 2) {
                                    viewModel.showPriceProtectLimitDescriptionTip()
                                }
                            }
                        })
                }
            }



            // Tapping a bound label back-fills that price, unless isZhaiQuan() is true and
            // interceptInterestFullPriceBackFill() returns true. A null label value does nothing,
            // and updatePrice picks the target field.
            kvvStockPriceMin.setDebouncedClickListener {
                if (viewModel.isZhaiQuan() && viewModel.interceptInterestFullPriceBackFill()) return@setDebouncedClickListener
                viewModel.priceMinShow.value?.let {
                    updatePrice(it)
                }
            }
            kvvStockPriceMax.setDebouncedClickListener {
                if (viewModel.isZhaiQuan() && viewModel.interceptInterestFullPriceBackFill()) return@setDebouncedClickListener
                viewModel.priceMaxShow.value?.let {
                    updatePrice(it)
                }
            }

            // Opens the price-limit explanation using the current stock info and the market-status
            // flag from the view model.
            ivStarLimitTip.setDebouncedClickListener {
                TransactionUtil.showPriceLimitDialog(ivStarLimitTip.context, viewModel.tradeStockInfo.value, viewModel.isStarLimitEnabledMarketStatus())
            }

            sivQuantity.apply {
                setBackgroundResource(getStepInputBackgroundRes())
                setMinusRes(getMinusIconRes())
                setPlusRes(getPlusIconRes())
                findViewById<View>(R.id.rl_minus)?.setDebouncedClickListener {
                    viewModel.quantityMinus()
                }
                findViewById<View>(R.id.rl_plus)?.setDebouncedClickListener {
                    viewModel.quantityPlus()
                }
                editTextView.apply {
                    setHint(getQuantityHintRes())
                    val keyboard = this@BaseTransactionElderPage.createKeyboard(
                        this,
                        ITradeAmountKeyboard::class.java
                    )
                    // The quantity keyboard shares the subclass calculator. That same calculator
                    // receives unit and availability from the observers and is used by
                    // setQuantityByRatio.
                    keyboard?.apply {
                        this.calculator = getTradeAmountCalculator()
                        bindConfirmKey(this)
                    }
                    addTextChangedListener(textWatcherQuantity)
                }
            }

            // The selected fraction becomes a float ratio because the numerator is converted
            // before dividing. For example, 1/4 gives 0.25 instead of integer 0.
            psvPosition.setPositionItemSelectListener { _, positionItem ->
                val ratio = positionItem.fraction.numerator.toFloat() / positionItem.fraction.denominator
                setQuantityByRatio(ratio)
            }

            // The keyboard is hidden before submitting. The callback hides the host dialog when it
            // receives true and shows it again when it receives false.
            btnSubmit.apply {
                setBackgroundResource(getSubmitBackgroundRes())
                setText(getSubmitTextRes())
                setDebouncedClickListener {
                    hideKeyboard()
                    viewModel.requestTransaction {
                        if (it) {
                            this@BaseTransactionElderPage.dialog?.hide()
                        } else {
                            this@BaseTransactionElderPage.dialog?.show()
                        }
                    }
                }
            }

            // The holdings table uses the common query adapter with load-more turned off. Row
            // clicks go to the view model, which answers through selectPosition.
            qvHolding.apply {
                this.setAdapter(HXCommonQueryAdapter(this@BaseTransactionElderPage.context))
            }
            qvHolding.tableView.setOnRowClickListener { position, _ ->
                viewModel.selectPosition(position)
            }
            qvHolding.setEnableLoadMore(false)

            // The spinner is hidden when market orders are unsupported, matching the guarded
            // observers. Tapping it opens the price-type list and the listener returns true.
            svOrderType.apply {
                isVisible = FlashOrderModuleConfig.Transaction.isMarketOrderSupported

                setOnSpinnerClickListener(object : HXUISpinnerView.OnSpinnerClickListener { override fun onSpinnerClick(): Boolean {
                    context.showPriceTypesDialog(R.color.hxui_common_color_transform_red, viewModel)
                    return true
                } })
            }

            // Routing: if the market passes isSbMarket and the handler is enabled, a supported
            // stock opens the trade page and any other stock opens path 3300. Every other case
            // also opens the trade page. The sheet closes afterwards in all cases, and
            // navigateToStockRoute does nothing when there is no stock info.
            btnGoTrade.setOnClickListener {
                if (isSupportedMarket(config?.stockInfo)
                    && isHandlerEnabled()
                ) {
                    if (isHandlerSupportedStock(config?.stockInfo)) {
                        navigateToStockRoute()
                    } else {
                        HXRouterHelper.newFrameRequest(context)
                            .setPathId(3300)
                            .navigation()
                    }
                } else {
                    navigateToStockRoute()
                }
                close()
            }

            // Sets the label before any availability arrives. The orderAvailableAmount observer
            // later rewrites it with the same resource.
            kvvLimitQuantity.keyText = context.getString(getLimitQuantityTextRes())
        }
    }

    /**
     * Opens path 2607 on the subclass trade page with code, name and market. The flags ask to go
     * back to the last tab and finish on return. Without stock info nothing happens.
     */
    private fun navigateToStockRoute() {
        config?.stockInfo?.let {
            HXRouterHelper.newFrameRequest(context).apply {
                setPathId(2607).setFragmentId(getTradePageId())
                putParam("stockcode", it.mStockCode)
                putParam("stockname", it.mStockName)
                putParam("stockmarket", it.mMarket)
                setBackToLastTab(true) // 返回上一个
                setFinishWhenBackToLastTab(true) // 返回之后关闭当前页
            }.navigation()
        }
    }

    private fun refreshStockInfo() {
        val stockInfo = config?.stockInfo

        config?.let {
            it.stockInfo?.apply {
                // The return inside apply is non-local and exits refreshStockInfo itself. A
                // missing code or name therefore also skips requestHolding.
                val code = mStockCode ?: return
                val name = mStockName ?: return
                val marketDetail = mMarket ?: ""
                // An absent or empty market maps to Undefine without being parsed.
                val market = if (marketDetail.isEmpty()) {
                    TransactionMarket.Undefine
                } else {
                    TransactionMarketUtils.fromDetailedHqMarket(marketDetail)
                }
                // Unrecognised markets use the three-argument updateStockCode with the code first.
                // Known markets use the four-argument form with the name first and the raw market
                // string.
                when (market) {
                    // 没有市场
                    TransactionMarket.Undefine, TransactionMarket.UNRECOGNIZED -> {
                        viewModel.updateStockCode(code, name, market)
                    }
                    else -> {
                        viewModel.updateStockCode(name, code, marketDetail, market)
                    }
                }
            }
        }

        viewModel.requestHolding()
    }

    /**
     * Returns false whenever config or its FlashOrderHandler is null. It returns true only when
     * the handler reports enabled.
     */
    fun isHandlerEnabled(): Boolean {
        return config?.getHandler(FlashOrderHandler::class.java)?.isEnabled() == true
    }

    /**
     * A null stock is never treated as a supported market.
     */
    fun isSupportedMarket(stockInfo: EQBasicStockInfo?): Boolean {
        return stockInfo != null && StockMarketUtils.isSbMarket(stockInfo.mMarket)
    }

    /**
     * Returns true only when a handler exists and accepts this stock. A null stock or a missing
     * handler gives false.
     */
    fun isHandlerSupportedStock(stockInfo: EQBasicStockInfo?): Boolean {
        return stockInfo != null && config?.getHandler(FlashOrderHandler::class.java)?.isSupported(stockInfo) == true
    }

    fun openStockDetails(position: WrapperPositionInfo) {
        close()
        val uri = Uri.Builder().scheme("client").authority("hxsecurity.frame.router")
            .appendPath("market_stock_details")
            .appendQueryParameter("stockcode", position.positionInfo.stockCode)
            .appendQueryParameter("stockname", position.positionInfo.stockName)
            .appendQueryParameter("stockmarket", position.positionInfo.market.value)
            .appendQueryParameter("rp_flag_back_to_last_tab", "true")
            .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
            .build()
        HXRouterHelper.newBaseRequest(context, uri.toString()).navigation()
    }

    /**
     * The keyboard's confirm key shows the submit label and repeats btnSubmit's sequence: hide the
     * keyboard, request the transaction, then hide or show the host dialog. The lambda's own
     * arguments are ignored.
     */
    private fun bindConfirmKey(keyboard: IHXBaseKeyboard) {
        val text = context.getString(getSubmitTextRes())

        keyboard.setConfirmKey(text) { view, systemKey, s ->
            hideKeyboard()
            viewModel.requestTransaction {
                if (it) {
                    this@BaseTransactionElderPage.dialog?.hide()
                } else {
                    this@BaseTransactionElderPage.dialog?.show()
                }
            }
        }
    }

    /**
     * With price protection on, the value always goes to the protective limit. Otherwise it is
     * applied only for the ORDER_LIMIT order type and dropped for every other type.
     */
    fun updatePrice(str: String) {
        if (viewModel.priceProtectEnabled.value == true) {
            viewModel.updatePriceProtect(str)
        } else {
            if (viewModel.orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT) {
                viewModel.updatePrice(str)
            }
        }
    }


    /**
     * Prepends 限价委托 at index 0, so list positions are price-type indexes shifted by one. Example:
     * a null priceTypeIndex counts as -1 and highlights entry 0. Picking entry 2 sends
     * updatePriceTypeIndex(1), and picking 限价委托 sends -1.
     */
    fun Context.showPriceTypesDialog(
        color: Int,
        viewModel: BaseTransactionViewModel

    ) {
        val list = viewModel.priceTypes.value?.map { it.name3 }?.toMutableList()
            ?: mutableListOf()
        list.add(0, "限价委托")
        val activeIndex = (viewModel.priceTypeIndex.value ?: -1) + 1
        DialogHelper.showListDialog(this, "委托方式", list, activeIndex) { index, _ ->
            viewModel.updatePriceTypeIndex(index - 1)
        }
    }

    /**
     * With price protection on, nothing happens until a protective limit has been entered. Results
     * that isValidResult rejects are ignored. setText fires the attached quantity watcher, so an
     * accepted value reaches the view model like typed input.
     */
    private fun setQuantityByRatio(ratio: Float) {
        if (viewModel.priceProtectEnabled.value == true) {
            // 市价
            if (viewModel.priceProtect.value.isNullOrEmpty()) return
        }
        val quantity = getTradeAmountCalculator().calcAmount(ratio)
        if (!getTradeAmountCalculator().isValidResult(quantity.toString())) return

        viewBinding.sivQuantity.editTextView.setText(quantity.toString())
    }

    /**
     * Background for all three step inputs.
     */
    abstract fun getStepInputBackgroundRes(): Int

    abstract fun getMinusIconRes(): Int

    abstract fun getPlusIconRes(): Int

    /**
     * Submit button background. The submit label from getSubmitTextRes is also used for each
     * keyboard's confirm key.
     */
    abstract fun getSubmitBackgroundRes(): Int

    abstract fun getSubmitTextRes(): Int

    /**
     * Fragment id passed with path 2607 in navigateToStockRoute.
     */
    abstract fun getTradePageId(): Int

    abstract fun getPriceHintRes(): Int

    abstract fun getQuantityHintRes(): Int

    /**
     * Label for the available-quantity row. It is read at setup and again on each availability
     * update.
     */
    abstract fun getLimitQuantityTextRes(): Int

    /**
     * Should return the same instance on every call. Observers set unit and available amount on
     * it, while the quantity keyboard and setQuantityByRatio read from it, so separate instances
     * would not see those values.
     */
    abstract fun getTradeAmountCalculator(): TradeAmountCalculator
}
