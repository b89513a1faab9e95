/*
 * Base screen for placing margin trading orders. It looks up the order form views lazily from the
 * page's view binding and binds them to a subclass-supplied BaseMarginTransactionViewModel through
 * observers that have the page as owner. onCreate runs the init steps in a fixed order, ending
 * with handleIntent, so entry parameters override the defaults those steps set. User input flows
 * from the field watchers and step buttons into the model, and model values flow back into the
 * fields. Lifecycle callbacks pass foreground, background and removal on to the intraday curve
 * view, and going to the background unsubscribes the security quote. Subclasses provide the model,
 * drawable and hint resources, trade-type handling, contract repayment clearing and order
 * submission.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.os.Looper
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.stockprice.StockPriceView
import com.evtanix.component.stockprice.StockPriceViewWDMMCommon
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.component.util.SpannableStringHelper
import com.evtanix.component.wt.margintransaction.base.interfaces.IMarginTransactionProvider
import com.evtanix.component.wt.margintransaction.base.service.IMarginTransactionService
import com.evtanix.component.wt.margintransaction.base.service.IMarginTransactionTitleBarService
import com.evtanix.component.wt.margintransaction.base.sort.SortCondition
import com.evtanix.component.wt.margintransaction.base.sort.SortConditionFunction
import com.evtanix.component.wt.margintransaction.base.widget.FenshiBannerController
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeContractRepayment
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.base.widget.IMarginTransactionCurveView
import com.evtanix.component.wt.margintransaction.base.widget.NestedContentScrollBehavior
import com.evtanix.component.wt.margintransaction.base.widget.ViewLifecycleWrapper
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUITradeOperateListener
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUITradeTypeListener
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTransactionComponentFenshiBannerBinding
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginTransactionComponentFenshiBannerElderBinding
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.margintransaction.keyboard.ConfirmEnabledKeyBinder
import com.evtanix.component.wt.margintransaction.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.margintransaction.maskMiddle
import com.evtanix.component.wt.margintransaction.applyNumberFilter
import com.evtanix.component.wt.margintransaction.applyAmountFilter
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.calculator.SellAmountCalculator
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.HXUIKeyValueView
import com.evtanix.lib.hxui.widget.HXUIStepInputView
import com.evtanix.lib.hxui.widget.HXUITabSegment
import com.evtanix.lib.hxui.widget.HXUITabView
import com.evtanix.lib.hxui.widget.basic.HXUIButton
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView
import com.evtanix.lib.hxui.widget.business.HXUIStockNameView
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.text.DecimalFormat
import kotlin.LazyThreadSafetyMode

/**
 * viewModel2 and queryViewModel both return the abstract viewModel, so every member here works on
 * the single model instance that the subclass supplies.
 */
abstract class MarginBaseTransactionPage : HXBladeQueryPage(), IMarginTransactionProvider {

    /**
     * Nothing in this class assigns it, yet tapping the stock name, onKeyDown and onRemove all
     * read it. A Kotlin lateinit read before assignment throws, so it must be set before any of
     * those can run.
     */
    lateinit var mStockSearch: WTStockSearch

    /**
     * Resolved once, when the page is constructed. Each use below checks it for null first, so a
     * missing service only means that no custom keyboard is registered.
     */
    val keyboardInputManager = Router.getService(IHXInputManager::class.java)

    override val confirmKeyBinder: ConfirmEnabledKeyBinder by lazy { ConfirmEnabledKeyBinder() }

    /**
     * Lazy because base-class initializers run before the subclass initializes viewModel. Building
     * the watcher eagerly would read the model too early, so it is first built in onCreate.
     */
    val textWatcherPriceProtect: TextWatcher by lazy { viewModel2.createPriceProtectWatcher() }

    /**
     * Built lazily from the model for the same reason. onCreate reads it once and hands that same
     * instance to initStockPrice.
     */
    override val priceTextWatcher: TextWatcher by lazy { viewModel2.priceTextWatcher() }

    /**
     * Starts with no stock information or unit. The tradeStockInfo observer in initStockCode and
     * the unit observer in initViewModel fill it in, and until maxQuantity is set
     * canCalculateAmount returns false.
     */
    override val tradeAmountCalculator: TradeAmountCalculator = TradeAmountCalculator(null, null)

    /**
     * Always formats two fraction digits and at least one integer digit. For example, 0.5 becomes
     * "0.50" and 12.345 becomes "12.34" or "12.35", depending on DecimalFormat's default half-even
     * rounding.
     */
    override val decimalFormat: DecimalFormat = DecimalFormat("#0.00")

    /**
     * NONE skips locking, so the first access must not race between threads. The same applies to
     * the other NONE lazies below.
     */
    val titleBarHelper: TransactionTitleBarHelper by lazy(LazyThreadSafetyMode.NONE) {
        TransactionTitleBarHelper(context)
    }

    /**
     * In elder mode the banner layout already exists under fenshi_banner_view and is only bound.
     * Otherwise the ViewStub is inflated. A ViewStub can be inflated only once, and the lazy makes
     * sure that happens at most once.
     */
    val fenshiBannerController: FenshiBannerController by lazy(LazyThreadSafetyMode.NONE) {
        if (viewModel2.isElder) {
            FenshiBannerController(HxWtMarginTransactionComponentFenshiBannerElderBinding.bind(fenshiBannerViewStubElder))
        } else {
            FenshiBannerController(HxWtMarginTransactionComponentFenshiBannerBinding.bind(fenshiBannerViewStub.inflate()))
        }
    }

    internal val nestedContentScrollBehavior: NestedContentScrollBehavior by lazy(LazyThreadSafetyMode.NONE) {
        NestedContentScrollBehavior(context, null)
    }

    /**
     * The service is asked for a curve view only when intraday display is supported. Any null
     * result falls back to EMPTY, so the lifecycle forwarding and setStock calls never need a null
     * check.
     */
    val transactionCurveView: IMarginTransactionCurveView by lazy(LazyThreadSafetyMode.NONE) {
        val curveView = if (MarginTransactionPropertyUtils.getInstance().isWeituoSupportFenshi) {
            Router.getService(IMarginTransactionService::class.java)?.getTransactionCurveView()
        } else {
            null
        }
        curveView ?: IMarginTransactionCurveView.EMPTY
    }

