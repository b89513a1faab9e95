/*
 * Derives a provisional lower or upper limit price from market quotes, using a pair of percentage
 * ratios held in limitRatio. calcLowerLimit and calcUpperLimit reset limitRatio from
 * getDefaultLimits on every call. They then try reference prices in a fixed order through
 * calcLimitPriceAuto, which picks the tick-adjusted formula or the plain one depending on
 * HqOptConfig.isTradeEnabled(). The result is clamped against the queried limits and rounded to
 * the price decimals. INVALID_LIMIT marks "no result" throughout. The object also shows an
 * explanatory dialog and supplies confirm tip texts.
 */
package com.evtanix.component.wt.margintransaction.base.component.util

import android.content.Context
import android.text.TextUtils
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.compat.HqOptConfig
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow

object KCBPriceLimitManger {
    const val TAG = "KCBPriceLimitManger"
    const val DECIMAL_SCALE = 2
    val INVALID_LIMIT = "-1".toBigDecimal()
    /**
     * This is shared mutable state. calcLimitPriceWithTick and calcLimitPrice read it, so calling
     * them directly uses whatever ratio was last assigned.
     */
    var limitRatio = parseLimitRatio(getDefaultLimits())

    /**
     * The two values are listed low first. parseLimitRatio swaps them, giving top 102.0 and down
     * 98.0.
     */
    fun getDefaultLimits() = arrayOf("98.0", "102.0")


    /**
     * 计算科创板跌停价
     *
     * @param buyOnePrice     买一价
     * @param saleOnePrice    卖一价
     * @param lastPrice       最新价格
     * @param preClosePrice   昨收价
     * @param lowerLimitPrice 已有的跌停价
     * @param upperLimitPrice 已有的涨停价
     */
    fun calcLowerLimit(
        buyOnePrice: BigDecimal?,
        saleOnePrice: BigDecimal?,
        lastPrice: BigDecimal?,
        preClosePrice: BigDecimal?,
        lowerLimitPrice: BigDecimal?,
        upperLimitPrice: BigDecimal?,
        tenUnitFix: Boolean,
        priceDecimals: Int?,
    ): BigDecimal? {
        // Reassigned on every call, which overwrites any other ratio. When the down ratio is
        // invalid, the queried lower limit is returned untouched.
        limitRatio = parseLimitRatio(getDefaultLimits())
        if (limitRatio.getDownRatio() == INVALID_LIMIT) {
            return lowerLimitPrice
        }


        // Reference prices are tried in this order. The first one that yields a limit wins; null
        // prices and zero prices are skipped.
        val prices = arrayOf(buyOnePrice, saleOnePrice, lastPrice, preClosePrice)
        var tempLimitPrice = INVALID_LIMIT
        // The same limitRatio applies to every candidate, so only the reference price changes
        // between iterations.
        for (price in prices) {
            tempLimitPrice = calcLimitPriceAuto(price, false, tenUnitFix)
            if (tempLimitPrice != INVALID_LIMIT) {
                break
            }
        }
        // This is reached when all four prices are null or zero.
        if (tempLimitPrice == INVALID_LIMIT) {
            return null
        }
        // A negative reference price gives a negative result, which is rejected here rather than
        // returned.
        if (tempLimitPrice <= BigDecimal.ZERO) {
            return null
        }

        //暂定计算的跌停价，不得低于查询的跌停价
        val resultPrice = if (lowerLimitPrice != null && tempLimitPrice < lowerLimitPrice && lowerLimitPrice > BigDecimal.ZERO) {
            // Example: a computed 9.80 with a queried 9.85 gives 9.85. A zero or negative queried
            // limit is ignored.
            lowerLimitPrice
        } else tempLimitPrice

        // A lower limit above a positive upper limit would make an empty range, so null is
        // returned instead.
        if (upperLimitPrice != null && upperLimitPrice > BigDecimal.ZERO && resultPrice > upperLimitPrice) {
            return null
        }
        // UP rounds away from zero, so a positive price never drops below the computed value. For
        // example, 9.8035 at 2 decimals becomes 9.81. Plain formula example: 10.00 × 98.0 / 100 =
        // 9.800, which becomes 9.80.
        return resultPrice.setScale(priceDecimals?:DECIMAL_SCALE, RoundingMode.UP)
    }

