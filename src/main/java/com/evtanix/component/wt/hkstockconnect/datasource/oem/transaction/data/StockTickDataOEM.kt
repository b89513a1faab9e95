/*
 * Adapts a control reply's name, price and trade unit to StockTickData, parsing the price once at
 * construction. time returns the name string, volume returns the unit, isValid is always true and
 * stockPrice is always null.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.transaction.data

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.StockTickData

/**
 * 股票tick数据，oem需求
 * @param stockName 股票名称
 * @param stockPrice 现价
 * @param unit 港股单位信息
 */
class StockTickDataOEM(stockName: String?, stockPrice: String?, unit: Int?) : StockTickData() {
    private val mStockName = stockName ?: ""
    /**
     * A price of "12.5" becomes 12.5, while null or a non-numeric text such as "--" becomes 0.0.
     */
    private val mPrice = stockPrice?.toDoubleOrNull() ?: 0.0
    private val available = true
    private val tradeUnit = unit ?: 0

    override val time: String
        get() {
            return mStockName
        }

    override val price: Double
        get() {
            return mPrice
        }

    override val isValid: Boolean
        get() {
            return available
        }

    override val stockPrice: StockPrice?
        get() {
            return null
        }

    override val volume: Int
        get() {
            return tradeUnit
        }
}
