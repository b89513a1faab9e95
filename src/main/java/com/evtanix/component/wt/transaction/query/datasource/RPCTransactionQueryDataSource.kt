/*
 * Runs the transaction, commission, delivery-order and fund-statement queries for the online fund
 * account by building protobuf requests, sending them through a connection manager and turning the
 * replies into paged or table models. Each query method returns a CallbackToFutureAdapter future.
 * Inside it, the method looks up the online fund account and fills a request builder with user id,
 * investor id, fund account and trade password. It then adds paging fields and time bounds from
 * its arguments and completes the future from the reply callback. With no online account, nothing
 * is sent and the future completes at once with a no-data failure. Trade and commission queries
 * run through queryTransactionReport and queryCommissionRecords, whose isQueryToday flag decides
 * whether time bounds are sent and which bean and table layout the rows get.
 */
package com.evtanix.component.wt.transaction.query.datasource

import android.text.TextUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.capital.rpc.util.RPCCapitalUtils
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.transaction.base.component.util.IOrderStatusHelper
import com.evtanix.component.wt.transaction.base.component.util.toStockMarketType
import com.evtanix.component.wt.transaction.common.PageModelForQuery
import com.evtanix.component.wt.transaction.common.extension.noDataFailure
import com.evtanix.component.wt.transaction.common.extension.parsePageModelResult
import com.evtanix.component.wt.transaction.common.extension.parseQueryModelResult
import com.evtanix.component.wt.transaction.common.extension.sendGrpcRequestSimple
import com.evtanix.component.wt.transaction.common.market.toTransactionMarket
import com.evtanix.component.wt.transaction.common.popupWindow.HistoryTransactionFilterBoard
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsCommissionBean
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsCommissionBeanTableConvertorFactory
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsDeliveryOrder
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsDeliveryOrderTableConvertorFactory
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsFundDetailBeanTableConvertorFactory
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBean
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBeanTableConvertorFactory
import com.evtanix.component.wt.transaction.query.datasource.bean.DeliveryOrderDetailExtraInfo
import com.evtanix.component.wt.transaction.query.datasource.bean.HistoryTransactionCellIdProvider
import com.evtanix.component.wt.transaction.query.datasource.bean.RPCCommissionBean
import com.evtanix.component.wt.transaction.query.datasource.bean.RPCDeliveryOrder
import com.evtanix.component.wt.transaction.query.datasource.bean.RPCFundDetailBean
import com.evtanix.component.wt.transaction.query.datasource.bean.RPCOrderInfoBean
import com.evtanix.component.wt.transaction.query.datasource.bean.RPCTransactionBean
import com.evtanix.component.wt.transaction.query.datasource.bean.TransactionCellIdProvider
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import stock.standard.StockStandard
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * connectionService supplies the connection manager used for the user id and for sending;
 * authService supplies the online fund account and shareholder accounts; capitalService receives
 * the trade reports from today's trade query.
 */
