/*
 * Keeps a saved on/off switch for service time and reports the current year and month in the GMT+8
 * zone. The switch is cached in memory and written through to HQSPConfig on each save. The year
 * and month come from the device clock.
 */
package com.evtanix.util.date

import com.evtanix.base.constant.HQSPConfig
import java.util.Calendar
import java.util.TimeZone

class ServerTimeProvider {

    companion object {
        const val spFileName = "sp_service_time_switch"
        const val spSwitchKey = "sp_key_servicetime_is_on"

        private val timeZoneId = "GMT+8"
        /**
         * Read once when the companion initializes, with true passed as the fallback.
         */
        private var serviceTimeOn =
            HQSPConfig.getBoolean(spFileName, spSwitchKey, true)

        fun isServiceTimeOn(): Boolean = serviceTimeOn

        fun saveServiceTimeOn(use: Boolean) {
            serviceTimeOn = use
            HQSPConfig.saveBoolean(spFileName, spSwitchKey, use)
        }

        fun getCurrentTimeMillis(): Long {
            return System.currentTimeMillis()
        }

        fun getCurrentYear(): Int {
            // Sets the process-wide default zone, which stays GMT+8 after this returns.
            TimeZone.setDefault(TimeZone.getTimeZone(timeZoneId))
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(getCurrentTimeMillis())
            return calendar.get(Calendar.YEAR)
        }

        fun getCurrentMonth(): Int {
            TimeZone.setDefault(TimeZone.getTimeZone(timeZoneId))
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(getCurrentTimeMillis())
            //获取的是0-11的值
            return calendar.get(Calendar.MONTH) + 1
        }
    }
}
