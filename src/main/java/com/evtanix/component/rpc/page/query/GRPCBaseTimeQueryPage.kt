/*
 * Extends the table page with a start and end date range taken from an ITimeView. The view
 * supplies compact yyyyMMdd strings; both the foreground load (requestData) and the change
 * callback (onTimeChanged) reformat them to yyyy-MM-dd and call the subclass's requestByTime.
 * checkTimeRange rejects future dates, reversed ranges and, when getMaxQueryDays is non-negative,
 * spans that are too long, showing a toast for each. The adapter defaults to a cached common query
 * adapter.
 */
package com.evtanix.component.rpc.page.query

import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.evtanix.component.base.page.query.ITimeChangeListener
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.rpc.view.table.GRPCBaseQueryAdapter
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * 根据起始时间进行查询的页面
 */
abstract class GRPCBaseTimeQueryPage<P, VB : ViewBinding, VM : GRPCBaseTimeQueryViewModel<P>> :
    GRPCBaseQueryPage<P, VB, VM>(), ITimeChangeListener {

    /**
     * Parses the compact yyyyMMdd form and rewrites it in getDateFormat's pattern before it
     * reaches requestByTime.
     */
    private fun formatDate(time: String): String {
        return DateUtil.convertDatePattern(time, "yyyyMMdd", getDateFormat())
    }

    private fun toEpochDay(day: Int): Long {
        // UTC and clear() make the result an exact midnight with no daylight-saving offset, so
        // subtracting two results gives whole days; /10000 yields the year, %10000/100 - 1 the
        // zero-based Calendar month, and %100 the day.
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cal.clear()
        cal.set(day / 10000, day % 10000 / 100 - 1, day % 100)
        return TimeUnit.MILLISECONDS.toDays(cal.timeInMillis)
    }

    fun getDateFormat(): String {
        return  "yyyy-MM-dd";
    }

    abstract fun getTimeView(): ITimeView
    open fun isTimeCheckEnabled(): Boolean = true


    override fun requestData() {
        /**
         * 请求起始时间结束时间
         */
        requestByTime(formatDate(getStartTime6()), formatDate(getEndTime6()))
    }

    fun getEndTime6(): String = getTimeView().endTime

    fun getStartTime6(): String = getTimeView().startTime

    /**
     * 初始化时间显示View
     */
    open fun initTimeView(timeView: ITimeView) {
        timeView.setQueryTime(-6, 0)
    }

    fun setQueryTime6(startOffset: Int, endOffset: Int) {
        getTimeView().setQueryTime(startOffset, endOffset)
    }

    fun setEndTime6(endTime: String) {
        getTimeView().endTime = endTime
    }

    fun setStartTime6(startTime: String) {
        getTimeView().startTime = startTime
    }

    /**
     * super.onCreate sets up the table first; the listener is added after initTimeView, so this
     * page is not yet listening while the initial range is applied.
     */
    override fun onCreate() {
        super.onCreate()
        initTimeView(getTimeView())
        getTimeView().setTimeChangeListener(this)
    }

    override fun checkTimeRange(startTime: String, endTime: String): Boolean {
        if (!isTimeCheckEnabled()) {
            return true
        }
        // Parsing yyyyMMdd strings as ints keeps calendar order, so plain int comparison works; a
        // non-numeric value throws NumberFormatException, which is caught, and the range is then
        // accepted.
        try {
            val now: String = DateUtil.getTodayCompact()
            val curDay: Int = Integer.parseInt(now)
            val startDay: Int = Integer.parseInt(startTime)
            val endDay: Int = Integer.parseInt(endTime)

            if (startDay > curDay || endDay > curDay) {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.hx_base_check_time_error1),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
            if (startDay > endDay) {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.hx_base_check_time_error2),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
            val maxQueryDay = getMaxQueryDays()
            // A negative limit (the default -1) turns this check off. With a limit of 30, an end
            // 31 days after the start is rejected, while exactly 30 days passes.
            if (maxQueryDay >= 0 && toEpochDay(endDay) - toEpochDay(startDay) > maxQueryDay) {
                Toast.makeText(
                    context,
                    "查询日期不得超过" + maxQueryDay + "天",
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return true
    }

    abstract fun requestByTime(startTime: String, endTime: String)

    open fun getMaxQueryDays(): Int = -1

    var commonAdapter: GRPCBaseQueryAdapter<P>? = null
    override fun createAdapter(): GRPCBaseQueryAdapter<P> {
        // Reuses the first adapter built, or one a subclass assigned to commonAdapter beforehand.
        return commonAdapter ?: kotlin.run {
            commonAdapter = GRPCCommonQueryAdapter(context);
            commonAdapter!!;
        }
    }

    override fun onTimeChanged(starTime: String, endTime: String) {
        requestByTime(formatDate(starTime), formatDate(endTime))
    }
}
