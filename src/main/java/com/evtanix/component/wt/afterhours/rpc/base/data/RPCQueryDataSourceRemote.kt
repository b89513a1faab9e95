/*
 * Serves the after-hours query pages over one gRPC service. Order queries back today's and history
 * order lists, trade queries back today's and history trade lists, and a cancel call withdraws an
 * order. Each call first reads the online fund account and returns an account error when there is
 * none. It then sends a protobuf request through request, which suspends until the callback
 * resumes it. parseRecords turns MultiReply records into typed lists, and buildQueryModel turns
 * those into table models. requestTodayOrder must run before queryOrderItem, because it fills
 * lastOrders, and queryOrderItem reads from that list by row index.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import android.content.Context
import com.google.protobuf.ByteString
import com.google.protobuf.Message
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.data.source.IQueryDataSource
import com.evtanix.component.wt.afterhours.data.source.base.bean.ResponseInfo
import com.evtanix.component.wt.afterhours.data.source.base.bean.WithDrawlRsp
import com.evtanix.component.wt.afterhours.rpc.base.component.util.parseRealMarketType
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.request.GRPCRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * 盘后固定价格交易查询的RPC数据源：委托、成交、撤单都走 rpc.trade.stock.standard。
 */
class RPCQueryDataSourceRemote(
    private val ioDispatcher: CoroutineDispatcher,
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : IQueryDataSource {

    /**
     * A getter, so every request, and the userId put into it, uses the manager returned at that
     * moment.
     */
    private val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    // 最近一次请求到的今日委托，queryOrderItem 按下标从中取撤单条目
    private var lastOrders: List<StockStandard.OrderInfo> = emptyList()

    /**
     * withContext moves the send onto ioDispatcher, and the caller stays suspended until
     * RequestSyncCallback resumes the continuation with the gateway reply.
     */
    private suspend fun request(method: String, message: Message): GateWayReply =
        withContext(ioDispatcher) {
            suspendCancellableCoroutine { continuation ->
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,
                        replyType = 2,
                        service = STANDARD_SERVICE,
                        method = method,
                        protoName = message.descriptorForType.fullName,
                        serializeData = message.toByteArray(),
                        callback = RequestSyncCallback(continuation)
                    )
                )
            }
        }

    /**
     * 应答码非0时返回网关的错误；记录逐条解析，任一条失败则整个列表解析失败。
     */
    private fun <T> GateWayReply.parseRecords(parser: (ByteString) -> T): AfterHourResult<List<T>> {
        // A nonzero gateway code returns that code and message at once, and no parsing is tried.
        if (code != 0) {
            return AfterHourResult.error(code, message)
        }
        return try {
            // Each record arrives as bytes and parser turns one into T. Three records give a list
            // of three, and an empty record list gives a success with an empty list. If the second
            // of three throws, the catch drops the whole list, including the first.
            AfterHourResult.success(StockStandard.MultiReply.parseFrom(serializeData).recordList.map(parser))
        } catch (e: Exception) {
            // An exception from MultiReply.parseFrom or from any record parser lands here, and the
            // result carries only the parse-failed message.
            AfterHourResult.error(message = AfterHourResult.PARSE_FAILED_MSG)
        }
    }

    /**
     * positionString is the paging cursor sent with pagesFlag true. Today's queries leave
     * startTime and endTime as empty strings, and those are sent as they are.
     */
    private suspend fun queryOrders(
        positionString: String,
        startTime: String = "",
        endTime: String = "",
        isRequestCancel: Boolean = false
    ): AfterHourResult<List<StockStandard.OrderInfo>> {
        val account = authService.queryOnlineFundAccount()
            ?: return AfterHourResult.error(AfterHourResult.CODE_ERROR_ACCOUNT, AfterHourResult.NO_ACCOUNT_MSG)
        val req = StockStandard.QueryOrderReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(account.investorId)
            .setFundAccount(account.fund_account)
            .setTradePassword(account.password)
            .setQueryType(if (isRequestCancel) StockEnum.QueryOrderType.QueryOrderType_CANCEL else StockEnum.QueryOrderType.QueryOrderType_UNDEFINED)
            .setBeginTime(startTime)
            .setEndTime(endTime)
            .setPositionString(positionString)
            .setPagesFlag(true)
            .build()
        // Records are parsed with OrderInfoParser, so the result is a list of OrderInfo.
        return request(QUERY_ORDER_METHOD, req).parseRecords(OrderInfoParser)
    }

    /**
     * Built like queryOrders, but on QueryReportReq with an undefined action, and its records are
     * parsed into TradeReportInfo.
     */
    private suspend fun queryTrades(
        positionString: String,
        startTime: String = "",
        endTime: String = ""
    ): AfterHourResult<List<StockStandard.TradeReportInfo>> {
        val account = authService.queryOnlineFundAccount()
            ?: return AfterHourResult.error(AfterHourResult.CODE_ERROR_ACCOUNT, AfterHourResult.NO_ACCOUNT_MSG)
        val req = StockStandard.QueryReportReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(account.investorId)
            .setFundAccount(account.fund_account)
            .setTradePassword(account.password)
            .setAction(StockEnum.ActionType.ActionType_UNDEFINED)
            .setBeginTime(startTime)
            .setEndTime(endTime)
            .setPositionString(positionString)
            .setPagesFlag(true)
            .build()
        return request(QUERY_TRADE_METHOD, req).parseRecords(TradeReportInfoParser)
    }

    /**
     * 取最近一次今日委托列表中下标为 index 的委托，给出撤单确认内容。
     */
    override suspend fun queryOrderItem(context: Context, index: Int): AfterHourResult<out ResponseInfo> {
        // An index outside lastOrders returns the request-failed error. This includes any index
        // asked for before requestTodayOrder has filled the list. For example, with 20 cached
        // orders, index 20 fails.
        val order = lastOrders.getOrNull(index)
            ?: return AfterHourResult.error(message = AfterHourResult.REQUEST_FAILED_MSG)
        // The title comes from the order's action through getCancelOrderText, and the content is
        // the symbol name and symbol joined by a space.
        return AfterHourResult.success(
            WithDrawlRsp(
                orderNo = order.orderNo,
                title = getCancelOrderText(order.action),
                content = "${order.symbolName} ${order.symbol}"
            )
        )
    }

    /**
     * Unlike the list queries, this needs the caller to pass the order number, exchange, holder
     * and code explicitly. exchangeId is converted with parseRealMarketType before it is sent.
     */
    override suspend fun withdrawOrder(
        context: Context,
        orderNo: String,
        exchangeId: String,
        stockHolder: String,
        stockCode: String
    ): AfterHourResult<out ResponseInfo> {
        val account = authService.queryOnlineFundAccount()
            ?: return AfterHourResult.error(AfterHourResult.CODE_ERROR_ACCOUNT, AfterHourResult.NO_ACCOUNT_MSG)
        val req = StockStandard.OrderCancelReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(account.investorId)
            .setFundAccount(account.fund_account)
            .setTradePassword(account.password)
            .setStockHolder(stockHolder)
            .setSymbol(stockCode)
            .setExchangeId(exchangeId.parseRealMarketType())
            .setOrderNo(orderNo)
            .build()
        // The cancel reply is one message, not a MultiReply list, so its code and parsing are
        // handled here instead of through parseRecords.
        val reply = request(CANCEL_ORDER_METHOD, req)
        if (reply.code != 0) {
            return AfterHourResult.error(reply.code, reply.message)
        }
        return try {
            val rsp = CancelOrderRspParser(reply.serializeData)
            // When the reply's cancelOrderNo is empty, the reply's own orderNo is returned
            // instead.
            AfterHourResult.success(WithDrawlRsp(orderNo = rsp.cancelOrderNo.ifEmpty { rsp.orderNo }))
        } catch (e: Exception) {
            AfterHourResult.error(message = AfterHourResult.PARSE_FAILED_MSG)
        }
    }

    /**
     * 今日成交
     */
    override suspend fun queryTodayOrders(
        context: Context,
        startRow: Int,
        rowCount: Int,
        positionString: String
    ): AfterHourResult<HXQueryModel> {
        // Sends a trade query with no time bounds. Paging follows positionString only; startRow
        // and rowCount are not put into the request.
        val result = queryTrades(positionString)
        if (result is AfterHourResult.Error) return result
        // No QueryListType is passed here. The true flag selects the headers for today's list.
        return AfterHourResult.success(buildQueryModel(result, getTradeHeaders(true)))
    }

    /**
     * 今日委托；isRequestCancel 时只查可撤委托，并给每行放入撤单信息
     */
    override suspend fun requestTodayOrder(
        context: Context,
        startRow: Int,
        rowCount: Int,
        positionString: String,
        isRequestCancel: Boolean
    ): AfterHourResult<HXQueryModel> {
        // Cancel mode only changes the query type sent. Times are left empty for today.
        val result = queryOrders(positionString, isRequestCancel = isRequestCancel)
        if (result is AfterHourResult.Error) return result
        // Because later pages are appended to the cache, queryOrderItem indexes stay aligned with
        // the rows shown across pages. For example, a first page of 20 replaces the cache, and the
        // next page of 20, requested with a cursor, brings it to 40, where index 25 is the sixth
        // row of page two.
        if (result is AfterHourResult.Success) {
            // 翻页时追加，首页时替换
            lastOrders = if (positionString.isEmpty()) result.payload else lastOrders + result.payload
        }
        // The withdrawal list type is passed only in cancel mode. OrderRowMapper is given only
        // this page's orders, not the whole cache.
        return AfterHourResult.success(
            buildQueryModel(
                result,
                getOrderHeaders(true),
                if (isRequestCancel) QueryListType.QueryType_Withdrawal else null,
                OrderRowMapper(result)
            )
        )
    }

    /**
     * 历史成交
     */
    override suspend fun queryHistoryOrders(
        context: Context,
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String
    ): AfterHourResult<HXQueryModel> {
        // History trades send the caller's start and end times along with the cursor.
        val result = queryTrades(positionString, startTime, endTime)
        if (result is AfterHourResult.Error) return result
        return AfterHourResult.success(
            buildQueryModel(result, getTradeHeaders(false), QueryListType.QueryType_HistoryTrade)
        )
    }

    /**
     * 历史委托
     */
    override suspend fun queryHistoryRecords(
        context: Context,
        startRow: Int,
        rowCount: Int,
        startTime: String,
        endTime: String,
        positionString: String
    ): AfterHourResult<HXQueryModel> {
        // History orders send the time range, and isRequestCancel stays false, so the query type
        // is undefined.
        val result = queryOrders(positionString, startTime, endTime)
        if (result is AfterHourResult.Error) return result
        return AfterHourResult.success(
            buildQueryModel(result, getOrderHeaders(false), QueryListType.QueryType_HistoryOrder)
        )
    }

    /**
     * RPC 查询按 position_string 分页，始终可用
     */
    override fun isAvailable(): Boolean = true

    /**
     * These are the service and method names sent in every GRPCRequest built by request.
     */
    companion object {
        const val STANDARD_SERVICE = "rpc.trade.stock.standard"
        const val QUERY_ORDER_METHOD = "query_order"
        const val QUERY_TRADE_METHOD = "query_trade"
        const val CANCEL_ORDER_METHOD = "cancel_order"
    }
}