    /**
     * Called by the query table when a column sort is chosen. It re-sorts the unsorted original
     * list, so repeated sorts do not stack, and it is skipped when no list is loaded yet. The list
     * always scrolls back to the top, even when nothing was sorted.
     */
    override val sortCondition: SortConditionFunction = object : SortConditionFunction {
        override fun setSortCondition(sortCondition: SortCondition<Int>) {
            val model = viewModel2
            val positions = model.originalPositionList.value
            if (positions != null) {
                model.sort(positions, sortCondition)
            }
            getQueryView().tableView.listView.smoothScrollToPositionFromTop(0, 0)
        }

        override fun canSortColumn(column: Int): Boolean = viewModel2.isSupportSort(column)

        override fun getSortCondition2() = viewModel2.sortCondition
    }

    val compactInfoList: MutableList<CompactInfo> = ArrayList()

    /**
     * Evaluated on first read and then fixed. It is 1 when the single-coupon contract mode is
     * active, otherwise the integer resource. Subclasses may override it.
     */
    open val maxSelectNum: Int by lazy {
        if (TransactionHelper.isSingleCouponContract()) {
            1
        } else {
            context.resources.getInteger(R.integer.hx_wt_margin_transaction_mqhq_zdhyhk_max_num)
        }
    }

    open val maxSelectTipRes: Int = R.string.hx_wt_margin_transaction__mahq_zdhyhk_max_nu_tip

    /**
     * Read by fenshiBannerController only when not in elder mode; the elder branch uses
     * fenshiBannerViewStubElder instead.
     */
    val fenshiBannerViewStub: ViewStub by lazy {
        viewBinding.root.findViewById(R.id.fenshi_banner_view_stub)
    }

    val fenshiBannerViewStubElder: HXUIRelativeLayout by lazy {
        viewBinding.root.findViewById(R.id.fenshi_banner_view)
    }

    val cslRoot: HXUIConsecutiveScrollerLayout by lazy {
        viewBinding.root.findViewById(R.id.csl_root)
    }

    val flContainer: HXUIFrameLayout by lazy {
        viewBinding.root.findViewById(R.id.fl_container)
    }

    /**
     * The form inputs are looked up inside componentWtMarginTransaction, so the first read of any
     * of them also resolves that container.
     */
    override val priceInputView: HXUIStepInputView by lazy {
        componentWtMarginTransaction.findViewById(R.id.component_stock_price)
    }

    val componentStockPriceProtect: HXUIStepInputView by lazy {
        componentWtMarginTransaction.findViewById(R.id.component_stock_price_protect)
    }

    /**
     * A plain getter, so it always returns the same lazily found view as componentStockNum.
     */
    override val quantityInputView: HXUIStepInputView get() = componentStockNum

    val componentStockNum: HXUIStepInputView by lazy {
        componentWtMarginTransaction.findViewById(R.id.component_stock_num)
    }

    val componentStockCode: HXUIStockNameView by lazy {
        componentWtMarginTransaction.findViewById(R.id.component_stock_code)
    }

    /**
     * The three step inputs reuse the ids rl_minus and rl_plus. That is why each button is found
     * inside its own input view rather than from the root.
     */
    val tvIconPriceMinus: View by lazy { priceInputView.findViewById(R.id.rl_minus) }

    val tvIconPricePlus: View by lazy { priceInputView.findViewById(R.id.rl_plus) }

    val etPriceContent by lazy { priceInputView.editTextView }

    val tvIconPriceProtectMinus: View by lazy { componentStockPriceProtect.findViewById(R.id.rl_minus) }

    val tvIconPriceProtectPlus: View by lazy { componentStockPriceProtect.findViewById(R.id.rl_plus) }

    val etPriceProtectContent by lazy { componentStockPriceProtect.editTextView }

    val tvIconQuantityMinus: View by lazy { componentStockNum.findViewById(R.id.rl_minus) }

    val tvIconQuantityPlus: View by lazy { componentStockNum.findViewById(R.id.rl_plus) }

    val etQuantityContent by lazy { componentStockNum.editTextView }

    val kvvStockPriceMin: HXUIKeyValueView by lazy {
        componentWtMarginTransaction.findViewById(R.id.kvv_stock_price_min)
    }

    val kvvStockPriceMax: HXUIKeyValueView by lazy {
        componentWtMarginTransaction.findViewById(R.id.kvv_stock_price_max)
    }

    override val starLimitIcon: HXUIImageView by lazy {
        componentWtMarginTransaction.findViewById(R.id.iv_star_limit_tip)
    }

    override val priceKeyValue: HXUIKeyValueView by lazy {
        componentWtMarginTransaction.findViewById(R.id.kvv_limit_quantity)
    }

    val btnOrderType: HXUITextView by lazy {
        componentWtMarginTransaction.findViewById(R.id.btn_order_type)
    }

    val tvPriceType: HXUIAutoAdaptContentTextView by lazy {
        componentWtMarginTransaction.findViewById(R.id.tv_price_type)
    }

    override val debetView: HXUIKeyValueView by lazy {
        componentWtMarginTransaction.findViewById(R.id.kvv_debet)
    }

    val psvPosition: HXUIPositionSelectorView by lazy {
        componentWtMarginTransaction.findViewById(R.id.psv_position)
    }

    override val tradeTypeButton: HXUITradeTypeButton by lazy {
        componentWtMarginTransaction.findViewById(R.id.btn_transaction)
    }

    val wd: StockPriceViewWDMMCommon by lazy {
        viewBinding.root.findViewById(R.id.wd)
    }

    val componentWtMarginTransaction: HXUIConstraintLayout by lazy {
        viewBinding.root.findViewById(R.id.component_wt_margin_transaction)
    }

    override val pricePercentView: HXUITextView by lazy {
        componentWtMarginTransaction.findViewById(R.id.tv_stock_price_percent)
    }

    val tvStockNumSum: HXUITextView by lazy {
        componentWtMarginTransaction.findViewById(R.id.tv_stock_num_sum)
    }

    val tvPositionStock: HXUITextView by lazy {
        componentWtMarginTransaction.findViewById(R.id.tv_position_stock)
    }

    val tvPositionAll: HXUITextView by lazy {
        componentWtMarginTransaction.findViewById(R.id.tv_position_all)
    }

    open val rootContractRepayment: HXUITradeContractRepayment by lazy {
        viewBinding.root.findViewById(R.id.root_contract_repayment)
    }

    val llComponentWtMarginTransaction: HXUILinearLayout by lazy {
        viewBinding.root.findViewById(R.id.ll_component_wt_margin_transaction)
    }

    /**
     * Nullable because findViewById returns null when a layout lacks this view. initTabs,
     * selectWdTab and selectFirstTab then do nothing.
     */
    val transactionTabView: HXUITabView? by lazy {
        viewBinding.root.findViewById(R.id.transaction_tab_view)
    }

