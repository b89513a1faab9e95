package com.evtanix.lib.hxui.widget.picker.utils

import java.util.Calendar

/**
 * 公历转农历（1900-01-31 至 2049-12-31）。
 * The repo calendar shows the lunar day under each date; the month table is the common lunar-info
 * table: bits 15..4 give the 29/30-day months, bits 3..0 the leap month,
 * bit 16 the length of the leap month.
 */
object LunarCalendar {

    private val LUNAR_INFO = intArrayOf(
        0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
        0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
        0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
        0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
        0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
        0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
        0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
        0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
        0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
        0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
        0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
        0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
        0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
        0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
        0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0
    )

    private const val MIN_YEAR = 1900
    private val DAY_TEN = arrayOf("初", "十", "廿", "三")
    private val DAY_ONE = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    private fun leapMonth(year: Int) = LUNAR_INFO[year - MIN_YEAR] and 0xf

    private fun leapDays(year: Int) =
        if (leapMonth(year) == 0) 0 else if (LUNAR_INFO[year - MIN_YEAR] and 0x10000 != 0) 30 else 29

    private fun monthDays(year: Int, month: Int) =
        if (LUNAR_INFO[year - MIN_YEAR] and (0x10000 shr month) != 0) 30 else 29

    private fun yearDays(year: Int): Int {
        var sum = 348
        var bit = 0x8000
        while (bit > 0x8) {
            if (LUNAR_INFO[year - MIN_YEAR] and bit != 0) sum++
            bit = bit shr 1
        }
        return sum + leapDays(year)
    }

    /**
     * 公历 [year]-[month]-[day]（month 从 1 开始；超出范围的月、日按日历顺延，例如 month 0 为上一年 12 月）
     * 转农历。返回 {农历年, 农历月（闰月为负）, 农历日的中文名（初一 … 三十）}；超出表的范围时日名为空。
     */
    @JvmStatic
    fun c(year: Int, month: Int, day: Int): Array<Any> {
        val calendar = Calendar.getInstance().apply {
            clear()
            set(year, month - 1, day)
        }
        val base = Calendar.getInstance().apply {
            clear()
            set(MIN_YEAR, 0, 31)
        }
        // Whole days between the two dates; adding an hour absorbs a daylight-saving shift.
        var offset = ((calendar.timeInMillis - base.timeInMillis + 3600000L) / 86400000L).toInt()
        if (offset < 0) return arrayOf(year, month, "")
        var lunarYear = MIN_YEAR
        while (lunarYear < MIN_YEAR + LUNAR_INFO.size && offset >= yearDays(lunarYear)) {
            offset -= yearDays(lunarYear)
            lunarYear++
        }
        if (lunarYear >= MIN_YEAR + LUNAR_INFO.size) return arrayOf(year, month, "")
        val leap = leapMonth(lunarYear)
        var lunarMonth = 1
        var isLeap = false
        while (true) {
            val days = monthDays(lunarYear, lunarMonth)
            if (offset < days) break
            offset -= days
            if (leap == lunarMonth) {
                if (offset < leapDays(lunarYear)) {
                    isLeap = true
                    break
                }
                offset -= leapDays(lunarYear)
            }
            lunarMonth++
        }
        val lunarDay = offset + 1
        return arrayOf(lunarYear, if (isLeap) -lunarMonth else lunarMonth, dayName(lunarDay))
    }

    private fun dayName(day: Int): String = when (day) {
        10 -> "初十"
        20 -> "二十"
        30 -> "三十"
        else -> DAY_TEN[day / 10] + DAY_ONE[(day - 1) % 10]
    }
}
