/*
 * Builds a fixed grid of 42 cells (six weeks of seven days) for one month and renders those cells
 * as adapter views. navigateMonth or setYearMonth picks the month to show. updateFirstDayParams
 * works out that month's length and leading offset, and buildDayLabels then writes each cell as a
 * dot-separated label: the day number, a value from LunarCalendar.c, and OCCUPIED_MARK when the
 * date is inside the setRange window. The same pass records which cells hold the available date,
 * today and the keQu date, and getView parses the labels and those positions to choose texts,
 * colors and backgrounds. Labels are built when the month is set, so setDates or applyDates and
 * setRange must run first or the cells show old values.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.widget.picker.utils.LunarCalendar
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import java.util.Calendar
import java.util.Date

/**
 * The two base text colors are read from the theme once, in init. getView only recolors cells from
 * these fields and a few direct theme lookups.
 */
class CalendarAdapter(var context: Context) : BaseAdapter() {

    /**
     * Holds one encoded label per cell. The grid never overflows: at most 6 offset days plus 31
     * days fill 37 cells, and the extra 7-cell shift in updateFirstDayParams only happens when the
     * month fits in 35 cells. Entries stay null until buildDayLabels first runs, and getView
     * dereferences them with !!, so a month must be set before the grid is drawn.
     */
    val dayLabels = arrayOfNulls<String>(42)
    /**
     * 当前页面的年
     */
    var displayYear = 0
    /**
     * 当前页面的月
     */
    var displayMonth = 0
    /**
     * 可用时间的年份
     */
    var availableYear = 0
    /**
     * 可用时间的月份
     */
    var availableMonth = 0
    /**
     * 可用时间的日
     */
    var availableDay = 0
    /**
     * 某月中有多少天
     */
    var daysInMonth = 0
    private var calendarType = 0
    /**
     * 某月前有多少空(应该摆放无数据占位)
     */
    var firstDayOffset = 0
    /**
     * 上个月多少天
     */
    var prevMonthDays = 0
    /**
     * 深色字体颜色
     */
    var textDarkColor = 0
    /**
     * 浅色字体颜色
     */
    var textLightColor = 0
    /**
     * 当前时间的年
     */
    var todayYear = 0
    /**
     * 当前时间的月
     */
    var todayMonth = 0
    /**
     * 当前时间的日
     */
    var todayDay = 0
    /**
     * Filled from the third argument of applyDates. Its cell becomes redeemableIndex when the date
     * falls in the displayed month or in the trailing next-month cells.
     */
    var keQuYear = 0
    var keQuMonth = 0
    var keQuDay = 0
    /**
     * 起息日的calendar日期
     */
    var startCalendar: Calendar? = null
    /**
     * 结束日期的calendar日期
     */
    var endCalendar: Calendar? = null
    /**
     * Grid positions of the highlighted dates for the latest build. A value of -1 means that date
     * has no cell on the current page.
     */
    var availableIndex = -1
    var borrowedIndex = -1
    var redeemableIndex = -1
    /**
     * Defaults to the current time until setDates or setAvailableDate replaces it.
     * loadAvailableDate reads it into the available fields.
     */
    var keYongDate: Date? = Date()

    companion object {
        const val OCCUPIED_MARK = "占"
    }

    init {
        textDarkColor =
            ThemeManager.getColor(context, R.color.hx_wt_ndrr_text_dark_color)
        textLightColor =
            ThemeManager.getColor(context, R.color.hx_wt_ndrr_text_light_color)
    }

    /**
     * Adds jumpMonth to month and normalizes the result to a year and a month from 1 to 12.
     * Examples: month 11 with jump 3 gives index 14 and remainder 2, so February of the next year.
     * Month 12 with jump 0 gives index 12 and remainder 0, which leads to the same year and
     * December.
     */
    fun navigateMonth(jumpMonth: Int, jumpYear: Int, year: Int, month: Int, day: Int) {
        var newYear: Int
        var newMonth: Int
        val newMonthIndex = month + jumpMonth
        // An index of zero or less means going back past January. Kotlin's / and % truncate toward
        // zero, so index -13 gives year - 2 and month 12 + (-1) = 11, and index 0 gives year - 1
        // and December.
        if (newMonthIndex <= 0) {
            newYear = year - 1 + newMonthIndex / 12
            newMonth = 12 + newMonthIndex % 12
        } else {
            val mod = newMonthIndex % 12
            if (mod == 0) {
                newYear = year + newMonthIndex / 12 - 1
                newMonth = 12
            } else {
                newYear = year + newMonthIndex / 12
                newMonth = mod
            }
        }
        displayYear = newYear
        displayMonth = newMonth
        updateFirstDayParams(newYear, newMonth)
    }

