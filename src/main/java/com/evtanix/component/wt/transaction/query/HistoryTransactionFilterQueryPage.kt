/*
 * Shows a historical trade query whose date range comes from the time view or from three quick
 * buttons (last month, this month, last three months), with a pop-up board for filtering by stock.
 * Each quick button computes a yyyyMMdd range, writes it into the time view and calls loadData.
 * The board returns the chosen stocks through onConfirm, which stores them in queryViewModel and
 * reloads. The button highlight is shared state that clearFilterSelection resets, and onCreate
 * sets it all up in order after super.onCreate: initial state, then click handlers, then the
 * stockCodeList observer.
 */
package com.evtanix.component.wt.transaction.query

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.component.wt.transaction.common.popupWindow.HistoryTransactionFilterBoard
import com.evtanix.component.wt.transaction.query.viewmodel.TransactionFilterQueryViewModel
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import java.util.Calendar

/**
 * 历史成交查询 — 带股票筛选功能。
 *
 * 提供：
 *  1. 上月 / 本月 / 近3个月 快捷查询按钮
 *  2. 股票筛选按钮 + [HistoryTransactionFilterBoard] 弹窗
 */
@HXPageEntryPoint
open class HistoryTransactionFilterQueryPage : Hilt_HistoryTransactionFilterQueryPage(), HistoryTransactionFilterBoard.OnBoardBtnClickListener {
    /**
     * One view model instance backs both getViewModel2 and viewModel, so the base query logic and
     * this page share the same query model and stock list.
     */
    override val queryViewModel: TransactionFilterQueryViewModel by viewModels()

    /**
     * Null until the filter button is first tapped. After that the same board is reused and
     * refilled on each tap, and it is dismissed in onRemove.
     */
    private var filterBoard: HistoryTransactionFilterBoard? = null

    override val customTitle: Boolean get() = true

    override fun getViewModel2(): HXBladeQueryViewModel = queryViewModel

    // ------------------------------------------------------------------ //
    //  加载 / 刷新
    // ------------------------------------------------------------------ //

    override fun loadDefaultData() {
        // A default load drops any quick-button highlight, so no button stays selected while the
        // default range loads.
        clearFilterSelection()
        loadData(getStartTime(), getEndTime())
    }

    override fun refresh() {
        // Refresh empties the current query model before reloading.
        queryViewModel.setEmptyQueryModel()
        loadData(getStartTime(), getEndTime())
    }

    // ------------------------------------------------------------------ //
    //  初始化
    // ------------------------------------------------------------------ //

    override fun setDefaultTimeRange(timeView: ITimeView) {
        timeView.setQueryTime(-7, -1)
    }

    override fun onCreate() {
        super.onCreate()
        setupInitialState()
        initClickEvents()
        observeStockCodes()
    }

    override fun onRemove() {
        super.onRemove()
        // Dismissing here keeps the pop-up from staying on screen after the page is removed.
        filterBoard?.dismiss()
    }

    override val noDataTip: String get() = TextConstant.noDataText

    override val viewModel: HXBladeViewModel get() = queryViewModel

    // ------------------------------------------------------------------ //
    //  私有工具
    // ------------------------------------------------------------------ //

    private fun setupInitialState() {
        viewBinding.timeView.visibility = View.VISIBLE
        viewBinding.filterView.root.visibility = View.VISIBLE
        queryViewModel.setEmptyQueryModel()
        // Load-more is enabled only when the view model reports paged loading.
        getQueryView().setEnableLoadMore(queryViewModel.isSupportPageLoad())
    }

    private fun initClickEvents() {
        viewBinding.filterView.llFilter.setDebouncedClickListener {
            val currentDialog = filterBoard
            if (currentDialog != null) {
                // On later taps the existing board gets the current result rows through addStocks,
                // while the first build seeds it with resetStocks.
                val stockBeanList = queryViewModel.getQueryModelRowDate()
                currentDialog.addStocks(stockBeanList)
                currentDialog.show()
            } else {
                val location = IntArray(2)
                // The board's y offset is the query view's top in window coordinates plus the
                // hxui_dp_45 dimension in pixels. For example, a top of 300 px and a dimension of
                // 135 px give 435 px.
                viewBinding.queryView.getLocationInWindow(location)
                val filterHeightPx = viewBinding.filterView.llFilter.context.resources.getDimensionPixelSize(R.dimen.hxui_dp_45)
                val newDialog = HistoryTransactionFilterBoard.Builder(
                    viewBinding.filterView.llFilter.context, this
                )
                    .resetStocks(queryViewModel.getQueryModelRowDate())
                    .createDialog(location[1] + filterHeightPx)
                newDialog.show()
                filterBoard = newDialog
            }
        }

        // 快捷时间按钮
        val onFilterClick = { v: TextView ->
            if (!v.isSelected) {
                // Tapping a button that is already selected does nothing. Otherwise all three
                // buttons are cleared and only the tapped one is selected, so at most one stays
                // highlighted.
                clearFilterSelection()
                v.isSelected = true
                val range: Array<String>? = when (v) {
                    viewBinding.filterView.btnLastMonth -> lastMonthRange()
                    viewBinding.filterView.btnCurrMonth -> currentMonthRange()
                    viewBinding.filterView.btnPreThreeMonth -> preThreeMonthRange()
                    else -> null
                }
                // The range is null only for a view other than the three buttons below, which are
                // the only ones given this handler. In that case only the selection changes.
                if (range != null) {
                    val startTime = range[0]
                    val endTime = range[1]
                    // Writing the range into the time view keeps the displayed dates in step with
                    // the range that is loaded.
                    viewBinding.timeView.startTime = startTime
                    viewBinding.timeView.endTime = endTime
                    loadData(startTime, endTime)
                }
            }
        }
        viewBinding.filterView.btnLastMonth.setDebouncedClickListener { onFilterClick(it) }
        viewBinding.filterView.btnCurrMonth.setDebouncedClickListener { onFilterClick(it) }
        viewBinding.filterView.btnPreThreeMonth.setDebouncedClickListener { onFilterClick(it) }
    }