    /**
     * When this container is missing, wdViewLifecycleOwner is null and buildTabs returns null, so
     * tab switching stops toggling view visibility.
     */
    val flWdRoot: HXUIFrameLayout? by lazy {
        viewBinding.root.findViewById(R.id.fl_wd_root)
    }

    val flHqRoot: HXUIFrameLayout? by lazy {
        viewBinding.root.findViewById(R.id.fl_hq_root)
    }

    val btnClearance: HXUIButton? by lazy {
        componentWtMarginTransaction.findViewById(R.id.btn_clearance)
    }

    /**
     * Wraps the holding query list. onTabUnselected compares the unselected wrapper against this
     * exact instance to decide whether to scroll the list back to the top.
     */
    val holdingViewLifecycleOwner: ViewLifecycleWrapper by lazy(LazyThreadSafetyMode.NONE) {
        ViewLifecycleWrapper(customQueryView, this)
    }

    val wdViewLifecycleOwner: ViewLifecycleWrapper? by lazy(LazyThreadSafetyMode.NONE) {
        flWdRoot?.let { ViewLifecycleWrapper(it, this) }
    }

    val hqViewLifecycleOwner: ViewLifecycleWrapper? by lazy(LazyThreadSafetyMode.NONE) {
        flHqRoot?.let { ViewLifecycleWrapper(it, this) }
    }

    val kvvBuyDbpAvailable: HXUIKeyValueView by lazy {
        componentWtMarginTransaction.findViewById(R.id.kvv_buy_dbp_available)
    }

    val kvvDbpConversionPercent: HXUIKeyValueView by lazy {
        componentWtMarginTransaction.findViewById(R.id.kvv_dbp_conversion_percent)
    }

    /**
     * Returned by getQueryView. The sort handler and the tab idle handler scroll this view's list.
     */
    val customQueryView: HXBaseQueryView by lazy {
        viewBinding.root.findViewById(R.id.query_view)
    }

    override fun getQueryView(): HXBaseQueryView = customQueryView

    private var needsRefresh = true

    abstract override val viewModel: BaseMarginTransactionViewModel

    val viewModel2: BaseMarginTransactionViewModel get() = viewModel

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    /**
     * This and the next two resources are applied as backgrounds to the three step inputs, the
     * stock name view, the order type button and the price type view in the init methods.
     */
    abstract val inputBackgroundRes: Int

    abstract val orderTypeBackgroundRes: Int

    abstract val priceTypeBackgroundRes: Int

    abstract val priceHintRes: Int

    abstract val priceProtectHintRes: Int

    abstract val quantityInputHintRes: Int

    /**
     * Passed to setMinusRes and setPlusRes on all three step inputs.
     */
    abstract val minusRes: Int

    abstract val plusRes: Int

    /**
     * initPosition calls this but does not use the returned value. The deprecation note says the
     * selector style can only be set in the layout.
     */
    @Deprecated("控件限制，只能在布局里设置")
    abstract fun positionSelectorStyle(): Int

    abstract fun initExtraViews()

    abstract fun onTradeTypeSelected(tradeType: HXUITradeTypeButton.TRADE_TYPE)

    /**
     * The tradeType observer calls this with isZD true only for HUAN with key 1 and return-coupon
     * support enabled. Every other HUAN emission passes false.
     */
    abstract fun clearContractRepayment(isZD: Boolean = false)

    abstract fun submitTransaction()

    /**
     * Called from onTabSelected before the selected tab's wrapper is made visible.
     */
    open fun onTabChanged(index: Int) {}

    override val noDataTip: String?
        get() = context.getString(R.string.hx_wt_margin_trade_default_no_data)

    override fun showCustomMessage(messageInfo: MessageInfo) {
        showMessage(messageInfo)
    }

    /**
     * Used by the title bar refresh button and after a successful transaction. It reloads the
     * default data first and then re-requests the stock information.
     */
    override fun refresh() {
        val model = viewModel2
        model.loadDefaultData()
        model.refreshStockInfo()
    }

    /**
     * Registers the model observers. onCreate calls this only after the input fields are set up,
     * so any value emitted on registration finds views that are ready.
     */
    open fun initViewModel() {
        val model = viewModel2
        bindQueryLoadMore()
        // Every trade type change re-evaluates the order type button, because selling with RONG
        // disables it. Only HUAN also clears the contract repayment selection.
        model.tradeType.observe(this) { tradeType ->
            updateOrderTypeButtonState()
            if (tradeType == HXUITradeTypeButton.TRADE_TYPE.HUAN) {
                // For example, HUAN selected through "mqhk_zdhy" carries key 1, so with return
                // coupons enabled isZD is true. Through "mqhk" it carries key 0, giving false.
                val isZD = tradeType.key == 1 && TransactionHelper.isReturnCouponEnabled()
                clearContractRepayment(isZD)
            }
        }
        // Only an explicit true triggers the reset. Null and false are ignored, and the form is
        // cleared before refresh reloads it.
        model.isTransactionSuccess.observe(this) { isSuccess ->
            if (isSuccess == true) {
                model.clearData()
                refresh()
            }
        }
        // Any change of position type, including one made by handleIntent or initTradeTypeButton,
        // reloads the default data.
        model.positionType.observe(this) {
            viewModel2.loadDefaultData()
        }
        // Only needed when initTitle installed the custom title layout. Otherwise the second title
        // is not used.
        model.stockHolder.observe(this) { stockHolder ->
            if (MarginTransactionPropertyUtils.getInstance().isNeedHideTransactionTitleBar) {
                titleBarHelper.setSecondTitle(formatAccountLabel(stockHolder))
            }
        }
        // Passes null to the calculator when either the unit object or its value is null.
        model.unit.observe(this) { unit ->
            tradeAmountCalculator.updateUnit(unit?.unit?.toInt())
        }
    }

    /**
     * Order matters. initTradeTypeButton sets DBP and position type 1 as defaults before
     * handleIntent runs last, so entry parameters win. initExtraViews runs after every base view
     * is bound.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()
        initFenshi()
        val model = viewModel2
        val watcherPrice = priceTextWatcher
        // A new quantity watcher is created here and shared between the text field and the
        // quantity observer that detaches it.
        val watcherQuantity = model.quantityTextWatcher()
        initStockCode()
        initStockPrice(watcherPrice)
        initStockProtectPrice(textWatcherPriceProtect)
        initStockQuantity(watcherQuantity)
        initStockPriceMinAndMax()
        initStockAvailableAmount()
        initOrderType()
        initPosition()
        initTradeTypeButton()
        initWD()
        initViewModel()
        initDbpTradeTypeView()
        bindDebetNumber()
        initExtraViews()
        handleIntent(intent)
    }

    /**
     * needsRefresh becomes false only when the new intent carries a parameter with valueType 100,
     * which is the stock selection entry. Any other intent sets it true.
     */
    override fun onNewIntent(intent: HXIntent?) {
        val param = intent?.param
        needsRefresh = !(param != null && param.valueType == 100)
        handleIntent(intent)
    }

