/*
 * Declares the read-only fields that one trade report exposes: stock code and name, entrust
 * number, price, trade direction, market and a timestamp, all supplied by subclasses.
 */
package com.evtanix.component.wt.transaction.holding.datasource.bean

import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket

abstract class AbsTradeReportInfo {
    abstract val stockCode: String
    abstract val stockName: String
    abstract val entrustNo: String
    abstract val price: Double
    abstract val direction: TransactionDirection
    abstract val market: TransactionMarket
    abstract val timestamp: Long
}
