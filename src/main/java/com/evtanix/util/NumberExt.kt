/*
 * Formats and parses numbers for display, using EMPTY_VALUE "--" both as placeholder output and as
 * a placeholder input that the parsers treat like an empty string. The arithmetic helpers build
 * BigDecimal from the Double's toString form, so 0.1 is handled as exactly 0.1 rather than its
 * binary expansion. The parsers never throw on bad text: they log the exception and return the
 * given default.
 */
package com.evtanix.util

import com.evtanix.lib.log.Logger
import java.math.BigDecimal
import java.util.Locale

const val DEFAULT_SCALE = 2 // 默认保留2位小数
const val EMPTY_VALUE = "--"

/**
 * Both parts must be non-empty and the first must parse, otherwise ("--", "--"). A positive first
 * value adds "+" to both: ("1.234", "5%") gives ("+1.23", "+5%"); zero or negative keeps its own
 * sign, so ("0", "0%") gives ("0.00", "0%").
 */
fun Pair<String, String>.formatSignedPair(pointLength: Int = DEFAULT_SCALE): Pair<String, String> {
    var resultPair = Pair(EMPTY_VALUE, EMPTY_VALUE)
    if (!this.first.isNullOrEmpty() && !this.second.isNullOrEmpty()) {
        this.second.replace("%", "")
        try {
            val text = this.first.toDouble()
            resultPair = if (text > 0) {
                Pair("+${text.formatWithScale(pointLength)}", "+${this.second}")
            } else {
                Pair(text.formatWithScale(pointLength), "${this.second}")
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }
    return resultPair
}


/**
 * 保留相应的位数来格式化输出
 *
 * @param pointLength 保留几位，默认保留标准的2位
 */
fun Double.formatWithScale(pointLength: Int = DEFAULT_SCALE): String {
    if (pointLength < 0) {
        Logger.logException(IllegalArgumentException("保留的小数位数小于0"))
        return this.toString()
    }
    return when (pointLength) {
        // Zero places truncates toward zero instead of rounding, so 2.7 gives "2"; otherwise %.nf
        // formats with Locale.CHINA, so 3.14159 with 2 places gives "3.14".
        0 -> this.toInt().toString()
        else -> String.format(Locale.CHINA, "%.${pointLength}f", this)
    }
}

/**
 * Rounds half up to scale and keeps trailing zeros: 1.1 times 3.0 gives "3.30".
 */
fun Double.multiplyToString(multiplier: Double, scale: Int = DEFAULT_SCALE): String {
    return BigDecimal(toString()).multiply(BigDecimal(multiplier.toString())).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
}

/**
 * This and the next two compute exactly in BigDecimal and convert once at the end, so
 * 0.1.addDouble(0.2) gives 0.3, not 0.30000000000000004.
 */
fun Double.multiplyDouble(multiplier: Double): Double {
    return BigDecimal(toString()).multiply(BigDecimal(multiplier.toString())).toDouble()
}

fun Double.subtractDouble(other: Double): Double {
    return BigDecimal(toString()).subtract(BigDecimal(other.toString())).toDouble()
}

fun Double.addDouble(other: Double): Double {
    return BigDecimal(toString()).add(BigDecimal(other.toString())).toDouble()
}

fun Double.multiplyScaled(multiplier: Double, scale: Int = DEFAULT_SCALE): Double {
    return BigDecimal(toString()).multiply(BigDecimal(multiplier.toString())).setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble()
}

/**
 * A zero divisor or negative scale logs and returns the receiver unchanged; otherwise
 * 10.0.divideScaled(3.0) gives 3.33.
 */
fun Double.divideScaled(divisor: Double, scale: Int = DEFAULT_SCALE, roundingMode: Int = BigDecimal.ROUND_HALF_UP): Double {
    if (divisor == 0.0 || scale < 0) {
        Logger.logException(IllegalArgumentException("除法异常!! 被除数为0或保留的小数位数小于0"))
        return this
    }
    return BigDecimal(toString())
        .divide(BigDecimal(divisor.toString()), scale, roundingMode).toDouble()
}

/**
 * 转换为Double
 *
 * @param defaultDouble 为空、为"--"或转换失败时返回的默认值，默认0.0
 */
fun String?.parseDoubleOrDefault(defaultDouble: Double = 0.0): Double {
    return when {
        this.isNullOrEmpty() -> defaultDouble
        this == "--" -> defaultDouble
        else -> {
            try {
                this.toDouble()
            } catch (e: NumberFormatException) {
                Logger.logException(e)
                defaultDouble
            }
        }
    }
}

fun String?.parseLongOrDefault(defaultLong: Long = 0L): Long {
    return when {
        this.isNullOrEmpty() -> defaultLong
        this == "--" -> defaultLong
        else -> {
            try {
                this.toDouble().toLong()
            } catch (e: NumberFormatException) {
                Logger.logException(e)
                defaultLong
            }
        }
    }
}

fun String?.parseFloatOrDefault(defaultFloat: Float = 0.0f): Float{
    return when {
        this.isNullOrEmpty() -> defaultFloat
        this == "--" -> defaultFloat
        else -> {
            try {
                this.toFloat()
            } catch (e: NumberFormatException) {
                Logger.logException(e)
                defaultFloat
            }
        }
    }
}

/**
 * Parses as Double then truncates: "3.7" gives 3, and "--" gives the default.
 */
fun String?.parseIntOrDefault(defaultInt: Int = 0): Int{
    return parseDoubleOrDefault(defaultInt.toDouble()).toInt()
}

fun String?.toLongOrDefault(defaultLong: Long = 0L): Long{
    return parseDoubleOrDefault(defaultLong.toDouble()).toLong()
}

/**
 * 格式化带有百分号的字符串
 */
fun String?.formatSignedPercent(pointLength: Int = DEFAULT_SCALE): String {
    // Any "%" is stripped and re-added once at the end only if present: "1.5%" gives "+1.50%",
    // "-2" gives "-2.00", and "--" or "abc" fail to parse and give "--".
    return when {
        this.isNullOrEmpty() -> EMPTY_VALUE
        else -> {
            val hasPercent = this.contains("%")
            val text = this.replace("%", "")
            try {
                var result = text.toDouble().let {
                    if (it > 0) {
                        "+${it.formatWithScale(pointLength)}"
                    } else {
                        it.formatWithScale(pointLength)
                    }
                }
                if (hasPercent) {
                    result += "%"
                }
                result
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                EMPTY_VALUE
            }
        }
    }
}
