/*
 * Shows a bond trading history list whose query type comes from the launching intent. In onCreate,
 * readIntentParams runs first, so type and the flags derived from it are set before super.onCreate
 * and the setup steps that read them. Those steps then build the time view, an optional tab bar
 * and the adapter, copy the flags into GeneralHistoryQueryViewModel, and set up the title bar.
 * That view model serves as the time, query and base view model all at once. Tab selection, time
 * changes and the title-bar refresh button each scroll the list to the top before the base page
 * reloads or refreshes.
 */
package com.evtanix.component.wt.bondtransaction.query

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.TimeSetViewStyle3
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingGeneralHistoryQueryBinding
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.lib.hxui.widget.HXUISimpleTabView
import com.evtanix.lib.utils.TimeUtils

@HXPageEntryPoint
class GeneralHistoryQueryPage : Hilt_GeneralHistoryQueryPage() {

    //是否展示为一个固定时间
    private var isFixedTime = false
    /**
     * -1 means no query type was read from the intent, and the view model skips every query while
     * type is -1.
     */
    private var type = -1
    // 是否现在为待申报查询模式
    private var isQueryPending = false
    // 是否是特殊类型的查询模式
    private var isSpecialType = false
    // 是否需要使用现有的表进行 id 标记筛查
    private var needFilterIds = false
    // 是否需要展示指令TAB
    private var isNaviEnabled = false
    // 查询是否是北交所
    private var isBjs = false

    override val viewBinding: PageWtBondTradingGeneralHistoryQueryBinding by ViewBindingLazy(
        PageWtBondTradingGeneralHistoryQueryBinding::class, this, null)
    /**
     * Holds whichever adapter was created last, by createAdapter or refreshQueryAdapter, so
     * checkTimeRange can update its mergeDateTime.
     */
    private var queryAdapter: HXBaseQueryAdapter? = null

    override val timeView: ITimeView
        get() = viewBinding.timeView

    val historyViewModel: GeneralHistoryQueryViewModel by viewModels()

    override val timeViewModel: HXBladeTimeQueryViewModel
        get() = historyViewModel

    /**
     * Copies the page's flags into the view model so every query carries them, which means it must
     * run after readIntentParams; inside apply, isBjs and type resolve to the view model's
     * properties, hence the qualified page values.
     */
    private fun observeQueryModel() {
        historyViewModel.apply {
            needFilterIdsFromTableExt = needFilterIds
            isBjs = this@GeneralHistoryQueryPage.isBjs
            type = this@GeneralHistoryQueryPage.type
        }
    }

    /**
     * Only a parameter with valueType 5 and an Int value sets the type; otherwise every flag keeps
     * its default and type stays -1. A missing or non-Boolean isBjs extra counts as false.
     */
    private fun readIntentParams() {
        intent.getParam()?.let { param ->
            if (param.valueType == 5 && param.value is Int) {
                type = param.value as Int
                isFixedTime = GeneralQueryHelper.isMatch(type)
                isSpecialType = GeneralQueryHelper.isNegotiation(type)
                // 是否需要使用其他的字段标记
                needFilterIds = GeneralQueryHelper.isOther(type)
                isNaviEnabled = GeneralQueryHelper.isCommission(type)
                isBjs = param.getExtraValue("isBjs") as? Boolean ?: false
            }
        }
    }

    private fun initView() {
        viewBinding.queryView.setEnableLoadMore(false)
        // With a fixed-time type the time view is left unchanged and no tab bar is shown.
        if (!isFixedTime) {
            viewBinding.timeView.setCustomTime(0, 0)
            viewBinding.timeView.setStyle(TimeSetViewStyle3.Style.ONLY_CUSTOM)
            // The tab bar appears only when isNaviEnabled is set and both isSpecialType and
            // needFilterIds are false.
            if (isNaviEnabled && !isSpecialType && !needFilterIds) {
                viewBinding.naviTableView.apply {
                    visibility = View.VISIBLE
                    addOnTabSelectListener(object : HXUISimpleTabView.OnTabSelectListener {
                        override fun onTabSelected(index: Int, tab: HXUISimpleTabView.Tab) {
                            // 切换之后滚动列表到顶部
                            scrollListToTop()
                            // 切换之前需要将列表全部清理
                            clearModel()
                            // 切换之后刷新适配器，数据可能不同
                            refreshQueryAdapter()
                            // Runs after refreshQueryAdapter has stored the new tab index in the
                            // view model, so the reload queries for the selected tab.
                            reload()
                        }
                    })
                    setTabs(GeneralQueryHelper.getTabTitles(type))
                }
            }
        }

        // Runs whether or not the tab bar is shown, so the adapter is built from the tab view's
        // current selectIndex.
        refreshQueryAdapter()
    }

