/*
 * Holds a daily reminder time (hour, minute and on flag) as a Gson-serializable value and turns it
 * into epoch milliseconds. getRemindTimeMillis asks isTimePassed whether today's set minute has
 * been reached. It then parses today's or tomorrow's date string with a date-only pattern and adds
 * getMillisOfDay. isDueNow builds today's target the same way and compares it with the clock.
 */
package com.evtanix.component.wt.ipo.timeset.data

import com.google.gson.annotations.SerializedName
import com.evtanix.lib.utils.DateUtil

/**
 * 提醒时间设置model
 */
data class RemindTimeSetModel constructor(

    @SerializedName("hour")
    val hour: Int,

    @SerializedName("minute")
    val minute: Int,

    @SerializedName("isOn")
    val on:Boolean

) {


    /**
     * 当天已过，设置第二天提醒
     * @return 毫秒
     */
    fun getRemindTimeMillis(): Long {
        // Because isTimePassed uses >=, a reminder set for the current minute already counts as
        // passed and moves to tomorrow.
        if (isTimePassed(hour,minute)) {
            val tomorrow = DateUtil.getDateOffset(1)
            val tomorrowStartMills = DateUtil.parseMillisOrNow(tomorrow, "yyyy-MM-dd")
            return tomorrowStartMills + getMillisOfDay()
        }
        val today = DateUtil.getDateOffset(0)
        val todayStartMills = DateUtil.parseMillisOrNow(today, "yyyy-MM-dd")
        return todayStartMills + getMillisOfDay()
    }

    /**
     * 是否为此刻提醒
     */
    fun isDueNow(): Boolean {
        val today = DateUtil.getDateOffset(0)
        val todayStartMills = DateUtil.parseMillisOrNow(today, "yyyy-MM-dd")
        val remindTimeMillis = todayStartMills + getMillisOfDay()
        // True when the clock is within 60,000 ms either side of today's target, e.g. set 08:30
        // and now 08:30:40 gives 40,000 ms; the on flag is not consulted here.
        return Math.abs(System.currentTimeMillis() - remindTimeMillis) < 60.times(1000L)
    }

    /**
     * 判断当前时间是否已经过了
     */
    fun isTimePassed(hour: Int,minute: Int): Boolean {
        val setTime = DateUtil.formatHourMinute(hour, minute)
        val date = DateUtil.formatNow("yyyy-MM-dd")
        val setTimeMillis = DateUtil.parseMillisOrNow(date + " " + setTime, "yyyy-MM-dd HH:mm")
        val currentTime = DateUtil.formatNow("yyyyMMddHHmm")
        val currentTimeMillis = DateUtil.parseMillisOrNow(currentTime, "yyyyMMddHHmm")
        // Both values are parsed from minute-level patterns without seconds, so the comparison is
        // minute against minute.
        return currentTimeMillis >= setTimeMillis
    }

    /**
     * 获取当天的秒数
     */
    fun getSecondsOfDay(): Int {
        // 8:30 gives 8 × 3600 + 30 × 60 = 30,600 s; getMillisOfDay multiplies by 1000 as a Long,
        // giving 30,600,000.
        return hour * SECONDS_PER_MINUTE.times(SECONDS_PER_MINUTE) + minute * SECONDS_PER_MINUTE
    }

    /**
     * 获取当天的毫秒数
     */
    private fun getMillisOfDay():Long {
        return getSecondsOfDay() * MILLIS_PER_SECOND
    }

    companion object {
        private const val SECONDS_PER_MINUTE = 60
        private const val MILLIS_PER_SECOND = 1000L
    }

    override fun toString(): String {
        return "RemindTimeSetModel(hour=$hour, minute=$minute, isOn=$on)"
    }


}