    private fun observeStockCodes() {
        queryViewModel.stockCodeList.observe(this) { stocks ->
            if (stocks.isEmpty()) {
                // An empty list restores the plain label, the hint color and the default arrow. A
                // non-empty list shows its count instead, so three stocks give 已选(3), drawn in red
                // with a red arrow.
                viewBinding.filterView.tvFilterName.text = "筛选"
                viewBinding.filterView.tvFilterName.setTextColor(
                    ThemeManager.getColor(context, R.color.hx_stock_search_hint_textcolor)
                )
                viewBinding.filterView.ivArrow.setBackgroundResource(
                    R.drawable.hx_wt_transaction_list_open_arrow_down
                )
            } else {
                val stockCodeTipStr = "已选(${stocks.size})"
                viewBinding.filterView.tvFilterName.text = stockCodeTipStr
                viewBinding.filterView.tvFilterName.setTextColor(
                    ThemeManager.getColor(context, R.color.hxui_common_color_red)
                )
                viewBinding.filterView.ivArrow.setBackgroundResource(
                    R.drawable.hx_wt_transaction_list_open_arrow_down_red
                )
            }
        }
    }

    fun clearFilterSelection() {
        listOf(
            viewBinding.filterView.btnLastMonth,
            viewBinding.filterView.btnCurrMonth,
            viewBinding.filterView.btnPreThreeMonth
        ).forEach { it.isSelected = false }
    }

    // ------------------------------------------------------------------ //
    //  快捷时间计算
    // ------------------------------------------------------------------ //

    /** @return [startTime, endTime] 格式 yyyyMMdd，本月1号→今天 */
    fun currentMonthRange(): Array<String> {
        // Only the day is changed to 1, so the start is the first of the current month and the end
        // is today's date, both formatted yyyyMMdd.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val startTime = DateUtil.getFormatTime(calendar.timeInMillis, "yyyyMMdd")
        val yesterdayTime = DateUtil.getFormatTime(System.currentTimeMillis(), "yyyyMMdd")
        return arrayOf(startTime, yesterdayTime)
    }

    /** @return [startTime, endTime]，上月1号→上月最后一天 */
    fun lastMonthRange(): Array<String> {
        // Offset -1 makes buildMonthRange start on the first of last month and end on that month's
        // last day.
        return buildMonthRange(-1)
    }

    /** @return [startTime, endTime]，两个月前1号→今天 */
    fun preThreeMonthRange(): Array<String> {
        // 两个月前的1号，共三个月数据
        val rangeArray = buildMonthRange(-2)
        // 结束时间为今天
        val endTime = DateUtil.getFormatTime(System.currentTimeMillis(), "yyyyMMdd")
        // Replacing buildMonthRange's end (last month's final day) with today gives two full
        // months plus the current month up to today.
        rangeArray[1] = endTime
        return rangeArray
    }

    // ------------------------------------------------------------------ //
    //  辅助方法
    // ------------------------------------------------------------------ //

    //构建起止时间（格式 yyyyMMdd）：开始为目标月1号（如：-2代表两个月前），结束为上个月最后一天。
    fun buildMonthRange(targetMonthOffset: Int): Array<String> {
        // Setting day 1 before shifting months keeps the start on the first of the month, even
        // when today is the 31st. The second add moves by -offset-1 from the target month, which
        // for any offset lands on last month: offset -2 goes back 2 and then forward 1, while
        // offset -1 goes back 1 and then moves by 0. getActualMaximum then gives that month's real
        // length, such as 28 or 29 for February.
        val calendar = Calendar.getInstance()
        // 第一天，当月1号
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // 根据targetMonthOffset时间差，获取目标月。
        calendar.add(Calendar.MONTH, targetMonthOffset)
        // 目标月开始时间
        val startTime = DateUtil.getFormatTime(calendar.timeInMillis, "yyyyMMdd")
        // 移到上个月
        calendar.add(Calendar.MONTH, -targetMonthOffset - 1)
        // 该月最后一天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        // 结束时间
        val endTime = DateUtil.getFormatTime(calendar.timeInMillis, "yyyyMMdd")
        return arrayOf(startTime, endTime)
    }

    override fun checkTimeRange(starTime: String, endTime: String): Boolean {
        // The date-only end time is compared with the current instant. An end at or after now
        // shows a toast and returns false; otherwise the base class check decides.
        val endTimeMillis = DateUtil.parseToMillis(endTime, "yyyyMMdd")
        val now = System.currentTimeMillis()
        return if (endTimeMillis >= now) {
            val msgStr = "结束日期不能晚于今天"
            HXToast.makeText(context, msgStr, HXToast.DURATION_LONGEST, HXToast.TYPE_NONE, Gravity.CENTER, 0).show()
            false
        } else {
            super.checkTimeRange(starTime, endTime)
        }
    }

    // ------------------------------------------------------------------ //
    //  HistoryTransactionFilterBoard.OnBoardBtnClickListener
    // ------------------------------------------------------------------ //

    override fun onDismiss() {
    }

    override fun onConfirm(stocks: List<HistoryTransactionFilterBoard.StockBean>) {
        // An empty stock choice also clears the quick-button highlight. In every case the stock
        // list is stored and the query reruns with getStartTime and getEndTime.
        if (stocks.isEmpty()) {
            clearFilterSelection()
        }
        queryViewModel.updateStockCode(stocks.toMutableList())
        loadData(getStartTime(), getEndTime())
    }
}
