/*
 * Adds a date range to the query page: default and load-more requests carry the ITimeView's
 * current start and end strings to timeViewModel, and every time change refreshes the table.
 * checkTimeRange vets a range in a fixed order, rejecting future dates, reversed ranges and spans
 * over maxQueryDays, each with a toast.
 */
package com.evtanix.component.base.page.query.v3

import android.widget.Toast
import com.evtanix.component.base.page.query.ITimeChangeListener
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R

/**
 * 使用 ITimeView 作为基础
 */
abstract class HXBladeTimeQueryPage : HXBladeQueryPage(), ITimeChangeListener {

    abstract val timeView: ITimeView

    /**
     * Loads go here, while the base page only observes queryViewModel, so results reach the table
     * only through queryViewModel's LiveData.
     */
    abstract val timeViewModel: HXBladeTimeQueryViewModel

    /**
     * Read from the time view on each access, so every load uses the range selected at that
     * moment.
     */
    val startTime: String
        get() = timeView.startTime

    val endTime: String
        get() = timeView.endTime

    open fun isTimeCheckEnabled() = true

    /**
     * Replaces the base behaviour, so reload and refresh call timeViewModel instead of
     * queryViewModel.loadDefaultData.
     */
    override fun loadDefaultData() {
        loadDefaultData(startTime, endTime)
    }

    open fun loadDefaultData(startTime: String, endTime: String) {
        timeViewModel.loadDefaultData(startTime, endTime)
    }

    override fun onLoadMore(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        loadMoreData(lastModel, startTime, endTime, startRow, rowCount, positionString)
    }

    open fun loadMoreData(
        lastModel: HXQueryModel?, startTime: String, endTime: String, startRow: Int, rowCount: Int, positionString: String?
    ) {
        timeViewModel.loadMoreData(lastModel, startTime, endTime, startRow, rowCount, positionString)
    }

    fun setQueryTime(startOffset: Int, endOffset: Int) {
        timeView.setQueryTime(startOffset, endOffset)
    }

    fun setStartTime(startTime: String) {
        timeView.startTime = startTime
    }

    fun setEndTime(endTime: String) {
        timeView.endTime = endTime
    }

    /**
     * super.onCreate sets up the table first; the default range is set before this page is
     * attached as the time-change listener.
     */
    override fun onCreate() {
        super.onCreate()
        setupTimeView(timeView)
        timeView.setTimeChangeListener(this)
    }

    open fun setupTimeView(timeView: ITimeView) {
        timeView.setQueryTime(-6, 0)
    }

    /**
     * A negative value disables the span check; any value of zero or more is the largest allowed
     * day difference.
     */
    open val maxQueryDays: Int
        get() = -1

    /**
     * Returns false after a toast for the first rule that fails. A string that does not parse as
     * an integer falls through to the final return true.
     */
    override fun checkTimeRange(startTime: String, endTime: String): Boolean {
        if (!isTimeCheckEnabled()) {
            return true
        }
        try {
            // The strings are compared as plain integers, so they must share the same digit
            // layout, such as the yyyyMMdd form that daysBetween parses.
            val todayTime: Int = DateUtil.getDateToString().toInt()
            val refStartTime = startTime.toInt()
            val refEndTime = endTime.toInt()
            when {
                refStartTime > todayTime || refEndTime > todayTime -> {//检查超过当天
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.hx_base_check_time_error1), Toast.LENGTH_SHORT
                    )
                        .show()
                    return false
                }
                refStartTime > refEndTime -> {//检查开始时间超过结束时间
                    Toast.makeText(
                        context, context.resources.getString(R.string.hx_base_check_time_error2),
                        Toast.LENGTH_SHORT
                    ).show()
                    return false
                }
                else -> {//检查超过最大查询范围
                    val maxDays = maxQueryDays
                    // The test is strictly greater: with maxQueryDays 30, a 30-day difference
                    // passes and 31 is rejected.
                    if (maxDays >= 0 && daysBetween(startTime, endTime) > maxDays) {
                        Toast.makeText(context, "查询日期不得超过${maxDays}天", Toast.LENGTH_SHORT)
                            .show()
                        return false
                    }
                }
            }
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
        }

        return true
    }

    private fun daysBetween(startTime: String, endTime: String): Long {
        val start = DateUtil.parseToMillis(startTime, "yyyyMMdd")
        val end = DateUtil.parseToMillis(endTime, "yyyyMMdd")
        // Integer division by 86,400,000 ms truncates: a start and end seven days apart give 7,
        // and the same day gives 0.
        return (end - start) / (1000 * 60 * 60 * 24)
    }

    /**
     * refresh clears the table and reloads it with the new start and end times.
     */
    override fun onTimeChanged(starTime: String, endTime: String) {
        refresh()
    }

}
