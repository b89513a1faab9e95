/*
 * Builds the after-hours fixed-price trade-entry screen that buy and sell subclasses share.
 * Subclasses supply the view model, layout binding, scroller, holdings query view, banner
 * controller and side string, and pickBySide turns that side into per-side drawables, strings and
 * colours. onCreate wires the price and quantity step inputs, limit-price shortcuts, order book,
 * ratio picker, submit button and custom keyboards to the view model, then observes its LiveData
 * so quotes, limits, amounts and holdings flow back into the views. Stock choices come from the
 * search dialog, a holdings row tap or an intent, and all end in updateCode, where the page
 * processor may intercept them. onCreate/onRemove add and remove the connection listener, while
 * onForeground/onBackground subscribe and unsubscribe the security and drive the curve view.
 */
package com.evtanix.component.wt.afterhours.base.component

import android.content.Context
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.evtanix.android.component.search.MaskMode
import com.evtanix.android.component.search.TransactionSearchStockLayout
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.support.builder.ContentHolderListBuilder
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.util.StockMarketUtils
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.DefaultMvvmPageNavi
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.stockprice.StockPriceView
import com.evtanix.component.stockprice.StockPriceViewWDMMCommon
import com.evtanix.component.wt.afterhours.AfterHoursPropertyUtils
import com.evtanix.component.wt.afterhours.base.BaseTradeViewModel
import com.evtanix.component.wt.afterhours.base.component.fenshi.FenshiBannerController
import com.evtanix.component.wt.afterhours.base.component.fenshi.NestedContentScrollBehavior
import com.evtanix.component.wt.afterhours.base.component.util.AuthHelper
import com.evtanix.component.wt.afterhours.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.afterhours.base.component.util.StockPriceHelper
import com.evtanix.component.wt.afterhours.base.component.util.func.IFunction
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import com.evtanix.component.wt.afterhours.base.data.trade.WtShareHolderAccount
import com.evtanix.component.wt.afterhours.base.interfaces.IAfterhoursCurveView
import com.evtanix.component.wt.afterhours.base.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.afterhours.databinding.ComponentWtTransactionAfterHoursBinding
import com.evtanix.component.wt.afterhours.databinding.ComponentWtTransactionAfterHoursElderBinding
import com.evtanix.component.wt.afterhours.elder.TradeQueryElderAdapter
import com.evtanix.component.wt.afterhours.processors.ITradePageProcessor
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.input.keyboard.impl.ITradePriceKeyboard
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 交易页基类
 *
 * 公共布局、控件绑定、逻辑处理放在本类；买入/卖出的差异通过 abstract/open 成员由子类实现。
 */
abstract class BaseTradePage : HXBladePage() {

    /**
     * Set to true once the support guide dialog has been shown, so needShowGuide stays silent
     * afterwards; a stock picked from the search dialog resets it to false.
     */
    protected var isGuideShown = false
    /**
     * Fetched from the IFunction singleton when the page is constructed; onCreate hands it the
     * page via preparePage, and updateCode asks it to validateTrade before the view model is
     * touched.
     */
    val pageProcessor: ITradePageProcessor = IFunction.getInstance().getPageProcessor()
    /**
     * May be null when the router has no such service; every register call below is then skipped
     * through ?., no keyboard gets a confirm key and keyboards stays empty.
     */
    private val hxInputManager: IHXInputManager? = Router.getService(IHXInputManager::class.java)

    /**
     * 所有 keyboard
     */
    val keyboards by lazy(LazyThreadSafetyMode.NONE) {
        // Filled only by setConfirmKeyBinder, so it holds the price and amount keyboards that
        // registered successfully in onCreate.
        arrayListOf<IHXBaseKeyboard>()
    }

    /**
     * Runs from the tradeStockInfo, price and quantity observers and applies isKeyboardEnabled's
     * result, which is true here, as the outside-touchable flag of every registered keyboard.
     */
    private fun updateKeyboardEnabled() {
        val isEnable = isKeyboardEnabled()
        keyboards.forEach {
            it.setOutsideTouchable(isEnable)
        }
    }

    private fun isKeyboardEnabled(): Boolean {
        return true
    }

    /**
     * Lazy, so tradeSide is read on first use rather than at construction; the unit and
     * orderAvailableAmount observers keep its unit and availableAmount current for the amount
     * keyboard and fillQuantityByRatio.
     */
    protected val tradeAmountCalculator by lazy(LazyThreadSafetyMode.NONE) {
        TradeAmountCalculator(null, null, tradeSide)
    }

    /**
     * Its scroll flag is switched by the tradeStockInfo observer, and the isCurveViewOpen observer
     * expands or collapses it.
     */
    val nestedContentScrollBehavior by lazy(LazyThreadSafetyMode.NONE) {
        NestedContentScrollBehavior(context, null)
    }

    /**
     * Its title layout replaces the centre title in initTitle when stockholders are shown, and the
     * stockHolder observer rewrites its second line.
     */
    val titleBarHelper by lazy(LazyThreadSafetyMode.NONE) {
        TransactionTitleBarHelper(context)
    }

    abstract val tradeViewModel: BaseTradeViewModel

    /**
     * Alias used by every method of this class, so all reads go through the subclass's
     * tradeViewModel.
     */
    val viewModel3: BaseTradeViewModel get() = tradeViewModel

    /**
     * After a stock is loaded with the curve enabled, a holdings row is tapped, an intent is
     * applied or the curve is opened, this layout is scrolled to scrollChildView.
     */
    abstract val scrollerLayout: HXUIConsecutiveScrollerLayout

