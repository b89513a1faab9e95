/*
 * Computes whole-day differences between two date strings.
 */
package com.evtanix.component.base.utils

import com.evtanix.lib.utils.DateUtil

class DateUtils {
    companion object {
        /**
         * Dashes are stripped, so dashed and undashed forms both parse as yyyyMMdd. The result is
         * end minus start and is negative when end is earlier.
         */
        fun daysBetween(startTime:String, endTime:String) :Long {
            val startMillis = DateUtil.parseToMillis(startTime.replace("-",""), "yyyyMMdd")
            val endMillis = DateUtil.parseToMillis(endTime.replace("-",""), "yyyyMMdd")
            // 86400000 为一天的毫秒数
            val days = (endMillis - startMillis) / 86400000
            // Long division truncates toward zero, so a partial day is dropped; for example, a
            // 36-hour gap gives 1.
            return days
        }
    }
}
