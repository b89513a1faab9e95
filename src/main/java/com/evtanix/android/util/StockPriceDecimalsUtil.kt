/*
 * Picks how many decimals a price is shown with. A price string that passes RegexUtils.isDecimal
 * sets the count from its own digits after the dot. Otherwise the stock code decides: 2 for codes
 * starting with any configured prefix, and 3 for the rest, including null info or a null code.
 */
package com.evtanix.android.util

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * 价格小数位数判定工具：默认3位，代码以配置前缀开头的股票2位；价格本身带小数时按其小数位数。
 */
object StockPriceDecimalsUtil {

    /**
     * Read once, when the object is first used; empty pieces are dropped so that a trailing colon
     * adds no empty prefix, which every code would match.
     */
    private val specialPrefixes: Array<String> = Utils.getApp()
        .getString(R.string.hx_base_special_price_decimals_stock_code_prefix)
        .split(":".toRegex())
        .filter { it.isNotEmpty() }
        .toTypedArray()

    private const val DEFAULT_DECIMALS = 3
    private const val SPECIAL_DECIMALS = 2

    fun getDecimalsForPrice(stockInfo: EQBasicStockInfo?, stockPrice: String?): Int {
        if (stockPrice.isNullOrEmpty() || !RegexUtils.isDecimal(stockPrice)) {
            return getDecimals(stockInfo)
        } else {
            // Counts the characters after the first dot: "12.345" has length 6 and dot index 2,
            // giving 6 - 3 = 3.
            return stockPrice.length - (stockPrice.indexOf(".") + 1)
        }
    }


    fun getDecimals(stockInfo: EQBasicStockInfo?): Int {
        if (stockInfo == null) return DEFAULT_DECIMALS
        val code = stockInfo.mStockCode ?: return DEFAULT_DECIMALS
        if (code.isEmpty() || specialPrefixes.isEmpty()) {
            return DEFAULT_DECIMALS
        }
        specialPrefixes.forEach { prefix ->
            if (code.startsWith(prefix)) return SPECIAL_DECIMALS
        }
        return DEFAULT_DECIMALS
    }

}
