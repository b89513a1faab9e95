/*
 * Runs a buy-or-sell order-entry page whose direction is fixed by the actionType passed to the
 * constructor. Subclasses finish it by supplying a stock search, a trade amount calculator and a
 * data repository. provideViewModel builds a BaseTransactionBseViewModel from stock info, holding
 * and stock price view models, and shares the holding model with a ShareStockMvvmPageNavi parent
 * when there is one. onCreate wires every field, keyboard and button to that view model, then
 * observes its LiveData to redraw the form and recompute whether the submit area is enabled. A
 * stock can be chosen from the search dialog, the holdings table, an incoming intent or the
 * parent's shared stock, and each of these ends in viewModel.updateStockCode.
 */
package com.evtanix.component.wt.bse.feature.transaction

import android.app.Application
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.inputmanager.IKeyBinder
import com.evtanix.android.inputmanager.base.HXBaseKeyDecorator
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.component.base.page.DefaultMvvmPageNavi
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.stockprice.StockPriceView
import com.evtanix.component.wt.bse.base.databinding.HxWtBsePageTransactionBinding
import com.evtanix.component.wt.bse.feature.base.TransactionInfoGridViewBindingAdapter
import com.evtanix.component.wt.bse.feature.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.bse.feature.base.component.ComposeKeyboardAutoScroller
import com.evtanix.component.wt.bse.feature.base.component.ShareStockMvvmPageNavi
import com.evtanix.component.wt.bse.feature.base.component.StockInfoViewModel
import com.evtanix.component.wt.bse.feature.base.component.StockPriceViewModel
import com.evtanix.component.wt.bse.feature.base.component.TransactionHelper
import com.evtanix.component.wt.bse.feature.base.component.TransactionTitleBarHelper
import com.evtanix.component.wt.bse.feature.base.component.util.EditTextHelper
import com.evtanix.component.wt.bse.feature.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.bse.feature.base.component.util.SpannableStringHelper
import com.evtanix.component.wt.bse.feature.base.component.util.StockPriceHelper
import com.evtanix.component.wt.bse.feature.base.data.ActionType
import com.evtanix.component.wt.bse.feature.base.data.DataRepositoryViewModelFactory
import com.evtanix.component.wt.bse.feature.base.data.IDataRepository
import com.evtanix.component.wt.bse.feature.base.data.bean.Position
import com.evtanix.component.wt.bse.feature.base.data.bean.ShareHolderAccountSimple
import com.evtanix.component.wt.bse.feature.base.keyboard.ConfirmEnabledKeyBinder
import com.evtanix.component.wt.bse.feature.base.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.bse.feature.base.keyboard.TradeAmountInterceptor
import com.evtanix.component.wt.bse.feature.holding.HoldingViewModel
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.ui.style.keyboard.deracotor.KeyBackgroundDecorator
import com.evtanix.ui.style.keyboard.deracotor.KeyClickDecorator
import com.evtanix.ui.style.keyboard.deracotor.KeyTextDecorator
import com.evtanix.ui.style.keyboard.keyboard.impl.INumberKeyboard
import com.evtanix.ui.style.keyboard.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.component.wt.bse.feature.base.component.createAppointmentTextWatcher
import com.evtanix.component.wt.bse.feature.base.component.createOtherAccountTextWatcher
import com.evtanix.component.wt.bse.feature.base.component.createOtherSeatTextWatcher
import com.evtanix.component.wt.bse.feature.base.component.createPriceProtectTextWatcher
import com.evtanix.component.wt.bse.feature.base.component.createPriceTextWatcher
import com.evtanix.component.wt.bse.feature.base.component.createQuantityTextWatcher
import com.evtanix.component.wt.bse.feature.base.component.hasStockCode

/**
 * actionType is BUY or SELL, and every when block below uses it to pick the colour, drawable and
 * string set. Both branches are always spelled out, so adding an ActionType value would make each
 * of these when expressions fail to compile until it is handled.
 */
