/*
 * Implements IRepository for capital queries by handing each call to the injected RPC data source.
 * Each request method, for regular and margin accounts alike, passes the future that dataSource
 * returns to awaitFuture and returns its Result, so callers suspend until the request completes.
 * subscribeStocks is the only method that does not suspend: it returns the data source's Closeable
 * as it is.
 */
package com.evtanix.component.wt.capital.rpc.data

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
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

/**
 * 资金查询功能的rpc仓库类
 * @param dataSource rpc请求实现类的代理
 */
class RPCRepository @Inject constructor(@RPCChannel private val dataSource: IDataSource) : IRepository {
    /**
     * No caching or mapping happens in this class; each call goes straight to dataSource with the
     * currency type unchanged.
     */
    override suspend fun requestCapital(currencyType: CurrencyType): Result<CapitalInfo> =
        awaitFuture(dataSource.requestCapital(currencyType))

    /**
     * taskConfig may be null and is forwarded as given, so dataSource decides what a null config
     * means.
     */
    override suspend fun requestStockInfo(
        taskConfig: CapitalTaskConfig?,
        stockParamList: List<StockParam>,
    ): Result<List<StockInfo>> = awaitFuture(dataSource.requestStockInfo(taskConfig, stockParamList))

    override suspend fun requestPositions(): Result<List<PositionInfo>> =
        awaitFuture(dataSource.requestPositions())

    override suspend fun requestTodayTradeReport(): Result<List<TradeReportInfo>> =
        awaitFuture(dataSource.requestTodayTradeReport())

    /**
     * startTime and endTime are forwarded as raw strings, and their format is not checked here.
     */
    override suspend fun requestHistoryTradeReport(
        startTime: String,
        endTime: String,
    ): Result<List<TradeReportInfo>> =
        awaitFuture(
            dataSource.requestHistoryTradeReport(startTime, endTime)
        )

    /**
     * callback goes to dataSource unchanged, so the thread it runs on is set there. The caller
     * owns the returned Closeable and is responsible for closing it.
     */
    override fun subscribeStocks(
        taskConfig: CapitalTaskConfig?,
        stockInfoList: List<StockInfo>,
        callback: (List<SubscribeStockInfo>) -> Unit
    ): Closeable = dataSource.subscribeStocks(taskConfig, stockInfoList, callback)

    /**
     * 请求融资融券的资金数据
     */
    override suspend fun requestMarginCapital(coinType: CurrencyType): Result<CapitalInfo> =
        awaitFuture(
            dataSource.requestMarginCapital(coinType)
        )

    /**
     * The margin variants mirror the regular ones but call the margin methods of dataSource, which
     * keeps the two account kinds on separate requests.
     */
    override suspend fun requestMarginPositions(): Result<List<PositionInfo>> =
        awaitFuture(dataSource.requestMarginPositions())

    override suspend fun requestMarginTradeReport(): Result<List<TradeReportInfo>> =
        awaitFuture(dataSource.requestMarginTradeReport())

    override suspend fun requestMarginHistoryTradeReport(
        startTime: String,
        endTime: String,
    ): Result<List<TradeReportInfo>> =
        awaitFuture(
            dataSource.requestMarginHistoryTradeReport(startTime, endTime)
        )
}
