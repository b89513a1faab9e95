/*
 * Builds an abstract booking-order page that binds the shared transaction layout to the booking
 * view interface and hands most behavior to a lazily built page view controller. Lifecycle events
 * (create, new intent, foreground, background, remove and key presses) are passed on to that
 * controller as the page receives them. The same view model serves the controller, the query list
 * and the holdings sort, so sorting and refresh both go through it. Subclasses supply only the
 * trade amount calculator, which the controller receives once, when it is first built.
 */
package com.evtanix.component.wt.transaction.booking.base

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.android.component.search.MaskMode
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.booking.common.BookingTitleBarHelper
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.component.wt.transaction.common.adapter.HoldingStockAdapter
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.transaction.common.sort.SortCondition
import com.evtanix.component.wt.transaction.common.sort.SortConditionFunction
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageBookingTransactionBinding
import com.evtanix.component.wt.transaction.transaction.TransactionViewCallback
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
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

/**
 * 预约委托
 */
abstract class BaseBookingTransactionPage : HXBladeQueryPage(), IBookingTransactionView {

    /**
     * Inflated on the first read of viewBinding, so every widget getter below depends on this one
     * binding instance.
     */
    private val viewBindingLazy: Lazy<HxWtTransactionPageBookingTransactionBinding> =
        ViewBindingLazy(HxWtTransactionPageBookingTransactionBinding::class, this, null)

    /**
     * Resolved on the first read of viewModel; the controller, the query list and the sort
     * function all share this instance.
     */
    private val viewModelLazy: Lazy<BaseBookingTransactionViewModel> = viewModels()

    /**
     * Handed to the controller. Selecting a search result repositions the search overlay, a
     * changed search switches it to a full-screen mask, and visibility changes are ignored.
     */
    private val transactionViewCallback = object : TransactionViewCallback {
        override fun onStockSearchSelected(stockSearch: WTStockSearch) {
            positionStockSearch(stockSearch)
        }

        override fun onStockSearchChanged(stockSearch: WTStockSearch) {
            stockSearch.setMaskMode(MaskMode.FULL_SCREEN)
        }

        override fun onVisibilityChanged(visible: Boolean) {}
    }

    /**
     * NONE mode adds no locking, so the first access must stay on one thread. Building the
     * controller reads viewModel and calls the abstract getTradeAmountCalculator, so a subclass
     * must be able to return its calculator by the time onCreate runs. The !! throws if the router
     * has no IHXInputManager service.
     */
    private val viewControllerLazy = lazy(LazyThreadSafetyMode.NONE) {
        BookingTransactionPageViewController(
            getContext(),
            this,
            Router.getService(IHXInputManager::class.java)!!,
            viewModel,
            this,
            getTradeAmountCalculator(),
            transactionViewCallback
        )
    }

    /**
     * Every lifecycle forward goes through this method, so an override changes which controller
     * receives all of them.
     */
    open fun getViewController(): BookingTransactionPageViewController {
        return viewControllerLazy.value
    }

    private fun handleIntent(intent: HXIntent) {
        getViewController().handleIntent(intent)
    }

    /**
     * Hides the default title text and places a warning tip view in the centre container, built
     * from the node text and the view model's transaction direction.
     */
    private fun initTitle() {
        titleBar.setTitleVisible(false)
        BookingTitleBarHelper.createTransactionWarningTipView(
            getContext(), node.text, titleBar.centerContainer,
            true, direction = viewModel.transactionDirection
        )
    }

    override val viewBinding: HxWtTransactionPageBookingTransactionBinding get() {
        return viewBindingLazy.value
    }

    override val viewModel: BaseBookingTransactionViewModel get() {
        return viewModelLazy.value
    }

    override val stockNameView: HXUIStockNameView get() {
        return viewBinding.componentWtTransaction.componentStockCode
    }

