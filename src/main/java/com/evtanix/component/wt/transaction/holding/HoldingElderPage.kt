/*
 * Builds a holding page that shows a position table and per-market capital panels, inflating each
 * layout through a context wrapper that ignores the user's font settings. The page makes the table
 * adapter, three capital panels and the view model, then hands all of them to a
 * HoldingPageViewController, which loads and refreshes the data. Page lifecycle events are passed
 * on to that controller: onCreate initialises it, foreground and background map to onResume and
 * onPause, and removal stops the time-sharing chart service and then destroys the controller. Sort
 * changes and row expansion arrive through adapter callbacks, update the view model, and then
 * redraw the table.
 */
package com.evtanix.component.wt.transaction.holding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.createElderRefreshButton
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.component.wt.transaction.common.adapter.HoldingStockAdapter
import com.evtanix.component.wt.transaction.common.adapter.HoldingStockElderAdapter
import com.evtanix.component.wt.transaction.common.adapter.OnExpandRowChangeListener
import com.evtanix.component.wt.transaction.common.ignore.HXUIIgnoreFontSettingContextWrapper
import com.evtanix.component.wt.transaction.common.interf.Callback
import com.evtanix.component.wt.transaction.common.service.ITransactionTitleBarService
import com.evtanix.component.wt.transaction.common.sort.SortCondition
import com.evtanix.component.wt.transaction.common.sort.SortConditionFunction
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionHoldingComponentAccountElderBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionHoldingComponentAccountOtherElderBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageHoldingElderBinding
import com.evtanix.component.wt.transaction.eventcollect.TransactionClickEvent
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.holding.widget.StockPositionMenuLayout
import com.evtanix.lib.hxui.widget.HXUISwitchButton
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPager
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class HoldingElderPage : Hilt_HoldingElderPage(), IHoldingView {

    /**
     * Inflated on first access. LazyThreadSafetyMode.NONE adds no locking, so every first access
     * to this and the other lazy fields must happen on the same thread.
     */
    override val viewBinding: HxWtTransactionPageHoldingElderBinding by lazy(LazyThreadSafetyMode.NONE) {
        HxWtTransactionPageHoldingElderBinding.inflate(LayoutInflater.from(ignoreFontSettingContext))
    }

    override val viewModel: HoldingElderViewModel by viewModels()

    /**
     * Built lazily from the page context, so it must not be read before the page has a context;
     * every layout on this page is inflated through it.
     */
    private val ignoreFontSettingContext by lazy(LazyThreadSafetyMode.NONE) { HXUIIgnoreFontSettingContextWrapper(context) }

    /**
     * Bridges the row menu to the view model. A detail request is passed to
     * requestDetailedHqMarket together with the caller's callback, and a refresh from the menu
     * reloads the default data.
     */
    private val stockPositionInfoService = object : StockPositionMenuLayout.IStockPositionInfoService {
        override fun requestPositionInfo(positionInfo: PositionInfo, callback: Callback<PositionInfo>) {
            viewModel.requestDetailedHqMarket(positionInfo, callback)
        }

        override fun refresh() {
            viewModel.loadDefaultData()
        }
    }

    /**
     * The sort state lives in the view model. This object only reads that condition back, or
     * applies a new one and then redraws the table.
     */
    private val sortConditionFunction = object : SortConditionFunction {
        override var condition: SortCondition<Int>
        set(sortCondition) {
            // The data is sorted first, so notifyRowsChange redraws rows that are already in the
            // new order.
            viewModel.sort(sortCondition)
            getQueryView().tableView.notifyRowsChange()
            // Jumps back to the first row, because the old scroll position no longer points at the
            // same stocks after a re-sort.
            getTableView().listView.setSelection(0)
            // Posted rather than run directly, so the refresh of visible stocks runs after the
            // list has handled the new selection and shows the rows now on screen.
            getTableView().listView.post { holdingPageViewController.refreshVisibleStocks() }
        }

        get() {
            return viewModel.sortCondition
        }

        override fun isColumnSortable(column: Int): Boolean {
            return viewModel.isSupportSort(column)
        }
    }

    /**
     * Created once and also returned by createAdapter, so the base query view and the controller
     * share this single instance.
     */
    val holdingAdapter: HoldingStockAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val holdingStockAdapter = HoldingStockElderAdapter(
            context = ignoreFontSettingContext,
            stockPositionInfoService = stockPositionInfoService,
            sortFunction = sortConditionFunction,
            supportExpandMenu = true,
            hxuiTableView = getTableView(),
            holdingTimeSharingChartService = viewModel.holdingStockTimeSharingChartService,
        )
        // The previous and current row indexes are ignored. Any change in which row is expanded
        // resets the adapter's scroll handler and then redraws all rows.
        holdingStockAdapter.expandRowChangeListener = OnExpandRowChangeListener { prevRow, curRow ->
            holdingStockAdapter.resetScrollHandler()
            getQueryView().tableView.notifyRowsChange()
        }
        holdingStockAdapter
    }

    /**
     * Its constructor arguments read the capital views and holdingAdapter, so the first access to
     * this controller also builds all three panels and the adapter.
     */
    val holdingPageViewController by lazy(LazyThreadSafetyMode.NONE) {
        HoldingPageViewController(
            context = context,
            lifecycleOwner = this,
            holdingView = this,
            cnyCapitalView = cnyCapitalView,
            usCapitalView = usCapitalView,
            hkCapitalView = hkCapitalView,
            holdingAdapter = holdingAdapter,
            viewModel = viewModel,
        )
    }

    /**
     * The CNY panel uses its own layout and a richer view class than the HK and US panels.
     */
    val cnyCapitalView: CNYCapitalView by lazy(LazyThreadSafetyMode.NONE) { createCnyCapitalView() }

    /**
     * hkCapitalView and usCapitalView each call createCapitalView, so each gets its own separate
     * inflated layout even though they share one view type.
     */
    val hkCapitalView: CapitalView by lazy(LazyThreadSafetyMode.NONE) { createCapitalView() }

    val usCapitalView: CapitalView by lazy(LazyThreadSafetyMode.NONE) { createCapitalView() }

    /**
     * Whether the header is shown comes straight from the view model's isCapitalOnlyShowCNY flag.
     */
    override fun isHeaderShown(): Boolean {
        return viewModel.isCapitalOnlyShowCNY
    }

    override fun useElderTitle(): Boolean {
        return true
    }

    private fun initTitle() {
        // A tap first posts the named click event and then asks the controller to refresh, so the
        // event is recorded before any reload starts.
        titleBar.addRightView(titleBar.createElderRefreshButton {
            TransactionEventCenter.post(TransactionClickEvent.createNamedClick("tr_1_2_10_10"))
            holdingPageViewController.refreshData()
        })
        ITransactionTitleBarService.attachTitleBar(context, node, titleBar, true)
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    /**
     * The title is set up before the controller's init. The refresh button only reaches the
     * controller when it is tapped.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()
        holdingPageViewController.init()
    }

    /**
     * refreshOnForeground returns true, so the base page is asked to refresh on foreground before
     * the controller resumes.
     */
    override fun onForeground() {
        super.onForeground()
        holdingPageViewController.onResume()
    }

    override fun onBackground() {
        super.onBackground()
        holdingPageViewController.onPause()
    }

    /**
     * The chart service is stopped before the controller is destroyed, so no chart updates arrive
     * while the controller is being torn down.
     */
    override fun onRemove() {
        super.onRemove()
        viewModel.holdingStockTimeSharingChartService.stop()
        holdingPageViewController.destroy()
    }

    /**
     * 空数据时的固定提示文案（可重写定制）
     */
    override val noDataTip: String? get() {
        return TextConstant.noDataText
    }

    /**
     * The base page's empty-state stub maps to vsBatchSaleLayout, and its loading stub, below,
     * maps to vsBottomOptionLayout.
     */
    override fun getEmptyViewStub(): ViewStub {
        return viewBinding.vsBatchSaleLayout
    }

    override fun getLoadingStub(): ViewStub {
        return viewBinding.vsBottomOptionLayout
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun getQueryView(): HXBaseQueryView {
        return viewBinding.queryView
    }

    /**
     * Content is placed in the container that also holds the time-sharing chart switch.
     */
    override fun getContentContainer(): ViewGroup {
        return viewBinding.flHoldingTimeSharingChartSwitchContainer
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return holdingAdapter
    }

    override fun getViewPager(): HXUIViewPager {
        return viewBinding.vpAccount
    }

    override fun getScrollerLayout(): HXUIConsecutiveScrollerLayout {
        return viewBinding.cslRoot
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    /**
     * Inflates the CNY account layout and forces the position view and the three day
     * profit-and-loss views to be visible. It then wraps the views in a CNYCapitalView. The two
     * preferred-capital tip views are found by resource id under the capital layout's root, not
     * through binding fields.
     */
    fun createCnyCapitalView(): CNYCapitalView {
        val layoutCapitalInfoElderBinding = HxWtTransactionHoldingComponentAccountElderBinding.inflate(LayoutInflater.from(ignoreFontSettingContext))
        layoutCapitalInfoElderBinding.layoutAccountType.positionView.visibility = View.VISIBLE
        layoutCapitalInfoElderBinding.layoutCapital.tvDayProfitLossTip.visibility =  View.VISIBLE
        layoutCapitalInfoElderBinding.layoutCapital.tvDayProfitLoss.visibility =  View.VISIBLE
        layoutCapitalInfoElderBinding.layoutCapital.ivDayProfitLossTip.visibility =  View.VISIBLE

        return CNYCapitalView(
            rootView = layoutCapitalInfoElderBinding.root,
            ivCapitalShowOrHide = layoutCapitalInfoElderBinding.layoutCapital.ivCapitalShowOrHide,
            tvAccountType = layoutCapitalInfoElderBinding.layoutAccountType.tvAccountType,
            ivAccountType = layoutCapitalInfoElderBinding.layoutAccountType.ivAccountType,
            tvTotalAmount = layoutCapitalInfoElderBinding.layoutCapital.tvTotalAmount,
            tvCapitalisation = layoutCapitalInfoElderBinding.layoutCapital.tvCapitalisation,
            tvAvailableBalance = layoutCapitalInfoElderBinding.layoutCapital.tvAvailableBalance,
            tvWithdrawalMoney = layoutCapitalInfoElderBinding.layoutCapital.tvWithdrawalMoney,
            tvProfitLoss = layoutCapitalInfoElderBinding.layoutCapital.tvProfitLoss,
            viewPreferredCapitalTipAfterWithdrawal = layoutCapitalInfoElderBinding.layoutCapital.root.findViewById(
                R.id.view_preferred_capital_tip_after_withdrawal
            ),
            viewPreferredCapitalTipAfterAvailable = layoutCapitalInfoElderBinding.layoutCapital.root.findViewById(
                R.id.view_preferred_capital_tip_after_available
            ),
            tvDayProfitLoss = layoutCapitalInfoElderBinding.layoutCapital.tvDayProfitLoss,
            positionView = layoutCapitalInfoElderBinding.layoutAccountType.positionView,
            tvDayProfitLossTip = layoutCapitalInfoElderBinding.layoutCapital.tvDayProfitLossTip,
            ivDayProfitLossTip = layoutCapitalInfoElderBinding.layoutCapital.ivDayProfitLossTip,
            pageContext = context,
            isElderVersion = true,
        )
    }

    /**
     * Uses the layout for the other accounts and hides the position view. Unlike the CNY panel, no
     * day profit-and-loss views are passed in.
     */
    fun createCapitalView(): CapitalView {
        val layoutCapitalInfoElderBinding = HxWtTransactionHoldingComponentAccountOtherElderBinding.inflate(LayoutInflater.from(ignoreFontSettingContext))
        layoutCapitalInfoElderBinding.layoutAccountType.positionView.visibility = View.GONE
        return CapitalView(
            rootView = layoutCapitalInfoElderBinding.root,
            ivCapitalShowOrHide = layoutCapitalInfoElderBinding.layoutCapital.ivCapitalShowOrHide,
            tvAccountType = layoutCapitalInfoElderBinding.layoutAccountType.tvAccountType,
            ivAccountType = layoutCapitalInfoElderBinding.layoutAccountType.ivAccountType,
            tvTotalAmount = layoutCapitalInfoElderBinding.layoutCapital.tvTotalAmount,
            tvCapitalisation = layoutCapitalInfoElderBinding.layoutCapital.tvCapitalisation,
            tvAvailableBalance = layoutCapitalInfoElderBinding.layoutCapital.tvAvailableBalance,
            tvWithdrawalMoney = layoutCapitalInfoElderBinding.layoutCapital.tvWithdrawalMoney,
            tvProfitLoss = layoutCapitalInfoElderBinding.layoutCapital.tvProfitLoss,
            mViewPreferredCapitalTipAfterWithdrawal = layoutCapitalInfoElderBinding.layoutCapital.root.findViewById(
                R.id.view_preferred_capital_tip_after_withdrawal
            ),
            mViewPreferredCapitalTipAfterAvailable = layoutCapitalInfoElderBinding.layoutCapital.root.findViewById(
                R.id.view_preferred_capital_tip_after_available
            ),
            pageContext = context,
            isElderVersion = true,
        )
    }

    /**
     * The switch for the time-sharing chart comes from this page's binding, next to the container
     * returned by getContentContainer.
     */
    override fun getSwitchButton(): HXUISwitchButton {
        return viewBinding.switchBtnHoldingTimeSharingChart
    }

}
