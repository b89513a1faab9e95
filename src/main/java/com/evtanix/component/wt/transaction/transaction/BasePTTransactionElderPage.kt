/*
 * Provides the shared base for the elder-mode trading page: it maps views from one inflated layout
 * onto the IOrderTypeTransactionView getters, and BaseOrderTypeTransactionPageViewController
 * drives the order form through them. onCreate builds the title bar and views, initialises the
 * controller, registers LiveData observers and then handles the launch intent. After that, the
 * subclass's view model pushes data through those observers. The data updates the price banner,
 * the tab panels, the curve view and the holding table. onForeground refreshes the holding query
 * the first time the page appears, and on later appearances only when a subclass allows it.
 * onBackground and onRemove pause and release the controller and the curve view. Subclasses supply
 * the view model and the trade amount calculator, and may override the adapter, the empty-state
 * text and image, and the reload rules.
 */
package com.evtanix.component.wt.transaction.transaction

import android.net.Uri
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.evtanix.android.component.search.LineMode
import com.evtanix.android.component.search.MaskMode
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.base.utils.createElderRefreshButton
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.stockprice.StockPriceView
import com.evtanix.component.wt.transaction.base.component.TransactionDialogHelper
import com.evtanix.component.wt.transaction.base.component.TransactionTitleBarHelper
import com.evtanix.component.wt.transaction.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.component.wt.transaction.common.adapter.HoldingStockElderAdapter
import com.evtanix.component.wt.transaction.holding.fenshi.IHoldingStockTimeSharingChartService
import com.evtanix.component.wt.transaction.common.enums.TradeStatus
import com.evtanix.component.wt.transaction.common.ignore.HXUIIgnoreFontSettingContextWrapper
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.service.ITransactionTitleBarService
import com.evtanix.component.wt.transaction.common.sort.SortCondition
import com.evtanix.component.wt.transaction.common.sort.SortConditionFunction
import com.evtanix.component.wt.transaction.common.widget.FenshiBannerController
import com.evtanix.component.wt.transaction.common.widget.ITransactionCurveView
import com.evtanix.component.wt.transaction.common.widget.ViewLifecycleWrapper
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionComponentFenshiBannerElderBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageTransactionElderBinding
import com.evtanix.component.wt.transaction.presettings.util.PreSettingsUtil
import com.evtanix.component.wt.transaction.service.ITransactionCurveService
import com.evtanix.input.IHXInputManager
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView2
import com.evtanix.lib.hxui.widget.HXUIKeyValueView
import com.evtanix.lib.hxui.widget.HXUIStepInputView
import com.evtanix.lib.hxui.widget.HXUITabSegment
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView
import com.evtanix.lib.hxui.widget.business.HXUIStockNameView
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout
import com.evtanix.lib.log.Logger
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.uicontroller.HXPageNavi
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.BarUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router

/**
 * [交易基类]
 */
abstract class BasePTTransactionElderPage : HXBladePage(), IOrderTypeTransactionView {

    /**
     * Wraps the page context in HXUIIgnoreFontSettingContextWrapper. The layout, title helper,
     * holding adapter and stock-search dimensions all read resources through this wrapper. Like
     * the other lazies here, it uses NONE mode, which has no locking, so it must first be touched
     * from a single thread.
     */
    private val ignoreFontSettingContext by lazy(LazyThreadSafetyMode.NONE) {
        HXUIIgnoreFontSettingContextWrapper(context)
    }

    /**
     * The whole layout is inflated from the wrapped context, so every view in it inherits that
     * context rather than the raw page context.
     */
    override val viewBinding: HxWtTransactionPageTransactionElderBinding by lazy(LazyThreadSafetyMode.NONE) {
        HxWtTransactionPageTransactionElderBinding.inflate(LayoutInflater.from(ignoreFontSettingContext))
    }

    /*区分首次初始化和进行刷新逻辑*/
    private var initialLoaded = false