    abstract val scrollChildView: View

    /**
     * Shows the holdings table; onCreate gives it the adapter from getAdapter and feeds it
     * holdingViewModel's query model.
     */
    abstract val queryView: HXBaseQueryView

    /**
     * Shown, hidden and fed last price, change and change range by the tradeStockInfo and
     * stockPrice observers.
     */
    abstract val fenshiBannerController: FenshiBannerController

    /**
     * Must be a ComponentWtTransactionAfterHoursBinding or
     * ComponentWtTransactionAfterHoursElderBinding; with any other type both binding casts below
     * give null and every view getter throws on its !!.
     */
    abstract val viewBinding2: ViewBinding

    /**
     * Only the exact value "B" selects the buy variant in pickBySide and the holdings observer;
     * every other value is treated as sell.
     */
    abstract val tradeSide: String

    /**
     * When true, the sell-level labels are reversed in onCreate, and the flag is passed on to
     * buildPriceViewBean so values follow the same order.
     */
    abstract fun isPriceDescending(): Boolean

    /**
     * Called from onCreate only while AfterHoursPropertyUtils reports isShowTradeGuide.
     */
    open fun showTradeGuide() {}

    /**
     * Returning true makes initTitle skip all three right-hand title bar views.
     */
    open fun shouldHideRefresh(): Boolean = false

    /**
     * Hook called after a six-character code from the search dialog is applied and after any
     * holdings row tap.
     */
    open fun onStockCodeApplied() {}

    /**
     * Gets its level labels in onCreate, and its values and colours from the stockPrice observer.
     */
    abstract val stockPriceView: StockPriceViewWDMMCommon

    /**
     * Each lazy view getter below reads the normal binding first and falls back to the elder
     * binding with !!, so the first access throws if viewBinding2 is neither type or the view is
     * absent from the elder layout.
     */
    val searchCodeNameView by lazy(LazyThreadSafetyMode.NONE) {
        normalWtBinding?.componentStockCode?.root ?: elderWtBinding?.componentStockCode?.root!!
    }


    val priceStepView by lazy(LazyThreadSafetyMode.NONE) {
        normalWtBinding?.sivStockPrice ?: elderWtBinding?.sivStockPrice!!
    }

    val dietingPriceView by lazy(LazyThreadSafetyMode.NONE) {
        normalWtBinding?.kvvStockPriceMin ?: elderWtBinding?.kvvStockPriceMin!!
    }

    val zhangtingPriceView by lazy(LazyThreadSafetyMode.NONE) {
        normalWtBinding?.kvvStockPriceMax ?: elderWtBinding?.kvvStockPriceMax!!
    }

    val sivQuantity by lazy(LazyThreadSafetyMode.NONE) {
        normalWtBinding?.sivQuantity ?: elderWtBinding?.sivQuantity!!
    }

    val psv by lazy(LazyThreadSafetyMode.NONE) {
        normalWtBinding?.psv ?: elderWtBinding?.psv!!
    }

    val btnTransaction by lazy(LazyThreadSafetyMode.NONE) {
        normalWtBinding?.btnTransaction ?: elderWtBinding?.btnTransaction!!
    }

    val priceUpPercenttoCurrent by lazy(LazyThreadSafetyMode.NONE) {
        normalWtBinding?.tvStockPricePercent ?: elderWtBinding?.tvStockPricePercent!!
    }

    val tvStockNumSum by lazy(LazyThreadSafetyMode.NONE) {
        normalWtBinding?.tvStockNumSum ?: elderWtBinding?.tvStockNumSum!!
    }

    val canBuySale by lazy(LazyThreadSafetyMode.NONE) {
        normalWtBinding?.kvvLimitQuantity ?: elderWtBinding?.kvvLimitQuantity!!
    }

    /**
     * Created on first use; this page drives its lifecycle through onAttach, onShow, onLoadStock
     * and onDestroy.
     */
    private val transactionCurveView: IAfterhoursCurveView by lazy(LazyThreadSafetyMode.NONE) {
        TransactionCurveViewProvider()
    }

    /**
     * Read-only view of the same curve instance for subclasses.
     */
    protected val curveView: IAfterhoursCurveView get() = transactionCurveView

    /**
     * 根据 tradeSide 返回买入或卖出对应的值
     */
    fun <T> pickBySide(buy: T, sale: T): T {
        // Both arguments are evaluated before the choice, e.g. pickBySide(buyRes, sellRes) with
        // tradeSide "B" returns buyRes, and with "b" or "S" returns sellRes.
        return if (tradeSide == "B") buy else sale
    }

    /**
     * Safe cast: exactly one of normalWtBinding and elderWtBinding is non-null when viewBinding2
     * is one of the two layouts.
     */
    protected val normalWtBinding by lazy(LazyThreadSafetyMode.NONE) {
        viewBinding2 as? ComponentWtTransactionAfterHoursBinding
    }

    protected val elderWtBinding by lazy(LazyThreadSafetyMode.NONE) {
        viewBinding2 as? ComponentWtTransactionAfterHoursElderBinding
    }


    /**
     * Runs normalAction on the normal binding; if that binding is null or the action yields null,
     * runs elderAction on the elder binding, and throws a NullPointerException when both yield
     * null.
     */
    protected fun <T : Any> getBindingValue(
        normalAction: (ComponentWtTransactionAfterHoursBinding) -> T?,
        elderAction: (ComponentWtTransactionAfterHoursElderBinding) -> T?
    ): T {
        return (normalWtBinding?.let(normalAction) ?: elderWtBinding?.let(elderAction))!!
    }

