/*
 * Declares the quote calls a channel must serve, tick data and basic stock info, each returning a
 * Future of Result that HKTransactionRepository awaits.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.transaction

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.StockTickData
import com.evtanix.component.wt.hkstockconnect.transaction.data.HKStockInfo
import java.util.concurrent.Future

interface IHQDataSource {

    fun getBasicStockInfo(stockInfo: EQBasicStockInfo): Future<Result<EQBasicStockInfo>>

    /**
     * isBuy comes straight from the repository's getTickData argument.
     */
    fun getTickData(stockinfo: HKStockInfo, isBuy: Boolean) : Future<Result<StockTickData>>
}
