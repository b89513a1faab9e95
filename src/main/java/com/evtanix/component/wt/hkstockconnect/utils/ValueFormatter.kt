/*
 * Turns numbers and market or action values into display text for the trading screens. Every
 * numeric helper except formatQuantityInt first returns "--" for positive or negative infinity and
 * NaN. After that check, most helpers hand the value to a shared DecimalFormat field whose pattern
 * sets the number of decimals and whose rounding mode decides ties, while formatRate passes the
 * value's text form and rateScale to FormatUtils. The format fields are exposed as JVM fields and
 * the helpers as static methods, so Java callers reach them without the object instance.
 */
package com.evtanix.component.wt.hkstockconnect.utils

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.lib.utils.FormatUtils

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 格式化值
 */
object ValueFormatter {

    /**
     * 市场显示名称
     */
    @JvmStatic
    fun getMarketDisplayName(market: HKMarket): String {
        return market.displayName
    }

    // 价格保留3位小数
    @JvmField
    val priceFormat = DecimalFormat("#0.000").apply {
        roundingMode = RoundingMode.HALF_UP
    }

    @JvmStatic
    fun formatPrice(price: Double): String {
        // Non-finite values never reach the formatter, so callers get "--" for them instead.
        if (price == Double.POSITIVE_INFINITY || price == Double.NEGATIVE_INFINITY || price.isNaN()) {
            return "--"
        }
        return priceFormat.format(price)
    }

    const val hkMarketAlias = "hkmarket_formatter_alias"
    const val priceAlias = "price_formatter_alias"
    const val tradeAmountAlias = "trade_amount_formatter_alias"
    const val quantityTradeAlias = "quantity_trade_formatter_alias"
    const val quantityAlias = "quantity_formatter_alias"
    const val doubleToStringAlias = "double_to_string_formatter_alias"
    const val ratioProfitAlias = "ratio_profit_formatter_alias"
    const val quantityCurrentAlias = "quantity_current_formatter_alias"
    const val twoDecimalAlias = "two_decimal_formatter_alias"

    /**
     * 将 Double 类型的数量截断为整数，转换为整数字符串。
     */
    @JvmStatic
    fun formatQuantityInt(quantity: Double): String {
        // toInt truncates toward zero and has no NaN guard: 12.9 gives "12", -3.7 gives "-3", NaN
        // gives "0", and values beyond the Int range clamp to Int.MAX_VALUE or Int.MIN_VALUE.
        return quantity.toInt().toString()
    }

    /**
     * 交易额格式化，精度为小数位3位
     */
    @JvmField
    val tradeAmountFormat = DecimalFormat("#0.000").apply {
        roundingMode = RoundingMode.HALF_UP
    }

    @JvmStatic
    fun formatTradeAmount(tradeAmount: Double): String {
        if (tradeAmount == Double.POSITIVE_INFINITY || tradeAmount == Double.NEGATIVE_INFINITY || tradeAmount.isNaN()) {
            return "--"
        }
        return tradeAmountFormat.format(tradeAmount)
    }

    // 精度，小数位4位
    const val rateScale = 4

    @JvmField
    val quantityFormat = DecimalFormat("0.#")

    @JvmField
    val percentFormat = DecimalFormat("#0.000").apply {
        roundingMode = RoundingMode.HALF_UP
    }

    @JvmField
    val integerFormat = DecimalFormat("#0")

    @JvmField
    val twoDecimalFormat = DecimalFormat("#0.00").apply {
        roundingMode = RoundingMode.HALF_UP
    }

    @JvmField
    val decimalPriceFormat = DecimalFormat("#0.000").apply {
        roundingMode = RoundingMode.HALF_UP
    }

    @JvmStatic
    fun formatInteger(value: Double): String {
        if (value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY || value.isNaN()) {
            return "--"
        }
        return integerFormat.format(value)
    }

    @JvmStatic
    fun formatQuantityOneDecimal(quantity: Double): String {
        if (quantity == Double.POSITIVE_INFINITY || quantity == Double.NEGATIVE_INFINITY || quantity.isNaN()) {
            return "--"
        }
        return quantityFormat.format(quantity)
    }

    @JvmStatic
    fun formatRate(rate: Double): String {
        if (rate == Double.POSITIVE_INFINITY || rate == Double.NEGATIVE_INFINITY || rate.isNaN()) {
            return "--"
        }
        // The value is passed as its Double.toString text, together with rateScale, 4.
        return FormatUtils.formatStringWithDot(rate.toString(), rateScale, true)
    }

    @JvmStatic
    fun formatPercent(value: Double): String {
        if (value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY || value.isNaN()) {
            return "--"
        }
        // The percent sign is appended to the three-decimal text, so 12.5 gives "12.500%". The
        // input must already be in percent units.
        return percentFormat.format(value) + "%"
    }

    @JvmStatic
    fun formatTwoDecimals(data: Double): String {
        if (data == Double.POSITIVE_INFINITY || data == Double.NEGATIVE_INFINITY || data.isNaN()) {
            return "--"
        }
        return twoDecimalFormat.format(data)
    }

    @JvmStatic
    fun formatDecimalPrice(value: Double): String {
        if (value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY || value.isNaN()) {
            return "--"
        }
        return decimalPriceFormat.format(value)
    }

    /**
     * 动作显示名称映射
     */
    @JvmStatic
    fun getActionName(action: Action): String {
        return action.getText()
    }

    /**
     * 市场类型枚举显示名称映射
     */
    @JvmStatic
    fun getMarketTypeName(marketType: TradeMarketType): String {
        // Only HGT and SGT have names. Any other market type yields an empty string, so callers
        // get no text rather than an error.
        return when (marketType) {
            TradeMarketType.HGT -> "沪港通"
            TradeMarketType.SGT -> "深港通"
            else -> ""
        }
    }
}
