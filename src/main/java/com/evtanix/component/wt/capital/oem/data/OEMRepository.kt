/*
 * Implements IRepository by forwarding each call, arguments unchanged, to the one injected data
 * source, holding no state of its own. Each suspend method suspends in await() until the data
 * source's request finishes, then returns that outcome as a Result. Stock subscription is the one
 * non-suspending path: it hands back the data source's Closeable, which the caller keeps and
 * closes to end the callback stream.
 */
package com.evtanix.component.wt.capital.oem.data

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.await
import com.evtanix.component.wt.capital.config.CapitalTaskConfig
import com.evtanix.component.wt.capital.data.IDataSource
import com.evtanix.component.wt.capital.data.IRepository
import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.capital.model.CurrencyType
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.capital.model.StockParam
import com.evtanix.component.wt.capital.model.SubscribeStockInfo
import com.evtanix.component.wt.capital.model.TradeReportInfo
import java.io.Closeable
import javax.inject.Inject

class OEMRepository @Inject constructor(
    @OEMChannel private val dataSource: IDataSource
) :IRepository{
    override suspend fun requestPositions(): Result<List<PositionInfo>> {
       // Failures come back inside the Result that await() produces rather than being handled
       // here.
       return dataSource.requestPositions().await()
    }

    override suspend fun requestCapital(currencyType: CurrencyType): Result<CapitalInfo> {
        return dataSource.requestCapital(currencyType).await()
    }

    override suspend fun requestMarginTradeReport(): Result<List<TradeReportInfo>> {
        return dataSource.requestMarginTradeReport().await()
    }

    override suspend fun requestMarginPositions(): Result<List<PositionInfo>> {
        return dataSource.requestMarginPositions().await()
    }

    /**
     * A null capitalTaskConfig is passed through as is; any defaulting happens in the data source.
     */
    override suspend fun requestStockInfo(capitalTaskConfig: CapitalTaskConfig?, stockParams: List<StockParam>): Result<List<StockInfo>> {
        return dataSource.requestStockInfo(capitalTaskConfig, stockParams).await()
    }

    /**
     * Both bounds stay unparsed strings; checking their format or order is left to the data
     * source.
     */
    override suspend fun requestHistoryTradeReport(startTime: String, endTime: String): Result<List<TradeReportInfo>> {
        return dataSource.requestHistoryTradeReport(startTime, endTime).await()
    }

    override fun subscribeStocks(
        capitalTaskConfig: CapitalTaskConfig?,
        stockList: List<StockInfo>,
        callback: (List<SubscribeStockInfo>) -> Unit
    ): Closeable {
       // No wrapping of the callback, so it runs on whatever thread the data source invokes it
       // from.
       return dataSource.subscribeStocks(capitalTaskConfig, stockList, callback)
    }

    override suspend fun requestTodayTradeReport(): Result<List<TradeReportInfo>> {
        return dataSource.requestTodayTradeReport().await()
    }

    override suspend fun requestMarginCapital(currencyType: CurrencyType): Result<CapitalInfo> {
        return dataSource.requestMarginCapital(currencyType).await()
    }

    /**
     * Margin history mirrors the cash history call, taking the same string bounds.
     */
    override suspend fun requestMarginHistoryTradeReport(startTime: String, endTime:  String): Result<List<TradeReportInfo>> {
        return dataSource.requestMarginHistoryTradeReport(startTime, endTime).await()
    }
}