abstract class BaseTransactionPage(val actionType: ActionType) :
    BaseMvvmPage<HxWtBsePageTransactionBinding, BaseTransactionBseViewModel>() {
    /**
     * Binder for the keyboard's confirm key. onCreate passes it to createOrderKeyDecorator, which
     * gives it the side's label, background and a click that requests transaction confirmation.
     */
    val keyboardConfirmKeyBinder: ConfirmEnabledKeyBinder by lazy(LazyThreadSafetyMode.NONE) {
        ConfirmEnabledKeyBinder()
    }
    /**
     * Second input manager, taken from the Router service registry and separate from the base
     * page's inputManager. It registers the appointment, other-seat and other-account fields with
     * the number-letter keyboard, and after a search pick both managers hide their keyboards.
     */
    private val inputManager2: IHXInputManager by lazy {
        Router.getService(IHXInputManager::class.java)
    }
    /**
     * Assigned in onCreate from createTradeAmountCalculator before the quantity keyboard is bound.
     * The unit and orderAvailableAmount observers feed it and fillQuantityByRatio reads it, so any
     * access before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var tradeAmountCalculator: TradeAmountCalculator
    /**
     * One instance is shared by the quantity keyboard and fillQuantityByRatio, so ratio buttons
     * and keyboard shortcuts pass the same check before a quantity reaches the field.
     */
    val tradeAmountInterceptor = TradeAmountInterceptor()
    /**
     * Parent navigation page recorded in provideViewModel when the parent is a
     * ShareStockMvvmPageNavi, and null otherwise. The tradeStockInfo observer writes the current
     * stock into it, and onForeground reads that stock back when this page has none.
     */
    private var shareStockMvvmPageNavi: ShareStockMvvmPageNavi<out ViewBinding, out ViewModel>? = null
    /**
     * Created in onCreate by the subclass factory. onKeyDown and onRemove dereference it without a
     * check, so they rely on onCreate having run first.
     */
    lateinit var stockSearch: WTStockSearch
    val titleBarHelper: TransactionTitleBarHelper by lazy(LazyThreadSafetyMode.NONE) {
        TransactionTitleBarHelper(context)
    }
    /**
     * Adapter for the two-column grid in rvInfo. It receives extShowDataList, with null turned
     * into an empty list.
     */
    private val infoGridAdapter = TransactionInfoGridViewBindingAdapter()

    /**
     * Writes the calculator's amount for a ratio into the quantity field; for example 0.5 comes
     * from the half button. If the interceptor rejects the text, the field keeps its current
     * value. setText fires the quantity text watcher attached in onCreate, so the new amount
     * reaches the view model the same way typed input does.
     */
    private fun fillQuantityByRatio(ratio: Float) {
        tradeAmountCalculator.calculate(ratio).toString().let { quantity ->
            if (!tradeAmountInterceptor.intercept(quantity)) {
                return
            }
            viewBinding.componentWtTransaction.sivQuantity.editTextView.setText(quantity)
        }
    }

    /**
     * Sends a tapped price (from the min/max views or an order-book level) to the field now in
     * use. With price protection enabled it updates the protect price. Otherwise it updates the
     * main price for ORDER_LIMIT and ORDER_DAZONG, and ignores the price for ORDER_MARKET or any
     * other type.
     */
    private fun submitPriceInput(content: String) {
        viewModel.run {
            when {
                // Checked first, so an enabled price protection takes precedence over whatever
                // order type is selected.
                priceProtectEnabled.value == true -> {
                    updatePriceProtect(content)
                }

                orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT -> {
                    updatePrice(content)
                }

                orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_DAZONG -> {
                    updatePrice(content)
                }

                else -> {}
            }
        }
    }

    /**
     * Order matters here. The title bar comes first, then the stock search, then the calculator,
     * which must exist before the quantity keyboard is bound to it. The observers are attached
     * only after every view and watcher is set up, so their first callbacks find everything in
     * place. handleIntent runs last, so a stock from the launching intent passes through the
     * observers.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()

        val tvStockPrice = viewBinding.componentWtTransaction.sivStockPrice.editTextView
        val tvStockPriceProtect = viewBinding.componentWtTransaction.sivStockPriceProtect.editTextView
        // The watchers are created once and kept in locals because later observers detach and
        // reattach these same instances around text they set from code.
        val priceTextWatcher = viewModel.createPriceTextWatcher(tvStockPrice)
        val priceProtectTextWatcher = viewModel.createPriceProtectTextWatcher(tvStockPriceProtect)
        val quantityTextWatcher = viewModel.createQuantityTextWatcher()
        val appointmentTextWatcher = viewModel.createAppointmentTextWatcher()
        val otherAccountTextWatcher = viewModel.createOtherAccountTextWatcher()
        val otherSeatTextWatcher = viewModel.createOtherSeatTextWatcher()


        val res = context.resources
        val marginLeft = res.getDimensionPixelOffset(R.dimen.hx_wt_bse_component_padding_horizontal)
        // The search input's top margin adds the title bar height only when the parent is a
        // DefaultMvvmPageNavi. For example, 12px of vertical padding plus a 48px title bar gives
        // 60px, and other parents get just the 12px.
        val marginTop = res.getDimensionPixelOffset(R.dimen.hx_wt_bse_component_padding_vertical) +
                (if (getParent() is DefaultMvvmPageNavi) {
                    HXUIResHelper.getAttrDimensionPixelSize(context, R.attr.hxui_titlebar_height)
                } else {
                    0
                })

        stockSearch = createStockSearch()

        stockSearch.setInputMargins(
            context.resources.getDimensionPixelOffset(R.dimen.hx_wt_bse_item_height),
            marginLeft,
            marginTop,
            marginLeft,
            0
        )

        // Installs the item-click handler that turns a search result into a stock update. onRemove
        // later removes it.
        bindStockSearch(stockSearch)

        // Must come before the quantity field's keyboard is bound further down, because that
        // binding hands this calculator to the keyboard.
        tradeAmountCalculator = createTradeAmountCalculator()

        // Gives the keyboard's confirm key the same buy or sell label, background and submit
        // action as the on-page submit area.
        createOrderKeyDecorator(keyboardConfirmKeyBinder)
        // The auto scroller is built with the base input manager, the page root and the submit
        // area, and no reference to it is kept.
        viewBinding.componentWtTransaction.let {
            //初始化滚动监听
            ComposeKeyboardAutoScroller(
                inputManager,
                viewBinding.root,
                it.flTransaction
            )
            // These three free-text fields use the number-letter keyboard through inputManager2.
            // The price and quantity fields below are bound through the base inputManager instead.
            inputManager2.register(
                this,
                it.etAppointmentNumber,
                INumberLetterKeyboard::class.java
            )
            inputManager2.register(
                this,
                it.etOtherSeat,
                INumberLetterKeyboard::class.java
            )
            inputManager2.register(
                this,
                it.etOtherAccount,
                INumberLetterKeyboard::class.java
            )

            it.componentStockCode.setBackgroundResource(
                when (actionType) {
                    ActionType.BUY -> R.drawable.hx_wt_neeq_item_stock_buy_bg
                    ActionType.SELL -> R.drawable.hx_wt_neeq_item_stock_sale_bg
                }
            )
            // Tapping the stock code opens the search with an empty query. The chosen item comes
            // back through the listener set in bindStockSearch.
            it.componentStockCode.setDebouncedClickListener { stockCodeView ->
                stockSearch.showSearch("")
            }

            it.tvPriceType.setTextColorResource(
                when (actionType) {
                    ActionType.BUY -> R.color.hxui_common_color_transform_red
                    ActionType.SELL -> R.color.hxui_common_color_transform_blue
                }
            )

            it.tvPriceType.background = HXUIResHelper.getDrawable(
                it.tvPriceType.context,
                when (actionType) {
                    ActionType.BUY -> R.drawable.hx_wt_neeq_item_stock_buy_bg
                    ActionType.SELL -> R.drawable.hx_wt_neeq_item_stock_sale_bg
                }
            )
            // Opens the price type chooser tinted for the side. The view model passed in applies
            // the choice, and priceTypeName then updates this text.
            it.tvPriceType.setDebouncedClickListener { tv ->
                TransactionHelper.showDialogPriceTypes(
                    this,
                    tv.context,
                    when (actionType) {
                        ActionType.BUY -> R.color.hxui_common_color_transform_red
                        ActionType.SELL -> R.color.hxui_common_color_transform_blue
                    },
                    viewModel
                )
            }
            // Price stepper: the minus and plus rows call the view model directly, the edit text
            // uses the numeric keyboard, and the text watcher forwards what the user types.
            it.sivStockPrice.let { iv ->
                iv.setBackgroundResource(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_wt_neeq_item_stock_buy_bg
                        ActionType.SELL -> R.drawable.hx_wt_neeq_item_stock_sale_bg
                    }
                )
                iv.setMinusRes(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_wt_neeq_selector_buy_minus
                        ActionType.SELL -> R.drawable.hx_wt_neeq_selector_sale_minus
                    }
                )
                iv.findViewById<View>(R.id.rl_minus).setDebouncedClickListener {
                    viewModel.priceMinus()
                }
                iv.setPlusRes(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_wt_neeq_selector_buy_plus
                        ActionType.SELL -> R.drawable.hx_wt_neeq_selector_sale_plus
                    }
                )
                iv.findViewById<View>(R.id.rl_plus).setDebouncedClickListener {
                    viewModel.pricePlus()
                }
                iv.editTextView.setHint(R.string.hx_wt_bse_et_stock_price_hint)
                inputManager.bindKeyboard(
                    this, iv.editTextView, INumberKeyboard::class.java
                )

                iv.editTextView.addTextChangedListener(priceTextWatcher)
            }
            // The price-protection stepper works like the price stepper but drives the protect
            // value. The priceProtectEnabled observer controls whether it is visible.
            it.sivStockPriceProtect.let { iv ->

                iv.setBackgroundResource(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_wt_neeq_item_stock_buy_bg
                        ActionType.SELL -> R.drawable.hx_wt_neeq_item_stock_sale_bg
                    }
                )
                iv.setMinusRes(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_wt_neeq_selector_buy_minus
                        ActionType.SELL -> R.drawable.hx_wt_neeq_selector_sale_minus
                    }
                )
                iv.findViewById<View>(R.id.rl_minus).setDebouncedClickListener {
                    viewModel.priceProtectMinus()
                }
                iv.setPlusRes(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_wt_neeq_selector_buy_plus
                        ActionType.SELL -> R.drawable.hx_wt_neeq_selector_sale_plus
                    }
                )
                iv.findViewById<View>(R.id.rl_plus).setDebouncedClickListener {
                    viewModel.priceProtectPlus()
                }
                inputManager.bindKeyboard(
                    this, iv.editTextView, INumberKeyboard::class.java
                )

                iv.editTextView.addTextChangedListener(priceProtectTextWatcher)
            }
            // Applies the shown lower or upper price through submitPriceInput. While the value is
            // null, which is also when the view shows the no-price text, the tap does nothing.
            it.kvvStockPriceMin.setDebouncedClickListener {
                viewModel.priceMinShow.value?.let { price ->
                    submitPriceInput(price)
                }
            }
            it.kvvStockPriceMax.setDebouncedClickListener {
                viewModel.priceMaxShow.value?.let { price ->
                    submitPriceInput(price)
                }
            }
            // The quantity stepper uses the trade amount keyboard. It is bound with the same
            // calculator and interceptor as the ratio buttons, so both paths compute and vet
            // amounts the same way.
            it.sivQuantity.let { iv ->

                iv.setBackgroundResource(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_wt_neeq_item_stock_buy_bg
                        ActionType.SELL -> R.drawable.hx_wt_neeq_item_stock_sale_bg
                    }
                )
                iv.setMinusRes(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_wt_neeq_selector_buy_minus
                        ActionType.SELL -> R.drawable.hx_wt_neeq_selector_sale_minus
                    }
                )
                iv.findViewById<View>(R.id.rl_minus).setDebouncedClickListener {
                    viewModel.quantityMinus()
                }
                iv.setPlusRes(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_wt_neeq_selector_buy_plus
                        ActionType.SELL -> R.drawable.hx_wt_neeq_selector_sale_plus
                    }
                )
                iv.findViewById<View>(R.id.rl_plus).setDebouncedClickListener {
                    viewModel.quantityPlus()
                }
                inputManager.bindKeyboard(
                    this, iv.editTextView, ITradeAmountKeyboard::class.java
                ).apply {
                    setCalculator(tradeAmountCalculator)
                    setInterceptor(tradeAmountInterceptor)
                }

                iv.editTextView.addTextChangedListener(quantityTextWatcher)
            }
            // The ratio buttons pass 1, 1/2, 1/3 and 1/4 to the calculator. 0.33333334f is the
            // float closest to one third.
            it.btnPositionAll.setDebouncedClickListener {
                fillQuantityByRatio(1.0f)
            }
            it.btnPositionHalf.setDebouncedClickListener {
                fillQuantityByRatio(0.5f)
            }
            it.btnPositionOneThird.setDebouncedClickListener {
                fillQuantityByRatio(0.33333334f)
            }
            it.btnPositionQuarter.setDebouncedClickListener {
                fillQuantityByRatio(0.25f)
            }
            // Initial label only. The declarationTypeFullName observer overwrites it once that
            // value arrives.
            it.tvTransaction.setText(
                when (actionType) {
                    ActionType.BUY -> R.string.hx_wt_bse_declaration_type_block_trading_buy
                    ActionType.SELL -> R.string.hx_wt_bse_declaration_type_block_trading_sale
                }
            )
            // Hides the keyboard, then requests confirmation, the same sequence the keyboard's
            // confirm key uses. refreshButtonState toggles isEnabled on this view, and a disabled
            // view delivers no clicks.
            it.flTransaction.setDebouncedClickListener {
                inputManager.hideCurrentKeyboard()
                viewModel.requestTransactionConfirm(true)
            }
            // The arrow opens the declaration type chooser. The declarationTypes observer shows
            // the arrow only when that list is non-empty.
            it.ivTransactionArrowDown.let { iv ->
                iv.setDebouncedClickListener {
                    TransactionHelper.showDialogDeclarationTypes(
                        this,
                        iv.context,
                        when (actionType) {
                            ActionType.BUY -> R.color.hxui_common_color_transform_red
                            ActionType.SELL -> R.color.hxui_common_color_transform_blue
                        },
                        viewModel
                    )
                }
            }

            it.etAppointmentNumber.addTextChangedListener(appointmentTextWatcher)
            it.etOtherAccount.addTextChangedListener(otherAccountTextWatcher)
            it.etOtherSeat.addTextChangedListener(otherSeatTextWatcher)

            it.rvInfo.let { rv ->
                rv.layoutManager = GridLayoutManager(rv.context, 2)
                rv.adapter = infoGridAdapter
            }

            //盘口
            it.wd.let { sp ->
                sp.prse = (
                    arrayOf(
                        "卖5",
                        "卖4",
                        "卖3",
                        "卖2",
                        "卖1",
                        "买1",
                        "买2",
                        "买3",
                        "买4",
                        "买5"
                    )
                )

                // Choosing a level in the order book applies its price through submitPriceInput,
                // the same way the min/max views do.
                sp.addStockPriceSelectChangeListener(object :
                    StockPriceView.OnStockPriceSelectChangeListener {
                    override fun onPriceSelected(price: String) {
                        submitPriceInput(price)
                    }
                })
            }

            // btnOrderType gets its text from both the declarationTypeShortName and orderType
            // observers, so whichever fires last wins. Only declarationTypeShortName changes its
            // visibility.
            it.btnOrderType.let { btn ->
                btn.setBackgroundResource(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_base_wt_btn_buy_bg
                        ActionType.SELL -> R.drawable.hx_base_wt_btn_sale_bg
                    }
                )

                // Hides the current keyboard before showing the declaration type dialog so the
                // dialog is not covered.
                btn.setDebouncedClickListener {
                    inputManager.hideCurrentKeyboard()
                    TransactionHelper.showDialogDeclarationTypes(
                        this,
                        btn.context,
                        when (actionType) {
                            ActionType.BUY -> R.color.hxui_common_color_transform_red
                            ActionType.SELL -> R.color.hxui_common_color_transform_blue
                        },
                        viewModel
                    )
                }
            }
        }


        // These observers all use this page as lifecycle owner. Many of them end in
        // refreshButtonState, so the submit area reflects each input change.
        viewModel.apply {
            // hasPriceTypeMarket does not touch any view directly. It only changes which
            // background refreshButtonState picks.
            hasPriceTypeMarket.observe(this@BaseTransactionPage) {
                refreshButtonState()
            }

            // Shows the transfer type name. The invalid-value text is used when the type is null,
            // its name is null, or the name is empty.
            transferType.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.tvTransferType.text =
                    it?.name?.ifEmpty {
                        context.getString(R.string.hx_wt_bse_default_invalid_value)
                    } ?: context.getString(R.string.hx_wt_bse_default_invalid_value)
            }

            stratificationType.observe(this@BaseTransactionPage) {
            }

            declarationTypeFullName.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.tvTransaction.text = it
                refreshButtonState()
            }

            // The arrow hides for both a null list and an empty list.
            declarationTypes.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.ivTransactionArrowDown.isVisible = it.isNullOrEmpty().not()
            }

            // The order type button hides when the short name is null or empty, and shows with
            // that name otherwise.
            declarationTypeShortName.observe(this@BaseTransactionPage) { name ->
                viewBinding.componentWtTransaction.btnOrderType.let {
                    it.text = name
                    it.isVisible = name.isNullOrEmpty().not()
                }
            }

            // Each change of this flag clears the appointment field. The clearing goes through the
            // field's text watcher, so the view model also sees the empty value.
            needAppointmentNumber.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.etAppointmentNumber.setText(null)
            }

            appointmentNumber.observe(this@BaseTransactionPage) {
                refreshButtonState()
            }

            // Same as the appointment field: each flag change empties the other-account field
            // through its watcher.
            needOtherAccount.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.etOtherAccount.setText(null)
            }

            otherAccount.observe(this@BaseTransactionPage) {
                refreshButtonState()
            }

            // Same again for the other-seat field.
            needOtherSeat.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.etOtherSeat.setText(null)
            }

            otherSeat.observe(this@BaseTransactionPage) {
                refreshButtonState()
            }

            // Null counts as an empty list, so the grid is hidden and the adapter is emptied.
            extShowDataList.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.rvInfo.isVisible = it.isNullOrEmpty().not()
                infoGridAdapter.submitList2(it ?: emptyList())
            }

            // Market orders hide the price stepper with isInvisible, which keeps its space, and
            // show the price type text in its place. Limit and dazong orders do the reverse. Any
            // other value leaves both views as they are.
            orderType.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.run {
                    when (it) {
                        BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT -> {
                            btnOrderType.text =
                                context.getString(R.string.hx_wt_bse_order_limit_vertical)
                            sivStockPrice.isVisible = true
                            tvPriceType.isInvisible = true
                        }

                        BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET -> {
                            btnOrderType.text =
                                context.getString(R.string.hx_wt_bse_order_market_vertical)
                            sivStockPrice.isInvisible = true
                            tvPriceType.isVisible = true
                        }

                        BaseTransactionOrderTypeViewModel.OrderType.ORDER_DAZONG -> {
                            btnOrderType.text =
                                context.getString(R.string.hx_wt_bse_order_dazong_vertical)
                            sivStockPrice.isVisible = true
                            tvPriceType.isInvisible = true
                        }

                        else -> {}
                    }
                }
            }

            priceTypeName.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.tvPriceType.text = it
            }

            // The stock is first stored on the shared parent navigation, if there is one. The
            // three steppers are enabled only when the info has a stock code, and null info
            // disables them.
            tradeStockInfo.observe(this@BaseTransactionPage) {
                shareStockMvvmPageNavi?.run {
                    stockInfo = it
                }
                viewBinding.componentWtTransaction.run {
                    if (it?.hasStockCode() == true) {
                        sivStockPrice.isEnabled = true
                        sivStockPriceProtect.isEnabled = true
                        sivQuantity.isEnabled = true
                    } else {
                        sivStockPrice.isEnabled = false
                        sivStockPriceProtect.isEnabled = false
                        sivQuantity.isEnabled = false
                    }
                }

                refreshButtonState()
                // The stock code is written after refreshButtonState, so the button state is
                // already current when the code view changes.
                viewBinding.componentWtTransaction.componentStockCode.stockCode = it?.code
            }

            stockName.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.componentStockCode.stockName = it
            }

            // Shows the order book for the latest quote. A null quote clears the view. Otherwise
            // StockPriceHelper builds the values and colours from the previous close, the asks and
            // the bids, and the spread operator copies them into new arrays of the nullable
            // element types the view expects.
            stockPriceViewModel.stockPrice.observe(this@BaseTransactionPage) { ban ->
                viewBinding.componentWtTransaction.wd.run {
                    // The level labels are set again on every quote, before the values: five sell
                    // levels from 5 down to 1, then five buy levels from 1 up to 5.
                    prse = (
                        arrayOf(
                            "卖5",
                            "卖4",
                            "卖3",
                            "卖2",
                            "卖1",
                            "买1",
                            "买2",
                            "买3",
                            "买4",
                            "买5"
                        )
                    )
                    if (ban == null) {
                        this.clearData()
                    } else {
                        StockPriceHelper.buildViewBean(
                            ban.base.preClosePrice,
                            ban.base.ask,
                            ban.base.bid
                        ).let { bean ->
                            values = arrayOf<Array<String>?>(*bean.values)
                            colors = arrayOf<IntArray?>(*bean.colors)
                        }
                    }
                }
            }

            // Each watcher is detached while the decimal places change and reattached right after.
            // If setDecimalPlaces rewrites the text, that change is not reported as user input.
            priceDecimals.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.sivStockPrice.let { siv ->
                    siv.editTextView.removeTextChangedListener(priceTextWatcher)
                    siv.setDecimalPlaces(it)
                    siv.editTextView.addTextChangedListener(priceTextWatcher)
                }

                viewBinding.componentWtTransaction.sivStockPriceProtect.let { siv ->
                    siv.editTextView.removeTextChangedListener(priceProtectTextWatcher)
                    siv.setDecimalPlaces(it)
                    siv.editTextView.addTextChangedListener(priceProtectTextWatcher)
                }
            }

            price.observe(this@BaseTransactionPage) {
                //根据价格确认是否可减
                viewBinding.componentWtTransaction.sivStockPrice.apply {
                    if (it.isNullOrEmpty()) {
                        setMinusEnable(false)
                    } else if (it.toDoubleOrNull() == 0.0) {
                        setMinusEnable(false)
                    } else {
                        setMinusEnable(true)
                    }
                }

                refreshButtonState()

                // Puts the view model's price back into the field. The price watcher is handed to
                // the helper with the field, matching the detach-and-reattach pattern used for
                // decimal places.
                EditTextHelper.setTextPreservingSelection(
                    viewBinding.componentWtTransaction.sivStockPrice.editTextView,
                    it,
                    priceTextWatcher
                )
            }

            // The limit tip shows only when its text is non-empty. The protect-limit tip below
            // follows the same rule.
            priceLimit.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.tvStockPriceLimitTips.let { tv ->
                    tv.text = it
                    tv.isVisible = it.isNullOrEmpty().not()
                }
            }

            priceProtectLimit.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.tvStockPriceProtectLimitTips.let { tv ->
                    tv.text = it
                    tv.isVisible = it.isNullOrEmpty().not()
                }
            }

            priceProtectEnabled.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.sivStockPriceProtect.isVisible = it
            }

            // The button state is refreshed before the protect field's text is updated from the
            // view model value.
            priceProtect.observe(this@BaseTransactionPage) {
                refreshButtonState()
                EditTextHelper.setTextPreservingSelection(
                    viewBinding.componentWtTransaction.sivStockPriceProtect.editTextView,
                    it, priceProtectTextWatcher
                )
            }

            // Picks the label and colour for the lower price. Star limit comes first, then
            // isZhaiQuan, then the plain minimum label. A null value shows the no-price text in
            // the description colour whichever branch applies. For example, with star limit off,
            // isZhaiQuan false and a value of 9.50, the view shows the minimum label with 9.50 in
            // green.
            priceMinShow.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.kvvStockPriceMin.run {

                    val text = it ?: context.getString(R.string.hx_wt_bse_stock_price_no)
                    val keyText: String
                    val colorId: Int
                    when {
                        starLimitEnabled.value == true -> {
                            keyText = context.getString(R.string.hx_wt_bse_stock_price_min_limit)
                            colorId = R.color.hxui_common_color_transform_green
                        }

                        viewModel.isZhaiQuan() -> {
                            keyText = context.getString(R.string.hx_wt_bse_stock_price_interest)
                            colorId = R.color.hxui_common_color_transform_red
                        }

                        else -> {
                            keyText = context.getString(R.string.hx_wt_bse_stock_price_min)
                            colorId = R.color.hxui_common_color_transform_green
                        }
                    }

                    val contentColorId = if (it == null) R.color.hxui_text_color_description else colorId
                    this.keyText = keyText
                    valueText = text
                    valueTextColorRes = contentColorId
                }
            }

            // Same choice for the upper price, checked in the same order. All three branches use
            // red, so only a null value changes the colour, to the description colour.
            priceMaxShow.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.kvvStockPriceMax.run {

                    val text = it ?: context.getString(R.string.hx_wt_bse_stock_price_no)
                    val keyText: String
                    val colorId: Int
                    when {
                        starLimitEnabled.value == true -> {
                            keyText = context.getString(R.string.hx_wt_bse_stock_price_max_limit)
                            colorId = R.color.hxui_common_color_transform_red
                        }

                        viewModel.isZhaiQuan() -> {
                            keyText = context.getString(R.string.hx_wt_bse_stock_price_full_price)
                            colorId = R.color.hxui_common_color_transform_red
                        }

                        else -> {
                            keyText = context.getString(R.string.hx_wt_bse_stock_price_max)
                            colorId = R.color.hxui_common_color_transform_red
                        }
                    }

                    val contentColorId = if (it == null) R.color.hxui_text_color_description else colorId
                    this.keyText = keyText
                    valueText = text
                    valueTextColorRes = contentColorId
                }
            }

            // The star-limit tip icon follows the flag. The min/max labels read the same flag when
            // their own values change.
            starLimitEnabled.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.ivStarLimitTip.isVisible = it
            }

            // Null hides the percentage but keeps its space. Otherwise a percent sign is appended;
            // for example 3.2 is shown as "3.2%".
            pricePercent.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.tvStockPricePercent.let { tv ->
                    if (it == null) {
                        tv.isInvisible = true
                    } else {
                        tv.isVisible = true
                        tv.text = "$it%"
                    }
                }
            }

            // Minus is disabled when the quantity is null, empty or parses to integer 0. Text such
            // as "0.5" does not parse as Int, so it leaves minus enabled.
            quantity.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.sivQuantity.apply {
                    if (it.isNullOrEmpty()) {
                        setMinusEnable(false)
                    } else if (it.toIntOrNull() == 0) {
                        setMinusEnable(false)
                    } else {
                        setMinusEnable(true)
                    }
                }

                refreshButtonState()

                EditTextHelper.setTextPreservingSelection(
                    viewBinding.componentWtTransaction.sivQuantity.editTextView,
                    it,
                    quantityTextWatcher
                )
            }

            // Null hides the expected amount but keeps its space. Any other value is shown as it
            // is.
            expectedMoney.observe(this@BaseTransactionPage) {
                viewBinding.componentWtTransaction.tvStockNumSum.let { tv ->
                    if (it == null) {
                        tv.isInvisible = true
                    } else {
                        tv.isVisible = true
                        tv.text = it
                    }
                }
            }

            // Keeps the calculator's unit in step with the view model, so ratio buttons and
            // keyboard shortcuts compute with the current unit.
            unit.observe(this@BaseTransactionPage) {
                tradeAmountCalculator.unit = it
            }

            // Passes the available amount to the calculator, where null clears it. With no data,
            // the label shows the side's default could-buy or could-sell text. Otherwise it shows
            // a prefix, then the formatted amount highlighted in yellow, then the unit as a
            // suffix.
            orderAvailableAmount.observe(this@BaseTransactionPage) {
                tradeAmountCalculator.availableAmount = it?.availableAmount
                viewBinding.componentWtTransaction.tvCouldBuy.text = if (it == null) {
                    when (actionType) {
                        ActionType.BUY -> viewModel.context.getString(R.string.hx_wt_bse_stock_num_default_could_buy)
                        ActionType.SELL -> viewModel.context.getString(R.string.hx_wt_bse_stock_num_default_could_sell)
                    }
                } else {
                    SpannableStringHelper.createHighlightedString(
                        this@BaseTransactionPage.context,
                        stringPrefix = when (actionType) {
                            ActionType.BUY -> viewModel.context.getString(R.string.hx_wt_bse_stock_num_could_buy)
                            ActionType.SELL -> viewModel.context.getString(R.string.hx_wt_bse_stock_num_could_sell)
                        },
                        highlight = QuantityFormatHelper.format(
                            it.availableAmount
                        ),
                        highlightColorRes = R.color.hxui_common_color_transform_yellow,
                        stringSuffix = it.unit
                    )
                }
            }

            stockHolder.observe(this@BaseTransactionPage) {
            }
        }

        viewBinding.tableHolding.let { table ->
            table.setAdapter(HXCommonQueryAdapter(table.context))
            val hint = table.context.resources.getString(R.string.hx_wt_bse_holding_no_data)
            table.setNoDataTip(hint)
            // A row tap reads the Position stored under the "ITEM" key of that row and switches
            // the order to its stock, using its exchange id as the market. The page then scrolls
            // back to the order form. If there is no model or no row, the tap is ignored.
            table.tableView.setOnRowClickListener { pos, _ ->
                val model = viewModel.holdingViewModel.getModel() ?: return@setOnRowClickListener
                val position = model.getRow(pos)?.get<Position>("ITEM") ?: return@setOnRowClickListener
                updateStockCodeWithMarket(
                    position.symbolName,
                    position.symbol,
                    position.exchangeId
                )
                viewBinding.root.smoothScrollToChild(viewBinding.componentWtTransaction.root)
            }
        }

        // The table model comes from the holding view model, which may be the instance shared with
        // the parent navigation page.
        viewModel.holdingViewModel.queryModel.observe(this@BaseTransactionPage) {
            viewBinding.tableHolding.setModel(it)
        }
        // Runs after all observers are attached, so a stock passed in the launching intent goes
        // through the normal update path.
        handleIntent(getIntent())
    }

    /**
     * Each time the page comes to the front it reloads holdings and subscribes to quotes.
     * onBackground unsubscribes again. If the page already has a stock, that stock is refreshed;
     * otherwise it takes the parent navigation's stock when that one has a code.
     */
    override fun onForeground() {
        super.onForeground()
        viewModel.holdingViewModel.loadDefaultData()
        viewModel.subscribeSecurity()
        //更新股票代码
        if (viewModel.tradeStockInfo.value.hasStockCode()) {
            viewModel.refreshStockInfo()
        } else {
            shareStockMvvmPageNavi?.stockInfo?.let {
                if (it.hasStockCode()) {
                    // The name is passed empty. Only the code and market come from the shared
                    // stock, and a null value becomes an empty string.
                    updateStockCode2("", it.code.orEmpty(), it.market.orEmpty())
                }
            }
        }
    }

    override fun onBackground() {
        super.onBackground()
        viewModel.unsubscribeSecurity()
    }

    /**
     * While the search dialog is showing, back hides its soft keyboard, waits 200 ms, then
     * dismisses the dialog and sends a back navigation request. The key event is consumed. In
     * every other case back gets the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && stockSearch.isShowing) {
            stockSearch.hideSoftBoard()
            view.postDelayed({
                stockSearch.dismissDialog()
                HXRouterHelper.newBackRequest(context).navigation()
            }, 200L)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Removes the search item listener, which refers to this page, when the page is removed.
     */
    override fun onRemove() {
        super.onRemove()
        stockSearch.setOnItemClickListener(null)
    }

    /**
     * A new intent goes through the same filter as the launching one, so a valid stock param
     * switches the current stock.
     */
    override fun onNewIntent(intent: HXIntent?) {
        handleIntent(intent)
    }

    /**
     * Message id 100001 opens the order confirmation dialog with the message content and a title,
     * confirm button text and colour chosen by side. Id 100003 opens a continue-confirm dialog
     * with the message's own title and content. Other ids are ignored here.
     */
    override fun showCustomMessage(messageInfo: MessageInfo) {
        when (messageInfo.id) {
            100001 -> {
                TransactionHelper.showDialogTransactionConfirm(
                    this,
                    context,
                    when (actionType) {
                        ActionType.BUY -> context.getString(
                            R.string.hx_wt_bse_buy_confirm_dialog_title
                        )

                        ActionType.SELL -> context.getString(
                            R.string.hx_wt_bse_sale_confirm_dialog_title
                        )
                    },
                    messageInfo.content,
                    when (actionType) {
                        ActionType.BUY -> context.getString(R.string.hx_wt_bse_buy_btn_confirm)
                        ActionType.SELL -> context.getString(R.string.hx_wt_bse_sale_btn_confirm)
                    },
                    when (actionType) {
                        ActionType.BUY -> R.color.hxui_common_color_transform_red
                        ActionType.SELL -> R.color.hxui_common_color_transform_blue
                    },
                    viewModel
                )
            }

            100003 -> {
                TransactionHelper.showDialogContinueConfirm(
                    this,
                    context,
                    messageInfo.title,
                    messageInfo.content,
                    when (actionType) {
                        ActionType.BUY -> R.color.hxui_common_color_transform_red
                        ActionType.SELL -> R.color.hxui_common_color_transform_blue
                    },
                    viewModel
                )
            }
        }
    }


    /**
     * Enables the submit area and its label when allInputValid accepts every checkInput result,
     * and disables both otherwise. The background does not depend on validity. It uses the plain
     * side selector when hasPriceTypeMarket is exactly false and declarationTypes is non-empty,
     * and the _lxjj variant otherwise, including when hasPriceTypeMarket is null.
     */
    private fun refreshButtonState() {
        val inputCheckResults = viewModel.checkInput()
        if (allInputValid(inputCheckResults)) {
            viewBinding.componentWtTransaction.flTransaction.isEnabled = true
            viewBinding.componentWtTransaction.tvTransaction.isEnabled = true
            if (viewModel.hasPriceTypeMarket.value == false
                && viewModel.declarationTypes.value.isNullOrEmpty().not()
            ) {
                viewBinding.componentWtTransaction.flTransaction.setBackgroundResource(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_wt_neeq_selector_buy_bg
                        ActionType.SELL -> R.drawable.hx_wt_neeq_selector_sale_bg
                    }
                )
            } else {
                viewBinding.componentWtTransaction.flTransaction.setBackgroundResource(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_wt_neeq_selector_buy_bg_lxjj
                        ActionType.SELL -> R.drawable.hx_wt_neeq_selector_sale_bg_lxjj
                    }
                )
            }
        } else {
            viewBinding.componentWtTransaction.flTransaction.isEnabled = false
            viewBinding.componentWtTransaction.tvTransaction.isEnabled = false
            if (viewModel.hasPriceTypeMarket.value == false
                && viewModel.declarationTypes.value.isNullOrEmpty().not()
            ) {
                viewBinding.componentWtTransaction.flTransaction.setBackgroundResource(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_wt_neeq_selector_buy_bg
                        ActionType.SELL -> R.drawable.hx_wt_neeq_selector_sale_bg
                    }
                )
            } else {
                viewBinding.componentWtTransaction.flTransaction.setBackgroundResource(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_wt_neeq_selector_buy_bg_lxjj
                        ActionType.SELL -> R.drawable.hx_wt_neeq_selector_sale_bg_lxjj
                    }
                )
            }
        }
    }

    /**
     * The base page calls this to build its view model. It records the parent when that parent is
     * a ShareStockMvvmPageNavi, and keeps HoldingViewModel in the parent's store so pages under
     * one parent get the same holdings instance. The other view models live in this page's store.
     * If a store already holds a model, ViewModelProvider returns that instance, and the
     * repository created here is not passed to it.
     */
    override fun provideViewModel(): BaseTransactionBseViewModel {
        val parentNavi = getParent() as? ShareStockMvvmPageNavi<out ViewBinding, out ViewModel>
        shareStockMvvmPageNavi = parentNavi
        // share the holding view model with the parent navigation page when there is one
        val holdingStore = parentNavi?.viewModelStore ?: viewModelStore
        val dataRepository = createDataRepository()
        val stockInfoViewModel = ViewModelProvider(
            viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        ).get(StockInfoViewModel::class.java)
        val holdingViewModel = ViewModelProvider(
            holdingStore,
            DataRepositoryViewModelFactory(dataRepository)
        ).get(HoldingViewModel::class.java)
        val stockPriceViewModel = ViewModelProvider(
            viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        ).get(StockPriceViewModel::class.java)
        // This factory ignores modelClass and always builds BaseTransactionBseViewModel, which is
        // why the unchecked cast is needed.
        val transactionViewModel = ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BaseTransactionBseViewModel(
                    stockInfoViewModel, holdingViewModel, stockPriceViewModel, actionType,
                    dataRepository
                ) as T
            }
        }).get(BaseTransactionBseViewModel::class.java)
        // attach runs every time this method is called, including when the provider returns an
        // instance that already existed.
        return transactionViewModel.apply {
            attach(this@BaseTransactionPage, context.applicationContext as Application)
        }
    }

    /**
     * Adds a refresh icon to the title bar. The listener is set on the whole right container
     * rather than on the button, and a click refreshes the stock info and reloads the holdings.
     */
    private fun initTitle() {
        val btnRefresh = TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh)
        titleBar.addRightView(btnRefresh)
        titleBar.rightContainer.setDebouncedClickListener {
            viewModel.refreshStockInfo()
            viewModel.holdingViewModel.loadDefaultData()
        }
    }

    /**
     * Returns true when every result is SUCCESS or one of the three zero errors (price, protect
     * price, quantity), and returns false at the first other result. An empty list gives true. So
     * [SUCCESS, ERROR_QUANTITY_ZERO] counts as valid, while any other error disables submission.
     */
    private fun allInputValid(inputCheckResults: List<BaseTransactionOrderTypeViewModel.InputCheckResult>): Boolean {
        inputCheckResults.forEach {
            if (it == BaseTransactionOrderTypeViewModel.InputCheckResult.SUCCESS) {
                return@forEach
            }
            if (it == BaseTransactionOrderTypeViewModel.InputCheckResult.ERROR_PRICE_ZERO) {
                return@forEach
            }
            if (it == BaseTransactionOrderTypeViewModel.InputCheckResult.ERROR_PRICE_PROTECT_ZERO) {
                return@forEach
            }
            if (it == BaseTransactionOrderTypeViewModel.InputCheckResult.ERROR_QUANTITY_ZERO) {
                return@forEach
            }
            return false
        }
        return true
    }

    /**
     * Holdings rows carry a TradeMarketType, so this calls the view model overload that takes that
     * type. Search picks and intents pass a market string through updateStockCode2 instead.
     */
    private fun updateStockCodeWithMarket(
        stockName: String,
        stockCode: String,
        tradeMarketType: TradeMarketType
    ) {
        viewModel.updateStockCode(stockName, stockCode, tradeMarketType)
    }


    /**
     * Chains three decorators on the given binder: the side's label, the side's button background,
     * and a click that hides the keyboard and requests confirmation. The click does the same thing
     * as tapping the submit area.
     */
    fun createOrderKeyDecorator(iKeyBinder: IKeyBinder): HXBaseKeyDecorator {
        val text = when (actionType) {
            ActionType.BUY -> context.getString(R.string.hx_wt_bse_buy)
            ActionType.SELL -> context.getString(R.string.hx_wt_bse_sale)
        }
        return iKeyBinder
            .decorate(KeyTextDecorator(text))
            .decorate(
                KeyBackgroundDecorator(
                    when (actionType) {
                        ActionType.BUY -> R.drawable.hx_base_wt_btn_buy_bg
                        ActionType.SELL -> R.drawable.hx_base_wt_btn_sale_bg
                    }
                )
            )
            .decorate(
                KeyClickDecorator(View.OnClickListener {
                    inputManager.hideCurrentKeyboard()
                    viewModel.requestTransactionConfirm(true)
                })
            )
    }

    /**
     * Formats an account as the exchange name, a space, then the holder id; for example "X" and
     * "A123" give "X A123". An empty exchange name gives just the holder, with no leading space. A
     * null account or an empty holder returns "---".
     */
    fun formatAccount(account: ShareHolderAccountSimple?): String {
        if (account == null || account.stockHolder == "") {
            return "---"
        }
        val sb = StringBuilder()
        sb.append(account.exchangeName)
        if (account.exchangeName.isNotEmpty()) {
            sb.append(" ")
        }
        sb.append(account.stockHolder)
        return sb.toString()
    }

    /**
     * Acts only when the param's valueType is 100 and the stockcode, stockname and stockmarket
     * extras are all Strings. If any of these is missing or not a String, nothing happens.
     */
    private fun handleIntent(intent: HXIntent?) {
        if (intent != null) {
            intent.param?.let { param ->
                if (param.valueType != 100) {
                    return
                }
                val stockCode = param.getExtraValue("stockcode") as? String ?: return
                val stockName = param.getExtraValue("stockname") as? String ?: return
                val stockMarket = param.getExtraValue("stockmarket") as? String ?: return
                updateStockCode2(stockName, stockCode, stockMarket)
            }
        }
    }

    /**
     * String-market path into the view model. It is shared by intents, search picks and the
     * parent's stored stock.
     */
    private fun updateStockCode2(stockName: String, stockCode: String, stockMarket: String) {
        viewModel.updateStockCode(stockName, stockCode, stockMarket)
    }

    /**
     * When an item is picked, the search closes first. An EQBasicStockInfo with a six-character
     * code updates the stock, with a null market sent as an empty string. Any other stock info
     * clears the stock. After 500 ms both input managers hide their keyboards, and when needSave
     * is set the pick is saved and updated in storage. An item equal to "" also clears the stock
     * and hides the keyboards, and any other item is ignored.
     */
    private fun bindStockSearch(stockSearch: WTStockSearch) {
        stockSearch.setOnItemClickListener { obj, needSave ->
            stockSearch.dismissSearch()
            if (obj is EQBasicStockInfo) {
                val stockCode = obj.mStockCode
                // Only the length is checked, not the characters. For example, a five-character
                // code clears the stock instead of selecting it.
                if (stockCode != null && stockCode.length == 6) {
                    updateStockCode2(
                        obj.mStockName, obj.mStockCode, obj.mMarket ?: ""
                    )
                } else {
                    updateStockCode2("", "", "")
                }
                GlobalHandler.postDelayed({
                    inputManager.hideCurrentKeyboard()
                    inputManager2.hideCurrentKeyboard()
                }, 500L)
                if (needSave) {
                    HXStorageService.saveStockInfo(obj)
                    HXStorageService.updateStockInfo(obj)
                }
            } else {
                if ("" == obj) {
                    updateStockCode2("", "", "")
                    GlobalHandler.postDelayed({
                        inputManager.hideCurrentKeyboard()
                        inputManager2.hideCurrentKeyboard()
                    }, 500L)
                }
            }
        }
    }

    /**
     * Called once in onCreate. The returned search then receives input margins and the item
     * listener.
     */
    abstract fun createStockSearch(): WTStockSearch

    /**
     * Called in onCreate before the quantity keyboard is bound, which holds on to the returned
     * calculator.
     */
    abstract fun createTradeAmountCalculator(): TradeAmountCalculator

    /**
     * Called from provideViewModel. The same repository goes to both the holding and the
     * transaction view models.
     */
    abstract fun createDataRepository(): IDataRepository

}
