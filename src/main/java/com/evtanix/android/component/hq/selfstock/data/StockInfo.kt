package com.evtanix.android.component.hq.selfstock.data

import com.evtanix.app.event.struct.EQBasicStockInfo

/**
 * 自选股票模块新接口里面的股票数据
 */
data class StockInfo(val stockName: String, val stockCode: String, val stockMarket: String) :
    EQBasicStockInfo(stockName, stockCode, stockMarket) {

    // format:   stockCode,stockMarket
    val savePattern = getCode() + "," + stockMarket

}
