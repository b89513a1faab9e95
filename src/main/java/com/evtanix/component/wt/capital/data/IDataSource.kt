/*
 * Asynchronous contract for fetching account data: each request returns a Future holding a Result,
 * so callers wait on the Future and then check the Result. Calls come in an ordinary-account group
 * and a margin-account group. Each group covers capital in a given CurrencyType, positions,
 * same-day records and history. There is also one quote lookup keyed by StockParam. Subscription
 * is the only call that pushes updates through a callback; it returns a Closeable that the caller
 * holds.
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
import java.util.concurrent.Future

/**
 * The history calls default both time bounds to the string "0", and the margin history call adds
 * an isToday flag that defaults to false; how these values are read is left to implementations.
 */
interface IDataSource{
    /***
     * 获取普通账号资金
     */
    fun requestCapital(currency: CurrencyType):Future<Result<CapitalInfo>>

    /***
     * 获取普通股票持仓
     */
    fun requestPositions(): Future<Result<List<PositionInfo>>>

    /***
     * 获取普通股票流水
     */
    fun requestTodayTradeReport():Future<Result<List<TradeReportInfo>>>

    /***
     * 获取历史股票交易
     */
    fun requestHistoryTradeReport(startTime:String="0",endTime:String="0"):Future<Result<List<TradeReportInfo>>>


    /***
     * 获取信用账号资金
     */
    fun requestMarginCapital(currency: CurrencyType):Future<Result<CapitalInfo>>

    /***
     * 获取信用持仓
     */
    fun requestMarginPositions(): Future<Result<List<PositionInfo>>>

    /***
     * 获取信用当日委托
     */
    fun requestMarginTradeReport():Future<Result<List<TradeReportInfo>>>

    /***
     * 获取信用历史委托流水
     */
    fun requestMarginHistoryTradeReport(startTime: String="0",endTime: String="0",isToday:Boolean=false):Future<Result<List<TradeReportInfo>>>


    /***
     * 获取股票行情
     */
    fun requestStockInfo(config: CapitalTaskConfig?,stockParams:List<StockParam>):Future<Result<List<StockInfo>>>

    /***
     * 订阅股票行情
     */
    fun subscribeStocks(config: CapitalTaskConfig?,stockList: List<StockInfo>,callback:(List<SubscribeStockInfo>)->Unit):Closeable

}
