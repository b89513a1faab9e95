/*
 * Holds one self-selected entry's identifiers plus its mutable price and change values. It turns
 * those values into a formatted price string, a signed percent string, a background drawable
 * chosen by the change's sign, and a numeric sort key chosen by sort id.
 */
package com.evtanix.android.component.selfstock.hy.fund.bean

import com.evtanix.lib.text.DecimalFormat
import com.evtanix.plat.android.R

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 自选基金 - 公共Bean
 */
data class HYSelfStockCommonBean(
    val id: String? = null,
    val stockCode: String? = null,
    val stockName: String? = null,
    val market: String? = null,
    val type: String? = null,
    val position: String? = null,
    val groupId: String? = null,
    var now: Double = 0.0,
    var changeRatio: Double = 0.0
) {
    private val df = DecimalFormat("0.0000")
    fun getNowStr(): String {
        return df.format(now)
    }

    fun getFundBackground(): Int {
        // A positive change gives red, a negative change gives green, and zero falls to gray; NaN
        // also lands in gray because both comparisons are false.
        return when {
            changeRatio > 0 -> R.drawable.hx_hq_hy_selfstock_fund_red_content_background
            changeRatio < 0 -> R.drawable.hx_hq_hy_selfstock_fund_green_content_background
            else -> R.drawable.hx_hq_hy_selfstock_fund_gray_content_background
        }
    }

    fun getChangeRatioStr(): String {
        // changeRatio is a fraction, so 0.0123 gives "+1.23%". Only positive values get "+", and
        // negatives keep their own "-". Rounding applies to the shortest decimal form of the double.
        return (if (changeRatio > 0) "+" else "") + BigDecimal.valueOf(changeRatio).multiply(BigDecimal(100)).setScale(2, RoundingMode.HALF_UP) + "%"
    }

    fun getValueBySortId(sortId: Int): Double {
        // Sort id 2 sorts by now and 3 by changeRatio. Any other id returns 0.0, so every row ties
        // under it.
        return when (sortId) {
            2 -> {
                now
            }
            3 -> {
                changeRatio
            }
            else -> {
                0.0
            }
        }
    }
}
