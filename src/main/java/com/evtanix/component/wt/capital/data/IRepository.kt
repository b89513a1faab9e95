/*
 * Suspending counterpart of IDataSource: each request returns its Result directly instead of a
 * Future, and both capital calls default to CurrencyType.CNY. Subscription stays a plain function
 * because it reports through its callback and returns its Closeable without suspending.
 */
package com.evtanix.component.wt.capital.data

import com.evtanix.component.base.Result
import com.evtanix.component.wt.capital.config.CapitalTaskConfig
import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.capital.model.CurrencyType
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.capital.model.StockParam
import com.evtanix.component.wt.capital.model.SubscribeStockInfo
import com.evtanix.component.wt.capital.model.TradeReportInfo
import java.io.Closeable

interface IRepository {
    suspend fun requestCapital(currency: CurrencyType=CurrencyType.CNY): Result<CapitalInfo>
    suspend fun requestPositions():Result<List<PositionInfo>>
    suspend fun requestTodayTradeReport():Result<List<TradeReportInfo>>
    suspend fun requestHistoryTradeReport(startTime:String="0",endTime:String="0"):Result<List<TradeReportInfo>>

    suspend fun requestMarginCapital(currency: CurrencyType=CurrencyType.CNY):Result<CapitalInfo>
    suspend fun requestMarginPositions():Result<List<PositionInfo>>
    suspend fun requestMarginTradeReport():Result<List<TradeReportInfo>>
    /**
     * Unlike the IDataSource margin history call, this one has no isToday flag; it takes only the
     * two time bounds, both defaulting to "0".
     */
    suspend fun requestMarginHistoryTradeReport(startTime:String="0",endTime:String="0"):Result<List<TradeReportInfo>>

    /**
     * config defaults to null, but stockParams follows it, so a caller leaving config out must
     * pass stockParams by name.
     */
    suspend fun requestStockInfo(config: CapitalTaskConfig?=null,stockParams:List<StockParam>):Result<List<StockInfo>>
    fun subscribeStocks(config: CapitalTaskConfig?,stockList: List<StockInfo>,callback: (List<SubscribeStockInfo>) -> Unit):Closeable

}