    /**
     * The curve view is resumed after the base page has come to the foreground.
     */
    override fun onForeground() {
        viewModel2
        super.onForeground()
        transactionCurveView.onForeground()
    }

    /**
     * Requires mStockSearch to be initialized. It drops the item click listener so the search no
     * longer calls back into this page.
     */
    override fun onRemove() {
        super.onRemove()
        mStockSearch.setOnItemClickListener(null)
        transactionCurveView.onRemove()
    }

    /**
     * Stops the security quote subscription once the page leaves the foreground, then pauses the
     * curve view.
     */
    override fun onBackground() {
        val model = viewModel2
        super.onBackground()
        model.unsubscribeSecurity()
        transactionCurveView.onBackground()
    }

    /**
     * Without intraday support it returns at once. The banner, scroll behaviour and curve
     * container stay unwired, and transactionCurveView would be EMPTY anyway.
     */
    open fun initFenshi() {
        val model = viewModel2
        // 分时相关
        if (!MarginTransactionPropertyUtils.getInstance().isWeituoSupportFenshi) {
            return
        }
        fenshiBannerController.setClickListener {
            model.curveViewModel.toggleCurveViewOpen()
        }
        // Both scroll ends report the curve as closed, so the open flag is reset whenever
        // scrolling reaches either end.
        nestedContentScrollBehavior.scrollListener = object : NestedContentScrollBehavior.OnScrollListener {
            override fun onFullyHidden() = model.curveViewModel.setCurveViewOpen(false)

            override fun onFullyShown() = model.curveViewModel.setCurveViewOpen(false)
        }
        // The collapse behaviour can only attach when the scroll root sits directly in a
        // CoordinatorLayout. Otherwise expand and collapse have no layout effect.
        val layoutParams = cslRoot.layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            layoutParams.behavior = nestedContentScrollBehavior
        }
        val curveView = transactionCurveView
        curveView.onPageFinishInflate(this)
        (curveView.view.parent as? ViewGroup)?.removeAllViews()
        val container = flContainer
        container.visibility = View.VISIBLE
        container.addView(transactionCurveView.view)
        container.setDebouncedClickListener {
            model.curveViewModel.toggleCurveViewOpen()
        }
        // The open flag is force-unwrapped, so a null emission would throw. Opening also scrolls
        // the consecutive layout to the order form so the form stays in sight.
        model.curveViewModel.isCurveViewOpen.observe(this) { open ->
            fenshiBannerController.setShowing(open!!)
            if (open) {
                nestedContentScrollBehavior.expand()
                cslRoot.scrollToChild(componentWtMarginTransaction)
            } else {
                nestedContentScrollBehavior.collapse()
            }
        }
        // When the market changes, the curve is re-pointed at the current stock code. A missing
        // code or market is passed as an empty string.
        model.marketLittle.observe(this) { market ->
            transactionCurveView.setStock(
                model.tradeStockInfo.value?.stockCode.orEmpty(),
                market ?: ""
            )
        }
    }

    /**
     * Has two title modes. With the title bar hidden, a custom layout replaces the centre views
     * and opens the stockholder dialog when tapped, and it shows "---" until the stockHolder
     * observer supplies an account. Otherwise the title bar service attaches its own views.
     */
    open fun initTitle() {
        titleBar.apply {
            val helper = titleBarHelper
            if (MarginTransactionPropertyUtils.getInstance().isNeedHideTransactionTitleBar) {
                setTitleVisible(false)
                removeCenterViews()
                addCenterView(helper.titleLayout)
                helper.titleLayout.setDebouncedClickListener {
                    TransactionHelper.showDialogStockHolders(context, R.color.hxui_common_color_transform_red, viewModel2)
                }
                val title = context.resources.getString(R.string.hx_wt_margin_transaction_stockholder_title)
                helper.setTitle(title)
                helper.setSecondTitle(formatAccountLabel(null))
            } else {
                IMarginTransactionTitleBarService.attachTitleBarView(
                    context,
                    this@MarginBaseTransactionPage.node,
                    this,
                    false
                )
            }
            // 刷新按钮加到最右边
            addRightView(helper.refreshView)
            // The refresh button is added in both modes and runs the same refresh as a successful
            // transaction does.
            helper.refreshView.setDebouncedClickListener {
                refresh()
            }
        }
    }

    /**
     * Example: exchange name "SH" with a non-empty holder gives "SH " plus the masked holder.
     * trimStart drops the leading space when the exchange name is empty. A null account or an
     * empty holder gives "---".
     */
    fun formatAccountLabel(shareHolderAccount: ShareHolderAccount?): String {
        if (shareHolderAccount != null && shareHolderAccount.stockHolder.isNotEmpty()) {
            return (shareHolderAccount.exchangeName + " " + shareHolderAccount.stockHolder.maskMiddle()).trimStart()
        }
        return "---"
    }

    /**
     * Handles two entry types. valueType 100 loads the stock named in the extras. valueType 8666
     * switches trade and position type by param.value and then fills repayment details. Any other
     * type, or a missing param, changes nothing.
     */
    open fun handleIntent(intent: HXIntent?) {
        val model = viewModel2
        if (intent == null) {
            return
        }
        val param = intent.param ?: return
        // The stock selection path clears the form before loading the new stock. It leaves
        // intent.param in place.
        if (param.valueType == 100) {
            val market = param.getExtraValue("stockmarket") as? String
            model.clearData()
            val name = param.getExtraValue("stockname") as? String ?: ""
            val code = param.getExtraValue("stockcode") as? String
            model.updateStockCode(
                name,
                code ?: "",
                market ?: "",
                StockMarketConverter.toMarketType(market)
            )
        } else if (param.valueType == 8666) {
            // 按入口参数切换交易类型与持仓类型
            val tradeTypeButton = tradeTypeButton
            // Example: "rqmc" sets position type 4 and RONG, while "rzmr" sets position type 1 and
            // RONG. An unknown value switches nothing, but fillRepaymentInfo and the param reset
            // below still run.
            when (param.value) {
                "dbpmr", "dbpmc" -> {
                    model.updatePositionType(1)
                    tradeTypeButton.switchTradeType(HXUITradeTypeButton.TRADE_TYPE.DBP)
                }
                "rzmr" -> {
                    model.updatePositionType(1)
                    tradeTypeButton.switchTradeType(HXUITradeTypeButton.TRADE_TYPE.RONG)
                }
                "mqhq" -> {
                    model.updatePositionType(3)
                    tradeTypeButton.switchTradeType(HXUITradeTypeButton.TRADE_TYPE.HUAN)
                }
                "rqmc" -> {
                    model.updatePositionType(4)
                    tradeTypeButton.switchTradeType(HXUITradeTypeButton.TRADE_TYPE.RONG)
                }
                "mqhk" -> {
                    model.updatePositionType(1)
                    val tradeType = HXUITradeTypeButton.TRADE_TYPE.HUAN
                    // key is written onto the shared HUAN enum constant, so the value persists for
                    // every later use of HUAN. The tradeType observer reads it to choose isZD.
                    tradeType.key = 0
                    tradeTypeButton.switchTradeType(tradeType)
                }
                "mqhk_zdhy" -> {
                    model.updatePositionType(1)
                    val tradeType = HXUITradeTypeButton.TRADE_TYPE.HUAN
                    tradeType.key = 1
                    tradeTypeButton.switchTradeType(tradeType)
                }
            }
            // Runs for every 8666 value. intent.param is then cleared, so the same parameters are
            // not applied again when the intent is handled later.
            fillRepaymentInfo(param)
            intent.param = null
        }
    }

    /**
     * When an unrepaid amount is supplied, it is written as the quantity and updateStockCode is
     * told not to clear the quantity. Without one, the quantity is cleared. A missing trade market
     * falls back to UNDEFINE.
     */
    open fun fillRepaymentInfo(param: EQParam) {
        val model = viewModel2
        val unrepaidAmount = param.getExtraValue("unrepaidamount") as? String
        val shouldClearQuantity: Boolean
        if (unrepaidAmount != null) {
            model.updateQuantity(unrepaidAmount)
            shouldClearQuantity = false
        } else {
            shouldClearQuantity = true
        }
        model.clearData()
        val name = param.getExtraValue("stockname") as? String ?: ""
        val code = param.getExtraValue("stockcode") as? String ?: ""
        val market = param.getExtraValue("stockmarket") as? String ?: ""
        val tradeMarket = param.getExtraValue("trademarket") as? TradeMarketType ?: TradeMarketType.UNDEFINE
        model.updateStockCode(
            name,
            code,
            market,
            tradeMarket,
            param.getExtraValue("trademarketname") as? String,
            shouldClearQuantity
        )
    }

    /**
     * Shows the available amount view only while the trade type is DBP. initDbpTradeTypeView
     * registers this only on the sell side.
     */
    fun handleXiNanTradeType() {
        val model = viewModel2
        val availableView = kvvBuyDbpAvailable
        model.tradeType.observe(this) { tradeType ->
            availableView.visibility =
                if (tradeType == HXUITradeTypeButton.TRADE_TYPE.DBP) View.VISIBLE else View.GONE
        }
    }

    fun handleXiNanCapital() {
        val model = viewModel2
        kvvBuyDbpAvailable.run {
            model.capitalModel.observe(this@MarginBaseTransactionPage) { }
        }
    }

    /**
     * Builds a new updater for each price emission and applies it to the available amount view.
     */
    fun handleXiNanTradeStockPrice() {
        val model = viewModel2
        val availableView = kvvBuyDbpAvailable
        model.tradeStockPrice.observe(this) {
            XiNanTradeStockPriceUpdater(model, availableView)(it)
        }
    }

    /**
     * Both DBP detail views follow the trade type together: visible for DBP, gone for any other
     * type.
     */
    fun handleCaitongTradeType() {
        val model = viewModel2
        val availableView = kvvBuyDbpAvailable
        val conversionView = kvvDbpConversionPercent
        model.tradeType.observe(this) { tradeType ->
            val visibility =
                if (tradeType == HXUITradeTypeButton.TRADE_TYPE.DBP) View.VISIBLE else View.GONE
            availableView.visibility = visibility
            conversionView.visibility = visibility
        }
    }

    /**
     * Null capital emissions are ignored, and each non-null one is applied through a new updater.
     */
    fun handleCaitongCapital() {
        val model = viewModel2
        val availableView = kvvBuyDbpAvailable
        val conversionView = kvvDbpConversionPercent
        model.capitalModel.observe(this) { capital ->
            capital?.let { CaitongCapitalUpdater(model, availableView, conversionView)(it) }
        }
    }

    /**
     * Each price emission recomputes only the conversion percent view.
     */
    fun handleCaitongTradeStockPrice() {
        val model = viewModel2
        kvvBuyDbpAvailable.run {
            val conversionView = kvvDbpConversionPercent
            model.tradeStockPrice.observe(this@MarginBaseTransactionPage) {
                CaitongTradeStockPriceUpdater(model, conversionView)(it)
            }
        }
    }

    /**
     * The Caitong flag needs DBP support and the buy side, and the XiNan flag needs its own
     * support flag and the sell side. Only one of the two can be true, so at most one set of
     * observers is registered.
     */
    open fun initDbpTradeTypeView() {
        val model = viewModel2
        val showCaitong = MarginTransactionPropertyUtils.getInstance().isSupportDBP && model.isBuy()
        val availableView = kvvBuyDbpAvailable
        val conversionView = kvvDbpConversionPercent
        availableView.visibility = if (showCaitong) View.VISIBLE else View.GONE
        conversionView.visibility = if (showCaitong) View.VISIBLE else View.GONE
        if (showCaitong) {
            handleCaitongTradeType()
            handleCaitongCapital()
            handleCaitongTradeStockPrice()
        }
        val showXiNan = MarginTransactionPropertyUtils.getInstance().isSupportNanQXGDXG && !model.isBuy()
        // availableView and kvvBuyDbpAvailable are the same view, so this line sets its initial
        // visibility last. When the Caitong observers were registered, their trade type observer
        // sets it again on each emission.
        kvvBuyDbpAvailable.visibility = if (showXiNan) View.VISIBLE else View.GONE
        if (showXiNan) {
            handleXiNanTradeType()
            handleXiNanCapital()
            handleXiNanTradeStockPrice()
        }
    }

    /**
     * The direction is fixed once from isBuy. DBP with position type 1 is the default that
     * handleIntent may later replace.
     */
    open fun initTradeTypeButton() {
        val model = viewModel2
        val tradeTypeButton = tradeTypeButton
        // 根据买卖切换状态
        tradeTypeButton.switchTradeDirection(
            if (model.isBuy()) HXUITradeTypeButton.TRADE_DIRECTION.BUY
            else HXUITradeTypeButton.TRADE_DIRECTION.SALE
        )
        tradeTypeButton.switchTradeType(HXUITradeTypeButton.TRADE_TYPE.DBP)
        model.updatePositionType(1)
        tradeTypeButton.addTradeTypeChangeListener(object : HXUITradeTypeListener {
            // Hides the keyboard first, then updates the model before the subclass hook runs, so
            // the hook sees the new type. Stock information is refreshed before the position type
            // is adjusted for the new trade type.
            override fun onTradeTypeChanged(tradeType: HXUITradeTypeButton.TRADE_TYPE) {
                keyboardInputManager?.hideCurrentKeyboard()
                model.updateTradeType(tradeType)
                onTradeTypeSelected(tradeType)
                model.refreshStockInfo()
                model.changePositionTypeAfterTradeTypeChanged(tradeType)
            }
        })
        tradeTypeButton.addTradeOperateListener(object : HXUITradeOperateListener {
            override fun onTradeOperate() {
                keyboardInputManager?.hideCurrentKeyboard()
                submitTransaction()
            }
        })
    }

    open fun initWD() {
        val model = viewModel2
        val wdView = wd
        // A price tapped in the five-level quote is routed to onPriceSelected, the same path used
        // for limit prices.
        wdView.addStockPriceSelectChangeListener(object : StockPriceView.OnStockPriceSelectChangeListener {
            override fun onPriceSelected(price: String) {
                onPriceSelected(price)
            }
        })
        // A null quote resets the banner and clears the five-level view. Otherwise the banner uses
        // the model's price decimals, or 3 when unset.
        model.stockPriceViewModel.stockPrice.observe(this) { stockPrice ->
            if (stockPrice == null) {
                fenshiBannerController.reset()
                wdView.clearData()
            } else {
                val market = model.stockPriceViewModel.stockInfo?.market.orEmpty()
                fenshiBannerController.updateQuote(
                    model.priceDecimals.value ?: 3,
                    stockPrice.lastPrice,
                    stockPrice.upDownPrice,
                    stockPrice.upDownRange,
                    if (isTradeMarketFenLevelUnabled(market)) null else stockPrice.stockLevel
                )
                wdView.setData(stockPrice)
            }
        }
    }

    /**
     * The wrapper array and title list must have equal length. Both contain three entries when
     * intraday support is on and two when it is off, so an index from the tab view maps to the
     * same wrapper.
     */
    open fun initTabs() {
        val wrappers = buildTabs()
        val tabView = transactionTabView
        if (tabView != null) {
            tabView.initTabData(buildTabTitles().toMutableList())
            tabView.selectTab(0)
            tabView.addOnTabSelectedListener(object : HXUITabSegment.OnTabSelectedListener {
                override fun onTabSelected(index: Int) {
                    onTabChanged(index)
                    wrappers?.get(index)?.setViewVisible(true)
                }

                override fun onTabUnselected(index: Int) {
                    val wrapper = wrappers?.get(index)
                    wrapper?.setViewVisible(false)
                    // The idle handler returns false, so it runs once after the main queue goes
                    // idle and then unregisters itself.
                    if (wrapper == holdingViewLifecycleOwner) {
                        // 离开持仓页签后，待主线程空闲时把列表滚回顶部
                        Looper.myQueue().addIdleHandler {
                            getQueryView().tableView.listView.smoothScrollToPosition(0)
                            false
                        }
                    }
                }

                override fun onTabReselected(index: Int) = Unit

                override fun onTabScrolled(index: Int) = Unit
            })
        }
    }

    /**
     * Every title list built below puts the order book title at index 1, so this selects the
     * second tab.
     */
    open fun selectWdTab() {
        transactionTabView?.selectTab(
            buildTabTitles()
                .indexOf(context.resources.getString(R.string.hx_wt_margin_transaction_elder_tab_title_wd))
        )
    }

    open fun selectFirstTab() {
        transactionTabView?.selectTab(0)
    }

    /**
     * Example: HUAN on the buy side gives the debt title, the order book title and, with intraday
     * support, the quote title. RONG on the sell side puts the security title first. The first
     * wrapper is always the holding list, whatever the first title.
     */
    open fun buildTabTitles(): List<String> {
        val model = viewModel2
        val holdingTitle =
            context.resources.getString(R.string.hx_wt_margin_transaction_elder_tab_title_holding)
        val debtTabTitle =
            context.resources.getString(R.string.hx_wt_margin_transaction_elder_tab_title_slo_debt)
        val contractTabTitle =
            context.resources.getString(R.string.hx_wt_margin_transaction_elder_tab_title_slo_security)
        val wdTabTitle =
            context.resources.getString(R.string.hx_wt_margin_transaction_elder_tab_title_wd)
        val hqTitle =
            context.resources.getString(R.string.hx_wt_margin_transaction_elder_tab_title_hq)

        val titles =
            if (model.tradeType.value == HXUITradeTypeButton.TRADE_TYPE.HUAN && model.isBuy()) {
                mutableListOf(debtTabTitle, wdTabTitle)
            } else if (model.tradeType.value == HXUITradeTypeButton.TRADE_TYPE.RONG && !model.isBuy()) {
                mutableListOf(contractTabTitle, wdTabTitle)
            } else {
                mutableListOf(holdingTitle, wdTabTitle)
            }
        if (MarginTransactionPropertyUtils.getInstance().isWeituoSupportFenshi) {
            titles.add(hqTitle)
        }
        return titles
    }

    /**
     * 返回值的顺序需要和[buildTabTitles]一致
     */
    fun buildTabs(): Array<ViewLifecycleWrapper>? {
        if (MarginTransactionPropertyUtils.getInstance().isWeituoSupportFenshi) {
            val wd = wdViewLifecycleOwner
            if (wd != null) {
                val hq = hqViewLifecycleOwner
                if (hq != null) {
                    return arrayOf(holdingViewLifecycleOwner, wd, hq)
                }
            }
        } else {
            val wd = wdViewLifecycleOwner
            if (wd != null) {
                return arrayOf(holdingViewLifecycleOwner, wd)
            }
        }
        return null
    }

    /**
     * Tapping the minimum or maximum price runs the matching select action. The value texts follow
     * the model's display values, and null clears them.
     */
    open fun initStockPriceMinAndMax() {
        val model = viewModel2
        val minView = kvvStockPriceMin
        minView.setDebouncedClickListener(onClick = MinPriceSelectAction(model, this))
        model.priceMinShow.observe(this) { priceMin ->
            minView.valueText = priceMin?.toString()
        }
        val maxView = kvvStockPriceMax
        maxView.setDebouncedClickListener(onClick = MaxPriceSelectAction(model, this))
        model.priceMaxShow.observe(this) { priceMax ->
            maxView.valueText = priceMax?.toString()
        }
        bindStarLimit()
        // The maximum price is hidden (INVISIBLE, so it keeps its layout space) only for market
        // orders when price protection is explicitly false. A null protection flag keeps it
        // visible. Both labels are re-read from the model.
        model.starLimitEnabled.observe(this) {
            kvvStockPriceMax.visibility =
                if (model.orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET &&
                    model.priceProtectEnabled.value == false
                ) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            kvvStockPriceMin.keyText = context.getString(model.priceMinLabel)
            kvvStockPriceMax.keyText = context.getString(model.priceMaxLabel)
        }
    }

    /**
     * A null expected amount hides the sum but keeps its space, so the layout does not shift when
     * a value arrives.
     */
    open fun initStockAvailableAmount() {
        val model = viewModel2
        refreshOrderAvailableAmount()
        model.expectedMoney.observe(this) { money ->
            val view = tvStockNumSum
            if (money == null) {
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
                view.text = money
            }
        }
    }

    /**
     * The order type button is always shown, but it toggles only when the feature flag is on. The
     * price type view always opens the price type dialog.
     */
    open fun initOrderType() {
        val model = viewModel2
        val orderTypeView = btnOrderType
        orderTypeView.visibility = View.VISIBLE
        orderTypeView.setBackgroundResource(orderTypeBackgroundRes)
        if (MarginTransactionPropertyUtils.getInstance().isSupportShowOrderTypeEnable) {
            orderTypeView.setDebouncedClickListener {
                model.toggleOrderType()
            }
        }
        model.orderType.observe(this) {
            updateOrderTypeButtonState()
        }
        val priceTypeView = tvPriceType
        priceTypeView.setBackgroundResource(priceTypeBackgroundRes)
        priceTypeView.setDebouncedClickListener {
            TransactionHelper.showDialogPriceTypes(priceTypeView.context, model)
        }
        model.priceTypeName.observe(this) { name ->
            priceTypeView.text = name
        }
    }

    /**
     * Selling with RONG shows the disabled background and turns the button off, which also stops
     * its click listener. Every other combination restores the subclass background and enables it.
     */
    fun updateOrderTypeButtonState() {
        val model = viewModel2
        val orderTypeView = btnOrderType
        val enabled: Boolean
        if (!model.isBuy() && model.tradeType.value == HXUITradeTypeButton.TRADE_TYPE.RONG) {
            orderTypeView.setBackgroundResource(R.drawable.hx_wt_margin_trade_type_sell_btn_unable_bg)
            enabled = false
        } else {
            orderTypeView.setBackgroundResource(orderTypeBackgroundRes)
            enabled = true
        }
        orderTypeView.isEnabled = enabled
    }

    open fun initPosition() {
        val model = viewModel2
        positionSelectorStyle()
        // 选取持仓
        psvPosition.setPositionItemSelectListener { _, positionItem ->
            fillQuantityByFactor(positionItem.fraction.numerator.toFloat() / positionItem.fraction.denominator)
        }
        model.positionStock.observe(this) { stock ->
            tvPositionStock.text = SpannableStringHelper.buildHighlightedText(
                context,
                context.getString(R.string.hx_wt_margin_transaction_position_stock),
                stock ?: "",
                R.color.hxui_common_color_transform_yellow
            )
        }
        model.positionSum.observe(this) { sum ->
            tvPositionAll.text = SpannableStringHelper.buildHighlightedText(
                context,
                context.getString(R.string.hx_wt_margin_transaction_position_sum),
                sum ?: "",
                R.color.hxui_common_color_transform_yellow
            )
        }
    }

    /**
     * Writing the quantity text fires the attached quantity watcher, so the computed amount
     * reaches the model through the normal input path. It does nothing when no amount can be
     * calculated.
     */
    private fun fillQuantityByFactor(factor: Float) {
        viewModel2
        if (!canCalculateAmount()) {
            return
        }
        etQuantityContent.setText(tradeAmountCalculator.calculateAmount(factor).toString())
    }

    /**
     * Requires both a known maximum quantity and a non-empty stock code. A maximum set before a
     * stock is chosen still returns false.
     */
    open fun canCalculateAmount(): Boolean {
        val model = viewModel2
        if (tradeAmountCalculator.maxQuantity != null) {
            val stockCode = model.tradeStockInfo.value?.stockCode
            if (!stockCode.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * The price watcher stays attached, so clearing the field also reports an empty price to the
     * model.
     */
    override fun resetPriceInput() {
        // 价格重置: 清空限价输入框
        priceInputView.editTextView.setText(null)
    }

    /**
     * 选中价格（五档、涨跌停价）后填入价格输入框
     */
    fun onPriceSelected(price: String) {
        updatePriceText(price)
    }

    /**
     * 分层信息只在三板市场有意义，其他市场不显示
     */
    private fun isTradeMarketFenLevelUnabled(market: String): Boolean {
        return !StockMarketUtils.isSbMarket(market)
    }

    /**
     * True when there is no stock information or its code is null or empty.
     */
    fun isTradeStockEmpty(): Boolean {
        return TextUtils.isEmpty(viewModel2.tradeStockInfo.value?.stockCode)
    }

    /**
     * Sets up the quantity step input, its filters and hint, the amount keyboard, and the two-way
     * sync with the model's quantity.
     */
    open fun initStockQuantity(textWatcherQuantity: TextWatcher) {
        val model = viewModel2
        val quantityInput = componentStockNum
        quantityInput.setBackgroundResource(inputBackgroundRes)
        quantityInput.setMinusRes(minusRes)
        quantityInput.setPlusRes(plusRes)
        tvIconQuantityMinus.setDebouncedClickListener { model.quantityMinus() }
        tvIconQuantityPlus.setDebouncedClickListener { model.quantityPlus() }
        val quantityEditText = etQuantityContent
        quantityEditText.applyAmountFilter()
        quantityEditText.setHint(quantityInputHintRes)
        val manager = keyboardInputManager
        if (manager != null) {
            val keyboard = manager.register(this, quantityEditText, ITradeAmountKeyboard::class.java)
            if (keyboard != null) {
                // The keyboard gets amount shortcuts backed by tradeAmountCalculator.
                // isValidResult ignores the typed text and only checks canCalculateAmount. The
                // sell premise reports 0 for any missing maximum or unit.
                keyboard.isAmountEnabled = false
                keyboard.calculator = (object : SellAmountCalculator {
                    override fun formatResult(calculateResult: Long): String {
                        return calculateResult.toString()
                    }

                    override fun calcAmount(factor: Float): Long {
                        return tradeAmountCalculator.calculateAmount(factor)
                    }

                    override fun isValidResult(calculateResult: CharSequence?): Boolean {
                        return canCalculateAmount()
                    }

                    override fun getSellPremise(): Pair<Int, Int> {
                        return Pair(
                            tradeAmountCalculator.maxQuantity?.toInt() ?: 0,
                            tradeAmountCalculator.unit ?: 0
                        )
                    }
                })
                // The confirm label is chosen once from the buy or sell side. Pressing it hides
                // the keyboard and submits just as the trade button does.
                keyboard.setConfirmKey(if (model.isBuy()) "买入" else "卖出") { _, _, _ ->
                    keyboardInputManager.hideCurrentKeyboard()
                    submitTransaction()
                }
            }
        }
        quantityEditText.addTextChangedListener(textWatcherQuantity)
        // The watcher is detached while the model's value is written back, so the programmatic
        // setText does not re-enter the model. The cursor is then moved to the end, and a null
        // quantity clears the field.
        model.quantity.observe(this) { quantity ->
            updateConfirmEnabled()
            val editText = etQuantityContent
            editText.removeTextChangedListener(textWatcherQuantity)
            if (quantity != null) {
                editText.setText(quantity)
                editText.setSelection(editText.text?.length ?: 0)
            } else {
                editText.setText(null)
            }
            editText.addTextChangedListener(textWatcherQuantity)
        }
    }

    /**
     * Mirrors the quantity setup for the limit price, with a numeric keyboard and no amount
     * calculator.
     */
    open fun initStockPrice(textWatcherPrice: TextWatcher) {
        val model = viewModel2
        val priceInput = priceInputView
        priceInput.setBackgroundResource(inputBackgroundRes)
        priceInput.setMinusRes(minusRes)
        priceInput.setPlusRes(plusRes)
        tvIconPriceMinus.setDebouncedClickListener { model.priceMinus() }
        tvIconPricePlus.setDebouncedClickListener { model.pricePlus() }
        val priceEditText = etPriceContent
        priceEditText.applyNumberFilter()
        priceEditText.setHint(priceHintRes)
        keyboardInputManager?.register(this, priceEditText, INumberKeyboard::class.java)
        priceEditText.addTextChangedListener(textWatcherPrice)
        model.price.observe(this) { price ->
            updateConfirmEnabled()
            val editText = etPriceContent
            // Detaches the price watcher before the model's price is written into the field, so
            // the update is not echoed back. An empty or null price clears the field.
            editText.removeTextChangedListener(textWatcherPrice)
            if (!price.isNullOrEmpty()) {
                editText.setText(price)
                editText.setSelection(editText.text?.length ?: 0)
            } else {
                editText.setText(null)
            }
            priceInput.addTextChangedListener(textWatcherPrice)
        }
        // Called after the watcher and observer are in place.
        bindPricePercent()
    }

    /**
     * The protect price field is gone unless protection is explicitly enabled.
     */
    open fun initStockProtectPrice(textWatcherPriceProtect: TextWatcher) {
        val model = viewModel2
        val priceProtectInput = componentStockPriceProtect
        priceProtectInput.setBackgroundResource(inputBackgroundRes)
        priceProtectInput.setMinusRes(minusRes)
        priceProtectInput.setPlusRes(plusRes)
        tvIconPriceProtectMinus.setDebouncedClickListener { model.priceProtectMinus() }
        tvIconPriceProtectPlus.setDebouncedClickListener { model.priceProtectPlus() }
        val priceProtectEditText = etPriceProtectContent
        priceProtectEditText.setHint(priceProtectHintRes)
        keyboardInputManager?.register(this, priceProtectEditText, INumberKeyboard::class.java)
        priceProtectEditText.addTextChangedListener(textWatcherPriceProtect)
        priceProtectEditText.applyNumberFilter()
        model.priceProtectEnabled.observe(this) { enabled ->
            priceProtectInput.visibility = if (enabled == true) View.VISIBLE else View.GONE
        }
        bindPriceProtect()
    }

    /**
     * Because the view is not focusable in touch mode, a tap goes to the click listener, which
     * opens search seeded with the current code, or an empty string when none is set.
     */
    open fun initStockCode() {
        val model = viewModel2
        val stockNameView = componentStockCode
        stockNameView.setBackgroundResource(inputBackgroundRes)
        stockNameView.isClickable = true
        stockNameView.isFocusableInTouchMode = false
        // 点击弹出股票搜索
        stockNameView.setDebouncedClickListener {
            mStockSearch.showSearch(stockNameView.stockCode ?: "")
        }
        // The calculator is updated before anything else, so later amount calculations use the new
        // stock. A null stock leaves the old name and code on screen. A non-empty code shows the
        // banner, makes the content collapsible and closes the curve.
        model.tradeStockInfo.observe(this) { stockInfo ->
            tradeAmountCalculator.updateStockInfo(stockInfo)
            updateConfirmEnabled()
            if (stockInfo != null) {
                stockNameView.stockCode = stockInfo.stockCode
                stockNameView.stockName = stockInfo.stockName
            }
            if (!stockInfo?.stockCode.isNullOrEmpty()) {
                fenshiBannerController.show()
                nestedContentScrollBehavior.isCollapsible = true
                model.curveViewModel.setCurveViewOpen(false)
            } else {
                fenshiBannerController.hide()
                nestedContentScrollBehavior.isCollapsible = false
            }
        }
        // The security name can update the displayed name on its own, separately from
        // tradeStockInfo.
        model.securityName.observe(this) { name ->
            stockNameView.stockName = name
        }
    }

    /**
     * Back while search is open is consumed: search closes at once, and after 200 ms the results
     * are cleared and a back navigation is requested. Any other key goes to the base handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && mStockSearch.isShowing()) {
            mStockSearch.dismissSearch()
            view.postDelayed({
                mStockSearch.clearSearchResult()
                HXRouterHelper.newBackRequest(context).navigation()
            }, 200L)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
