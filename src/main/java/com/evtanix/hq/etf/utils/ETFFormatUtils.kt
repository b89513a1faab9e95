/*
 * Turns raw quote strings into display text and picks rise, fall or neutral colours for them.
 * formatValue routes a field ID to one formatter by testing the ID arrays in order, so an ID
 * listed in two arrays takes the first match, and unknown IDs pass through unchanged.
 * formatPercent builds on formatDecimal, formatLargeNumber on formatDouble, and both colour
 * methods rank the value with the signum extension. Unparseable input yields DEFAULT_PLACEHOLDER
 * or the given default instead of throwing.
 */
package com.evtanix.hq.etf.utils

import android.content.Context

import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R

import java.math.BigDecimal

import kotlin.math.roundToInt

object ETFFormatUtils {
    @JvmField
    val AMOUNT_FIELD_IDS = arrayOf(19, 49, 13, 34307, 407)

    @JvmField
    val PERCENT_FIELD_IDS = arrayOf(10, 34821, 34387)

    @JvmField
    val PRICE_FIELD_IDS = arrayOf(34311)

    @JvmField
    val VOLUME_FIELD_IDS = arrayOf(48, 34818, 33001, 33004, 34312, 34314, 34362, 36153)

    @JvmField
    val DATE_FIELD_IDS = arrayOf(36154)

    const val DEFAULT_PLACEHOLDER = "--"

    /**
     * 根据字段ID选择对应的格式化方式
     */
    fun formatValue(value: String, dataID: Int): String {
        // Each branch is an Array.contains scan; e.g. ID 10 is found in PERCENT_FIELD_IDS and
        // becomes formatDecimal(value, 3).
        return when (dataID) {
            in AMOUNT_FIELD_IDS -> formatLargeNumber(value)
            in PERCENT_FIELD_IDS -> formatDecimal(value, 3)
            in PRICE_FIELD_IDS -> formatDecimal(value, 2)
            in VOLUME_FIELD_IDS -> formatPercent(value, 2)
            in DATE_FIELD_IDS -> formatDate(value)
            else -> value
        }
    }

    fun formatDate(value: String): String {
        // An eight-digit compact date gains dashes between year, month and day.
        return DateUtil.transformDateFormat(value, "yyyyMMdd", "yyyy-MM-dd")
    }

    /**
     * 保留指定小数位后追加百分号, 无法解析时返回默认值
     */
    fun formatPercent(
        str: String?, fixedNumber: Int = 2,
        roundingMode: Int = BigDecimal.ROUND_HALF_UP, defaultValue: String = DEFAULT_PLACEHOLDER
    ): String {
        // Rounding and percent stripping happen in formatDecimal, e.g. "12.345%" becomes "12.35"
        // here and "12.35%" on return.
        val decimal = formatDecimal(str, fixedNumber, roundingMode, defaultValue)
        // The suffix is left off when the default came back, so a failed parse shows "--" rather
        // than "--%".
        val percent = if (decimal == defaultValue) "" else "%"
        return "$decimal$percent"
    }

    /**
     * 数值较大时以亿、万为单位显示
     */
    fun formatLargeNumber(str: String?, defaultValue: String = DEFAULT_PLACEHOLDER): String {
        // Strings that fail the number check are returned unchanged on the last line, and null
        // becomes defaultValue there.
        if (RegexUtils.isNumber(str)) {
            val number = str?.toDoubleOrNull()
            number?.let {
                // Thresholds are strict: 250,000,000 gives "2.50亿", 12,345 gives "1.23万", exactly
                // 100,000,000 falls to the 万 branch as "10000.00万", and 9,999.6 rounds to "10000".
                // Negative values never pass either threshold, so -5,000,000 prints as "-5000000".
                if (number > 100_000_000) {
                    return formatDouble(number / 100_000_000, 2) + "亿"
                } else if (number > 10_000) {
                    return formatDouble(number / 10_000, 2) + "万"
                }
                return number.roundToInt().toString()
            }
            return defaultValue
        }
        return str ?: defaultValue
    }

    /**
     * 格式化保持两点小数
     *
     * @param str
     * @return
     */
    fun formatDecimal(
        str: String?, fixedNumber: Int = 2, roundingMode: Int
        = BigDecimal.ROUND_HALF_UP, defaultValue: String = DEFAULT_PLACEHOLDER
    ): String {
        // Null or empty gives the default; otherwise every % is removed before parsing, so
        // "3.14159%" with 3 places gives "3.142".
        return if (str.isNullOrEmpty()) {
            defaultValue
        } else {
            str.replace("%", "")
                .toBigDecimalOrNull()
                ?.setScale(fixedNumber, roundingMode)
                ?.toString() ?: defaultValue
        }
    }

    /**
     * Zero, null, empty and unparseable strings all fall to the default colour because signum
     * returns 0 for them.
     */
    fun getColorResId(str: String?): Int {
        val sign = str.signum()
        return when {
            sign > 0 -> {
                R.color.hx_hq_etf_rise_color
            }
            sign < 0 -> {
                R.color.hx_hq_etf_fall_color
            }
            else -> {
                R.color.hx_hq_etf_default_color
            }
        }
    }

    /**
     * Same sign rule as getColorResId, but resolves the actual colour value through HXUIResHelper.
     */
    fun getColor(context: Context, str: String): Int {
        val sign = str.signum()
        return when {
            sign > 0 -> {
                HXUIResHelper.getColor(context, R.color.hx_hq_etf_rise_color)
            }
            sign < 0 -> {
                HXUIResHelper.getColor(context, R.color.hx_hq_etf_fall_color)
            }
            else -> {
                HXUIResHelper.getColor(context, R.color.hx_hq_etf_default_color)
            }
        }
    }

    /**
     * Declared inside the object, so callers outside it need ETFFormatUtils in scope to use it.
     * Rounding comes before the comparison, so tiny values count as zero: "0.00004" rounds to
     * 0.0000 and gives 0, while "0.00005" rounds up to 0.0001 and gives 1.
     */
    fun String?.signum(
        fixedNumber: Int = 4,
        roundingMode: Int = BigDecimal.ROUND_HALF_UP
    ): Int {
        if (this.isNullOrEmpty()) {
            return 0
        }
        return this.replace("%", "")
            .toBigDecimalOrNull()
            ?.setScale(fixedNumber, roundingMode)
            ?.compareTo(BigDecimal.ZERO) ?: 0
    }

    /**
     * Double.toBigDecimal goes through the double's decimal string, so 2.345 becomes "2.345" and
     * then "2.35" with HALF_UP.
     */
    fun formatDouble(value: Double, fixedNumber: Int,
                     roundingMode: Int = BigDecimal.ROUND_HALF_UP): String {
        return value.toBigDecimal()
            .setScale(fixedNumber, roundingMode)
            .toString()
    }
}