    /**
     * Assigned in onCreate; onKeyDown, onRemove and the holdings observer read it, so any of them
     * running before onCreate throws UninitializedPropertyAccessException.
     */
    protected lateinit var mStockSearch: WTStockSearch

    /**
     * 设置交易行情 SDK 连接订阅
     */
    protected fun setConnectionSubscribed(isAdd: Boolean) {
        // Adds viewModel3 as a status listener on the connection manager returned for 5 (second
        // argument false) or removes it; onCreate adds and onRemove removes, and any exception
        // from either call is caught and dropped.
        try {
            if (isAdd) {
                viewModel3.connectionService.getConnectionManager(5)?.addConnectionStatusListener(viewModel3, false)
            } else {
                viewModel3.connectionService.getConnectionManager(5)?.removeConnectionStatusListener(viewModel3)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Drops the quote subscription first, then hands the curve view onAttach followed by
     * onDestroy.
     */
    override fun onBackground() {
        super.onBackground()
        viewModel3.unsubscribeSecurity()
        transactionCurveView.onAttach(this)
        transactionCurveView.onDestroy(this)
    }

    /**
     * The connection listener goes in before the observers below, so connectionStatus changes can
     * call onForeground.
     */
    override fun onCreate() {
        super.onCreate()
        setConnectionSubscribed(true)
        initTitle()
        if (AfterHoursPropertyUtils.getInstance().isShowTradeGuide) {
            showTradeGuide()
        }
        // These two watcher instances are added to the edit texts and later passed to
        // setTextWithoutListener; removal there only works because the very same objects are used.
        val textWatcherPrice = viewModel3.getPriceTextWatcher()
        val textWatcherQuantity = viewModel3.getQuantityTextWatcher()
        // pickBySide evaluates both arguments, so a WTStockSearch is built for 1 and for 2 and
        // only the side's one is kept.
        mStockSearch = pickBySide(
            WTStockSearch(context, 1).also {
                it.setMaskMode(MaskMode.FULL_SCREEN)
            },
            WTStockSearch(context, 2).also {
                it.setMaskMode(MaskMode.FULL_SCREEN)
            }
        )

        // The third margin adds the themed title-bar height only when parent is a
        // DefaultMvvmPageNavi or DefaultBladePageNavi, and adds 0 for any other parent.
        val paddingH = context.resources.getDimensionPixelOffset(R.dimen.hx_wt_after_hours_component_padding_horizontal)
        mStockSearch.setInputMargins(
            context.resources.getDimensionPixelOffset(R.dimen.hx_wt_after_hours_item_height),
            paddingH,
            context.resources.getDimensionPixelOffset(R.dimen.hx_wt_after_hours_stock_search_padding_vertical) + if (parent is DefaultMvvmPageNavi || parent is DefaultBladePageNavi) {
                HXUIResHelper.getAttrDimension(context, R.attr.hxui_titlebar_height)
            } else {
                0
            },
            paddingH,
            0
        )
        // Open hook; a subclass override that skips super loses the default item click handling
        // set up there.
        setupStockSearch(mStockSearch)

        // A tap on the code/name view passes the current stock code, or "" when none, to the
        // search dialog as its hint.
        with(searchCodeNameView) {
            setBackgroundResource(pickBySide(R.drawable.hxui_stock_name_view_buy_bg, R.drawable.hxui_stock_name_view_sell_bg))
            setDebouncedClickListener {
                mStockSearch.setHint(stockCode ?: "")
            }
        }
        with(priceStepView) {
            setBackgroundResource(
                pickBySide(
                    R.drawable.hxui_step_input_view_buy_bg,
                    R.drawable.hxui_step_input_view_sell_bg
                )
            )
            setMinusRes(
                pickBySide(
                    R.drawable.hxui_icon_step_input_view_minus_buy_bg,
                    R.drawable.hxui_icon_step_input_view_minus_sell_bg
                )
            )
            setPlusRes(
                pickBySide(
                    R.drawable.hxui_icon_step_input_view_plus_buy_bg,
                    R.drawable.hxui_icon_step_input_view_plus_sell_bg
                )
            )
            // findViewById may return null, in which case that button gets no click handler; minus
            // and plus only ask the view model to step the price.
            findViewById<View>(R.id.rl_minus)?.setDebouncedClickListener {
                viewModel3.priceMinus()
            }
            findViewById<View>(R.id.rl_plus)?.setDebouncedClickListener {
                viewModel3.pricePlus()
            }
            editTextView.let { editText ->
                editText.setHint(
                    pickBySide(
                        R.string.hx_wt_after_hours_et_stock_price_hint_buy,
                        R.string.hx_wt_after_hours_et_stock_price_hint_sale
                    )
                )

                // register can return null or a keyboard of another type; only an
                // ITradePriceKeyboard gets the confirm key and is added to keyboards.
                hxInputManager?.register(
                    this@BaseTradePage,
                    editText,
                    ITradePriceKeyboard::class.java
                ).apply {
                    if (this is ITradePriceKeyboard) {
                        setConfirmKeyBinder(this)
                    }
                }
                editText.addTextChangedListener(textWatcherPrice)
            }
        }

        // Tapping the limit-down view copies the shown minimum into the price; nothing happens
        // while priceMinShow is null.
        with(dietingPriceView) {
            setDebouncedClickListener {
                viewModel3.priceMinShow.value?.let {
                    viewModel3.updatePrice(it)
                }
            }
        }
        // Same for the limit-up view with priceMaxShow.
        with(zhangtingPriceView) {
            setDebouncedClickListener {
                viewModel3.priceMaxShow.value?.let {
                    viewModel3.updatePrice(it)
                }
            }
        }
        with(sivQuantity) {
            setBackgroundResource(
                pickBySide(
                    R.drawable.hxui_step_input_view_buy_bg,
                    R.drawable.hxui_step_input_view_sell_bg
                )
            )

            setMinusRes(
                pickBySide(
                    R.drawable.hxui_icon_step_input_view_minus_buy_bg,
                    R.drawable.hxui_icon_step_input_view_minus_sell_bg
                )
            )
            setPlusRes(
                pickBySide(
                    R.drawable.hxui_icon_step_input_view_plus_buy_bg,
                    R.drawable.hxui_icon_step_input_view_plus_sell_bg
                )
            )
            findViewById<View>(R.id.rl_minus)?.setDebouncedClickListener {
                viewModel3.quantityMinus()
            }
            findViewById<View>(R.id.rl_plus)?.setDebouncedClickListener {
                viewModel3.quantityPlus()
            }
            // Mirrors the price input, but this edit text is registered with the amount keyboard
            // and its watcher feeds quantity changes to the view model.
            editTextView.let { editText ->
                editText.setHint(
                    pickBySide(
                        R.string.hx_wt_after_hours_et_stock_num_hint_buy,
                        R.string.hx_wt_after_hours_et_stock_num_hint_sale,
                    )
                )

                hxInputManager?.register(
                    this@BaseTradePage,
                    editText,
                    ITradeAmountKeyboard::class.java
                ).apply {
                    // The amount keyboard shares tradeAmountCalculator, so its results use the
                    // same unit and available amount as the ratio picker.
                    if (this is ITradeAmountKeyboard) {
                        this.calculator = tradeAmountCalculator
                        setConfirmKeyBinder(this)
                    }
                }
                editText.addTextChangedListener(textWatcherQuantity)
            }
        }
        // The item's fraction is turned into a float, e.g. 1/4 gives 0.25, and used to fill the
        // quantity.
        psv.setPositionItemSelectListener { _, positionItem ->
            val fractionFloat = positionItem.fraction.numerator.toFloat() / positionItem.fraction.denominator.toFloat()
            fillQuantityByRatio(fractionFloat)
        }
        with(btnTransaction) {
            setBackgroundResource(
                pickBySide(
                    R.drawable.hx_base_wt_btn_buy_bg,
                    R.drawable.hx_base_wt_btn_sale_bg
                )
            )


            setText(
                pickBySide(
                    R.string.hx_wt_after_hours_fixed_price_trading_buy,
                    R.string.hx_wt_after_hours_fixed_price_trading_sale
                )
            )
            // Hides the keyboard before submitting, the same sequence the keyboard confirm key
            // runs.
            setDebouncedClickListener {
                inputManager.hideCurrentKeyboard()
                viewModel3.requestTransaction()
            }
        }

        with(stockPriceView) {
            // Labels run from sell 5 down to sell 1, then buy 1 to buy 5; with isPriceDescending
            // the sell part is reversed first, giving 卖1…卖5 then 买1…买5.
            val list = mutableListOf("卖5", "卖4", "卖3", "卖2", "卖1").apply {
                if (isPriceDescending()) {
                    reverse()
                }
                addAll(
                    listOf("买1", "买2", "买3", "买4", "买5")
                )
            }
            prse = list.toTypedArray()

            // Picking a level writes its price into the price edit text with its watcher attached,
            // so the view model sees it as typed input.
            addStockPriceSelectChangeListener(object : StockPriceView.OnStockPriceSelectChangeListener {
                override fun onPriceSelected(price: String) {
                    priceStepView.editTextView.setText(price)
                }
            })
        }
        viewModel3.apply {
            // In an RPC environment any status change refreshes the page through onForeground;
            // otherwise only status 4 does, and null never does.
            connectionStatus.observe(this@BaseTradePage) { status ->
                if (Environment.isRpc() || status != null && status == 4) {
                    this@BaseTradePage.onForeground()
                }
            }
            // Stockholders are requested for every market value, but the guide check runs only for
            // a non-empty market other than "-1", using the code currently in tradeStockInfo.
            marketLittle.observe(this@BaseTradePage) { market ->
                viewModel3.requestStockHolders(market)
                if (!market.isNullOrEmpty() && market != "-1") {
                    needShowGuide(market = market, code = tradeStockInfo.value?.stockCode)
                }
            }

            // With the curve enabled and a non-empty code, the banner is shown, nested scroll
            // enabled, the curve closed and loaded with the stock, and the scroll is posted
            // through GlobalHandler so it runs after this callback; return@observe skips the reset
            // path below.
            tradeStockInfo.observe(this@BaseTradePage) {
                updateKeyboardEnabled()
                searchCodeNameView.stockCode = it?.stockCode?.trimIndent()
                if (AfterHoursPropertyUtils.getInstance().isShowCurveView && it != null) {
                    if (!it.stockCode.isNullOrEmpty()) {
                        fenshiBannerController.show()
                        nestedContentScrollBehavior.setScrollEnabled(true)
                        curveViewModel.setCurveViewOpen(false)
                        transactionCurveView.onLoadStock(this@BaseTradePage, it.stockCode ?: "", it.marketCode)
                        GlobalHandler.post {
                            scrollerLayout.scrollToChild(scrollChildView)
                        }
                        return@observe
                    }
                }
                // Reset path for a null stock, an empty code or a disabled curve: curve closed,
                // scroll disabled, banner hidden and the curve loaded with empty code and market.
                curveViewModel.setCurveViewOpen(false)
                nestedContentScrollBehavior.setScrollEnabled(false)
                fenshiBannerController.hide()
                transactionCurveView.onLoadStock(this@BaseTradePage, "", "")
            }
            // A null value counts as closed; opening expands the nested behaviour and scrolls to
            // the child, while closing only collapses it.
            curveViewModel.isCurveViewOpen.observe(this@BaseTradePage) {
                val isOpen = it ?: false
                fenshiBannerController.setOpen(isOpen)
                if (isOpen) {
                    nestedContentScrollBehavior.expand()
                    scrollerLayout.scrollToChild(scrollChildView)
                } else {
                    nestedContentScrollBehavior.collapse()
                }
            }
            stockName.observe(this@BaseTradePage) {
                searchCodeNameView.stockName = it
            }
            // Registered only under the same flag that makes initTitle install the stockholder
            // title layout.
            if (AfterHoursPropertyUtils.getInstance().isShowStockHolder) {
                stockHolder.observe(this@BaseTradePage) {
                    titleBarHelper.setTitleSecond(formatShareholderAccount(it))
                }
            }

            context.resources.getInteger(R.integer.hx_wt_after_hours_default_price_decimal)
            // A null quote resets the banner and clears the order book; otherwise last price,
            // change and change range are cut to two decimals toward zero before reaching the
            // banner.
            stockPrice.observe(this@BaseTradePage) {
                val data = it
                if (data == null) {
                    fenshiBannerController.reset()
                } else {
                    fenshiBannerController.updatePrices(
                        data.lastPrice.toScaledDecimal(),
                        data.upDown.toScaledDecimal(),
                        data.upDownRange.toScaledDecimal(),
                        data.stockLevel,
                        false
                    )
                }
                if (data == null) {
                    stockPriceView.clearData()
                } else {
                    // The bean is built from pre-close, ask and bid with the view model's decimal
                    // format; its value and colour matrices are copied into arrays and the view is
                    // invalidated to redraw.
                    val bean = StockPriceHelper.buildPriceViewBean(
                        data.preClosePrice,
                        data.ask,
                        data.bid,
                        viewModel3.priceDecimalFormat,
                        isPriceDescending()
                    )
                    stockPriceView.values = bean.getValueMatrix().toList().toTypedArray()
                    stockPriceView.colors = bean.getColorMatrix().toList().toTypedArray()
                    stockPriceView.postInvalidate()
                }
            }
            // Writes the view model's price back into the edit text without firing
            // textWatcherPrice, so the update does not loop back into the view model.
            price.observe(this@BaseTradePage) {
                updateKeyboardEnabled()
                priceStepView.editTextView.setTextWithoutListener(it, textWatcherPrice)
            }
            // A null limit shows the "no price" string; the minimum is drawn green and the maximum
            // below in red.
            priceMinShow.observe(this@BaseTradePage) {
                with(dietingPriceView) {
                    keyText = (context.getString(R.string.hx_wt_after_hours_stock_price_min))
                    valueText = (it ?: context.getString(R.string.hx_wt_after_hours_stock_price_no))
                    valueTextColorRes = (R.color.hxui_common_color_transform_green)
                }
            }
            priceMaxShow.observe(this@BaseTradePage) {
                with(zhangtingPriceView) {
                    keyText = (context.getString(R.string.hx_wt_after_hours_stock_price_max))
                    valueText = (it ?: context.getString(R.string.hx_wt_after_hours_stock_price_no))
                    valueTextColorRes = (R.color.hxui_common_color_transform_red)
                }
            }
            // INVISIBLE rather than GONE keeps the row's space when there is no percentage.
            pricePercent.observe(this@BaseTradePage) {
                with(priceUpPercenttoCurrent) {
                    visibility = if (it == null) View.INVISIBLE else View.VISIBLE
                    setText(it)
                }
            }
            quantity.observe(this@BaseTradePage) {
                updateKeyboardEnabled()
                sivQuantity.editTextView.setTextWithoutListener(it, textWatcherQuantity)
            }
            // Same rule for the expected money line.
            expectedMoney.observe(this@BaseTradePage) {
                with(tvStockNumSum) {
                    visibility = if (it == null) View.INVISIBLE else View.VISIBLE
                    setText(it)
                }
            }
            unit.observe(this@BaseTradePage) {
                tradeAmountCalculator.unit = it
            }
            // A null amount gives the calculator a null available amount, shows "--" and an empty
            // unit symbol; the label reads "can buy" or "can sell" by side.
            orderAvailableAmount.observe(this@BaseTradePage) {
                tradeAmountCalculator.availableAmount = it?.availableAmount
                with(canBuySale) {
                    keyText = (
                        context.getString(
                            pickBySide(
                                R.string.hx_wt_after_hours_stock_num_could_buy,
                                R.string.hx_wt_after_hours_stock_num_could_sell
                            )
                        )
                    )
                    valueText = (it?.let { QuantityFormatHelper.formatQuantity(it.availableAmount) } ?: "--")
                    valueTextColorRes = (R.color.hxui_common_color_yellow)
                    symbolText = (it?.quantityUnitString ?: "")
                }
            }

            // Holdings table setup; load-more is turned off.
            val adapter = getAdapter()
            queryView.setAdapter(adapter)
            queryView.setEnableLoadMore(false)
            // The row's PositionData is read from key "row"; the scroll and onStockCodeApplied run
            // even when the row has none.
            queryView.tableView.setOnRowClickListener { rowIndex, _ ->
                val data = adapter.queryModel?.getRow(rowIndex)?.get<PositionData>("row")
                if (data != null) {
                    viewModel3.updatePrice(null)
                    viewModel3.updateTradeMarket(data.market)
                    // Inside viewModel3.apply, so this call goes to the view model, not the page.
                    this.updateStockHolder(data.label)
                    // Items 2103, 2102 and 2168 of the position are passed on to
                    // updateStockCodeAdjust in that order.
                    viewModel3.updateStockCodeAdjust(
                        data.getItem(2103),
                        data.getItem(2102),
                        data.getItem(2168)
                    )
                }
                scrollerLayout.scrollToChild(scrollChildView)
                onStockCodeApplied()
            }
            // Every side shows the holdings in the table; only non-"B" sides also turn each
            // position into an EQUltraStockInfo, with trade market and stockholder label, and give
            // that list to the search dialog.
            viewModel3.holdingViewModel.queryModel.observe(this@BaseTradePage) { model ->
                queryView.setModel(model)
                if (tradeSide != "B") {
                    val list = arrayListOf<EQBasicStockInfo>()
                    model?.rows?.forEach { row ->
                        val data = row.get<PositionData>("row")
                        if (data != null) {
                            list.add(
                                EQUltraStockInfo(
                                    EQBasicStockInfo(data.getItem(2103), data.getItem(2102), data.getItem(2168))
                                ).apply {
                                    mTradeMarket = StockMarketConverter.toMarketType(data.getItem(2168)).value
                                    stockHolder = data.label
                                }
                            )
                        }
                    }
                    mStockSearch.setStockList(list)
                }
            }
            // Runs after every observer above is registered, so the processor works on a fully
            // wired page.
            pageProcessor.preparePage(this@BaseTradePage, viewModel3)
        }
        // The launch intent is applied last, once the observers can react to the stock it sets.
        handleIntent(intent)
    }

    /**
     * refresh runs before the quote subscription is restored.
     */
    override fun onForeground() {
        super.onForeground()
        refresh()
        viewModel3.subscribeSecurity()
        // Counterpart of onBackground: onBackground unsubscribes the security and tears down the
        // curve view, and this resubscribes, attaches and shows it again.
        transactionCurveView.onAttach(this@BaseTradePage)
        transactionCurveView.onShow(this@BaseTradePage)
    }

    /**
     * Mirrors onCreate: removes the connection listener, clears the search click listener and
     * destroys the curve view.
     */
    override fun onRemove() {
        super.onRemove()
        setConnectionSubscribed(false)
        mStockSearch.setOnItemClickListener(null as TransactionSearchStockLayout.OnItemClickListener?)
        transactionCurveView.onDestroy(this)
    }

    /**
     * 绑定键盘：设置确认按钮行为，并加入 keyboards 集合。
     */
    private fun setConfirmKeyBinder(keyboard: IHXBaseKeyboard) {
        keyboard.setConfirmKey(
            context.getString(pickBySide(R.string.hx_wt_after_hours_buy, R.string.hx_wt_after_hours_sale))
        ) { _, _, _ ->
            hxInputManager?.hideCurrentKeyboard()
            viewModel3.requestTransaction()
        }
        keyboards.add(keyboard)
    }

    /**
     * Set while a delayed search dismissal is queued, so several back presses within 200 ms
     * schedule it only once.
     */
    private var searchBackPending = false

    /**
     * A back press while the search dialog shows hides the soft keyboard, is consumed, and 200 ms
     * later dismisses the dialog and sends a back navigation request; otherwise super decides.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mStockSearch.isShowing()) {
                if (mStockSearch.isShowing()) {
                    mStockSearch.hideSoftBoard()
                    if (!searchBackPending) {
                        searchBackPending = true
                        view.postDelayed({
                            searchBackPending = false
                            mStockSearch.dismissDialog()
                            HXRouterHelper.newBackRequest(context).navigation()
                        }, 200)
                    }
                    return true
                }
            }

        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(newIntent: HXIntent) {
        handleIntent(newIntent)
    }

    /**
     * 设置搜索框
     */
    open fun setupStockSearch(stockSearch: WTStockSearch) {
        stockSearch.setCloseFillInput(true)
        stockSearch.setOnItemClickListener { info, needSave ->
            stockSearch.dismissSearch()
            var stockInfo = info
            // 将属于EQBasicStockInfo的对象强制转化为EQUltraStockInfo
            if (stockInfo is EQBasicStockInfo && stockInfo.javaClass == EQBasicStockInfo::class.java) {
                stockInfo = EQUltraStockInfo(stockInfo)
            }

            // Only EQUltraStockInfo items are applied; needSave writes them to storage, and the
            // guide check runs when the market is non-empty.
            if (stockInfo is EQUltraStockInfo) {
                if (needSave) {
                    HXStorageService.saveStockInfo(stockInfo)
                    HXStorageService.updateStockInfo(stockInfo)
                }
                isGuideShown = false//重置弹框判断
                if (stockInfo.mMarket?.isNotEmpty() == true) {
                    needShowGuide(stockInfo, stockInfo.mMarket, stockInfo.mStockCode)
                }
                // Price and quantity are cleared before the new code is applied, so values from
                // the previous stock are not reused.
                viewModel3.updatePrice(null)
                viewModel3.updateQuantity(null)
                viewModel3.updateStockHolder(stockInfo.stockHolder)
                val code = stockInfo.mStockCode
                // Only six-character codes are applied, with the trade market reset to UNDEFINE
                // first; e.g. "600000" loads, while "60000" clears the stock instead.
                if (code?.length == 6) {
                    viewModel3.updateTradeMarket(TradeMarketType.UNDEFINE)
                    updateCode(
                        stockInfo.mStockName,
                        code,
                        com.evtanix.component.wt.afterhours.base.component.util.StockMarketConverter.toMarketName(stockInfo.mMarket)
                    )
                    onStockCodeApplied()
                } else {
                    updateCode(
                        "",
                        "",
                        com.evtanix.component.wt.afterhours.base.component.util.StockMarketConverter.toMarketName(null)
                    )
                }

            } else if ("" == info) {
                updateCode(
                    "",
                    "",
                    com.evtanix.component.wt.afterhours.base.component.util.StockMarketConverter.toMarketName(null)
                )
            }
        }
    }

    /**
     * Null arguments become ""; when validateTrade returns true the view model is left untouched,
     * and only false lets updateStockCode run.
     */
    fun updateCode(name: String?, code: String?, market: String?, quantity: String? = null) {
        if (!pageProcessor.validateTrade(name.orEmpty(), code.orEmpty(), market.orEmpty(), quantity, viewModel3)) {
            viewModel3.updateStockCode(name.orEmpty(), code.orEmpty(), market.orEmpty(), quantity)
        }
    }

    /**
     * Does nothing once a guide was shown or when code is null or empty; without stockInfo it
     * builds one with an empty name.
     */
    fun needShowGuide(stockInfo: EQBasicStockInfo? = null, market: String? = null, code: String? = null) {
        val tmpStockCode = code
        if (!isGuideShown && !tmpStockCode.isNullOrEmpty()) {
            val info = stockInfo ?: EQBasicStockInfo("", tmpStockCode, market)
            // Only-CYB mode applies when KCB support is off and AuthHelper reports auth; the
            // dialog shows only when the stock fails isStockAllowed.
            val isOnlySupportCyb = !AfterHoursPropertyUtils.getInstance().isSupportKcb && AuthHelper.hasAuth()
            if (!isStockAllowed(info, isOnlySupportCyb)) {
                isGuideShown = true
                showSupportGuideDialog(isOnlySupportCyb)
            }
        }
    }

    /**
     * In only-CYB mode just isCybObject passes; otherwise a KCB stock or a CYB object passes.
     */
    protected fun isStockAllowed(stockInfo: EQBasicStockInfo, isOnlySupportCyb: Boolean): Boolean {
        return if (isOnlySupportCyb) {
            StockMarketUtils.isCybObject(stockInfo)
        } else StockMarketUtils.isKcbStock(stockInfo) || StockMarketUtils.isCybObject(stockInfo)
    }

    /**
     * The positive button is tinted red on the buy side and blue on the sell side.
     */
    protected fun showSupportGuideDialog(isOnlySupportCyb: Boolean) {
        HXDialogHelper.getSimpleDialogBuilder()
            .setContent(context.getString(if (isOnlySupportCyb) R.string.hx_wt_after_hours_support_trading_guide_tip_cyb else R.string.hx_wt_after_hours_support_trading_guide_tip))
            .addPositiveButton(
                R.string.hx_wt_after_hours_dialog_btn_positive,
                TextStyle.POSITIVE_BUTTON.toBuilder()
                    .setTextColors(
                        android.content.res.ColorStateList.valueOf(HXUIResHelper.getColor(
                            context, pickBySide(
                                R.color.hxui_common_color_transform_red,
                                R.color.hxui_common_color_transform_blue
                            )
                        ))
                    ).build()
            ).build(context).show()
    }

    /**
     * Applies only params with valueType 100, and returns unchanged unless all three extras are
     * strings; the market extra is converted by toMarketName before updateCode.
     */
    open fun handleIntent(intent: HXIntent?) {
        val param = intent?.param
        if (param != null && param.valueType == 100) {
            // 股票代码
            val code = param.getExtraValue("stockcode") as? String ?: return
            val name = param.getExtraValue("stockname") as? String ?: return
            val market = param.getExtraValue("stockmarket") as? String ?: return
            updateCode(
                name,
                code,
                com.evtanix.component.wt.afterhours.base.component.util.StockMarketConverter.toMarketName(market)
            )
            scrollerLayout.scrollToChild(scrollChildView)
        }
    }

    /**
     * Header taps sort through holdingViewModel.sort; when IFunction reports support, headers are
     * passed through unchanged.
     */
    protected fun getAdapter(): TradeQueryElderAdapter {
        val context = context
        val adapter = TradeQueryElderAdapter(context) {
            viewModel3.holdingViewModel.sort(it)
        }
        val function = IFunction.getInstance()
        if (function.isSupported()) {
            viewModel3.holdingViewModel.headerProcessor = { headers -> headers }
        }
        adapter.addSortConfigs(
            viewModel3.holdingViewModel.getSortConfigList(context)
        )
        return adapter
    }

    /**
     * 初始化标题栏
     */
    private fun initTitle() {
        if (AfterHoursPropertyUtils.getInstance().isShowStockHolder) {
            titleBar.setTitleVisible(false)
            titleBar.removeCenterViews()
            titleBar.addCenterView(titleBarHelper.getTitleLayout())
            titleBarHelper.getTitleLayout().setDebouncedClickListener {
                TransactionHelper.goToHoldingStockList(
                    context,
                    pickBySide(
                        R.color.hxui_common_color_transform_red,
                        R.color.hxui_common_color_transform_blue
                    ),
                    viewModel3,
                )
            }
            titleBarHelper.setTitle(
                context.resources.getString(R.string.hx_wt_after_hours_stockholder_title)
            )
            titleBarHelper.setTitleSecond(formatShareholderAccount(null))
        }
        // Adds a refresh button, a 24dp help button opening the URL from
        // hx_wt_after_hours_fixed_price_trading_help_url, and a 12dp transparent image button.
        if (!shouldHideRefresh()) {
            titleBar.addRightView(
                TitleBarUtils.createImageButton(
                    context,
                    R.drawable.hx_base_icon_refresh
                ).apply {
                    setDebouncedClickListener {
                        refresh()
                    }
                }
            )
            titleBar.addRightView(
                TitleBarUtils.createSizedImageButton(
                    context,
                    R.drawable.hx_wt_after_hours_title_help_normal,
                    R.dimen.hxui_dp_24,
                    R.dimen.hxui_dp_24
                ).apply {
                    setDebouncedClickListener {
                        HXRouterHelper.newBaseRequest(
                            context,
                            context.getString(R.string.hx_wt_after_hours_fixed_price_trading_help_url)
                        ).navigation()
                    }
                }
            )
            titleBar.addRightView(
                TitleBarUtils.createSizedImageButton(
                    context,
                    R.color.transparent,
                    R.dimen.hxui_dp_12,
                    R.dimen.hxui_dp_12
                )
            )
        }
    }

    /**
     * Re-requests the holdings table; its callback returns early without a current code or market,
     * and otherwise clears price and quantity and reapplies the stock with quantity "".
     */
    fun refresh() {
        viewModel3.holdingViewModel.requestTable {
            val stockCode = viewModel3.tradeStockInfo.value?.stockCode ?: return@requestTable
            val market = viewModel3.tradeStockInfo.value?.marketCode ?: return@requestTable
            val name = viewModel3.stockName.value ?: ""
            viewModel3.updatePrice(null)
            viewModel3.updateQuantity(null)
            updateCode(name, stockCode, market, "")

        }
    }

    /**
     * 格式化股东账户
     */
    protected fun formatShareholderAccount(holder: WtShareHolderAccount?): String {
        if (holder == null || holder.stockHolderName.isEmpty()) {
            return "---"
        }
        val sb = StringBuilder()
        if (holder.stockHolderName.length > 4) {
            sb.append(holder.exchangeDisplayName)
            if (holder.exchangeDisplayName.isNotEmpty()) sb.append(" ")
            val first2 = holder.stockHolderName.substring(0, 2)
            sb.append(first2)
            sb.append("****")
            val last2 = holder.stockHolderName.substring(holder.stockHolderName.length - 2, holder.stockHolderName.length)
            sb.append(last2)
        } else {
            sb.append(holder.exchangeDisplayName)
            if (holder.exchangeDisplayName.isNotEmpty()) sb.append(" ")
            sb.append("****")
        }
        return sb.toString()
    }

    /**
     * 按所选仓位比例填充数量
     */
    private fun fillQuantityByRatio(factor: Float) {
        val quantity = tradeAmountCalculator.calcAmount(factor)
        if (!tradeAmountCalculator.isValidResult(quantity.toString()))
            return
        sivQuantity.editTextView.setText(quantity.toString())
    }

    /**
     * Goes through toString so the decimal text is kept, e.g. 12.345 becomes 12.34 and -1.239
     * becomes -1.23; NaN or infinity make BigDecimal throw, which yields null.
     */
    fun Double.toScaledDecimal(): BigDecimal? {
        return try {
            BigDecimal(this.toString()).setScale(2, RoundingMode.DOWN)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * E.g. selection 5..5 with new text of length 3 is clamped to 3..3; null text clears the field
     * and leaves the cursor to setText, and the watcher is added back either way.
     */
    fun EditText.setTextWithoutListener(newText: CharSequence?, watcher: TextWatcher) {
        // 必须在操作EditText数据前，移除监听器，否则数据重置时，会重新触发change，引起递归
        removeTextChangedListener(watcher)
        if (newText != null) {
            var start = selectionStart
            var end = selectionEnd
            setText(newText)
            val len = text?.length ?: 0
            // 未聚焦状态下，设置 setText(newText) selectionStart 和 selectionEnd 会返回 0 ，这里需要手动将光标定位在最后，也就是 len
            if (start == end && end == 0) {
                start = len
                end = len
            } else {
                // 强制设置最大到len
                if (start > len) {
                    start = len
                }
                if (end > len) {
                    end = len
                }
            }
            setSelection(start, end)
        } else {
            setText(null)
        }

        // 记得添加回来
        addTextChangedListener(watcher)
    }

}

/**
 * 股东账号列表：每项为“交易所名称 股东账号”，选中后立即切换股东账号，选中项颜色取 checkedColorRes
 */
fun TransactionHelper.goToHoldingStockList(context: Context, checkedColorRes: Int, viewModel: BaseTransactionViewModel) {
    val stockHolders = viewModel.stockHolders.value
    if (stockHolders.isNullOrEmpty()) return

    HXDialogHelper.getSimpleDialogBuilder()
        .setTitle(context.getString(R.string.hx_wt_after_hours_stockholder_title))
        .setContentHolder(
            ContentHolderListBuilder()
                .setItems(stockHolders.map { "${it.exchangeName} ${it.stockHolder}" })
                .setInitialSelection(viewModel.stockHolderIndex.value ?: -1)
                .setColorRes(checkedColorRes)
                .setOnItemSelected { which, _ ->
                    viewModel.updateStockHolderIndex(which)
                })
        .addNegativeButton(R.string.hx_wt_after_hours_dialog_btn_negative)
        .setCanceledOnTouchOutside(true)
        .setGravity(Gravity.BOTTOM)
        .build(context)
        .show()
}
