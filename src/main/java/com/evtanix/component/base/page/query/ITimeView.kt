/*
 * Describes a date range view that holds start and end times as strings, which pages read and
 * write directly and observe through ITimeChangeListener. setQueryTime sets both ends as day
 * offsets relative to the current date. The default methods pick a date picker theme and pull
 * calendar fields out of a time string with the implementer's dateFormat.
 */
package com.evtanix.component.base.page.query

import android.view.View
import com.evtanix.android.theme.ThemeManager
import com.evtanix.plat.android.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

interface ITimeView {

    /**
     * 开始时间
     */
    var startTime: String

    /**
     * 结束时间
     */
    var endTime: String

    /**
     * 查询时间变更监听
     */
    fun setTimeChangeListener(listener: ITimeChangeListener)

    /**
     * 设置查询时间(相对日期差)
     */
    fun setQueryTime(startOffset: Int, endOffset: Int)

    /**
     * DatePicker的主题样式
     */
    fun getDatePickerTheme(): Int {
        // Theme 0 uses the library's day style, and any other theme id falls back to the platform
        // Holo panel theme.
        return if (ThemeManager.getCurrentTheme() == 0) {
            R.style.DatePickerDayTheme
        } else {
            android.R.style.Theme_Holo_Panel
        }
    }

    /**
     * 获取时间的年月日
     */
    fun getDateField(timeStr: String?, type: Int): Int {
        // -1 is the failure value for null, empty and unparsable input alike.
        if (timeStr.isNullOrEmpty()) {
            return -1
        }
        try {
            // type is a Calendar field constant; Calendar.MONTH is 0-based, so a string parsed as
            // March gives 2.
            val date = dateFormat.parse(timeStr)
            val calendar = Calendar.getInstance()
            calendar.time = date
            return calendar.get(type)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 时间格式化
     */
    var dateFormat: SimpleDateFormat

    /**
     * view
     */
    fun getView(): View?
}
