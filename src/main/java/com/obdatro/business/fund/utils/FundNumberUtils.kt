/*
 * Turns numeric strings from fund data into Double, Int and Float values and formats them for
 * display. Parsing falls back to 0 on null or unparsable text. assemblyData shows "--" only for
 * null or empty input; otherwise it rounds half-up to two decimals, optionally scaling by 100 and
 * adding a percent sign.
 */
package com.obdatro.business.fund.utils

import android.text.TextUtils

import java.math.BigDecimal

class FundNumberUtils {

    companion object {

        /**
         * 四舍五入fund类型数据，添加百分号等
         *
         * @param data 待处理的数据
         * @param needPercent 是否需要增加百分号
         * @param needMultipliedHundred 是否需要乘以百
         */
        fun assemblyData(
            data: String? = "", needPercent: Boolean, needMultipliedHundred: Boolean = false
        ): String = if (TextUtils.isEmpty(data)) "--" else String.format(
            if (needPercent) "%.2f%%" else "%.2f", getNumberByHalf(data, needMultipliedHundred)
        )

        /**
         * Unparsable text comes through as 0, so assemblyData shows "0.00" rather than "--" for
         * non-numeric input.
         */
        fun getNumberByHalf(data: String?, needMultipliedHundred: Boolean = false): Double {
            val bd = BigDecimal.valueOf(parseDouble(data)).let { if (needMultipliedHundred) it.movePointRight(2) else it }
            // Rounding mode 4 is HALF_UP at two decimals. BigDecimal.valueOf uses the shortest
            // decimal text of the double and the scaling by 100 is exact, so 2.675 becomes 2.68
            // and "0.0185" scaled becomes 1.85.
            val scale = bd.setScale(2, 4)
            return scale.toDouble()
        }

        fun getNumberByHalf(data: String): Double {
            return getNumberByHalf(data, false)
        }

        /**
         * Null, or text that is not a whole number such as "1.5", gives 0.
         */
        fun parseInt(pbPercentile: String?): Int {
            var i = 0
            try {
                i = pbPercentile?.toInt() ?: 0
            } catch (e: Exception) {
            }
            return i
        }

        /**
         * When b is true the parsed value is multiplied by 100. A parse failure returns 0.0 before
         * that step.
         */
        fun parseDouble(data: String?, b: Boolean = false): Double {
            var d = 0.0
            try {
                d = data?.toDouble() ?: 0.0
            } catch (e: Exception) {
                return 0.0
            }
            return d * (if (b) 100 else 1)
        }

        /**
         * This matches parseDouble but uses Float, so "0.5" with b set gives 50.0.
         */
        fun parseFloat(data: String?, b: Boolean = false): Float {
            var f = 0f
            try {
                f = data?.toFloat() ?: 0f
            } catch (e: Exception) {
                return 0f
            }
            return f * (if (b) 100 else 1)
        }
    }
}