    /**
     * Every path that changes the displayed month ends here. The method recomputes the month's
     * length, offset and previous-month length, then rebuilds all 42 labels.
     */
    fun updateFirstDayParams(year: Int, month: Int) {
        daysInMonth = getDaysInMonth(year, month)
        firstDayOffset = getFirstDayOfWeek(year, month)
        // For January this asks for month 0. Calendar's default lenient handling turns month index
        // -1 into December of the previous year.
        prevMonthDays = getDaysInMonth(year, month - 1)
        // The extra leading row applies only when the available date and the keQu date share a
        // month, and that month directly follows today's month. December to January of the next
        // year counts as well.
        if (availableYear == keQuYear && availableMonth == keQuMonth) {
            val nextYear = todayYear + 1
            val isSameYear = ((todayYear == availableYear && todayMonth + 1 == availableMonth)
                    || (nextYear == availableYear && todayMonth == 12 && availableMonth == 1))
            if (isSameYear) {
                // Counts the rows the month fills. For example, 30 days with offset 3 gives
                // (33 + 6) / 7 = 5, so the offset becomes 10 and the month starts one row lower.
                val weeks = (daysInMonth + firstDayOffset + 6) / 7
                if (weeks < 6) {
                    firstDayOffset += 7
                }
            }
        }
        buildDayLabels(year, month)
    }

    /**
     * Cells before the offset take the last days of the previous month. Cells after the month
     * count 1, 2, 3 and so on into the next month. Each label has the form day.value, with
     * .OCCUPIED_MARK appended when isInRange accepts that date.
     */
    fun buildDayLabels(year: Int, month: Int) {
        val dayLabelCount = dayLabels.size

        //以当前月为基准，处理上一个月 0-firstDayOffset
        //下个月firstDayOffset+daysInMonth-42
        var nextDay = 1
        // The positions are reset on every build so a highlight from the previous page cannot
        // remain.
        availableIndex = -1
        borrowedIndex = -1
        redeemableIndex = -1
        //current Month
        for (position in 0 until dayLabelCount) {
            if (position >= firstDayOffset && position < firstDayOffset + daysInMonth) {
                val day = position - firstDayOffset + 1
                val lunarDay = LunarCalendar.c(year, month, day)[2].toString()
                dayLabels[position] = "${(position - firstDayOffset + 1)}.$lunarDay"
                //可用
                if (availableYear == year && availableMonth == month && availableDay == day) {
                    availableIndex = position
                } else if (//借出
                    todayYear == year && todayMonth == month && todayDay == day
                ) {
                    borrowedIndex = position
                } else if (keQuYear == year && keQuMonth == month && keQuDay == day) {
                    redeemableIndex = position
                }
                if (isInRange(year, month, day)) {
                    dayLabels[position] = "${dayLabels[position]}.$OCCUPIED_MARK"
                }
            } else if (position < firstDayOffset) {
                // Example: a 30-day previous month with offset 3 fills positions 0, 1 and 2 with
                // days 28, 29 and 30.
                val day = (prevMonthDays - firstDayOffset) + position + 1
                val prevYear = if (month == 1) year - 1 else year
                val prevMonth = if (month == 1) 12 else month - 1
                val lunarDay =
                    LunarCalendar.c(prevYear, prevMonth, day)[2].toString()
                dayLabels[position] = "$day.$lunarDay"
                // Only today's date is looked up among the leading cells, so a leading cell can
                // set borrowedIndex but neither of the other two positions.
                if (todayYear == prevYear && todayMonth == prevMonth && todayDay == day) {
                    borrowedIndex = position
                }
                // For January, month - 1 is 0. The lenient Calendar in isInRange resolves that to
                // December of the previous year.
                if (isInRange(year, month - 1, day)) {
                    dayLabels[position] = "${dayLabels[position]}.$OCCUPIED_MARK"
                }
            } else {
                //下个月
                var newMonth1 = month
                var newYear = year
                // December rolls over to January of the following year for the trailing cells.
                if (month + 1 > 12) {
                    newMonth1 = 1
                    newYear = year + 1
                } else {
                    newMonth1 = month + 1
                }
                val day = nextDay
                nextDay++
                val lunarDay =
                    LunarCalendar.c(newYear, newMonth1, day)[2].toString()
                dayLabels[position] = "${day}.$lunarDay"
                // Only the keQu date is looked up among the trailing cells, so available and today
                // dates there get no position.
                if (keQuYear == newYear && keQuMonth == newMonth1 && keQuDay == day) {
                    redeemableIndex = position
                }
                if (isInRange(newYear, newMonth1, day)) {
                    dayLabels[position] = "${dayLabels[position]}.$OCCUPIED_MARK"
                }
            }
        }
    }