    fun showPriceLimitDialog(context: Context) {
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.hx_wt_margin_transaction_price_limit_dialog_title)
            .setMessageRes(R.string.hx_wt_margin_transaction_price_limit_dialog_content)
            .setConfirmText(R.string.hx_wt_margin_transaction_i_got_it)
            .build(context).show()
    }

    /**
     * 计算科创板涨停价
     *
     * @param saleOnePrice    卖一价
     * @param buyOnePrice     买一价
     * @param lastPrice       最新价格
     * @param preClosePrice   昨收价
     * @param lowerLimitPrice 已有的跌停价
     * @param upperLimitPrice 已有的涨停价
     */
    fun calcUpperLimit(
        saleOnePrice: BigDecimal?,
        buyOnePrice: BigDecimal?,
        lastPrice: BigDecimal?,
        preClosePrice: BigDecimal?,
        lowerLimitPrice: BigDecimal?,
        upperLimitPrice: BigDecimal?,
        tenUnitFix: Boolean, priceDecimals: Int?,
    ): BigDecimal? {
        limitRatio = parseLimitRatio(getDefaultLimits())
        if (limitRatio.getTopRatio() == INVALID_LIMIT) {
            return upperLimitPrice
        }


        // The sell price is tried first here, mirroring calcLowerLimit, which tries the buy price
        // first.
        val prices = arrayOf(saleOnePrice, buyOnePrice, lastPrice, preClosePrice)
        var tempLimitPrice = INVALID_LIMIT
        for (price in prices) {
            tempLimitPrice = calcLimitPriceAuto(price, true, tenUnitFix)
            if (tempLimitPrice != INVALID_LIMIT) {
                break
            }
        }
        if (tempLimitPrice == INVALID_LIMIT) {
            return null
        }

        if (tempLimitPrice <= BigDecimal.ZERO) {
            return null
        }


        //暂定计算的涨停价，不得高于查询的涨停价
        val resultPrice = if (upperLimitPrice != null && tempLimitPrice > upperLimitPrice && upperLimitPrice > BigDecimal.ZERO) {
            upperLimitPrice
        } else tempLimitPrice
        // Unlike the check in calcLowerLimit, there is no positive guard. Since results are
        // positive by now, a zero lower limit never triggers it.
        if (lowerLimitPrice != null && resultPrice < lowerLimitPrice) {
            return null
        }

        // DOWN truncates, so the upper limit never exceeds the computed value. For example,
        // 10.2049 becomes 10.20.
        return resultPrice.setScale(priceDecimals ?: DECIMAL_SCALE, RoundingMode.DOWN)
    }

    /**
     * 获取新的涨停价或跌停价，参照叠加计算方式
     *
     * @param isTop       是否是涨停价
     * @param standPrice  参照价格
     * @param tenUnitFix  是否按10跳修正
     * @return 计算结果
     */
    fun calcLimitPriceWithTick(
        standPrice: BigDecimal?,
        isTop: Boolean,
        tenUnitFix: Boolean
    ): BigDecimal {
        var limitPrice = INVALID_LIMIT
        // A zero of any scale gives no limit.
        if (standPrice == null || standPrice.signum() == 0) {
            return limitPrice
        }
        // Example: 10.00 × 102.0 × 0.01 = 10.20000.
        limitPrice = standPrice.multiply(if (isTop) limitRatio.getTopRatio() else limitRatio.getDownRatio())
            .multiply(0.01.toBigDecimal())

        //fix price limit with 10 tick
        //涨停价 = max { 参照价格+参照价格位数下的10跳, 参照价格*涨幅 }
        if (tenUnitFix) {
            //当前位数下的10跳
            var tickPrice = if (isTop) {
                // The step is ten units of the price's last decimal place, for example 0.10 for a
                // two-decimal price. The result is re-scaled to the price's own scale. A price
                // with scale 0 gets no step.
                val tempPrice = if (standPrice.scale() > 0) standPrice.add(BigDecimal((0.1.pow(standPrice.scale().toDouble()) * 10).toString())) else standPrice
                tempPrice.setScale(standPrice.scale(), RoundingMode.HALF_UP)
            } else {
                val tempPrice = if (standPrice.scale() > 0) standPrice.subtract(BigDecimal((0.1.pow(standPrice.scale().toDouble()) * 10).toString())) else standPrice
                tempPrice.setScale(standPrice.scale(), RoundingMode.HALF_UP)
            }
            //跌停价和涨停价都不能为负值
            if (isTop) {
                // The upper limit takes the larger of the two. Example: a price of 1.00 gives a
                // ratio value of 1.02 and a tick value of 1.10, so the result is 1.10.
                if (limitPrice < tickPrice) {
                    limitPrice = tickPrice
                }
            } else {
                // The lower limit takes the smaller value only while the tick price is positive.
                // Example: 1.00 gives 0.90. For 0.05, the tick price is −0.05, so the ratio value
                // 0.049 is kept.
                if (tickPrice > BigDecimal.ZERO && limitPrice > tickPrice) {
                    limitPrice = tickPrice
                }
            }
        }
        return limitPrice
    }

    /**
     * 根据当前系统选出获取对应的计算方式
     */
    fun calcLimitPriceAuto(standPrice: BigDecimal?, isTop: Boolean, tenUnitFix: Boolean): BigDecimal {
        // Both branches return INVALID_LIMIT for a null or zero price, which is what the callers'
        // loops test for.
        return if (HqOptConfig.isTradeEnabled()) {
            calcLimitPriceWithTick(standPrice, isTop, tenUnitFix)
        } else {
            calcLimitPrice(standPrice, isTop)
        }
    }

    /**
     * 获取新的涨停价或跌停价，参照原始的计算方式
     *
     * @param isTop       是否是涨停价
     * @param standPrice  参照价格
     * @return 计算结果
     */
    fun calcLimitPrice(standPrice: BigDecimal?, isTop: Boolean): BigDecimal {
        if (standPrice == null || standPrice.signum() == 0) {
            return INVALID_LIMIT
        }
        val limitRate = if (isTop) limitRatio.getTopRatio() else limitRatio.getDownRatio()
        // The quotient keeps the product's scale. Example: 10.00 × 102.0 = 1020.000, and dividing
        // by 100 gives 10.200.
        val limitPrice = standPrice.multiply(limitRate).divide(BigDecimal("100"), RoundingMode.HALF_EVEN)
        return limitPrice
    }

    /**
     * A tick is computed as 10 to the power of minus the number of characters after the dot. A
     * null or empty price gives 1.0.
     */
    fun getPriceTick(price: String?): Double {
        //"114.12"->"12"->0.01
        if (TextUtils.isEmpty(price)) {
            return 1.0
        }
        val tickStr = price!!.substring(price.indexOf(".") + 1)
        val len = tickStr.length

        var tick = 1.0
        for (i in 0 until len) {
            tick /= 10.0
        }
        return tick
    }

    /**
     * Only a non-null array of exactly two numeric strings yields real ratios. Anything else gives
     * INVALID_LIMIT for both, which makes the calc methods return the queried limits.
     */
    fun parseLimitRatio(limits: Array<String>?): LimitRatio {
        var qsTop = ""
        var qsBottom = ""
        if (limits != null && limits.size == 2) {
            qsTop = limits[0]
            qsBottom = limits[1]
        }
        //验证数据是否合法
        var topLimit = INVALID_LIMIT
        var downLimit = INVALID_LIMIT
        if (limits != null && limits.size == 2 && RegexUtils.isNumeric(qsTop) && RegexUtils.isNumeric(qsBottom)) {
            topLimit = BigDecimal(qsTop)
            downLimit = BigDecimal(qsBottom)
            // The swap makes topLimit the larger value whatever the input order. Equal values swap
            // with no effect.
            if (topLimit <= downLimit) {
                val tempLimit = topLimit
                topLimit = downLimit
                downLimit = tempLimit
            }
            return LimitRatio(topLimit, downLimit)
        } else {
            return LimitRatio(topLimit, downLimit)
        }
    }

    /**
     * Holds percentages, not fractions: 102.0 means 102%.
     */
    data class LimitRatio(val topLimit: BigDecimal, val downLimit: BigDecimal) {
        fun getTopRatio(): BigDecimal {
            return topLimit
        }

        fun getDownRatio(): BigDecimal {
            return downLimit
        }
    }

    fun getBuyTipText(context: Context): String {
        return context.getString(R.string.hx_wt_margin_transaction_price_limit_confirm_tip_buy)
    }

    fun getSaleTipText(context: Context): String {
        return context.getString(R.string.hx_wt_margin_transaction_price_limit_confirm_tip_sale)
    }
}
