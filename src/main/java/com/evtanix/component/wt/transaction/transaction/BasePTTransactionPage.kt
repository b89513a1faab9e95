/*
 * Abstract base for an order-entry page that stacks an optional intraday banner and curve view
 * above the order form and a holdings table, all inside one consecutive scroller. Subclasses
 * supply the view model and the amount calculator. The page hands its views, the input manager and
 * a callback to a BaseOrderTypeTransactionPageViewController, then forwards lifecycle, key and
 * intent events to it. onCreate builds the title bar, the container and the banner, initialises
 * the controller, registers LiveData observers and handles the starting intent, in that order.
 * Those observers on stock info, quote, market id, curve-open state and trade status drive the
 * banner, the curve view, the collapse behaviour and whether inputs are enabled.
 */
package com.evtanix.component.wt.transaction.transaction

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.evtanix.android.component.search.MaskMode
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.stockprice.StockPriceView
import com.evtanix.component.wt.transaction.base.component.TransactionDialogHelper
import com.evtanix.component.wt.transaction.base.component.TransactionTitleBarHelper
import com.evtanix.component.wt.transaction.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.component.wt.transaction.common.adapter.HoldingStockAdapter
import com.evtanix.component.wt.transaction.common.enums.TradeStatus
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.transaction.common.service.ITransactionTitleBarService
import com.evtanix.component.wt.transaction.common.sort.SortCondition
import com.evtanix.component.wt.transaction.common.sort.SortConditionFunction
import com.evtanix.component.wt.transaction.common.widget.FenshiBannerController
import com.evtanix.component.wt.transaction.common.widget.ITransactionCurveView
import com.evtanix.component.wt.transaction.common.widget.NestedContentScrollBehavior
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionComponentFenshiBannerBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionComponentFenshiBannerUnsupportFenshiBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageTransactionBinding
import com.evtanix.component.wt.transaction.presettings.util.PreSettingsUtil
import com.evtanix.component.wt.transaction.service.ITransactionCurveService
import com.evtanix.input.IHXInputManager
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.HXUIKeyValueView
import com.evtanix.lib.hxui.widget.HXUIStepInputView
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView
import com.evtanix.lib.hxui.widget.business.HXUIStockNameView
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.uicontroller.HXPageNavi
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.BarUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.RoundingMode

/**
 * Fulfils IOrderTypeTransactionView by returning widgets from the included order component
 * binding. Subclasses must make viewModel and amountCalculator usable before onCreate, because the
 * lazy controller reads both on first access there.
 */
