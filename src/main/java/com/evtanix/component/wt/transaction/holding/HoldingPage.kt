/*
 * Shows the account's held stocks in a sortable query table, above capital summaries for the CNY,
 * HK and US accounts, and connects these views to HoldingViewModel. The page builds its
 * collaborators lazily: HoldingStockAdapter draws the rows, two anonymous objects route its quote,
 * refresh and sort requests to the view model, and HoldingPageViewController takes the capital
 * views, the adapter and the view model. Page lifecycle callbacks are forwarded to the controller
 * in a fixed order. The IHoldingView overrides at the end expose views from the page binding.
 */
package com.evtanix.component.wt.transaction.holding

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.component.wt.transaction.common.adapter.HoldingStockAdapter
import com.evtanix.component.wt.transaction.common.adapter.OnExpandRowChangeListener
import com.evtanix.component.wt.transaction.common.interf.Callback
import com.evtanix.component.wt.transaction.common.service.ITransactionTitleBarService
import com.evtanix.component.wt.transaction.common.sort.SortCondition
import com.evtanix.component.wt.transaction.common.sort.SortConditionFunction
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionHoldingComponentAccountBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionHoldingComponentAccountOtherBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageHoldingBinding
import com.evtanix.component.wt.transaction.eventcollect.TransactionClickEvent
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.holding.widget.StockPositionMenuLayout
import com.evtanix.lib.hxui.widget.HXUISwitchButton
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPager
import com.evtanix.plat.android.R

/**
 * The controller gets this page in two constructor positions, so the overrides below must return
 * views from the same binding that the adapter and the controller use.
 */
@HXPageEntryPoint
open class HoldingPage : Hilt_HoldingPage(), IHoldingView {

    val viewModelLazy = viewModels<HoldingViewModel>()
    val viewBindingLazy = ViewBindingLazy(
        HxWtTransactionPageHoldingBinding::class,
        this,
        null
    )

    /**
     * Turns the menu layout's two requests into view model calls: a detailed quote request whose
     * result comes back through the callback, and a full reload through loadDefaultData.
     */
    private val stockPositionInfoService: StockPositionMenuLayout.IStockPositionInfoService = object :
        StockPositionMenuLayout.IStockPositionInfoService {

        override fun requestPositionInfo(
            positionInfo: PositionInfo,
            callback: Callback<PositionInfo>
        ) {
            viewModel.requestDetailedHqMarket(positionInfo, callback)
        }

        override fun refresh() {
            viewModel.loadDefaultData()
        }
    }

    /**
     * Keeps the sort state in the view model only. Reading the condition returns the view model's
     * value, so the table header and the data cannot disagree.
     */
    private val sortConditionFunction: SortConditionFunction = object : SortConditionFunction {
        override var condition: SortCondition<Int>
            get() {
                return viewModel.sortCondition
            }
            set(sortCondition) {
                viewModel.sort(sortCondition)
                getQueryView().tableView.notifyRowsChange()
                getTableView().listView.smoothScrollToPositionFromTop(0, 0)
            }

        // Which columns can be sorted is decided by the view model for each column index; the
        // adapter only asks.
        override fun isColumnSortable(column: Int): Boolean {
            return viewModel.isSupportSort(column)
        }
    }

