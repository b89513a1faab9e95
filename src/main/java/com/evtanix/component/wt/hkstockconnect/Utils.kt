/*
 * Stateless display helpers: a fixed-decimal number formatter, an amount shortener that switches
 * to 万 or 亿 units, and a date-range builder that reports yyyyMMdd strings through a callback.
 */
package com.evtanix.component.wt.hkstockconnect

import android.text.TextUtils
import com.evtanix.lib.log.Logger
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal object Utils {
    const val TAG = "Utils"

    /**
     * Zero (including -0.0) returns "0" with no decimals; other values get exactly three decimals,
     * e.g. 1.5 gives "1.500". If formatting throws, the error is logged and "" is returned.
     */
    fun formatNumber(value: Double): String {
        var result = ""
        if (value == 0.0) {
            result = "0"
        } else {
            try {
                result = DecimalFormat("#0.000").format(value)
            } catch (e: IllegalArgumentException) {
                Logger.tag(TAG).e(e)
            }
        }
        return result
    }

    /**
     * Empty input gives "--", and text that does not parse counts as 0, giving "0.00元". The unit
     * is chosen before rounding, so 9999.999 gives "10000.00元" and 123456 gives "12.35万".
     */
    fun formatAmount(srcNum: String): String {
        var result = "--"
        if (TextUtils.isEmpty(srcNum)) {
            return result
        }
        try {
            var srcValue = srcNum.toDoubleOrNull() ?: 0.0
            val df: NumberFormat = DecimalFormat("#0.00")
            result = when {
                srcValue < 10000 -> {
                    df.format(srcValue) + "元"
                }
                srcValue < 100000000 -> {
                    df.format(srcValue / 10000) + "万"
                }
                else -> {
                    df.format(srcValue / 100000000) + "亿"
                }
            }
        } catch (ignore: Exception) {
        }
        return result
    }

    /**
     * Both offsets count from today, because the second add moves by their difference; (-30, 0)
     * gives 30 days ago and today. onResult runs synchronously.
     */
    fun getDateRange(
        startDayFromToday: Int,
        endDayFromToday: Int,
        onResult: (String, String) -> Unit
    ) {
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.DATE, startDayFromToday)
        val startDate = dateFormat.format(calendar.time)
        calendar.add(Calendar.DATE, endDayFromToday - startDayFromToday)
        val endDate = dateFormat.format(calendar.time)
        onResult(startDate, endDate)
    }
}