    override val clearStockCodeView: TextView get() {
        return viewBinding.componentWtTransaction.btnClearance
    }

    override val positionSelectorView: HXUIPositionSelectorView get() {
        return viewBinding.componentWtTransaction.psv
    }

    override fun getContentView(): View {
        return viewBinding.componentWtTransaction.root
    }

    override val priceKeyValueView: HXUIKeyValueView get() {
        return viewBinding.componentWtTransaction.kvvStockPriceMin
    }

    override val nameTextView: TextView get() {
        return viewBinding.componentWtTransaction.tvStockPricePercent
    }

    override val volumeKeyValueView: HXUIKeyValueView get() {
        return viewBinding.componentWtTransaction.kvvStockPriceMax
    }

    fun getOrderTypeButton(): TextView {
        return viewBinding.componentWtTransaction.btnOrderType
    }

    override val amountKeyValueView: HXUIKeyValueView get() {
        return viewBinding.componentWtTransaction.kvvLimitQuantity
    }

    override val limitPriceTipsView: ImageView get() {
        return viewBinding.componentWtTransaction.ivStarLimitTip
    }

    /**
     * Returns the binding's sivQuantity field. quantityInputView below returns sivStockPrice, so
     * the interface roles and the layout field names do not line up by name.
     */
    override val priceInputView: HXUIStepInputView get() {
        return viewBinding.componentWtTransaction.sivQuantity
    }

    override val submitButtonView: TextView get() {
        return viewBinding.componentWtTransaction.btnTransaction
    }

    /**
     * Tips are shown on the submit button itself, with the submit button background, so showing a
     * tip takes over the button's text.
     */
    override val tipTextView: TextView get() = submitButtonView

    override val tipBackgroundRes: Int get() = getSubmitButtonBg()

    override val quantityInputView: HXUIStepInputView get() {
        return viewBinding.componentWtTransaction.sivStockPrice
    }

    override val hintTextView: TextView get() {
        return viewBinding.componentWtTransaction.tvStockNumSum
    }

    override fun getQueryView(): HXBaseQueryView {
        return viewBinding.queryView
    }

    override val scrollerLayout: HXUIConsecutiveScrollerLayout get() {
        return viewBinding.cslRoot
    }