    /**
     * Created on first access, so transactionViewCallback, which is declared further down, is
     * already initialised when it is read here. The `!!` throws if the router has no
     * IHXInputManager service registered. The page itself is passed twice, once for each of two
     * constructor roles.
     */
    open val pageViewController: BaseOrderTypeTransactionPageViewController by lazy(LazyThreadSafetyMode.NONE) {
        BaseOrderTypeTransactionPageViewController(
            context,
            this,
            Router.getService(IHXInputManager::class.java)!!,
            viewModel,
            this,
            createTradeAmountCalculator(),
            transactionViewCallback
        )
    }

    /**
     * Lets the elder page restyle and place the stock-search popup that the controller opens.
     */
    private val transactionViewCallback: TransactionViewCallback = object : TransactionViewCallback {
        override fun onStockSearchChanged(stockSearch: WTStockSearch) {
            // The `super` call runs the interface's default onStockSearchSelected, not the
            // override below, so positionStockSearch is not reached from here.
            super.onStockSearchSelected(stockSearch)
            //长者版铺满全屏
            stockSearch.maskMode = MaskMode.FULL_SCREEN
            //长者版单行选择
            stockSearch.lineMode = LineMode.SINGLE
        }

        // Delegates to the page because the margins depend on the page's scroll offset, banner
        // height and title bar.
        override fun onStockSearchSelected(stockSearch: WTStockSearch) {
            this@BasePTTransactionElderPage.positionStockSearch(stockSearch)
        }

        override fun onVisibilityChanged(visible: Boolean) {

        }
    }

    /**
     * Inflates exactly one of the two view stubs, chosen by whether the time-sharing chart is
     * supported. A ViewStub can be inflated only once, and the lazy guarantees that this block
     * runs a single time. Both stubs bind to the same banner binding class.
     */
    private val fenshiBannerController: FenshiBannerController by lazy(LazyThreadSafetyMode.NONE) {
        val fenshiBannerBinding = if (viewModel.isSupportTransactionFenshi()) {
            HxWtTransactionComponentFenshiBannerElderBinding.bind(
                viewBinding.fenshiBannerViewStub.inflate()
            )
        } else {
            HxWtTransactionComponentFenshiBannerElderBinding.bind(
                viewBinding.fenshiBannerUnsupportFenshiViewStub.inflate()
            )
        }
        // With isFixTopMode false, getContentView returns the banner root whenever the banner is
        // showing.
        FenshiBannerController(fenshiBannerBinding, isFixTopMode = false)
    }

    /**
     * Falls back to the empty curve view when the service creates none, so the lifecycle and
     * observer calls below never need a null check.
     */
    private val transactionCurveView: ITransactionCurveView by lazy(LazyThreadSafetyMode.NONE) {
        ITransactionCurveService.getCurveService().createCurveView(this)
            ?: ITransactionCurveView.getEmpty()
    }

    private val titleBarHelper: TransactionTitleBarHelper by lazy(LazyThreadSafetyMode.NONE) {
        TransactionTitleBarHelper(ignoreFontSettingContext)
    }

    /**
     * Connects the holding table's column headers to the holding view model. Sortability and the
     * current condition both live in the view model.
     */
    private val sortConditionFunction: SortConditionFunction = object : SortConditionFunction {
        override fun isColumnSortable(column: Int): Boolean {
            return viewModel.holdingViewModel.isSupportSort(column)
        }

        override var condition: SortCondition<Int>
            set(sortCondition) {
            // Sorting replaces the row order in the view model first. The table is then told its
            // rows changed and is scrolled back to the first row, so the user sees the new top
            // entries.
            viewModel.holdingViewModel.sort(sortCondition)
            getQueryView().tableView.notifyRowsChange()
            getQueryView().tableView.listView.smoothScrollToPositionFromTop(0, 0)
            }

            get() {
            return viewModel.holdingViewModel.sortCondition
            }
    }

    /**
     * Each of these three wrappers pairs one tab panel with this page. They serve as lifecycle
     * owners for the observers of that panel, and the tab listener flips their visibility.
     */
    val holdingViewLifecycleOwner: ViewLifecycleWrapper by lazy(LazyThreadSafetyMode.NONE) {
        ViewLifecycleWrapper(viewBinding.holdingQueryView, this)
    }

