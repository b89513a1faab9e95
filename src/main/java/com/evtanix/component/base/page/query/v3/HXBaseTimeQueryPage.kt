/*
 * A base page for queries bounded by a start and an end date taken from an ITimeView. On creation
 * it sets the picker's default range and registers itself, so every date change calls refresh.
 * Default and load-more requests read the dates currently in the time view and pass them to the
 * date-aware methods of HXBaseTimeQueryViewModel. checkTimeRange rejects future dates, reversed
 * ranges and, when getMaxQueryDays is not negative, ranges that are too long, showing a toast for
 * each.
 */
package com.evtanix.component.base.page.query.v3

import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.evtanix.component.base.page.query.ITimeChangeListener
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R

abstract class HXBaseTimeQueryPage<VB : ViewBinding,VM : HXBaseTimeQueryViewModel>: HXBaseQueryPage<VB,VM>(),
    ITimeChangeListener {

    abstract val timeView: ITimeView

    override fun onCreate() {
        super.onCreate()
        // The range is set before the listener is registered.
        initTimeView(timeView)
        timeView.setTimeChangeListener(this)
    }

    override fun onTimeChanged(starTime: String, endTime: String) {
        refresh()
    }


    /**
     *
     * 设置日期选择器
     */
    open fun initTimeView(timeView: ITimeView){
        // Subclasses override this to use other offsets.
        timeView.setQueryTime(-6, 0)
    }

    /**
     * Dates are compared as integers, so they must share the yyyyMMdd form that daysBetween
     * parses. A later day then always gives a larger number.
     */
    override fun checkTimeRange(startTime: String, endTime: String): Boolean {
        if(!isTimeCheckEnabled){
            return true
        }
        try {
            val today = DateUtil.getDateToString().toInt()
            val startNummber = startTime.toInt()
            val endNummber = endTime.toInt()
            if (startNummber > today || endNummber > today) {
                Toast.makeText(context,context.resources.getString(R.string.hx_base_check_time_error1),Toast.LENGTH_SHORT).show()
                return false
            }
            if (startNummber > endNummber) {
                Toast.makeText(context,context.resources.getString(R.string.hx_base_check_time_error2),Toast.LENGTH_SHORT).show()
                return false
            }
            val days = getMaxQueryDays()
            // A negative limit, like the default -1, turns off the length check.
            if(days >=0 && daysBetween(startTime, endTime) > days) {
                Toast.makeText(context,"查询日期不得超过${days}天",Toast.LENGTH_SHORT).show()
                return false
            }
        } catch (e: NumberFormatException) {
            // Strings that are not numbers are only logged, and the check falls through to return
            // true.
            e.printStackTrace()
        }
        return true
    }

    /**
     *
     * 是否需要进行时间校验
     */
    open val isTimeCheckEnabled: Boolean
        get() = true


    /**
     * Reads and writes pass straight to the time view; nothing is stored in the page.
     */
    var startTime4: String
        get() = timeView.startTime
        set(startTime) {
            timeView.startTime = startTime
        }

    var endTime4: String
        get() = timeView.endTime

        set(endTime) {
            timeView.endTime = endTime
        }


    open fun getMaxQueryDays(): Int {
        return -1
    }

    override fun onLoadMore(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Load more uses the dates that are in the time view now, not those of the first load.
        loadMoreData2(lastModel, startTime4, endTime4, startRow, rowCount, positionString)
    }

    open fun loadMoreData2(lastModel: HXQueryModel?, startTime: String, endTime: String, startRow: Int, rowCount: Int, positionString: String?){
        (viewModel as HXBaseTimeQueryViewModel).loadMoreData(lastModel,startTime,endTime,startRow,rowCount,positionString)
    }

    override fun loadDefaultData3() {
        loadDefaultData4(startTime4,endTime4)
    }

    open fun loadDefaultData4(startTime: String, endTime: String){
        (viewModel as HXBaseTimeQueryViewModel).loadDefaultData(startTime,endTime)
    }


    fun setQueryTime4(startOffset: Int, endOffset: Int) {
        timeView.setQueryTime(startOffset,endOffset)
    }

    /**
     * The millisecond difference is divided by 86,400,000 with integer division. For example, ends
     * one week apart give 7, the same day gives 0, and a reversed range gives a negative count.
     */
    fun daysBetween(startTime: String?, endTime: String?): Long {
        val startMillis = DateUtil.parseToMillis(startTime, "yyyyMMdd")
        val endMillis = DateUtil.parseToMillis(endTime, "yyyyMMdd")
        return (endMillis - startMillis) / (60 * 60 * 24 * 1000)
    }

}