abstract class BasePTTransactionPage : HXBladeQueryPage(),
    IOrderTypeTransactionView {

    abstract override val viewModel: BasePTTransactionViewModel

    override val viewBinding: HxWtTransactionPageTransactionBinding by ViewBindingLazy(
        HxWtTransactionPageTransactionBinding::class, this, null
    )

    abstract val amountCalculator: TradeAmountCalculator

    /**
     * The holdings table is driven by the transaction view model.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    /**
     * Built on first read without synchronisation, so it must only be touched from the main
     * thread. The !! throws if no IHXInputManager service is registered. The page itself is passed
     * in two argument positions.
     */
    open val pageViewController: BaseOrderTypeTransactionPageViewController by lazy(LazyThreadSafetyMode.NONE) {
        BaseOrderTypeTransactionPageViewController(
            context,
            this,
            Router.getService(IHXInputManager::class.java)!!,
            viewModel,
            this,
            amountCalculator,
            transactionViewCallback
        )
    }

    /**
     * Hands controller events back to the page. Showing the controller's panel collapses the curve
     * area, while hiding it changes nothing. Choosing a stock-search result repositions the search
     * input under the form.
     */
    private val transactionViewCallback: TransactionViewCallback = object : TransactionViewCallback {
        override fun onVisibilityChanged(show: Boolean) {
            if (show) {
                nestedContentScrollBehavior.animateToCollapsed()
            }
        }

        override fun onStockSearchChanged(wtStockSearch: WTStockSearch) {
            super.onStockSearchSelected(wtStockSearch)
            // The base selection handling runs first, and then the mask is widened to cover the
            // full screen.
            wtStockSearch.setMaskMode(MaskMode.FULL_SCREEN)
        }

        override fun onStockSearchSelected(wtStockSearch: WTStockSearch) {
            positionStockSearch(wtStockSearch)
        }
    }

    /**
     * 根据是否支持分时视图选择横幅布局
     */
    private val fenshiBannerController: FenshiBannerController by lazy(LazyThreadSafetyMode.NONE) {
        // Only one of the two view stubs is ever inflated, and only on first access, because a
        // ViewStub can inflate once. The boolean passed to the controller records which layout was
        // used.
        if (viewModel.isSupportTransactionFenshi()) {
            val bannerBinding =
                HxWtTransactionComponentFenshiBannerBinding.bind(
                    viewBinding.fenshiBannerViewStub.inflate()
                )
            FenshiBannerController(bannerBinding, true)
        } else {
            val noQuoteControllerBinding =
                HxWtTransactionComponentFenshiBannerUnsupportFenshiBinding.bind(
                    viewBinding.fenshiBannerUnsupportFenshiViewStub.inflate()
                )
            FenshiBannerController(noQuoteControllerBinding, false)
        }
    }

    /**
     * Created even when the intraday view is unsupported, because the callback and the observers
     * still call it. It is attached to cslRoot only in setupContainer.
     */
    private val nestedContentScrollBehavior: NestedContentScrollBehavior by lazy(LazyThreadSafetyMode.NONE) {
        NestedContentScrollBehavior(context, null)
    }

    /**
     * Falls back to the empty curve view when the intraday view is unsupported or the service
     * returns null, so callers never need a null check.
     */
    private val transactionCurveView: ITransactionCurveView by lazy(LazyThreadSafetyMode.NONE) {
        if (viewModel.isSupportTransactionFenshi()) {
            ITransactionCurveService.getCurveService().createCurveView(this)
                ?: ITransactionCurveView.getEmpty()
        } else {
            ITransactionCurveView.getEmpty()
        }
    }

    private val titleBarHelper: TransactionTitleBarHelper by lazy(LazyThreadSafetyMode.NONE) {
        TransactionTitleBarHelper(context)
    }

    /**
     * Bridges the holdings table header to the holding view model. Reading the condition returns
     * the current sort. Assigning one re-sorts the data, redraws the rows and scrolls the list
     * back to the top so the new first row is visible.
     */
    private val sortConditionFunction = object : SortConditionFunction {
        override var condition: SortCondition<Int>
            get() {
                return viewModel.holdingViewModel.sortCondition
            }
            set(condition) {
            viewModel.holdingViewModel.sort(condition)
            getQueryView().tableView.notifyRowsChange()
            getTableView().listView.smoothScrollToPositionFromTop(0, 0)
        }

        override fun isColumnSortable(column: Int): Boolean {
            return viewModel.holdingViewModel.isSupportSort(column)
        }
    }

    /**
     * Pauses the controller, refreshes the curve once more, and then tells it the page went to the
     * background.
     */
    override fun onBackground() {
        super.onBackground()
        pageViewController.onPause()
        transactionCurveView.refresh()
        transactionCurveView.onBackground()
    }

    /**
     * initView runs before controller init, and observers are registered after it, with the intent
     * handled last. As a result, the first observer callbacks, such as setInputsEnabled, and the
     * intent handling both reach an initialised controller.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()
        initView()
        pageViewController.init()
        registerViewModelObserver()
        handleIntent(intent)
    }

    override fun onForeground() {
        super.onForeground()
        pageViewController.onResume()
        transactionCurveView.onForeground()
    }

    /**
     * The controller gets the key first, and the default handling runs only when the controller
     * declines it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (pageViewController.onKeyDown(keyCode, event)) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * A new intent goes through the same path as the starting one, without a super call.
     */
    override fun onNewIntent(intent: HXIntent?) {
        handleIntent(intent)
    }

    /**
     * Tears down the controller and the curve view after the base page removes itself.
     */
    override fun onRemove() {
        super.onRemove()
        pageViewController.destroy()
        transactionCurveView.onRemove()
    }

    /**
     * Wires the intraday area only when it is supported. Otherwise it returns before installing
     * the scroll behavior, attaching the curve view or setting any click listeners.
     */
    private fun setupContainer() {
        if (!viewModel.isSupportTransactionFenshi()) {
            return
        }
        // A banner tap only flips the view-model flag. The isCurveViewOpen observer then performs
        // the expand or collapse animation.
        fenshiBannerController.setClickListener {
            viewModel.curveViewModel.toggleCurveViewOpen()
        }

        // CoordinatorLayout behavior
        nestedContentScrollBehavior.setScrollListener(object : NestedContentScrollBehavior.OnScrollListener {
            override fun onCollapsed() {
                viewModel.curveViewModel.setCurveViewOpen(false)
            }

            override fun onExpanded() {
                viewModel.curveViewModel.setCurveViewOpen(true)
            }
        })
        // The behavior takes effect only if cslRoot sits directly in a CoordinatorLayout.
        // Otherwise the as? cast yields null and no assignment happens.
        val layoutParams = viewBinding.cslRoot.layoutParams
        (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = nestedContentScrollBehavior
        viewBinding.flContainer.visibility = View.VISIBLE

        transactionCurveView.onPageFinishInflate(this)
        // addView throws if the child already has a parent, so any previous parent's children are
        // cleared first.
        transactionCurveView.getView().parent?.let { (it as? ViewGroup)?.removeAllViews() }
        viewBinding.flContainer.addView(transactionCurveView.getView())

        // A tap opens the stock-details route for the current stock. If the code, name or market
        // id is missing, the click does nothing.
        viewBinding.flContainer.setOnClickListener {
            val stockCode = viewModel.tradeStockInfo.value?.stockCode ?: return@setOnClickListener
            val stockName = viewModel.stockName.value ?: return@setOnClickListener
            val stockMarket = viewModel.tradeStockInfo.value?.detailedHqMarketId ?: return@setOnClickListener

            // Builds a client-scheme route URI that carries the stock identity plus two flags
            // asking the details page to return to the last tab.
            val builder = Uri.Builder()
                .scheme("client")
                .authority("hxsecurity.frame.router")
                .appendPath("market_stock_details")
                .appendQueryParameter("stockcode", stockCode)
                .appendQueryParameter("stockname", stockName)
                .appendQueryParameter("stockmarket", stockMarket)
                .appendQueryParameter("rp_flag_back_to_last_tab", "true")
                .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")

            val uri = builder.build()

            HXRouterHelper.newBaseRequest(context, uri.toString())
                .navigation()
        }
    }

    /**
     * Takes one of two title modes. With shareholder selection, a custom two-line title opens the
     * selection dialog when tapped. Otherwise the shared title-bar service decorates the bar.
     */
    private fun initTitle() {
        if (viewModel.isSupportSelectStockHolder()) {
            titleBar.setTitleVisible(false)
            titleBar.removeCenterViews()
            titleBar.addCenterView(titleBarHelper.titleLayout)
            titleBarHelper.titleLayout.setDebouncedClickListener {
                TransactionDialogHelper.showSelectStockHoldersDialog(context, R.color.hxui_common_color_transform_red, viewModel)
            }
            titleBarHelper.setTitle(context.resources.getString(R.string.hx_wt_transaction_stockholder_title))
            // Starts with the placeholder text, which the stockHolder observer replaces once an
            // account arrives.
            titleBarHelper.setSecondTitle(formatShareHolderAccount(null))
        } else {
            ITransactionTitleBarService.attachTitleBar(context, node, titleBar, false)
        }

        // 前资设置Icon统一处理
        PreSettingsUtil.addRefreshSettingIcon(context, titleBar) {
            // The pre-settings icon opens bond settings for bonds and stock settings for
            // everything else.
            if (viewModel.isZhaiQuan()) {
                PreSettingsUtil.navigateToBondPreSettings(context)
            } else {
                PreSettingsUtil.navigateToStockPreSettings(context)
            }
        }

        // The refresh button refreshes the order form through the controller and reloads the
        // holdings query.
        val refreshImageButton =
            TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh)
        titleBar.addRightView(refreshImageButton)
        refreshImageButton.setDebouncedClickListener {
            pageViewController.refresh()
            reload()
        }
    }

    private fun handleIntent(intent: HXIntent?) {
        pageViewController.handleIntent(intent)
    }

    private fun initView() {
        // setupContainer must run before registerViewModelObserver, so the behavior and the curve
        // view are in place when the observers first fire.
        setupContainer()
        // Tapping a price in the quote panel copies it into the price input through the
        // controller.
        viewBinding.componentWtTransaction.wd.addStockPriceSelectChangeListener(
            object : StockPriceView.OnStockPriceSelectChangeListener {
                override fun onPriceSelected(price: String) {
                    pageViewController.applyPriceInput(price)
                }
            }
        )
        getTableView().setShowMoreIndicator(false)
    }

    /**
     * These accessors re-read the binding on every call instead of caching views, which gives the
     * controller one fixed mapping to the included order component.
     */
    override val stockNameView: HXUIStockNameView get() {
        return viewBinding.componentWtTransaction.componentStockCode
    }

    override val titleView: TextView get() {
        return viewBinding.componentWtTransaction.btnOrderType
    }

    override val subtitleView: TextView get() {
        return viewBinding.componentWtTransaction.tvPriceType
    }

    override val positionSelectorView: HXUIPositionSelectorView get() {
        return viewBinding.componentWtTransaction.psv
    }

    override val quantityInputView: HXUIStepInputView get() {
        return viewBinding.componentWtTransaction.sivStockPrice
    }

    override val stepInputView: HXUIStepInputView get() {
        return viewBinding.componentWtTransaction.sivStockPriceProtect
    }

    override val priceInputView: HXUIStepInputView get() {
        return viewBinding.componentWtTransaction.sivQuantity
    }

    override val priceKeyValueView: HXUIKeyValueView get() {
        return viewBinding.componentWtTransaction.kvvStockPriceMin
    }

    override val volumeKeyValueView: HXUIKeyValueView get() {
        return viewBinding.componentWtTransaction.kvvStockPriceMax
    }

    override val amountKeyValueView: HXUIKeyValueView get() {
        return viewBinding.componentWtTransaction.kvvLimitQuantity
    }

    override val nameTextView: TextView get() {
        return viewBinding.componentWtTransaction.tvStockPricePercent
    }

    override val tipTextView: TextView get() {
        return viewBinding.componentWtTransaction.btnTransaction
    }

    override val hintTextView: TextView get() {
        return viewBinding.componentWtTransaction.tvStockNumSum
    }

    /**
     * Gives the scroller the child it should scroll to. That child is the banner root only while
     * the banner is showing and not in fixed-top mode. In every other case it is the order form
     * root.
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

    override val scrollerLayout: HXUIConsecutiveScrollerLayout get() {
        return viewBinding.cslRoot
    }

    /**
     * Delegates to the base implementation unchanged.
     */
    override fun getQueryView(): HXBaseQueryView {
        return super.getQueryView()
    }

    override val noDataTip: String get() {
        return TextConstant.noDataText
    }

    /**
     * Only a message with this id produces a dialog. Every other custom message is ignored.
     */
    override fun showCustomMessage(messageInfo: MessageInfo) {
        if (messageInfo.id == 200001) {
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(messageInfo.title)
                .setContent(messageInfo.content)
                .addPositiveButton(R.string.hx_wt_transaction_i_got_it,
                    TextStyle.Builder()
                        .setTextColorRes(R.color.hxui_common_color_transform_red)
                        .build()
                )
                .build(context)
                .show()
        }
    }

    /**
     * Computes the search input's top offset as vertical padding plus title-bar height (only
     * inside an HXPageNavi), plus the bar offset below, plus the visible banner height, minus the
     * current scroll. For example, 12 + 0 + 142 + 40 - 30 = 164.
     */
    private fun positionStockSearch(wtStockSearch: WTStockSearch) {
        val horizontalPadding = context.resources
            .getDimensionPixelOffset(R.dimen.hx_wt_transaction_component_padding_horizontal)
        val verticalPadding = context.resources
            .getDimensionPixelOffset(R.dimen.hx_wt_transaction_component_padding_vertical)
        val titleBarHeight = if (parent is HXPageNavi) {
            HXUIResHelper.getAttrDimensionPixelSize(context, R.attr.hxui_titlebar_height)
        } else {
            0
        }
        val fenshiBannerHeight = fenshiBannerController.getVisibleHeight()

        // Starts from the decor height minus the content height. If the nav bar is visible, its
        // height is subtracted. If the status bar is visible, the result is replaced by the
        // status-bar height minus that difference. With no activity the value is 0. The title-bar
        // attribute height is always added. For example, 2400 - 2200 = 200, minus a 120 nav bar
        // gives 80, then 90 - 80 = 10, plus 132 gives 142.
        val navigationBarHeight =
            (ActivityUtils.getActivityByContext(context)?.let {
                val window = it.window
                val decorView = window.decorView
                var heightDifference =
                    decorView.height - window.findViewById<View>(android.R.id.content).height
                if (BarUtils.isNavBarVisible(window)) {
                    heightDifference -= WTStockSearch.getNavigationBarHeight()
                }
                if (BarUtils.isStatusBarVisible(it)) {
                    heightDifference = BarUtils.getStatusBarHeight() - heightDifference
                }
                heightDifference
            } ?: 0) + context.getResources().getDimensionPixelSize(HXUIResHelper.getAttrResourceId(context, R.attr.hxui_titlebar_height))
        // The first argument is the item height plus two pixels, and the side margins both use the
        // horizontal padding.
        wtStockSearch.setInputMargins(
            context.resources.getDimensionPixelOffset(R.dimen.hx_wt_transaction_item_height) + 2,
            horizontalPadding,
            verticalPadding + titleBarHeight + navigationBarHeight + fenshiBannerHeight - viewBinding.cslRoot.scrollY,
            horizontalPadding,
            -6
        )
    }

    override val iconView: ImageView get() {
        return viewBinding.componentWtTransaction.ivStarLimitTip
    }

    /**
     * Always true, so the base page refreshes each time the page returns to the foreground.
     */
    override val refreshOnForeground: Boolean get() {
        return true
    }

    /**
     * Posts to the root view's message queue, so the runnable runs on the main thread after the
     * delay.
     */
    override fun postDelayed2(runnable: Runnable, delayMillis: Long) {
        view.postDelayed(runnable, delayMillis)
    }

    /**
     * Hands the sort bridge to the holdings adapter so header sorting goes through the view model,
     * with the expand menu turned off.
     */
    override fun createAdapter(): HXBaseQueryAdapter {
        return HoldingStockAdapter(
            context = context,
            function = sortConditionFunction,
            supportExpandMenu = false,
            hxuiTableView = getTableView(),
        )
    }

    /**
     * Masks the account number for the title. For example, exchange "X" with holder "12345678"
     * gives "X 12****78", and holder "1234" gives "X ****". An empty exchange name drops the name
     * and the space. A null account or empty holder gives "---".
     */
    private fun formatShareHolderAccount(account: ShareHolderAccount?): String {
        if (account == null) {
            return "---"
        }
        return if ((account.stockHolder.length ?: 0) > 0) {
            StringBuilder().also { builder ->
                if (account.stockHolder.length > 4) {
                    builder.append(account.exchangeName)
                    if (account.exchangeName.length > 0) {
                        builder.append(" ")
                    }
                    builder.append(account.stockHolder.substring(0, 2))
                        .append("****")
                        .append(
                            account.stockHolder.substring(
                                account.stockHolder.length - 2,
                                account.stockHolder.length
                            )
                        )
                } else {
                    builder.append(account.exchangeName)
                    if (account.exchangeName.length > 0) {
                        builder.append(" ")
                    }
                    builder.append("****")
                }
            }.toString()
        } else {
            "---"
        }
    }

    /**
     * Each call attaches a fresh set of observers, so this should run once per page. The
     * stockHolder and stockPrice observers are bound to the view model as lifecycle owner, while
     * the rest are bound to the page.
     */
    fun registerViewModelObserver() {
        val transactionViewModel = viewModel

        transactionViewModel
            .takeIf { it.isSupportSelectStockHolder() }
            ?.run {
                stockHolder.observe(transactionViewModel) {
                    titleBarHelper.setSecondTitle(formatShareHolderAccount(it))
                }
            }

        transactionViewModel
            .takeIf { it.isSupportTransactionStockPosition() }
            ?.run {
                // Both position rows show the received values when info is present, and both are
                // hidden when it is null.
                cangweiInfo.observe(this@BasePTTransactionPage) {
                    viewBinding.componentWtTransaction.kvvSingleStockPosition.also { kvvView ->
                        kvvView.visibility = it?.let { View.VISIBLE } ?: View.GONE
                        kvvView.valueText = it?.stockCangwei
                    }

                    viewBinding.componentWtTransaction.kvvTotalStockPosition.also { kvvView ->
                        kvvView.visibility = it?.let {
                            View.VISIBLE
                        } ?: View.GONE
                        kvvView.valueText = it?.totalCangwei
                    }
                }
            }

        transactionViewModel
            .run {
                // A null quote resets the banner and clears the quote panel. Otherwise, banner
                // values are rounded half-up to the known price decimals, for example 10.125 at 2
                // decimals becomes 10.13. If the decimals are not yet known, the raw values are
                // passed through.
                stockPriceViewModel.stockPrice.observe(transactionViewModel) {
                    val decimalCount = priceDecimals.value
                    if (it == null) {
                        fenshiBannerController.reset()
                    } else {
                        decimalCount?.run {
                            fenshiBannerController.updateQuote(
                                it.lastPrice?.setScale(decimalCount, RoundingMode.HALF_UP),
                                it.upDownPrice?.setScale(decimalCount, RoundingMode.HALF_UP),
                                it.upDownRange?.setScale(decimalCount, RoundingMode.HALF_UP),
                                it.stockLevel,
                                false
                            )
                        } ?: fenshiBannerController.updateQuote(
                            it.lastPrice,
                            it.upDownPrice,
                            it.upDownRange,
                            it.stockLevel,
                            false
                        )
                    }

                    viewBinding.componentWtTransaction.wd.also { stockPriceView ->
                        if (it == null) stockPriceView.clearData() else stockPriceView.setData(it)
                    }
                }

                // An empty or null stock code hides the banner and locks collapsing. A real stock
                // shows the banner, enables collapsing and closes the curve. The scroll to the
                // content is then posted, so it runs after the current message rather than
                // immediately.
                tradeStockInfo.observe(this@BasePTTransactionPage) {
                    stockNameView.stockCode = it?.stockCode
                    if (it == null || it?.stockCode.isNullOrEmpty()) {
                        fenshiBannerController.hide()
                        nestedContentScrollBehavior.setScrollEnabled(false)
                    } else {
                        fenshiBannerController.show()
                        nestedContentScrollBehavior.setScrollEnabled(true)
                        curveViewModel.setCurveViewOpen(false)
                        GlobalHandler.post {
                            scrollerLayout.scrollToChild(getContentView())
                        }
                    }
                }

                // With a stock selected, this loads the curve for its code and market and enables
                // the inputs only if quick adjustment is supported for that market. A null market
                // id is treated as an empty string. Without a stock, the inputs are disabled and
                // the curve is cleared.
                detailedHqMarketId.observe(this@BasePTTransactionPage) {
                    val tradeScStock = tradeStockInfo.value
                    if (tradeScStock != null) {
                        transactionCurveView.loadStock(tradeScStock.stockCode ?: "", it ?: "")
                        pageViewController.setInputsEnabled(isSupportQuickAdjustSettings(it ?: ""))
                    } else {
                        pageViewController.setInputsEnabled(false)
                        transactionCurveView.loadStock("", "")
                    }
                }
            }

        // A null value counts as closed. Opening expands the area and scrolls to the content view,
        // while closing collapses it.
        transactionViewModel.curveViewModel.isCurveViewOpen
            .observe(this@BasePTTransactionPage) { open: Boolean? ->
                val isOpen = open == true
                fenshiBannerController.setOpen(isOpen)
                if (isOpen) {
                    nestedContentScrollBehavior.animateToExpanded()
                    scrollerLayout.scrollToChild(getContentView())
                } else {
                    nestedContentScrollBehavior.animateToCollapsed()
                }
            }

        // Only START refreshes the curve. Every other status, including null, releases it.
        transactionViewModel.tradeStatus
            .observe(this@BasePTTransactionPage) { status: TradeStatus? ->
                if (status == TradeStatus.START) {
                    transactionCurveView.refresh()
                } else {
                    transactionCurveView.release()
                }
            }
    }
}