    val wdViewLifecycleOwner: ViewLifecycleWrapper by lazy(LazyThreadSafetyMode.NONE) {
        ViewLifecycleWrapper(viewBinding.flWdRoot, this)
    }

    val hqViewLifecycleOwner: ViewLifecycleWrapper by lazy(LazyThreadSafetyMode.NONE) {
        ViewLifecycleWrapper(viewBinding.flHqRoot, this)
    }

    /**
     * Holds the last header list applied by setHeaderColumns. refreshData re-applies it after
     * clearing the model. It stays null until a header list has been set.
     */
    protected var headerColumns: List<String>? = null

    abstract fun createTradeAmountCalculator(): TradeAmountCalculator

    abstract override val viewModel: BasePTTransactionViewModel

    override val stockNameView: HXUIStockNameView
        get() = this.viewBinding.componentWtTransaction.componentStockCode

    /**
     * Builds the default holding table adapter on the wrapped context, with the sort function
     * above and the empty time-sharing chart service.
     */
    open fun createHoldingAdapter(): HXBaseQueryAdapter {
        return HoldingStockElderAdapter(
            ignoreFontSettingContext,
            null,
            sortConditionFunction,
            false,
            getQueryView().tableView,
            IHoldingStockTimeSharingChartService.EMPTY
        )
    }

    override val stepInputView: HXUIStepInputView
        get() = this.viewBinding.componentWtTransaction.sivStockPriceProtect

    /**
     * Returns the form root when the banner is hidden or fixed to the top. It returns the banner
     * root only when the banner is showing and not fixed.
     */
    override fun getContentView(): View {
        return if (fenshiBannerController.isShowing()) {
            if (fenshiBannerController.isFixTopMode()) {
                viewBinding.componentWtTransaction.root
            } else {
                fenshiBannerController.rootView
            }
        } else {
            viewBinding.componentWtTransaction.root
        }
    }

    open fun shouldShowEmptyView(): Boolean {
        return true
    }

    /**
     * Only consulted after the first foreground. Returning false limits the automatic refresh to
     * the first appearance of the page.
     */
    open fun shouldReloadOnForeground(): Boolean {
        return true
    }

    fun reloadData() {
        loadDefaultData()
    }

    open fun loadDefaultData() {
        viewModel.loadDefaultData()
    }

