/*
 * Base for query pages whose results are filtered by a date range held in an ITimeView. onCreate
 * sets the default range and then registers the page as the change listener, so every later range
 * change reloads from the first page. Each load, first page or more, branches on isSinglePageLoad:
 * when it is true the view model queries today only, otherwise it gets the view's start and end
 * dates. checkTimeRange checks a chosen range against today, the order of the dates and a day
 * limit.
 */
package com.evtanix.component.wt.transaction.query.compat

import com.evtanix.android.view.HXToast
import com.evtanix.component.base.page.query.ITimeChangeListener
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R

/**
 * 查询Page基类，带有设置查询时间范围的功能
 *
 */
abstract class HXCompatBaseTimeQueryPage : HXBladeQueryPage(), ITimeChangeListener {

    override fun onCreate() {
        super.onCreate()
        // The default range is applied before this page is registered as listener, so setting it
        // here cannot call back into onTimeChanged.
        setDefaultTimeRange(getTimeView())
        getTimeView().setTimeChangeListener(this)
    }

    abstract fun getTimeView(): ITimeView

    abstract override val queryViewModel: HXCompatBaseTimeQueryViewModel

    /**
     * When true, loads ignore the chosen range and the view model queries today only.
     */
    open fun isSinglePageLoad(): Boolean = false

    /**重写实现，设置查询查询时间范围。这里默认设置成一周*/
    open fun setDefaultTimeRange(timeView: ITimeView) {
        // Offsets count days from today: -6 to 0 covers today plus the six days before, seven days
        // in all, which getDaysBetween counts as a difference of 6.
        timeView.setQueryTime(-6, 0)
    }

    override fun loadDefaultData() {
        loadData(getStartTime(), getEndTime())
    }

    open fun loadData(startTime: String, endTime: String) {
        if (isSinglePageLoad()) {
            queryViewModel.loadDefaultData()
        } else {
            queryViewModel.loadDefaultData(startTime, endTime)
        }
    }

    override fun onLoadMore(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        if (isSinglePageLoad()) {
            queryViewModel.loadMoreData(lastModel, startRow, rowCount, positionString)
        } else {
            queryViewModel.loadMoreData(lastModel, getStartTime(), getEndTime(), startRow, rowCount, positionString)
        }
    }

    override fun onTimeChanged(starTime: String, endTime: String) {
        // The passed dates are ignored; loadDefaultData rereads them from the time view.
        loadDefaultData()
    }

    open fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String,
        endTime: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        if (isSinglePageLoad()) {
            queryViewModel.loadMoreData(lastModel, startRow, rowCount, positionString)
        } else {
            queryViewModel.loadMoreData(lastModel, startTime, endTime, startRow, rowCount, positionString)
        }
    }

    fun getStartTime(): String {
        return getTimeView().startTime
    }

    fun getEndTime(): String {
        return getTimeView().endTime
    }

    fun setStartTime(startTime: String) {
        getTimeView().startTime = startTime
    }

    fun setEndTime(endTime: String) {
        getTimeView().endTime = endTime
    }

    fun setQueryTime(startOffset: Int, endOffset: Int) {
        getTimeView().setQueryTime(startOffset, endOffset)
    }

    /**
     * Returning false makes checkTimeRange accept any range.
     */
    open fun isTimeCheckEnabled(): Boolean = true

    /**
     * Dates are compared as integers, which keeps calendar order for fixed-width yyyyMMdd strings.
     * It shows a toast and returns false when either date is after today or the start is after the
     * end. A failed parse skips the remaining checks and returns true.
     */
    override fun checkTimeRange(starTime: String, endTime: String): Boolean {
        if (!isTimeCheckEnabled()) {
            return true
        }
        try {
            val currentDate = DateUtil.getDateToString()
            val cDate = Integer.parseInt(currentDate)
            val sDate = Integer.parseInt(starTime)
            val eDate = Integer.parseInt(endTime)
            if (sDate > cDate || eDate > cDate) {
                showToastRes(R.string.hx_base_check_time_error1)
                return false
            }
            if (sDate > eDate) {
                showToastRes(R.string.hx_base_check_time_error2, 2000)
                return false
            }

            // 控制查询时间范围，不能超过限制天数
            val limitDay = getLimitDay()
            // Example: with limitDay 30, dates 31 days apart give 31 > 30 and are rejected;
            // exactly 30 days passes, and a negative limit disables the check.
            if (limitDay >= 0 && getDaysBetween(starTime, endTime) > limitDay) {
                val toastText = context.resources.getString(R.string.hx_wt_transaction_query_page_limit_time_tips, limitDay)
                showToast(toastText, 2000)
                return false
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * 查询时间范围允许的最大天数
     * 小于 0 表示不限制
     */
    open fun getLimitDay(): Int = context.resources.getInteger(R.integer.hx_wt_transaction_query_page_limit_day)

    /** 计算两个 yyyyMMdd 日期相差的天数 */
    private fun getDaysBetween(starTime: String, endTime: String) : Long {
        val start = DateUtil.parseToMillis(starTime, "yyyyMMdd")
        val end = DateUtil.parseToMillis(endTime, "yyyyMMdd")
        // 86400000 is milliseconds per day; integer division drops any partial day.
        return (end - start) / 86400000
    }

    fun showToast(message: String, duration: Int = 2000) {
        HXToast.makeText(context, message, duration).show()
    }

    fun showToastRes(strResId: Int, duration: Int = 2000) {
        showToast(context.resources.getString(strResId), duration)
    }
}