    /**
     * Always 42, whatever the month, so the grid keeps six rows.
     */
    override fun getCount(): Int {
        return dayLabels.size
    }

    override fun getItem(position: Int): Any? {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Splits the cell's label on dots. The first part becomes the day text, the second part may
     * become the info text on weekday columns, and a last part equal to OCCUPIED_MARK switches the
     * cell to the occupied look.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.ndrr_calendar_item, null).apply {
                setBackgroundColor(ThemeManager.getColor(this@CalendarAdapter.context, R.color.hxui_common_color_bg))
            }
        val dayName = view.findViewById<TextView>(R.id.tvtext)
        // Both texts start in the light color because a recycled view may still carry the dark or
        // special color of another cell.
        dayName.setTextColor(textLightColor)
        val infoText = view.findViewById<TextView>(R.id.info_text)
        infoText.setTextColor(textLightColor)
        val occupationTextView =
            view.findViewById<View>(R.id.occupation_text) as TextView
        val labels = dayLabels[position]
        val tags = labels!!.split(".").toTypedArray()
        val name = dayLabels[position]!!.split(".").toTypedArray()[0]
        if (tags.size > 1) {
            val tag = dayLabels[position]!!.split(".").toTypedArray()[1]
            // getFirstDayOfWeek puts Sunday at offset 0, so columns 0 and 6 are Sunday and
            // Saturday. Weekend cells get neither the weekday background nor the info text here.
            val remainderPos = position % 7
            if (remainderPos != 0 && remainderPos != 6) {
                dayName.setBackgroundResource(
                    ThemeManager.getDrawableRes(
                        context,
                        R.drawable.hx_wt_ndrr_calender_bg
                    )
                )
                if (!RegexUtils.l(tag)) {
                    infoText.text = tag
                }
            }
        }
        // Only cells of the displayed month turn dark. Their weekend columns go back to the light
        // color, and leading and trailing cells stay light.
        if (position < daysInMonth + firstDayOffset && position >= firstDayOffset) {
            dayName.setTextColor(textDarkColor)
            infoText.setTextColor(textDarkColor)
            val remainderPosition = position % 7
            if (remainderPosition == 0 || remainderPosition == 6) {
                dayName.setTextColor(textLightColor)
                infoText.setTextColor(textLightColor)
            }
        }
        dayName.text = name
        // Each special cell replaces the info text with its own word and light-on-background day
        // color. Unless the cell is occupied, it also gets its own background. An occupied cell
        // instead gets a transparent day background and a visible occupation view.
        when { //可用时间显示
            availableIndex == position -> {
                dayName.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hxui_common_color_bg
                    )
                )
                infoText.text = "可用"
                infoText.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hxui_common_color_text3
                    )
                )
                // The last part equals OCCUPIED_MARK only when isInRange marked the cell during
                // buildDayLabels.
                if (OCCUPIED_MARK == tags[tags.size - 1]) {
                    dayName.setBackgroundResource(R.color.hxui_common_color_transparent)
                    showOccupiedView(view, occupationTextView)
                } else {
                    dayName.setBackgroundResource(
                        ThemeManager.getDrawableRes(
                            context,
                            R.drawable.hx_wt_ndrr_blue_corners_bg
                        )
                    )
                    hideOccupiedView(view, occupationTextView)
                }
            }
            borrowedIndex == position -> { //借出时间显示
                dayName.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hxui_common_color_bg
                    )
                )
                infoText.text = "借出"
                infoText.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hxui_common_color_text3
                    )
                )
                if (OCCUPIED_MARK == tags[tags.size - 1]) {
                    dayName.setBackgroundResource(R.color.hxui_common_color_transparent)
                    showOccupiedView(view, occupationTextView)
                } else {
                    dayName.setBackgroundResource(
                        ThemeManager.getDrawableRes(
                            context,
                            R.drawable.hx_wt_ndrr_calender_bg
                        )
                    )
                    hideOccupiedView(view, occupationTextView)
                }
            }
            redeemableIndex == position -> { //可取时间显示
                dayName.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hxui_common_color_bg
                    )
                )
                infoText.text = "可取"
                infoText.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.hxui_common_color_text3
                    )
                )
                if (OCCUPIED_MARK == tags[tags.size - 1]) {
                    dayName.setBackgroundResource(R.color.hxui_common_color_transparent)
                    showOccupiedView(view, occupationTextView)
                } else {
                    dayName.setBackgroundResource(
                        ThemeManager.getDrawableRes(
                            context,
                            R.drawable.hx_wt_ndrr_red_corners_bg
                        )
                    )
                    hideOccupiedView(view, occupationTextView)
                }
            }
            else -> {
                // Both branches clear the day background. They differ only in whether the
                // occupation view is shown.
                if (OCCUPIED_MARK == tags[tags.size - 1]) {
                    dayName.setBackgroundResource(R.color.hxui_common_color_transparent)
                    showOccupiedView(view, occupationTextView)
                } else {
                    dayName.setBackgroundResource(R.color.hxui_common_color_transparent)
                    hideOccupiedView(view, occupationTextView)
                }
            }
        }
        return view
    }

    /**
     * 初始化可用日期
     */
    fun loadAvailableDate() {
        // Calendar months are zero-based, so adding 1 gives the 1 to 12 range that the grid
        // comparisons use. A null keYongDate leaves the previous available fields in place.
        if (keYongDate != null) {
            val calendar = Calendar.getInstance()
            calendar.time = keYongDate
            availableYear = calendar[Calendar.YEAR]
            availableMonth = calendar[Calendar.MONTH] + 1
            availableDay = calendar[Calendar.DAY_OF_MONTH]
        }
    }

    /**
     * Sets the displayed month directly, without offset arithmetic, and rebuilds the labels.
     */
    fun setYearMonth(year: Int, month: Int, day: Int) {
        this.displayYear = year
        this.displayMonth = month
        updateFirstDayParams(year, month)
    }

    /**
     * Storing keYongDate keeps a later loadAvailableDate call consistent with these dates. Labels
     * are not rebuilt here, so the month must be set afterwards.
     */
    fun setDates(today: Date, keYongDate: Date?, keQuDate: Date) {
        this.keYongDate = keYongDate
        applyDates(today, keYongDate, keQuDate)
    }

    /**
     * 设置无数据占位显示
     * @param mView
     */
    fun showOccupiedView(mView: View, occupationTextView: TextView) {
        // The cell background color is the same in both the show and hide methods. Only the
        // visibility of the occupation text differs.
        mView.setBackgroundColor(ThemeManager.getColor(context, R.color.hxui_common_color_bg))
        occupationTextView.visibility = View.VISIBLE
    }

    /**
     * 计算某月的第一天是周几
     * @param year
     * @param month
     * @return
     */
    fun getFirstDayOfWeek(year: Int, month: Int): Int {
        // Only the date fields change, and Sunday maps to 0. Example: a month that starts on a
        // Wednesday has DAY_OF_WEEK 4, so the offset is 3.
        val cal = Calendar.getInstance()
        cal[year, month - 1] = 1
        return cal[Calendar.DAY_OF_WEEK] - 1
    }

    /**
     * 获取某一年的某一月有多少天
     * @param year
     * @param month
     * @return
     */
    fun getDaysInMonth(year: Int, month: Int): Int {
        val cal = Calendar.getInstance()
        cal[year, month - 1] = 1
        // getActualMaximum respects leap years: February 2024 gives 29 and February 2023 gives 28.
        return cal.getActualMaximum(Calendar.DATE)
    }

    /**
     * 设置可用时间
     * @param date
     */
    fun setAvailableDate(date: Date?) {
        // Changes only the available fields and not today or the keQu date. The grid keeps its
        // labels until the month is set again.
        keYongDate = date
        loadAvailableDate()
    }

    fun applyDates(today: Date?, yongDate: Date?, redemptionDate: Date?) {
        // One Calendar instance is reused for all three dates. Each block reads its fields right
        // after setting the time, so reads must stay next to their own setTime. today and
        // redemptionDate have to be non-null because Calendar.setTime reads them.
        val keyongDate = Calendar.getInstance()
        if (yongDate != null) {
            keyongDate.time = yongDate
            availableYear = keyongDate[Calendar.YEAR]
            availableMonth = keyongDate[Calendar.MONTH] + 1
            availableDay = keyongDate[Calendar.DAY_OF_MONTH]
        }
        val todayDate = keyongDate
        todayDate.time = today
        todayYear = todayDate[Calendar.YEAR]
        todayMonth = todayDate[Calendar.MONTH] + 1
        todayDay = todayDate[Calendar.DAY_OF_MONTH]
        val redemption = keyongDate
        redemption.time = redemptionDate
        keQuYear = redemption[Calendar.YEAR]
        keQuMonth = redemption[Calendar.MONTH] + 1
        keQuDay = redemption[Calendar.DAY_OF_MONTH]
    }

    /**
     * 设置期限段日期日期
     * @param startDate
     * @param leap
     */
    fun setRange(startDate: Date?, leap: Int) {
        // The end is start plus leap days. Example: start on day 100 of the year with leap 7 gives
        // day 107, so days 100 to 106 are marked. The lenient Calendar carries past the year end,
        // so day 360 plus 10 in a 365-day year becomes day 5 of the next year.
        val startCalendar = Calendar.getInstance()
        startCalendar.time = startDate
        this.startCalendar = startCalendar
        //结束日期 = 起始日期+期限
        val endCalendar = Calendar.getInstance()
        endCalendar.time = startDate
        endCalendar[Calendar.DAY_OF_YEAR] = endCalendar[Calendar.DAY_OF_YEAR] + leap
        this.endCalendar = endCalendar
    }

    /**
     * 隐藏无数据占位显示
     * @param mView
     */
    fun hideOccupiedView(mView: View, occupationTextView: TextView) {
        mView.setBackgroundColor(ThemeManager.getColor(context, R.color.hxui_common_color_bg))
        occupationTextView.visibility = View.GONE
    }

    /**
     * Returns the raw encoded label, not the displayed day text. It is null before the first
     * build.
     */
    fun getDayLabel(position: Int): String? {
        return dayLabels[position]
    }

    fun setCalendarType(calendarType: Int) {
        this.calendarType = calendarType
    }

    /**
     * 判断是否在起息日（含）与到期日（不含）之间
     * @param year
     * @param month
     * @param day
     * @return
     */
    fun isInRange(year: Int, month: Int, day: Int): Boolean {
        // With no range set, no cell is marked as occupied.
        if (startCalendar == null || endCalendar == null) {
            return false
        }
        val compareCalendar = Calendar.getInstance()
        // Only the date is replaced, so the time of day stays that of getInstance. compareTo
        // compares full instants, so results on the boundary days depend on the times stored in
        // startCalendar and endCalendar.
        compareCalendar[year, month - 1] = day
        return startCalendar!!.compareTo(compareCalendar) <= 0 && endCalendar!!.compareTo(
            compareCalendar
        ) > 0
    }
}
