/*
 * Gives one read-only view of fund redemption data from two sources: fixed strings passed to
 * createData, or fields looked up by numeric id on a StuffCtrlStruct through createFromStruct.
 * Callers read the raw getters, then use getDisplayText to format the upper limit and getParsedInt
 * to turn the unit into an integer. getParsedInt uses getFallbackValue when the unit is null or
 * blank. parseLeadingLong exists on the companion and on each instance with the same body.
 */
package com.evtanix.component.wt.etf.redemption.data

import android.text.TextUtils
import com.evtanix.component.wt.etf.extension.toScaledString
import com.evtanix.middleware.data.mobile.StuffCtrlStruct

abstract class FundRedemptionInfo {
    abstract fun getCode(): String?
    abstract fun getFundName(): String?
    abstract fun getMarket(): String?
    abstract fun getUnit(): String?
    abstract fun getUpperLimit(): String?
    abstract fun getFallbackValue(): String?
    open fun getChannelType(): String = ""
    open fun getSubscribeCode(): String = ""

    companion object {
        /**
         * Splits on a literal dot and parses the first piece as a Long, so "12.50" gives 12 and
         * "-3.7" gives -3. Null gives -1. Text that does not parse, such as "" or "abc", prints
         * the stack trace and gives -1.
         */
        fun parseLeadingLong(content: String?): Long {
            if (content != null) {
                val parts = content.split("\\.".toRegex())
                if (parts.isNotEmpty()) {
                    return try {
                        parts[0].toLong()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        -1
                    }
                }
            }
            return -1
        }

        /**
         * @fundName String 基金简称
         * @upperLimit String 限制申购金额
         * @unit String 申购单位
         * @market String 市场
         * @code String 基金代码
         */
        @JvmStatic
        fun createData(
            fundName: String,
            upperLimit: String,
            unit: String = "1",
            market: String = "",
            code: String,
            subscribeCode: String = "",
            channelType: String = ""
        ): FundRedemptionInfo {
            // The anonymous object returns the captured arguments unchanged. Unit defaults to "1",
            // so getParsedInt yields 1 when no unit is passed.
            return object : FundRedemptionInfo() {
                override fun getCode(): String? {
                    return code
                }

                override fun getFundName(): String? {
                    return fundName
                }

                override fun getMarket(): String? {
                    return market
                }

                override fun getUnit(): String? {
                    return unit
                }

                override fun getUpperLimit(): String? {
                    return upperLimit
                }

                override fun getFallbackValue(): String? {
                    return ""
                }

                override fun getChannelType(): String {
                    return channelType
                }

                override fun getSubscribeCode(): String {
                    return subscribeCode
                }
            }
        }


        /**
         * @param struct StuffCtrlStruct
         * @param code String 可传 null
         */
        @JvmStatic
        fun createFromStruct(struct: StuffCtrlStruct, code: String? = null): FundRedemptionInfo {
            // Each getter calls getCtrlContent on the struct at the moment it is invoked, using a
            // fixed numeric id per field.
            return object : FundRedemptionInfo() {
                override fun getCode(): String? {
                    // The struct value wins only when non-empty; an empty string or null from id
                    // 2102 falls back to the code argument, which may itself be null.
                    return struct.getCtrlContent(2102).let {
                        if (it != null && it.isEmpty()) {
                            code
                        } else {
                            it
                        }
                    } ?: code
                }

                override fun getFundName(): String? {
                    return struct.getCtrlContent(2103)
                }

                override fun getMarket(): String? {
                    return struct.getCtrlContent(2167)
                }

                override fun getUnit(): String? {
                    return struct.getCtrlContent(2124)
                }

                override fun getUpperLimit(): String? {
                    return struct.getCtrlContent(4086)
                }

                override fun getFallbackValue(): String? {
                    return struct.getCtrlContent(2123)
                }
            }
        }
    }

    /**
     * Shows "--" when the upper limit is null or empty. Otherwise it returns the limit formatted
     * by toScaledString(0), or "--" if that gives null.
     */
    fun getDisplayText(): String {
        val upperLimit = getUpperLimit()
        return if (TextUtils.isEmpty(upperLimit)) "--" else upperLimit?.toScaledString(0)
            ?: "--"
    }

    /**
     * Takes the unit, or the fallback value when the unit is null or blank. It parses this as a
     * Double and truncates toward zero, so "100.9" gives 100. Non-numeric text gives null, and
     * values beyond Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE.
     */
    fun getParsedInt(): Int? {
        val content = getUnit()?.let {
            if (it.isBlank()) getFallbackValue()
            else it
        } ?: getFallbackValue()
        return try {
            content?.toDoubleOrNull()?.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Instance copy of the companion parseLeadingLong with identical behaviour: integer part
     * before the first dot, or -1.
     */
    fun parseLeadingLong(content: String?): Long {
        if (content != null) {
            val parts = content.split("\\.".toRegex())
            if (parts.isNotEmpty()) {
                return try {
                    parts[0].toLong()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    -1
                }
            }
        }
        return -1
    }
}