    /**
     * Built lazily with no locking, so the first access must happen on the main thread after the
     * binding exists, because the adapter keeps getQueryView().tableView.
     */
    private val holdingAdapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        HoldingStockAdapter(
            context,
            stockPositionInfoService,
            sortConditionFunction,
            true,
            getQueryView().tableView,
            viewModel.holdingStockTimeSharingChartService
        ).apply {
            expandRowChangeListener = object : OnExpandRowChangeListener {
                override fun onExpandRowChanged(lastExpandRow: Int, pendingExpandRow: Int) {
                    getQueryView().tableView.notifyRowsChange()
                    // The idle handler runs only after the current thread's message queue has
                    // emptied, so the scroll reset and the visible-stock refresh see the rows
                    // after notifyRowsChange has been handled. Returning false removes the handler
                    // after one run instead of on every idle.
                    Looper.myQueue().addIdleHandler {
                        this@apply.resetScrollHandler()
                        holdingPageViewController.refreshVisibleStocks()
                        return@addIdleHandler false
                    }
                }
            }
        }
    }

    /**
     * Creating the controller also creates all three capital views and the adapter. The adapter's
     * expand listener only reads holdingPageViewController when it fires, so the two lazies do not
     * create each other during construction.
     */
    private val holdingPageViewControllerLazy = lazy(LazyThreadSafetyMode.NONE) {
        HoldingPageViewController(
            context,
            this,
            this,
            cnyCapitalView,
            usCapitalView,
            hkCapitalView,
            holdingAdapter,
            viewModel
        )
    }

    private val cnyCapitalViewLazy = lazy(LazyThreadSafetyMode.NONE) {
        buildCnyCapitalView()
    }
    /**
     * HK and US each call buildCapitalView on their own, so each gets its own inflated layout. One
     * shared instance could not be placed in two parents.
     */
    private val hkCapitalViewLazy = lazy(LazyThreadSafetyMode.NONE) {
        buildCapitalView()
    }
    private val usCapitalViewLazy = lazy(LazyThreadSafetyMode.NONE) {
        buildCapitalView()
    }

    private val cnyCapitalView by cnyCapitalViewLazy
    private val hkCapitalView by hkCapitalViewLazy
    private val usCapitalView by usCapitalViewLazy

    private val holdingAdapter: HoldingStockAdapter by holdingAdapterLazy

    private val holdingPageViewController: HoldingPageViewController by holdingPageViewControllerLazy

    /**
     * Inflates without a parent. Compared with buildCapitalView, it also passes the day
     * profit-loss text and tip views and the position view to CNYCapitalView.
     */
    private fun buildCnyCapitalView(): CNYCapitalView {
        val component = HxWtTransactionHoldingComponentAccountBinding.inflate(
            LayoutInflater.from(context)
        )

        return CNYCapitalView(
            component.root,
            component.layoutCapital.ivCapitalShowOrHide,
            component.layoutAccountType.tvAccountType,
            component.layoutAccountType.ivAccountType,
            component.layoutCapital.tvTotalAmount,
            component.layoutCapital.tvCapitalisation,
            component.layoutCapital.tvAvailableBalance,
            component.layoutCapital.tvWithdrawalMoney,
            component.layoutCapital.tvProfitLoss,
            component.layoutCapital.root.findViewById(R.id.view_preferred_capital_tip_after_withdrawal),
            component.layoutCapital.root.findViewById(R.id.view_preferred_capital_tip_after_available),
            component.layoutCapital.tvDayProfitLoss,
            component.layoutAccountType.positionView,
            component.layoutCapital.tvDayProfitLossTip,
            component.layoutCapital.ivDayProfitLossTip,
            context
        )
    }

    private fun buildCapitalView(): CapitalView {
        val component = HxWtTransactionHoldingComponentAccountOtherBinding.inflate(
            LayoutInflater.from(context)
        )

        // Only the non-CNY layouts hide the position view; the CNY layout keeps it and hands it to
        // CNYCapitalView.
        component.layoutAccountType.positionView.visibility = View.GONE

        return CapitalView(
            component.root,
            component.layoutCapital.ivCapitalShowOrHide,
            component.layoutAccountType.tvAccountType,
            component.layoutAccountType.ivAccountType,
            component.layoutCapital.tvTotalAmount,
            component.layoutCapital.tvCapitalisation,
            component.layoutCapital.tvAvailableBalance,
            component.layoutCapital.tvWithdrawalMoney,
            component.layoutCapital.tvProfitLoss,
            component.layoutCapital.root.findViewById(R.id.view_preferred_capital_tip_after_withdrawal),
            component.layoutCapital.root.findViewById(R.id.view_preferred_capital_tip_after_available),
            context
        )
    }

    /**
     * Adds a refresh button to the right of the title bar. A click first posts the named click
     * event and then asks the controller to reload. The debounced listener keeps rapid taps from
     * starting several reloads.
     */
    private fun initTitle() {
        val imageButton = TitleBarUtils.createImageButton(
            context, R.drawable.hx_base_icon_refresh
        )
        titleBar.addRightView(imageButton)

        imageButton.setDebouncedClickListener {
            TransactionEventCenter.post(
                TransactionClickEvent.createNamedClick(
                    "tr_1_2_10_10",
                )
            )
            holdingPageViewController.refreshData()
        }

        ITransactionTitleBarService.attachTitleBar(context, node, titleBar, false)
    }

    override fun onBackground() {
        super.onBackground()
        holdingPageViewController.onPause()
    }

    /**
     * initTitle runs before the controller's first access. That access is what creates the
     * controller, the capital views and the adapter, so the title bar is ready before any of them
     * exist.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()
        holdingPageViewController.init()
    }

    override fun onForeground() {
        super.onForeground()
        holdingPageViewController.onResume()
    }

    /**
     * The time-sharing chart service is stopped before the controller is destroyed. The view model
     * owns the service, so destroying the controller alone would leave it running.
     */
    override fun onRemove() {
        super.onRemove()
        viewModel.holdingStockTimeSharingChartService.stop()
        holdingPageViewController.destroy()
    }

    /**
     * Always true, so the page asks for fresh data each time it comes back to the foreground.
     */
    override val refreshOnForeground: Boolean get() {
        return true
    }

    override val viewBinding: HxWtTransactionPageHoldingBinding get() {
        return viewBindingLazy.value
    }

    override val viewModel: HoldingViewModel get() {
        return viewModelLazy.value
    }

    override fun getQueryView(): HXBaseQueryView {
        return viewBinding.queryView
    }

    override val noDataTip: String? get() {
        return TextConstant.noDataText
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return holdingAdapter
    }

    /**
     * The time-sharing chart switch container is the content area reported to the base query view.
     */
    override fun getContentContainer(): ViewGroup {
        return viewBinding.flHoldingTimeSharingChartSwitchContainer
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override fun getEmptyViewStub(): ViewStub {
        return viewBinding.vsBatchSaleLayout
    }

    override fun getScrollerLayout(): HXUIConsecutiveScrollerLayout {
        return viewBinding.cslRoot
    }

    override fun getSwitchButton(): HXUISwitchButton {
        return viewBinding.switchBtnHoldingTimeSharingChart
    }

    override fun getLoadingStub(): ViewStub {
        return viewBinding.vsBottomOptionLayout
    }

    override fun getViewPager(): HXUIViewPager {
        return viewBinding.vpAccount
    }

    /**
     * The header follows the view model's CNY-only capital flag; it is not set separately.
     */
    override fun isHeaderShown(): Boolean {
        return viewModel.isCapitalOnlyShowCNY
    }

}