    override fun useElderTitle(): Boolean = isCustomFontEnabled

    override fun onCreate() {
        readIntentParams()
        super.onCreate()
        initView()
        observeQueryModel()
        updateTitleBar()
    }

    /**
     * Scrolls first, then refresh re-queries for the new range.
     */
    override fun onTimeChanged(startTime: String, endTime: String) {
        // 时间改变之后滚动到顶部
        scrollListToTop()
        refresh()
    }

    /**
     * Commission types, the ones that may show tabs, get the commission empty-state text; all
     * others get the deal text.
     */
    override val noDataTip: String? get() {
        return if (isNaviEnabled)
            Constants.getNoCommissionDataTip()
        else
            Constants.getNoDealDataTip()
    }

    /**
     * Fixed-time types keep the time view's own setting; every other type starts with a custom
     * query time of 0, 0.
     */
    override fun setupTimeView(
        timeView: ITimeView,
    ) {
        if (isFixedTime) {
            return
        }

        timeView.apply {
            // 设置为自定义按钮
            setQueryTime(0, 0)
        }
    }

    /**
     * Builds the adapter from type alone, without a tab position; refreshQueryAdapter later swaps
     * in a position-aware one.
     */
    override fun createAdapter(): HXBaseQueryAdapter {
        val adapter = GeneralQueryHelper.createQueryAdapter(context, type)
        queryAdapter = adapter
        return adapter
    }

    override val queryViewModel: HXBladeQueryViewModel
        get() = historyViewModel

    override val viewModel: HXBladeViewModel get() = historyViewModel

    /**
     * mergeDateTime becomes true when start and end differ or the end day is not today, so equal
     * start and end on the current day gives false. The base class decides the returned result.
     */
    override fun checkTimeRange(startTime: String, endTime: String): Boolean {
        // 这里需要使用 endTime 的日期作为标准检查是否需要再同一行显示
        (queryAdapter as? HXUIBondTradingCommonQueryAdapter)?.mergeDateTime =
            startTime != endTime || !TimeUtils.isCurrentDay(TimeUtils.parseDate(endTime, "yyyyMMdd"))
        return super.checkTimeRange(startTime, endTime)
    }

    fun updateTitleBar() {
        titleBar.setTitle(GeneralQueryHelper.buildTitle(type, false))
        // Checking for existing children keeps repeated calls from stacking several refresh
        // buttons.
        if (this.titleBar.rightContainer.childCount == 0) {
            this.titleBar.addRefreshOnTitle(handler = rightClickListener)
        }
    }

    fun scrollListToTop() {
        // A null list view skips the scroll; setSelection jumps straight to position 0 after the
        // smooth scroll starts.
        viewBinding.queryView.tableView.getListView()?.apply {
            smoothScrollToPosition(0)
            setSelection(0)
        }
    }

    /**
     * Converts the current start and end through the time view, and only scrolls and refreshes
     * when checkTimeRange accepts them, a check that also updates mergeDateTime.
     */
    private val rightClickListener = View.OnClickListener {
        val queyStartStr = viewBinding.timeView.transferTime(startTime)
        val queryEndStr = viewBinding.timeView.transferTime(endTime)
        if (checkTimeRange(queyStartStr, queryEndStr)) {
            onTimeChanged(queyStartStr, queryEndStr)
        }
    }
    override val refreshOnForeground: Boolean get() = true

    /**
     * Stores the tab index in the view model before building the adapter, so the next query and
     * the adapter agree on the tab. The new adapter replaces the old one in both queryAdapter and
     * the query view.
     */
    fun refreshQueryAdapter() {
        viewBinding.apply {
            val position = naviTableView.selectIndex
            historyViewModel.currentSelectIndex = position
            val adapter = GeneralQueryHelper.createQueryAdapter(context, type, position)
            if (adapter is HXUIBondTradingCommonQueryAdapter) {
                adapter.mergeDateTime =
                    startTime != endTime || !TimeUtils.isCurrentDay(TimeUtils.parseDate(endTime, "yyyy-MM-dd"))
            }
            queryAdapter = adapter
            queryView.setAdapter(adapter)
        }
    }

}