    /**
     * The page view model also acts as the query view model, so list loading and transaction state
     * share one object.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    abstract fun getTradeAmountCalculator(): TradeAmountCalculator

    /**
     * super runs first so the base query page is set up. The controller is initialized before the
     * launch intent is handled, so handleIntent finds it ready.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()
        getViewController().init()
        observeTradeStockInfo()
        handleIntent(getIntent())
    }

    /**
     * Later intents reuse the existing controller; it is not rebuilt.
     */
    override fun onNewIntent(intent: HXIntent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onForeground() {
        super.onForeground()
        getViewController().onResume()
    }

    override fun onBackground() {
        super.onBackground()
        getViewController().onPause()
    }

    override fun onRemove() {
        super.onRemove()
        getViewController().destroy()
    }

    /**
     * The controller gets the first chance at each key; only keys it does not consume fall through
     * to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (getViewController().onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The adapter gets the sort function defined at the bottom, so header taps on the holdings
     * table sort through the view model. The expand menu is disabled.
     */
    override fun createAdapter(): HoldingStockAdapter {
        return HoldingStockAdapter(
            context,
            function = sortConditionFunction,
            supportExpandMenu = false,
            hxuiTableView = getTableView()
        )
    }

    /**
     * Makes the base page reload the list each time the page returns to the foreground.
     */
    override val refreshOnForeground: Boolean get() = true

    override val noDataTip: String get() {
        return TextConstant.noDataText
    }

    /**
     * The observer is tied to this page's lifecycle. A null info clears the stock code.
     */
    fun observeTradeStockInfo() {
        viewModel.tradeStockInfo.observe(this) {
            stockNameView.stockCode = it?.stockCode
            // 等待界面空闲后再重设股票代码和名称的字号
            Looper.myQueue().addIdleHandler {
                stockNameView.setStockCodeTextSize(
                    getContext().resources.getDimensionPixelSize(R.dimen.hxui_dp_18).toFloat()
                )
                stockNameView.setStockNameTextSize(
                    getContext().resources.getDimensionPixelSize(R.dimen.hxui_dp_18).toFloat()
                )
                // Returning false removes the idle handler after one run, so each emission queues
                // exactly one resize. Both the code and the name are set to the hxui_dp_18 size.
                false
            }
        }
    }

    /**
     * The controller refreshes its own state first, then the query list reloads.
     */
    override fun refresh() {
        getViewController().refresh()
        reload()
    }

    override val customTitle: Boolean get() = true

    /**
     * Posts on the page's root view, so the action runs on that view's thread after the delay.
     */
    override fun postDelayed2(action: Runnable, delayMillis: Long) {
        view.postDelayed(action, delayMillis)
    }

    fun positionStockSearch(stockSearch: WTStockSearch) {
        val marginHor = getContext().resources
            .getDimensionPixelOffset(R.dimen.hx_wt_transaction_component_padding_horizontal)
        val marginVer = getContext().resources
            .getDimensionPixelOffset(R.dimen.hx_wt_transaction_component_padding_vertical)
        // The title bar height is counted only when the page is hosted inside an HXPageNavi.
        val titleBarHeight =
            if (parent is HXPageNavi) HXUIResHelper.getDimen(context, R.attr.hxui_titlebar_height) else 0
        // Stays 0 when the context resolves to no activity.
        var statusBarHeight = 0
        // 计算搜索框相对页面顶部的偏移
        ActivityUtils.getActivityByContext(context)?.run {
            // Starts from the decor height minus the content height. With a visible nav bar, its
            // height is removed. If the status bar is visible, the value becomes the status bar
            // height minus that remainder. Example: 2400 − 2200 = 200; with a 130 nav bar this
            // gives 70; with an 80 status bar the result is 80 − 70 = 10.
            statusBarHeight = window.decorView.height - window.findViewById<View>(android.R.id.content).height
            if (BarUtils.isNavBarVisible(window)) {
                statusBarHeight -= WTStockSearch.getNavigationBarHeight()
            }
            if (BarUtils.isStatusBarVisible(this)) {
                statusBarHeight = BarUtils.getStatusBarHeight() - statusBarHeight
            }
        }
        // The top margin is the page padding plus both title bar heights and the status bar overlap,
        // minus the current scroll offset, so the search input lines up with the field on screen
        // even after the layout has scrolled.
        stockSearch.setInputMargins(
            context.resources.getDimensionPixelOffset(R.dimen.hx_wt_transaction_item_height) + 2,
            marginHor,
            marginVer + titleBarHeight + statusBarHeight + context.resources.getDimensionPixelSize(
                HXUIResHelper.getAttrId(context, R.attr.hxui_titlebar_height)
            ) - viewBinding.cslRoot.scrollY,
            marginHor,
            -6
        )
    }

    /**
     * Reads and writes the sort state of the holdings view model that backs the list.
     */
    private val sortConditionFunction = object : SortConditionFunction {
        override var condition: SortCondition<Int>
            get() {
            return viewModel.holdingViewModel.sortCondition
        }

            set(sortCondition) {
            // The data is sorted before rows are notified, so the table redraws in the new order.
            // The list then scrolls back to the first row with no offset.
            viewModel.holdingViewModel.sort(sortCondition)
            getQueryView().tableView.notifyRowsChange()
            getTableView().listView.smoothScrollToPositionFromTop(0, 0)
        }

        // Sortability is decided per column by the holdings view model.
        override fun isColumnSortable(column: Int): Boolean {
            return viewModel.holdingViewModel.isSupportSort(column)
        }
    }

}
