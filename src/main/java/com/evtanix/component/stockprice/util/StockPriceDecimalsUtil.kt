/*
 * Works out how many decimal places a stock price shows. It uses the digits after the point when a
 * decimal price string is given, and otherwise falls back to the stock code prefix rule.
 */
package com.evtanix.component.stockprice.util

import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * 获取股票价格小数点位数
 * - 代码前缀在特殊列表中的股票价格小数点为2位
 * - 常规的股票价格小数点为3位
 */
object StockPriceDecimalsUtil {
    private const val SPECIAL_DECIMALS = 2
    private const val DEFAULT_DECIMALS = 3

    /**
     * Read once when the object is initialized, so the app context must be available by then. The
     * resource is split on colons and empty pieces are dropped.
     */
    private var specialPrefixes: Array<String> = Utils.getApp().getString(
        R.string.hx_base_special_price_decimals_stock_code_prefix
    ).split(":".toRegex()).filter { it.isNotEmpty() }.toTypedArray()

    /**
     * 获取股票小数点位数
     */
    fun getDecimalsForPrice(stockCode: String?, stockPrice: String?): Int {
        if (stockPrice.isNullOrEmpty()) {
            return getDecimalsForStockCode(stockCode)
        }

        if (!RegexUtils.isDecimal(stockPrice)) {
            return getDecimalsForStockCode(stockCode)
        }

        // Counts the characters after the first point. For example, "12.345" has its point at
        // index 2, so the result is 6 - 3 = 3.
        return stockPrice.length - (stockPrice.indexOf(".") + 1)
    }

    /**
     * 获取股票小数点位数
     */
    fun getDecimalsForStockCode(stockCode: String?): Int {
        var stockPriceDecimals = DEFAULT_DECIMALS
        if (stockCode.isNullOrEmpty()) {
            return stockPriceDecimals
        }

        if (specialPrefixes.isNotEmpty()) {
            var i = 0
            val int = specialPrefixes.size
            while (i < int) {
                // Any matching prefix gives the same result, so the loop stops at the first match.
                if (stockCode.startsWith(specialPrefixes[i])) {
                    stockPriceDecimals = SPECIAL_DECIMALS
                    break
                }
                i++
            }
        }
        return stockPriceDecimals
    }

}
