/*
 * Adds a start/end date range to the paged query page; onCreate sets the initial range through
 * initTimeView and then registers the page as the time view's change listener. First-page loads
 * and load-more requests pass their row window to the subclass together with the time view's
 * current start and end strings. These strings are read fresh on each request. A range change
 * reloads the first page, and checkTimeRange rejects future dates, reversed ranges and spans
 * longer than getMaxQueryDays, showing a toast for each.
 */
package com.evtanix.component.base.page.query.v2

import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.evtanix.component.base.page.query.BaseQueryViewModel
import com.evtanix.component.base.page.query.ITimeChangeListener
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R

/**
 * desc : 时间查询页面2
 */
abstract class BaseTimeQueryPage2<VB: ViewBinding, VM: BaseQueryViewModel> : BaseQueryPage2<VB, VM>(),
    ITimeChangeListener {

    override fun onCreate() {
        super.onCreate()
        initTimeView(getTimeView())
        // Registered after initTimeView, so no change notice raised while the initial range is set
        // can reach onTimeChanged.
        getTimeView().setTimeChangeListener(this)
    }

    override fun loadData(startRow: Int, rowCount: Int) {
        requestPage(startRow, rowCount, getStartTime3(), getEndTime3())
    }

    override fun onLoadMore(startRow: Int, rowCount: Int) {
        requestNextPage(startRow, rowCount, getStartTime3(), getEndTime3())
    }

    /**
     * 获取时间组件
     */
    abstract fun getTimeView(): ITimeView

    abstract fun requestPage(startRow: Int, rowCount: Int, startTime: String, endTime: String)

    abstract fun requestNextPage(startRow: Int, rowCount: Int, startTime: String, endTime: String)

    /**
     *  初始化时间组件
     *
     * 影响请求初始时间
     */
    open fun initTimeView(timeView: ITimeView) {
        // The offsets are passed to the time view unchanged; subclasses override this to change
        // the first request's range.
        timeView.setQueryTime(-6, 0)
    }

    /**
     * These accessors read and write the time view directly, with no copy kept on the page.
     */
    fun getStartTime3(): String {
        return getTimeView().startTime
    }

    fun getEndTime3(): String {
        return getTimeView().endTime
    }

    fun setQueryTime3(startTimeOffset: Int, endTimeOffset: Int) {
        getTimeView().setQueryTime(startTimeOffset, endTimeOffset)
    }

    fun setEndTime3(endTime: String) {
        getTimeView().endTime = endTime
    }

    fun setStartTime3(startTime: String) {
        getTimeView().startTime = startTime
    }

    /**
     * 返回值n表示最多查询n天，不做限制返回负数
     *
     * 影响范围：{@link ITimeChangeListener}】
     */
    open fun getMaxQueryDays(): Int = -1

    /**
     * {@link ITimeChangeListener}】
     */
    override fun onTimeChanged(starTime: String, endTime: String) {
        //默认时间回调时直接刷新
        loadFirstPage()
    }

    override fun checkTimeRange(startTime: String, endTime: String): Boolean {
        if (!isTimeCheckEnabled()) {
            return true
        }
        try {
            //起始、截止日期都不得大于当前日期
            val dateToday = DateUtil.getDateToString()
            // Dates are compared as integers, which for eight-digit yyyyMMdd strings follows
            // calendar order; a non-numeric string throws, and through the catch below the range
            // is then accepted.
            val today = Integer.valueOf(dateToday)
            val start = Integer.valueOf(startTime)
            val end = Integer.valueOf(endTime)
            when {
                start > today || end > today -> {
                    //不能选择未来日期
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.hx_base_check_time_error1),
                        Toast.LENGTH_SHORT
                    ).show()
                    return false
                }
                start > end -> {
                    //起始日期不可迟于截止日期
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.hx_base_check_time_error2),
                        Toast.LENGTH_SHORT
                    ).show()
                    return false
                }
            }
            val maxQueryDays = getMaxQueryDays()
            // A negative limit turns this check off; with a limit of 30, a span of 31 days is
            // rejected and a span of 30 is allowed.
            if (maxQueryDays >= 0 && daysBetween(startTime, endTime) > maxQueryDays) {
                Toast.makeText(context, "查询日期不得超过${maxQueryDays}天", Toast.LENGTH_SHORT).show()
                return false
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return true
    }

    private fun daysBetween(start: String, end: String) : Long {
        val smdate: Long = DateUtil.parseToMillis(start, "yyyyMMdd")
        val bdate: Long = DateUtil.parseToMillis(end, "yyyyMMdd")
        // Integer division truncates, so equal dates give 0 and partial days are dropped.
        return (bdate - smdate) / (1000 * 60 * 60 * 24)
    }

    /**
     * 是否检查时间范围是否合规
     *
     * 影响范围：{@link ITimeChangeListener}】
     */
    open fun isTimeCheckEnabled(): Boolean = true
}
