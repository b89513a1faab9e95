/*
 * Adds a start and end date filter to a query page by handing the dates to an ITimeView that the
 * subclass supplies. On create, initTimeView presets the range (offsets -6 to 0 by default) and
 * the page then registers itself as the view's change listener. The base page's row and page loads
 * are rerouted to the abstract time-aware loaders, along with the view's current dates. A date
 * change clears the table and reloads the first page. checkTimeRange rejects future dates,
 * reversed ranges and ranges longer than maxQueryDays, and shows a toast for each.
 */
package com.evtanix.component.base.page.query

import android.view.Gravity
import androidx.viewbinding.ViewBinding
import com.evtanix.android.view.HXToast
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R

/**
 * 带时间查询页面基类
 */
@Deprecated("后续不再维护,请使用BaseTimeQueryPage2进行替换")
abstract class BaseTimeQueryPage<VB : ViewBinding, VM : BaseQueryViewModel> :
    BaseQueryPage<VB, VM>(), ITimeChangeListener {

    /**
     * ITimeView
     */
    abstract val timeView: ITimeView

    /**
     * 带有时间过滤的页码查询
     */
    abstract fun loadPageWithTime(startRow: Int, rowCount: Int, startTime: String, endTime: String)

    /**
     * 带有时间过滤的行区间查询
     */
    abstract fun reloadPageWithTime(startRow: Int, rowCount: Int, startTime: String, endTime: String)

    /**
     * Nothing is cached: each read and write goes to timeView, which holds the dates.
     */
    var startTime2: String
        get() = timeView.startTime
        set(startTime) {
            timeView.startTime = startTime
        }

    /**
     * 查询结束时间
     */
    var endTime2: String
        get() = timeView.endTime
        set(endTime) {
            timeView.endTime = endTime
        }

    /**
     * 是否检查查询时间
     */
    open val isTimeCheckEnabled: Boolean
        get() = true

    /**
     * 允许的最大查询天数
     */
    open val maxQueryDays: Int
        get() = -1

    /**
     * loadRows maps to reloadPageWithTime and loadPage maps to loadPageWithTime, each with the
     * dates read at call time.
     */
    override fun loadRows(startRow: Int, rowCount: Int) {
        reloadPageWithTime(startRow, rowCount, startTime2, endTime2)
    }

    override fun loadPage(startRow: Int, rowCount: Int) {
        loadPageWithTime(startRow, rowCount, startTime2, endTime2)
    }

    /**
     * 设置查询时间
     * 查询时间为相对当前时间的偏移值
     *
     * 例如：设置查询时间为近一周
     * setQueryTime2(-6, 0)
     */
    fun setQueryTime2(startOffset: Int, endOffset: Int) {
        timeView.setQueryTime(startOffset, endOffset)
    }

    /**
     * The preset in initTimeView runs before this page is registered as listener.
     */
    override fun onCreate() {
        super.onCreate()
        initTimeView(timeView)
        timeView.setTimeChangeListener(this)
    }

    /**
     * 初始化[ITimeView]
     */
    open fun initTimeView(timeView: ITimeView) {
        // 默认显示近一周
        timeView.setQueryTime(-6, 0)
    }

    override fun onTimeChanged(starTime: String, endTime: String) {
        // Both arguments are unused here.
        clearTableAnimated()
        loadFirstPage()
    }

    override fun checkTimeRange(startTime: String, endTime: String): Boolean {
        if (!isTimeCheckEnabled) {
            return true
        }
        try {
            // Dates are compared as integers, which follows calendar order only for a fixed-width
            // year-month-day form such as the yyyyMMdd that getDaysBetween parses.
            val todayTime = DateUtil.getDateToString().toInt()
            val startInt = startTime.toInt()
            val endInt = endTime.toInt()
            // 查询的时间不能超过当前时间
            when {
                startInt > todayTime || endInt > todayTime -> {
                    val error = context.resources.getString(R.string.hx_base_check_time_error1)
                    showToast(error)
                    return false
                }
                startInt > endInt -> {
                    // 开始时间不能大于结束时间
                    val error = context.resources.getString(R.string.hx_base_check_time_error2)
                    showToast(error)
                    return false
                }
                else -> {
                    val maxDays = maxQueryDays
                    // 时间范围的天数不能超过最大查询天数
                    if (maxDays >= 0 && getDaysBetween(startTime, endTime) > maxDays) {
                        showToast("查询日期不得超过${maxDays}天")
                        return false
                    }
                }
            }
        } catch (ex: NumberFormatException) {
            // Non-numeric input is only logged here and is then accepted by the return true below.
            ex.printStackTrace()
        }
        return true
    }

    private fun showToast(msg: String) {
        HXToast.makeText(context, msg, HXToast.DURATION_LONGEST, HXToast.TYPE_NONE, Gravity.CENTER, 0).show()
    }

    private fun getDaysBetween(startDate: String, endDate: String): Long {
        val startTime = DateUtil.parseToMillis(startDate, "yyyyMMdd")
        val endTime = DateUtil.parseToMillis(endDate, "yyyyMMdd")
        // Whole days come from integer division by 86,400,000 ms, so a difference of 1.5 days
        // counts as 1.
        return (endTime - startTime) / (1000 * 60 * 60 * 24)
    }
}
