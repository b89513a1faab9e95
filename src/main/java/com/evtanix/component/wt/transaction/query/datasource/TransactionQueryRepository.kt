/*
 * Gives coroutine callers a suspending view of an injected transaction query data source. Each
 * suspend function starts the matching Future-returning query and hands the Future to awaitFuture,
 * returning its Result. The option properties read straight through to the data source. Nothing is
 * cached or transformed in this class, and it is open so module repositories can extend it.
 */
package com.evtanix.component.wt.transaction.query.datasource

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.transaction.common.DataSourceRepository
import com.evtanix.component.wt.transaction.common.PageModelForQuery
import com.evtanix.component.wt.transaction.common.awaitFuture
import com.evtanix.component.wt.transaction.common.popupWindow.HistoryTransactionFilterBoard
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsCommissionBean
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsDeliveryOrder
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBean
import com.evtanix.component.wt.transaction.query.datasource.bean.DeliveryOrderDetailExtraInfo
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import javax.inject.Inject

/**
 * dataSource is public, so subclasses and callers can reach queries not wrapped here; whichever
 * implementation the injector binds, such as the proxy, decides the real backend.
 */
open class TransactionQueryRepository @Inject constructor(
    val dataSource: ITransactionQueryDataSource
) : DataSourceRepository {
    /**
     * Every suspend method here has the same shape: build the Future from the given arguments,
     * then await it with awaitFuture. So each one must be called from a coroutine.
     */
    suspend fun queryTransactionPage(requestParam: QueryRequestParam): Result<PageModel<AbsTransactionBean>> {
        return dataSource.queryTransactionPage(requestParam).awaitFuture()
    }

    suspend fun queryTransactionPageByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Result<PageModel<AbsTransactionBean>> {
        return dataSource.queryTransactionPageByDate(startTime, endTime, requestParam)
            .awaitFuture()
    }

    /**
     * Property getters run again on each access, so a proxy-backed data source may return a
     * different list after the environment changes.
     */
    val statusOptions: List<String>
        get() = dataSource.statusOptions

    /**
     * stockBeans defaults to null so callers without a stock selection can omit it; the value is
     * forwarded unchanged.
     */
    suspend fun queryHistoryTransactionFilter(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam,
        stockBeans: List<HistoryTransactionFilterBoard.StockBean>? = null
    ): Result<PageModelForQuery<AbsTransactionBean>> {
        return dataSource.queryHistoryTransactionFilter(
            startTime,
            endTime,
            requestParam,
            stockBeans
        ).awaitFuture()
    }

    val marketOptions: List<String>
        get() = dataSource.marketOptions

    val typeOptions: List<String>
        get() = dataSource.typeOptions

    val accountOptions: List<String>
        get() = dataSource.accountOptions

    /**
     * stockCode is nullable and passed through untouched; the time bounds follow the same
     * start-then-end order as the other date queries.
     */
    suspend fun queryStockModel(
        stockCode: String?,
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Result<HXQueryModel> {
        return dataSource.queryStockModel(stockCode, startTime, endTime, requestParam)
            .awaitFuture()
    }

    /**
     * Returns items as Any, so the caller decides how to cast each element of the page.
     */
    suspend fun queryPagedObjectsByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Result<PageModelForQuery<Any>> {
        return dataSource.queryPagedObjectsByDate(startTime, endTime, requestParam).awaitFuture()
    }

    /**
     * 交收单详情
     */
    suspend fun queryDeliveryOrderDetail(deliveryOrder: AbsDeliveryOrder): Result<DeliveryOrderDetailExtraInfo> {
        return dataSource.queryDeliveryOrderDetail(deliveryOrder).awaitFuture()
    }

    /**
     * 个股流水查询
     */
    suspend fun queryTransactionPageBySymbol(
        symbol: String,
        tradeMarket: TradeMarketType,
        requestParam: QueryRequestParam
    ): Result<PageModel<AbsTransactionBean>> {
        return dataSource.queryTransactionPageBySymbol(symbol, tradeMarket, requestParam).awaitFuture()
    }

    suspend fun queryCommissionPage(requestParam: QueryRequestParam): Result<PageModel<AbsCommissionBean>> {
        return dataSource.queryCommissionPage(requestParam).awaitFuture()
    }

    suspend fun queryCommissionPageByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Result<PageModel<AbsCommissionBean>> {
        return dataSource.queryCommissionPageByDate(startTime, endTime, requestParam)
            .awaitFuture()
    }

    suspend fun queryModelByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Result<HXQueryModel> {
        return dataSource.queryModelByDate(startTime, endTime, requestParam).awaitFuture()
    }

    suspend fun queryModelByRange(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Result<HXQueryModel> {
        return dataSource.queryModelByRange(startTime, endTime, requestParam).awaitFuture()
    }
}
