/*
 * Abstract view of a stock control struct exposing code, price and trade unit, plus helpers that
 * reduce raw multi-line field text to its usable part. All three helpers split on newlines and
 * take the second line when there is one, otherwise keeping the input unchanged. create supplies
 * the struct-backed implementation.
 */
package com.evtanix.component.wt.hkstockconnect.transaction.data

import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import unnamed.StockCtrlStructInfo

abstract class StockCtrlInfo {

    @StructData(2103)
    abstract fun getStockCode(): String

    @StructData(2127)
    abstract fun getStockPrice(): String

    @StructData(36648)
    abstract fun getTradeUnit(): Int?

    fun parseStockPrice(stockPrice: String?): String? {
        // Null passes through as null, and "a\n9.8" gives "9.8".
        var result = stockPrice
        stockPrice?.let {
            val s = it.split("\n")
            if (s.size > 1) {
                result = s[1]
            }
        }
        return result
    }

    fun parseUnit(unit: String?): Int? {
        var result = unit
        unit?.let {
            val s = it.split("\n")
            if (s.size > 1) {
                result = s[1]
            }
        }
        // toInt throws NumberFormatException for non-integer text, including the empty second line
        // produced by input such as "a\n".
        return result?.toInt()
    }

    fun parseStockName(stockName: String?): String? {
        var result = stockName
        stockName?.let {
            val s = it.split("\n")
            if (s.size > 1) {
                result = s[1]
            }
        }
        return result
    }

    companion object {

        @JvmStatic
        fun create(struct: StuffCtrlStruct): StockCtrlInfo {
            return StockCtrlStructInfo(struct)
        }
    }
}
