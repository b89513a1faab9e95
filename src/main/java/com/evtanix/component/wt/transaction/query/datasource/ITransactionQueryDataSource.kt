/*
 * Declares the contract that every transaction query backend fulfils: paged transaction and
 * commission lists, date-bounded models, and order, delivery-order and per-symbol lookups, plus
 * the option lists used to build filters. Every query returns a Future of Result, so
 * implementations may do the work asynchronously and callers decide how to wait. The repository in
 * this package waits with awaitFuture.
 */
package com.evtanix.component.wt.transaction.query.datasource

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.transaction.common.PageModelForQuery
import com.evtanix.component.wt.transaction.common.popupWindow.HistoryTransactionFilterBoard
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsCommissionBean
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsDeliveryOrder
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBean
import com.evtanix.component.wt.transaction.query.datasource.bean.DeliveryOrderDetailExtraInfo
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import java.util.concurrent.Future

/**
 * 交易查询数据源接口
 */
interface ITransactionQueryDataSource {

    fun queryTransactionPage(requestParam: QueryRequestParam): Future<Result<PageModel<AbsTransactionBean>>>

    /**
     * startTime and endTime are plain strings whose format the implementations set; every
     * date-bounded method here takes them in start-then-end order.
     */
    fun queryTransactionPageByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<PageModel<AbsTransactionBean>>>

    /**
     * 市场
     */
    val marketOptions: List<String>

    /**
     * 类型
     */
    val typeOptions: List<String>

    /**
     * 状态
     */
    val statusOptions: List<String>

    /**
     * Unlike the plain page queries, this returns PageModelForQuery, and stockBeans is nullable,
     * so callers may pass no stock selection.
     */
    fun queryHistoryTransactionFilter(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam,
        stockBeans: List<HistoryTransactionFilterBoard.StockBean>?
    ): Future<Result<PageModelForQuery<AbsTransactionBean>>>

    val accountOptions: List<String>

    fun queryStockModel(
        stockCode: String?,
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<HXQueryModel>>

    /**
     * 返回数据为AbsOrderInfoBean
     */
    fun queryOrderInfoList(): Future<Result<List<AbsOrderInfoBean>>>

    /**
     * Items are typed as Any, so callers must check each element's concrete type before use.
     */
    fun queryPagedObjectsByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<PageModelForQuery<Any>>>

    /**
     * 交收单详情
     */
    fun queryDeliveryOrderDetail(deliveryOrder: AbsDeliveryOrder): Future<Result<DeliveryOrderDetailExtraInfo>>

    /**
     * 个股流水查询
     */
    fun queryTransactionPageBySymbol(
        symbol: String,
        tradeMarket: TradeMarketType,
        requestParam: QueryRequestParam
    ): Future<Result<PageModel<AbsTransactionBean>>>

    fun queryCommissionPage(requestParam: QueryRequestParam): Future<Result<PageModel<AbsCommissionBean>>>

    fun queryCommissionPageByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<PageModel<AbsCommissionBean>>>

    /**
     * Shares its signature with queryModelByRange; the interface itself does not say how either
     * method treats the bounds.
     */
    fun queryModelByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<HXQueryModel>>

    fun queryModelByRange(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<HXQueryModel>>
}