    /**
     * Clears the table, re-applies any saved headers and reloads the data, in that order. The
     * query view is touched only on the main thread, so a call from another thread is posted to
     * the main executor instead of running inline.
     */
    fun refreshData() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clearQueryModel()
            headerColumns?.let {
                setHeaderColumns(it)
            }
            reloadData()
        } else {
            GlobalExecutor.mainExecutor.execute {
                clearQueryModel()
                headerColumns?.let {
                    setHeaderColumns(it)
                }
                reloadData()
            }
        }
    }

    override val positionSelectorView: HXUIPositionSelectorView
        get() = this.viewBinding.componentWtTransaction.psv

    override val priceKeyValueView: HXUIKeyValueView
        get() = this.viewBinding.componentWtTransaction.kvvStockPriceMin

    override val volumeKeyValueView: HXUIKeyValueView
        get() = this.viewBinding.componentWtTransaction.kvvStockPriceMax

    override val priceInputView: HXUIStepInputView
        get() = this.viewBinding.componentWtTransaction.sivQuantity

    override val quantityInputView: HXUIStepInputView
        get() = this.viewBinding.componentWtTransaction.sivStockPrice

    override val scrollerLayout: HXUIConsecutiveScrollerLayout
        get() = this.viewBinding.cslRoot

    /**
     * Pauses the controller, then releases the curve view before telling it the page went to the
     * background.
     */
    override fun onBackground() {
        super.onBackground()
        pageViewController.onPause()
        transactionCurveView.release()
        transactionCurveView.onBackground()
    }

    /**
     * Sets up the title bar and views before the controller is initialised and the observers are
     * registered. The intent is handled last, after views, controller and observers are all in
     * place.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()
        initView()
        pageViewController.init()
        registerViewModelObservers()
        handleIntent(intent)
    }

    override fun onForeground() {
        super.onForeground()
        pageViewController.onResume()
        transactionCurveView.onForeground()
        // The first foreground always refreshes and sets the flag. Later ones refresh only when
        // shouldReloadOnForeground returns true. For example, a subclass returning false gets
        // exactly one refresh.
        if (!initialLoaded || shouldReloadOnForeground()) {
            initialLoaded = true
            refreshData()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The controller gets the key first, for example to close its own input. The page's
        // default handling runs only when the controller does not consume the key.
        if (pageViewController.onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: HXIntent) {
        handleIntent(intent)
    }

    override fun onRemove() {
        super.onRemove()
        pageViewController.destroy()
        transactionCurveView.onRemove()
    }

    open fun getNoDataTip(): String? {
        return TextConstant.noDataText
    }

    /**
     * -1 is the marker for no image, and setupQueryView skips setNoDataImage for it.
     */
    open fun getNoDataImageRes(): Int {
        return -1
    }

    /**
     * Reads the elder stock-name style and applies its name and code sizes as maxTextSize caps on
     * the font-fitting children of the stock name view. Children are matched by id, and any other
     * font-fitting child gets the 18dp default. Only direct children are examined.
     */
    fun adjustStockNameTextSize() {
        val target: ViewGroup? = stockNameView
        val theme = ContextThemeWrapper(context, R.style.HXUIStockNameView_Elder)
        val a = theme.obtainStyledAttributes(R.styleable.HXUIStockNameView)
        val defaultSize = theme.resources.getDimension(R.dimen.hxui_dp_18)
        val stockNameSize = a.getDimension(R.styleable.HXUIStockNameView_hxui_stockNameTextSize,
            defaultSize)
        val stockCodeSize = a.getDimension(R.styleable.HXUIStockNameView_hxui_stockCodeTextSize,
            defaultSize)
        Logger.log("stockCodeTextSize=$stockCodeSize stockNameTextSize=$stockNameSize")
        target?.let {
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                if (child is HXUIFontFitTextView2) {
                    when (child.id) {
                        R.id.hxui_stock_name_view_stock_code -> {
                            child.maxTextSize = stockCodeSize
                        }
                        R.id.hxui_stock_name_view_stock_name -> {
                            child.maxTextSize = stockNameSize
                        }
                        else -> {
                            child.maxTextSize = defaultSize
                        }
                    }
                }
            }
        }
        //释放
        a.recycle()
    }

    private fun initTitle() {
        // When shareholder selection is supported, a tappable custom title shows the selected
        // account. It starts at "---" until the stockHolder observer delivers a value. Otherwise
        // the shared title bar service decorates the bar.
        if (viewModel.isSupportSelectStockHolder()) {
            titleBar.setTitleVisible(false)
            titleBar.removeCenterViews()
            titleBar.addCenterView(titleBarHelper.titleLayout)
            titleBarHelper.titleLayout.setDebouncedClickListener {
                TransactionDialogHelper.showSelectStockHoldersDialog(
                    context, R.color.hxui_common_color_transform_red, viewModel
                )
            }
            titleBarHelper.setTitle(context.resources.getString(R.string.hx_wt_transaction_stockholder_title))
            titleBarHelper.setSecondTitle(formatShareHolder(null))
        } else {
            ITransactionTitleBarService.attachTitleBar(context, node, titleBar, true)
        }
        // The settings icon opens the bond pre-settings for bond trading and the stock
        // pre-settings otherwise.
        PreSettingsUtil.addRefreshSettingIcon(context, titleBar) {
            if (viewModel.isZhaiQuan()) {
                PreSettingsUtil.navigateToBondPreSettings(context)
            } else {
                PreSettingsUtil.navigateToStockPreSettings(context)
            }
        }
        // The elder refresh button refreshes the controller's form state first, then reloads the
        // holding table.
        titleBar.addRightView(titleBar.createElderRefreshButton {
            pageViewController.refresh()
            refreshData()
        })
    }

    private fun initView() {
        initFenshi()
        setupQueryView()

        // The idle handler runs once, after the message queue next goes idle, because returning
        // false removes it. This lets the stock name view finish inflation before its children are
        // resized.
        Looper.myQueue().addIdleHandler {
            adjustStockNameTextSize()
            false
        }
        viewBinding.wd.addStockPriceSelectChangeListener(object :
            StockPriceView.OnStockPriceSelectChangeListener {
            // Tapping a price in the wd panel fills the order price and scrolls the form back into
            // view.
            override fun onPriceSelected(price: String) {
                pageViewController.applyPriceInput(price)
                scrollerLayout.smoothScrollToChild(viewBinding.componentWtTransaction.root)
            }
        })
        viewBinding.componentWtTransaction.btnClearance.setDebouncedClickListener {
            // Empty strings and the Undefine market clear the selected stock. The tradeStockInfo
            // observers below then hide the banner.
            viewModel.updateStockCode("", "", "", TransactionMarket.Undefine)
        }

        val tabList: ArrayList<String>
        val lifecycleOwnerList: List<ViewLifecycleWrapper>

        val holding = context.resources.getString(R.string.hx_wt_transaction_elder_tab_title_holding)
        val wd = context.resources.getString(R.string.hx_wt_transaction_elder_tab_title_wd)
        // Tab index order must match lifecycleOwnerList: 0 is holding, 1 is wd and 2 is hq. The hq
        // tab and its owner exist only when the time-sharing chart is supported.
        if (viewModel.isSupportTransactionFenshi()) {
            val hq = context.resources.getString(R.string.hx_wt_transaction_elder_tab_title_hq)
            tabList = arrayListOf(holding, wd, hq)
            lifecycleOwnerList =
                listOf(holdingViewLifecycleOwner, wdViewLifecycleOwner, hqViewLifecycleOwner)

            // Shows the hq empty placeholder instead of the chart container while no stock code is
            // set.
            viewModel.tradeStockInfo.observe(hqViewLifecycleOwner) {
                val empty = it?.stockCode.isNullOrEmpty()
                viewBinding.llHqStockEmpty.isVisible = empty
                viewBinding.flHqContainer.isVisible = !empty
            }
        } else {
            tabList = arrayListOf(holding, wd)
            lifecycleOwnerList = listOf(holdingViewLifecycleOwner, wdViewLifecycleOwner)
        }

        viewBinding.transactionTabView.run {
            initTabData(tabList)
            setHasBottomDivider(false)
            selectTab(0)
            addOnTabSelectedListener(object : HXUITabSegment.OnTabSelectedListener {
                override fun onTabSelected(index: Int) {
                    // The listener indexes lifecycleOwnerList directly, so each index must map to
                    // a panel in both the two-tab and the three-tab layout.
                    lifecycleOwnerList[index].setVisible(true)
                }

                override fun onTabUnselected(index: Int) {
                }

                override fun onTabReselected(index: Int) {
                }

                override fun onTabScrolled(index: Int) {
                    // Scrolling away hides the panel's owner. For the holding panel, the list also
                    // returns to its first row once the queue is idle.
                    lifecycleOwnerList[index].setVisible(false)
                    if (lifecycleOwnerList[index] == holdingViewLifecycleOwner) {
                        Looper.myQueue().addIdleHandler {
                            getQueryView().tableView.listView.smoothScrollToPosition(0)
                            false
                        }
                    }
                }
            })
        }

        viewBinding.holdingQueryView.setEmptyView(R.layout.hx_wt_transaction_table_empty_elder)
    }

    /**
     * Observers use three kinds of owner. The view model owns the title and banner updates, this
     * page owns the page-wide ones, and each panel wrapper owns the updates for that panel.
     */
    private fun registerViewModelObservers() {
        if (viewModel.isSupportSelectStockHolder()) {
            viewModel.stockHolder.observe(viewModel) {
                titleBarHelper.setSecondTitle(formatShareHolder(it))
            }
        }

        if (viewModel.isSupportTransactionStockPosition()) {
            // Both position rows are shown together when position info exists and hidden together
            // when it is null.
            viewModel.cangweiInfo.observe(this) {
                viewBinding.componentWtTransaction.kvvSingleStockPosition.run {
                    visibility = if (it != null) View.VISIBLE else View.GONE
                    valueText = it?.stockCangwei
                }
                viewBinding.componentWtTransaction.kvvTotalStockPosition.run {
                    visibility = if (it != null) View.VISIBLE else View.GONE
                    valueText = it?.totalCangwei
                }
            }
        }

        // Each new query model replaces the table content and ends any pending load-more, with
        // true passed to finishLoadMore.
        viewModel.queryModel.observe(holdingViewLifecycleOwner) {
            getQueryView().setModel(it)
            getQueryView().tableView.finishLoadMore(true)
        }

        // A null quote resets the banner. Otherwise the last price, change, change range and stock
        // level are pushed into it.
        viewModel.stockPriceViewModel.stockPrice.observe(viewModel) {
            if (it == null) {
                fenshiBannerController.reset()
            } else {
                fenshiBannerController.updateQuote(
                    it.lastPrice,
                    it.upDownPrice,
                    it.upDownRange,
                    it.stockLevel,
                    false
                )
            }
        }
        // The same quote also fills the wd panel, which is cleared when the quote is null.
        viewModel.stockPriceViewModel.stockPrice.observe(wdViewLifecycleOwner) {
            viewBinding.wd.run {
                if (it == null) {
                    clearData()
                } else {
                    setData(it)
                }
            }
        }

        // Sets the code on the stock name view, then overrides both text sizes with 18dp once
        // idle. The banner is shown only when a non-empty code exists, and showing it also closes
        // the curve view.
        viewModel.tradeStockInfo.observe(this) {
            stockNameView.stockCode = it?.stockCode
            Looper.myQueue().addIdleHandler {
                //长者版更改字号
                stockNameView.setStockCodeTextSize(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_18).toFloat())
                stockNameView.setStockNameTextSize(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_18).toFloat())
                false
            }

            if (it == null || it.stockCode.isNullOrEmpty()) {
                fenshiBannerController.hide()
            } else {
                fenshiBannerController.show()
                viewModel.curveViewModel.setCurveViewOpen(false)
            }
        }
        // The `it!!` assumes the market id is non-null whenever trade stock info is present.
        // Without stock info, the order inputs are always disabled.
        viewModel.detailedHqMarketId.observe(this@BasePTTransactionElderPage) {
            if (viewModel.tradeStockInfo.value != null) {
                pageViewController.setInputsEnabled(viewModel.isSupportQuickAdjustSettings(it!!))
            } else {
                pageViewController.setInputsEnabled(false)
            }
        }

        // Loads the curve for the current code and market. Missing values become empty strings,
        // and with no stock the curve is loaded with two empty strings.
        viewModel.detailedHqMarketId.observe(hqViewLifecycleOwner) {
            viewModel.tradeStockInfo.value?.let { stockInfo ->
                transactionCurveView.loadStock(stockInfo.stockCode ?: "", it ?: "")
            } ?: transactionCurveView.loadStock("", "")
        }

        // Choosing a stock with a non-empty code switches the tabs to index 1, the wd panel.
        viewModel.tradeStockInfo.observe(this) {
            if (it == null) return@observe
            if (it.stockCode.isNullOrEmpty()) return@observe
            viewBinding.transactionTabView.selectTab(1)
        }

        // The curve view refreshes only while trading is in the START status and is released in
        // every other status.
        viewModel.tradeStatus.observe(this) {
            if (it == TradeStatus.START) {
                transactionCurveView.refresh()
            } else {
                transactionCurveView.release()
            }
        }
    }

    /**
     * Installs the adapter before setting the empty-state tip and image. It then gives the holding
     * view model an empty model before any data is loaded.
     */
    private fun setupQueryView() {
        getQueryView().run {
            tableView.setShowMoreIndicator(false)
            setAdapter(createHoldingAdapter())
            getNoDataTip()?.let {
                setNoDataTip(it)
            }
            getNoDataImageRes().takeIf { it != -1 }?.let {
                setNoDataImage(it)
            }
            viewModel.holdingViewModel.setEmptyModel()
            if (shouldShowEmptyView()) {
                hideEmptyView()
            }
        }
    }

    private fun clearQueryModel() {
        getQueryView().setModel(null)
    }

    /**
     * Masks the shareholder account for the title. A code longer than 4 characters keeps its first
     * and last 2 characters. For example, exchange "EX" and code "A123456789" give "EX A1****89",
     * while code "A12" gives "EX ****". A null holder or an empty code gives "---", and an empty
     * exchange name drops the leading space.
     */
    private fun formatShareHolder(holder: ShareHolderAccount?): String {
        if (holder == null) {
            return "---"
        }
        if (holder.stockHolder.isNotEmpty()) {
            val builder = StringBuilder()
            if (holder.stockHolder.length > 4) {
                builder.append(holder.exchangeName)
                if (holder.exchangeName.isNotEmpty()) {
                    builder.append(" ")
                }
                builder.append(holder.stockHolder.substring(0, 2))
                builder.append("****")
                builder.append(
                    holder.stockHolder.substring(
                        holder.stockHolder.length - 2,
                        holder.stockHolder.length
                    )
                )
            } else {
                builder.append(holder.exchangeName)
                if (holder.exchangeName.isNotEmpty()) {
                    builder.append(" ")
                }
                builder.append("****")
            }
            return builder.toString()
        }
        return "---"
    }

    override val hintTextView: TextView
        get() = this.viewBinding.componentWtTransaction.tvStockNumSum

    override val amountKeyValueView: HXUIKeyValueView
        get() = this.viewBinding.componentWtTransaction.kvvLimitQuantity

    override val nameTextView: TextView
        get() = this.viewBinding.componentWtTransaction.tvStockPricePercent

    override fun getQueryView(): HXBaseQueryView =
        this.viewBinding.holdingQueryView

    override val subtitleView: TextView
        get() = this.viewBinding.componentWtTransaction.tvPriceType

    override val tipTextView: TextView
        get() = this.viewBinding.componentWtTransaction.btnTransaction

    override val titleView: TextView
        get() = this.viewBinding.componentWtTransaction.btnOrderType

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Only this one message id is handled, shown as a single-button dialog with red button
        // text. Every other message is ignored.
        if (messageInfo.id == 200001) {
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(messageInfo.title)
                .setContent(messageInfo.content)
                .addPositiveButton(
                    R.string.hx_wt_transaction_i_got_it, TextStyle.POSITIVE_BUTTON.toBuilder()
                        .setTextColorRes(R.color.hxui_common_color_transform_red)
                        .build()
                )
                .build(context)
                .show()
        }
    }

    override val iconView: ImageView
        get() = this.viewBinding.componentWtTransaction.ivStarLimitTip

    /**
     * Posts on the page root view, so the runnable runs on the main thread.
     */
    override fun postDelayed2(runnable: Runnable, delayMillis: Long) {
        view.postDelayed(runnable, delayMillis)
    }

    override fun useElderTitle(): Boolean {
        return true
    }

    private fun initFenshi() {
        // Any previous parent of the curve view is emptied before the view is added to the hq
        // container, because a view that already has a parent cannot be added again. The banner
        // starts hidden until a stock is selected.
        transactionCurveView.onPageFinishInflate(this)
        (transactionCurveView.getView().parent as? ViewGroup)?.removeAllViews()
        fenshiBannerController.hide()
        viewBinding.flHqContainer.run {
            addView(transactionCurveView.getView())

            setDebouncedClickListener {
                // Opens the stock detail page through the router only when the code, name and
                // market id are all present. If any one is missing, the tap does nothing.
                viewModel.tradeStockInfo.value?.let { stockInfo ->
                    val stockCode = stockInfo.stockCode ?: return@let
                    val stockName = viewModel.stockName.value ?: return@let
                    val detailedHqMarketId =
                        viewModel.tradeStockInfo.value?.detailedHqMarketId ?: return@let

                    val uri: Uri = Uri.Builder()
                        .scheme("client")
                        .authority("hxsecurity.frame.router")
                        .appendPath("market_stock_details")
                        .appendQueryParameter("stockcode", stockCode)
                        .appendQueryParameter("stockname", stockName)
                        .appendQueryParameter("stockmarket", detailedHqMarketId)
                        .appendQueryParameter("rp_flag_back_to_last_tab", "true")
                        .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
                        .build()
                    HXRouterHelper.newBaseRequest(context, uri.toString()).navigation()
                }
            }
        }
    }

    private fun handleIntent(intent: HXIntent) {
        pageViewController.handleIntent(intent)
    }

    /**
     * The JVM name keeps this method from clashing with the setHeaderColumns setter generated for
     * the headerColumns property, since both erase to the same signature.
     */
    @JvmName("applyHeaderColumns")
    private fun setHeaderColumns(headerList: List<String>) {
        headerColumns = headerList
        getQueryView().setModel(HXQueryModel.queryModelWithHeaders(headerList))
        if (shouldShowEmptyView()) {
            getQueryView().hideEmptyView()
        }
    }

    /**
     * Computes the margins of the stock-search input so that it lines up with the on-screen form.
     */
    private fun positionStockSearch(stockSearch: WTStockSearch) {
        //自己添加边距
        val paddingHorizontal =
            ignoreFontSettingContext.resources.getDimensionPixelOffset(R.dimen.hx_wt_transaction_component_padding_horizontal)
        val paddingVertical =
            ignoreFontSettingContext.resources.getDimensionPixelOffset(R.dimen.hx_wt_transaction_component_padding_vertical)
        // The initial top is the vertical padding, plus the title bar height when the page sits
        // inside an HXPageNavi.
        val initialTopMargin =
            paddingVertical + if (parent is HXPageNavi) HXUIResHelper.getAttrDimensionPixelSize(
                context,
                R.attr.hxui_titlebar_height
            ) else 0
        val chunBannerHeight = fenshiBannerController.getVisibleHeight()
        var statusBarHeight = 0

        // Derives the status bar height from the window. It takes the decor height minus the
        // content height, then subtracts the navigation bar height when that bar is visible. When
        // the status bar is visible, the result becomes the status bar height minus that
        // difference.
        ActivityUtils.getActivityByContext(context)?.let {
            var contentTop = it.window.decorView.height
            contentTop -= it.window.findViewById<View>(android.R.id.content).height
            if (BarUtils.isNavBarVisible(it.window)) {
                contentTop -= WTStockSearch.getNavigationBarHeight()
            }
            if (BarUtils.isStatusBarVisible(it)) {
                contentTop = BarUtils.getStatusBarHeight() - contentTop
            }
            //状态栏的高度
            statusBarHeight = contentTop
        }
        //上滑边距包括状态栏的高度和标题的高度
        val upTopMargin =
            statusBarHeight + context.resources.getDimensionPixelSize(
                HXUIResHelper.getAttrResourceId(
                    context,
                    R.attr.hxui_titlebar_height
                )
            )
        // Passes the elder item height plus 2, the horizontal padding on both sides and a fixed
        // -6. The top value subtracts the current scroll so the input follows the scrolled form.
        // For example, initial 156, up margin 204, no banner and scrollY 100 give a top of 260.
        stockSearch.setInputMargins(
            ignoreFontSettingContext.resources.getDimensionPixelOffset(R.dimen.hx_wt_transaction_item_height_elder) + 2,
            paddingHorizontal,
            initialTopMargin + upTopMargin + chunBannerHeight - scrollerLayout.scrollY,
            paddingHorizontal,
            -6
        )
    }

}