open class RPCTransactionQueryDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService,
    private val capitalService: ICapitalService,
) : ITransactionQueryDataSource {
    /**
     * Used only by isToday to render the current date as yyyyMMdd; Locale.US keeps the digits
     * ASCII so the text can be compared with digit-only input.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)

    companion object {
        // The request names below are the second argument of every sendGrpcRequestSimple call;
        // QUERY_ORDER serves both the order info list and the commission records, which parse
        // replies differently.
        object RequestNames {
            const val QUERY_ORDER = "query_order"
            const val QUERY_TRADE = "query_trade"
            const val QUERY_DELIVERY_ORDER = "query_delivery_order"
            const val QUERY_FUND_STATEMENT = "query_fund_statement"

            /**
             * Only queryTransactionReport checks for this value, turning a bound equal to it into
             * "0"; the other queries pass it to normalizeTime, which reduces it to "", and a ""
             * bound is never set.
             */
            const val TIME_PLACEHOLDER = "--"
        }

        // Resolved from resources once when the class initializes, so a context from Utils must
        // already be available; it is the first argument of every request sent here.
        private val servicePt = Utils.getContext().getString(R.string.service_pt)
    }

    /**
     * Matches only when the input's digits are exactly today's eight yyyyMMdd digits: a yyyy-MM-dd
     * value for today loses its dashes and matches, while a value that also carries a time of day
     * keeps extra digits and does not.
     */
    private fun isToday(timeStr: String): Boolean {
        return TextUtils.equals(dateFormat.format(Date()), normalizeTime(timeStr))
    }

    /**
     * Every request re-fetches this manager both to read the user id for the request and to send
     * it; nothing caches the manager.
     */
    fun getConnectionManager31(): IConnectionManager = connectionService.getConnectionManager(5)

    /**
     * True only for a single-day range on today; queryModelByRange uses it to send no time bounds
     * for such a range.
     */
    fun isTodayRange(startTime: String, endTime: String): Boolean {
        return startTime == endTime && isToday(startTime)
    }

    // Keeps only the digits of the given time text
    fun normalizeTime(time: String): String {
        // "\\D*" also matches empty runs, which replace nothing, so "12:30:45" becomes "123045"
        // and a value with no digits, such as "--", becomes "".
        return time.replace("\\D*".toRegex(), "")
    }

    override val accountOptions: List<String> get() {
        return AbsTransactionBeanTableConvertorFactory(HistoryTransactionCellIdProvider()).getHeaderNames()
            .toList()
    }

    override val typeOptions: List<String> get() {
        return AbsCommissionBeanTableConvertorFactory().getHeaderNames().toList()
    }

    override val marketOptions: List<String> get() {
        return AbsTransactionBeanTableConvertorFactory().getHeaderNames().toList()
    }

    override val statusOptions: List<String> get() {
        return AbsCommissionBeanTableConvertorFactory().getHeaderNames().toList()
    }

    /**
     * Today's trades: isQueryToday makes the empty bounds irrelevant, and the callback converts
     * the raw trade reports of the reply and hands them to capitalService before the future
     * completes.
     */
    override fun queryTransactionPage(requestParam: QueryRequestParam): Future<Result<PageModel<AbsTransactionBean>>> {
        return queryTransactionReport(
            startTime = "",
            endTime = "",
            requestParam = requestParam,
            isQueryToday = true,
            function = { tradeReports ->
                capitalService.updateTradeReport(
                    RPCCapitalUtils.toTradeReportInfos(tradeReports)
                )
            }
        )
    }


    /**
     * Today's commissions; with isQueryToday true no time bounds are sent, and no other service is
     * updated.
     */
    override fun queryCommissionPage(requestParam: QueryRequestParam): Future<Result<PageModel<AbsCommissionBean>>> {
        return queryCommissionRecords(
            startTime = "",
            endTime = "",
            requestParam = requestParam,
            isQueryToday = true
        )
    }

    /**
     * History query: bounds are sent when non-empty and not "0", rows use the history cell layout,
     * and capitalService is not updated.
     */
    override fun queryTransactionPageByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<PageModel<AbsTransactionBean>>> {
        return queryTransactionReport(
            startTime = startTime,
            endTime = endTime,
            requestParam = requestParam,
            isQueryToday = false
        )
    }

    /**
     * History counterpart of queryCommissionPage; beans are built with isQueryToday false.
     */
    override fun queryCommissionPageByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<PageModel<AbsCommissionBean>>> {
        return queryCommissionRecords(
            startTime = startTime,
            endTime = endTime,
            requestParam = requestParam,
            isQueryToday = false
        )
    }

    override fun queryTransactionPageBySymbol(
        symbol: String,
        tradeMarket: TradeMarketType,
        requestParam: QueryRequestParam
    ): Future<Result<PageModel<AbsTransactionBean>>> {
        // Queries the last 180 days up to today
        val nowTimeMillis = System.currentTimeMillis()
        // 60*60*24*180 is 15,552,000 and fits in an Int; multiplying by 1000L then makes the
        // product Long, 15,552,000,000 ms, which an Int could not hold.
        val oneHalfYearAgoStart = DateUtil.formatMillis(nowTimeMillis - 60 * 60 * 24 * 180 * 1000L, "yyyyMMdd")
        val oneHalfYearAgoEnd = DateUtil.formatNow("yyyyMMdd")

        // isQueryToday false makes queryTransactionReport send both computed bounds and use the
        // history layout, while the symbol and market narrow the query.
        return queryTransactionReport(
            symbol = symbol,
            tradeMarket = tradeMarket,
            startTime = oneHalfYearAgoStart,
            endTime = oneHalfYearAgoEnd,
            requestParam = requestParam,
            isQueryToday = false
        )
    }

    /**
     * Delivery orders for a date range; unlike queryModelByRange there is no single-day-today
     * check, so given bounds are always sent.
     */
    override fun queryModelByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<HXQueryModel>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val account = authService.queryOnlineFundAccount()
            if (account != null) {
                val visualReqBuilder = StockStandard.QueryDeliveryOrderReq.newBuilder()
                    .setUserId(getConnectionManager31().getUserId())
                    .setInvestorId(account.investorId)
                    .setFundAccount(account.fund_account)
                    .setTradePassword(account.password)

                // pagesFlag turns on paging for any pageable request, but the position string is
                // sent only when loading more, so a first page starts from the beginning.
                if (requestParam.supportPageLoad) {
                    visualReqBuilder.pagesFlag = true
                    if (requestParam.isLoadMore) {
                        visualReqBuilder.positionString = requestParam.startPositionStr
                    }
                }

                // An empty or "0" bound leaves the field unset rather than sending it; other
                // values are reduced to their digits.
                if (startTime.isNotEmpty() && startTime != "0") {
                    visualReqBuilder.beginTime = normalizeTime(startTime)
                }

                if (endTime.isNotEmpty() && endTime != "0") {
                    visualReqBuilder.endTime = normalizeTime(endTime)
                }

                val visualReq = visualReqBuilder.build()

                getConnectionManager31().sendGrpcRequestSimple(
                    servicePt,
                    RequestNames.QUERY_DELIVERY_ORDER,
                    visualReq
                ) { response ->
                    completer.set(
                        response.parseQueryModelResult(
                            AbsDeliveryOrderTableConvertorFactory(),
                            "rowData"
                        ) {
                            // parseQueryModelResult hands each "rowData" entry's bytes to this
                            // lambda, which decodes them as a full QueryDeliveryOrderRsp before
                            // wrapping them.
                            val result = StockStandard.QueryDeliveryOrderRsp.parseFrom(it)
                            RPCDeliveryOrder(result)
                        }
                    )
                }
            } else {
                // With no online fund account, nothing is sent and the future completes with a
                // no-data failure.
                completer.set(Result.noDataFailure())
            }
        }
    }

    /**
     * Fund statement for a range; the model is built from "rowData" through the fund-detail table
     * factory.
     */
    override fun queryModelByRange(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<HXQueryModel>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val account = authService.queryOnlineFundAccount()
            if (account != null) {

                val visualReqBuilder = StockStandard.QueryFundStatementReq.newBuilder()
                    .setUserId(getConnectionManager31().getUserId())
                    .setInvestorId(account.investorId)
                    .setFundAccount(account.fund_account)
                    .setTradePassword(account.password)

                if (requestParam.supportPageLoad) {
                    visualReqBuilder.pagesFlag = true
                    if (requestParam.isLoadMore) {
                        visualReqBuilder.positionString = requestParam.startPositionStr
                    }
                }

                // When start and end are the same day and that day is today, both bounds are left
                // out; otherwise each non-empty, non-"0" bound is sent in digit form.
                if (!isTodayRange(startTime, endTime)) {
                    if (startTime.isNotEmpty() && startTime != "0") {
                        visualReqBuilder.beginTime = normalizeTime(startTime)
                    }

                    if (endTime.isNotEmpty() && endTime != "0") {
                        visualReqBuilder.endTime = normalizeTime(endTime)
                    }
                }

                val visualReq = visualReqBuilder.build()

                getConnectionManager31().sendGrpcRequestSimple(
                    servicePt,
                    RequestNames.QUERY_FUND_STATEMENT,
                    visualReq
                ) { response ->
                    completer.set(
                        response.parseQueryModelResult(
                            AbsFundDetailBeanTableConvertorFactory(),
                            "rowData"
                        ) {
                            // Each row is decoded as a whole QueryFundStatementRsp before becoming
                            // a RPCFundDetailBean.
                            val result = StockStandard.QueryFundStatementRsp.parseFrom(it)
                            RPCFundDetailBean(result)
                        }
                    )
                }
            } else {
                completer.set(Result.noDataFailure())
            }
        }
    }

    override fun queryStockModel(
        stockCode: String?,
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<HXQueryModel>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            completer.set(Result.error())
        }
    }

    override fun queryDeliveryOrderDetail(deliveryOrder: AbsDeliveryOrder): Future<Result<DeliveryOrderDetailExtraInfo>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            completer.set(Result.error())
        }
    }

    /**
     * Sends a plain order query with no paging or time fields and returns the whole reply as a
     * list rather than a page model.
     */
    override fun queryOrderInfoList(): Future<Result<List<AbsOrderInfoBean>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val account = authService.queryOnlineFundAccount()
            if (account != null) {
                val orderReq = StockStandard.QueryOrderReq.newBuilder()
                    .setUserId(getConnectionManager31().getUserId())
                    .setInvestorId(account.investorId)
                    .setFundAccount(account.fund_account)
                    .setTradePassword(account.password)
                    .build()

                getConnectionManager31().sendGrpcRequestSimple(
                    servicePt,
                    RequestNames.QUERY_ORDER,
                    orderReq
                ) { reply ->
                    val orderStatusHelper = IOrderStatusHelper.forCounterType(account.currentCounterType)
                    completer.set(
                        reply.parseResultList {
                            val result = StockStandard.OrderInfo.parseFrom(it)
                            RPCOrderInfoBean(result, orderStatusHelper)
                        }
                    )
                }
            } else {
                completer.set(Result.noDataFailure())
            }
        }
    }

    override fun queryHistoryTransactionFilter(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam,
        stockBeans: List<HistoryTransactionFilterBoard.StockBean>?
    ): Future<Result<PageModelForQuery<AbsTransactionBean>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            completer.set(Result.error())
        }
    }

    override fun queryPagedObjectsByDate(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam
    ): Future<Result<PageModelForQuery<Any>>> {
        return CallbackToFutureAdapter.getFuture { completer -> completer.set(Result.error()) }
    }

    /**
     * Commission (order) records sent under QUERY_ORDER; paging comes from requestParam, and time
     * bounds are sent only when isQueryToday is false.
     */
    fun queryCommissionRecords(
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam,
        isQueryToday: Boolean
    ): Future<Result<PageModel<AbsCommissionBean>>> {
        return CallbackToFutureAdapter.getFuture<Result<PageModel<AbsCommissionBean>>> { completer ->
            val account = authService.queryOnlineFundAccount()
            if (account != null) {
                val orderReqBuilder = StockStandard.QueryOrderReq.newBuilder()
                    .setUserId(getConnectionManager31().getUserId())
                    .setInvestorId(account.investorId)
                    .setFundAccount(account.fund_account)
                    .setTradePassword(account.password)

                if (requestParam.supportPageLoad) {
                    orderReqBuilder.pagesFlag = true
                    if (requestParam.isLoadMore) {
                        orderReqBuilder.positionString = requestParam.startPositionStr
                    }
                }

                // In today mode both bounds are ignored even if given; in history mode empty or
                // "0" bounds are left out.
                if (!isQueryToday) {
                    if (startTime.isNotEmpty() && startTime != "0") {
                        orderReqBuilder.beginTime = normalizeTime(startTime)
                    }

                    if (endTime.isNotEmpty() && endTime != "0") {
                        orderReqBuilder.endTime = normalizeTime(endTime)
                    }
                }

                val orderReq = orderReqBuilder.build()

                getConnectionManager31().sendGrpcRequestSimple(
                    servicePt,
                    RequestNames.QUERY_ORDER,
                    orderReq
                ) { reply ->
                    val orderStatusHelper = IOrderStatusHelper.forCounterType(account.currentCounterType)
                    completer.set(
                        reply.parsePageModelResult(AbsCommissionBeanTableConvertorFactory()) {
                            val orderInfo = StockStandard.OrderInfo.parseFrom(it)
                            // Each bean carries isQueryToday and the account's counter type, so
                            // the same order data is presented differently for today and history
                            // views.
                            RPCCommissionBean(orderInfo, orderStatusHelper, isQueryToday, account.currentCounterType)
                        }
                    )
                }
            } else {
                completer.set(Result.noDataFailure())
            }
        }
    }

    /**
     * symbol and tradeMarket default to "not set"; function receives the decoded trade reports of
     * each reply and does nothing by default.
     */
    fun queryTransactionReport(
        symbol: String = "",
        tradeMarket: TradeMarketType = TradeMarketType.UNDEFINE,
        startTime: String,
        endTime: String,
        requestParam: QueryRequestParam,
        isQueryToday: Boolean,
        function: (tradeReports: List<StockStandard.TradeReportInfo>) -> Unit = {}
    ): Future<Result<PageModel<AbsTransactionBean>>> {
        return CallbackToFutureAdapter.getFuture<Result<PageModel<AbsTransactionBean>>> { completer ->
            val account = authService.queryOnlineFundAccount()
            if (account != null) {
                val reqBuilder = StockStandard.QueryReportReq.newBuilder()
                    .setUserId(getConnectionManager31().getUserId())
                    .setInvestorId(account.investorId)
                    .setFundAccount(account.fund_account)
                    .setTradePassword(account.password)
                    .apply {
                        // An empty symbol leaves the field unset, so the query is not narrowed by
                        // symbol.
                        if (symbol.isNotEmpty()) {
                            this.symbol = symbol
                        }
                        // For a defined market, the shareholder account is looked up for this fund
                        // account and that market's stock market type.
                        if (tradeMarket != TradeMarketType.UNDEFINE) {
                            val transactionMarket = tradeMarket.toTransactionMarket()
                            val stockMarket = transactionMarket.toStockMarketType()
                            val stockHolder =
                                authService.getMainShareHolderAccount(account.fund_account, stockMarket)
                            // The shareholder is sent only when an account exists and its
                            // stock_holder text is non-empty; otherwise the field stays unset.
                            if (stockHolder != null && stockHolder.stock_holder.isNotEmpty()) {
                                this.stockHolder = stockHolder.stock_holder
                            }
                        }

                        if (requestParam.supportPageLoad) {
                            this.pagesFlag = true
                            if (requestParam.isLoadMore) {
                                this.positionString = requestParam.startPositionStr
                            }
                        }

                        // "--" means no time limit and is sent as "0"
                        if (isQueryToday.not()) {
                            // normalizeTime("--") would give "", which would leave the field
                            // unset, so the placeholder needs its own branch to send "0"; an empty
                            // or "0" bound stays unset.
                            if (startTime == RequestNames.TIME_PLACEHOLDER) {
                                this.beginTime = "0"
                            } else if (startTime.isNotEmpty() && startTime != "0") {
                                this.beginTime = normalizeTime(startTime)
                            }
                            if (endTime == RequestNames.TIME_PLACEHOLDER) {
                                this.endTime = "0"
                            } else if (endTime.isNotEmpty() && endTime != "0") {
                                this.endTime = normalizeTime(endTime)
                            }
                        }
                    }
                val req = reqBuilder.build()

                getConnectionManager31().sendGrpcRequestSimple(
                    servicePt,
                    RequestNames.QUERY_TRADE,
                    req
                ) { reply ->
                    val tradeReports = mutableListOf<StockStandard.TradeReportInfo>()
                    // Today's query uses TransactionCellIdProvider and history uses
                    // HistoryTransactionCellIdProvider, so the two views get different table cells
                    // from the same reply type.
                    val result = reply.parsePageModelResult(
                        if (isQueryToday)
                            AbsTransactionBeanTableConvertorFactory(TransactionCellIdProvider())
                        else
                            AbsTransactionBeanTableConvertorFactory(HistoryTransactionCellIdProvider())
                    ) {
                        val tradeReport = StockStandard.TradeReportInfo.parseFrom(it)
                        tradeReports.add(tradeReport)
                        RPCTransactionBean(tradeReport, isQueryToday, account.currentCounterType)
                    }
                    // The callback gets the collected reports before the future is completed, so
                    // an update it makes, such as the capital update from queryTransactionPage,
                    // has already been made when a waiter on the future resumes.
                    function.invoke(tradeReports)
                    completer.set(result)
                }
            } else {
                // With no online fund account, no request is built or sent.
                completer.set(Result.noDataFailure())
            }
        }
    }
}
