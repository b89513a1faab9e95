/*
 * Answers vote-related queries for a Hong Kong stock connect trading account over RPC: vote
 * orders, vote bulletins, company conduct, notices, vote declare results and deadline results.
 * Each of the six query methods wraps a private companion fetch function in a
 * CallbackToFutureAdapter future. The fetch looks up the online fund account and builds a protobuf
 * request carrying the user id, investor id, fund account and trade password. It sends the request
 * through requestTradeMulti under one service name, then completes the future with the response
 * parsed into an RPC bean and converted into a table-backed page model. With no online fund
 * account, the future completes with a no-data error and nothing is sent.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.vote

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.requestTradeMulti
import com.evtanix.component.wt.hkstockconnect.toMarketType
import com.evtanix.component.wt.hkstockconnect.toPageModelWithTableResult
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.BaseQueryRequestParam
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsNoticeBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsNoticeBeanTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteBulletinBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteBulletinBeanTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteDeadlineResultBeanTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteDeclareResultBeanTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteOrder
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteOrderTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IDataBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.IVoteQueryDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean.RPCCompanyConductBean
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean.RPCCompanyConductBeanTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean.RPCNoticeBean
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean.RPCVoteBulletinBean
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean.RPCVoteDeadlineResultBean
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean.RPCVoteDeclareResultBean
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean.RPCVoteOrder
import com.evtanix.component.wt.hkstockconnect.extension.noDataError
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.utils.DateUtil
import com.evtanix.tableconvertor.compact.toQueryModel
import stock.hksc.StockHksc.QueryNoticeReq
import stock.hksc.StockHksc.QueryNoticeRsp
import stock.hksc.StockHksc.QueryVoteBulletinReq
import stock.hksc.StockHksc.QueryVoteBulletinRsp
import stock.hksc.StockHksc.QueryVoteOrderReq
import stock.hksc.StockHksc.QueryVoteOrderRsp
import stock.hksc.StockHksc.QueryVoteTradeDeadlineReq
import stock.hksc.StockHksc.QueryVoteTradeDeadlineRsp
import stock.hksc.StockHksc.QueryVoteTradeReq
import stock.hksc.StockHksc.QueryVoteTradeRsp
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * The injected auth service supplies the fund account and credentials for every request, and the
 * connection service supplies the connection manager that sends them and reports the user id.
 */
class VoteDeclareQueryDataSource @Inject constructor(
        private val authService: IWtAuthService,
        private val connectionService: IConnectionService
) : IVoteQueryDataSource {

    companion object {
        /**
         * Every request in this class goes to this single service, and the MethodName constants
         * pick the operation within it.
         */
        private const val SERVICE_NAME = "rpc.trade.hksc"

        /**
         * Time bounds are optional in the request: each one is set only when it passes its
         * validity check, so the sentinel "0" or a blank string leaves that field at its protobuf
         * default.
         */
        private fun fetchVoteOrder(dataSource: VoteDeclareQueryDataSource, startTime: String, endTime: String, completer: CallbackToFutureAdapter.Completer<Result<PageModel<AbsVoteOrder>>>) {
            // also returns the non-null account, so the elvis branch below runs only when
            // queryOnlineFundAccount returns null, and it completes the future with noDataError.
            dataSource.authService.queryOnlineFundAccount()?.also { fundAccount ->
                val req = QueryVoteOrderReq.newBuilder().apply {
                    userId = dataSource.connectionManager.getUserId()
                    investorId = fundAccount.investorId
                    this.fundAccount = fundAccount.fund_account
                    tradePassword = fundAccount.password
                    if (dataSource.isValidStartTime(startTime)) {
                        beginTime = startTime
                    }
                    if (dataSource.isValidEndTime(endTime)) {
                        this.endTime = endTime
                    }
                }.build()
                // The completer is set inside the response callback, so the future finishes only
                // once requestTradeMulti delivers the response. The lambda parses that data as
                // QueryVoteOrderRsp and wraps it in RPCVoteOrder for the convertor factory to turn
                // into table rows.
                dataSource.connectionManager.requestTradeMulti(SERVICE_NAME, MethodName.QUERY_VOTE_ORDER, req) {
                    completer.set(toPageModelWithTableResult(AbsVoteOrderTableConvertorFactory()) { data ->
                        val rsp = QueryVoteOrderRsp.parseFrom(data)
                        RPCVoteOrder(rsp = rsp)
                    })
                }
            } ?: completer.set(Result.noDataError())
        }

        /**
         * Requests a bulletin page from the server, using the position string and pages flag from
         * pageParam. A load-more request never reaches the server and gets an empty page instead.
         */
        private fun fetchVoteBulletin(dataSource: VoteDeclareQueryDataSource, pageParam: BaseQueryRequestParam, stockCode: String, completer: CallbackToFutureAdapter.Completer<Result<PageModel<AbsVoteBulletinBean>>>) {
            dataSource.authService.queryOnlineFundAccount()?.also { fundAccount ->
                if (pageParam.loadMore) {
                    // Loading more is answered locally with an empty page
                    completer.set(Result.success(data = PageModel<AbsVoteBulletinBean>(datas = listOf()).apply {
                        // The empty page still gets a queryModel from the same bulletin convertor
                        // factory, built from no rows under the "rowData" key, so it has the same
                        // model type as a page loaded from the server.
                        queryModel = AbsVoteBulletinBeanTableConvertorFactory().toQueryModel(listOf(), "rowData")
                    }))
                } else {
                    val req = QueryVoteBulletinReq.newBuilder()
                            .setUserId(dataSource.connectionManager.getUserId())
                            .setInvestorId(fundAccount.investorId)
                            .setFundAccount(fundAccount.fund_account)
                            .setTradePassword(fundAccount.password)
                            .setPagesFlag(pageParam.loadMoreEnabled)
                            .setPositionString(pageParam.positionString ?: "")
                            .apply {
                                // An empty stockCode leaves symbol unset rather than sending an
                                // empty symbol.
                                if (stockCode.isNotEmpty()) {
                                    symbol = stockCode
                                }
                            }
                            .build()
                    dataSource.connectionManager.requestTradeMulti(SERVICE_NAME, MethodName.QUERY_VOTE_BULLETIN, req) {
                        completer.set(toPageModelWithTableResult(AbsVoteBulletinBeanTableConvertorFactory()) { data ->
                            val rsp = QueryVoteBulletinRsp.parseFrom(data)
                            RPCVoteBulletinBean(rsp = rsp)
                        })
                    }
                }
            } ?: completer.set(Result.noDataError())
        }

        /**
         * Uses the same QueryNoticeReq and QueryNoticeRsp messages as fetchVoteNotification, but
         * sends them under QUERY_COMPANY_CONDUCT and fills symbol and paging fields instead of a
         * date range or market.
         */
        private fun fetchCompanyConduct(dataSource: VoteDeclareQueryDataSource, pageParam: BaseQueryRequestParam, stockCode: String, completer: CallbackToFutureAdapter.Completer<Result<PageModel<AbsCompanyConductBean>>>) {
            dataSource.authService.queryOnlineFundAccount()?.also { fundAccount ->
                if (pageParam.loadMore) {
                    // Loading more is answered locally with an empty page
                    completer.set(Result.success(data = PageModel<AbsCompanyConductBean>(datas = listOf()).apply {
                        // Unlike the bulletin path, both the empty page and the server result are
                        // modelled with the RPC-level RPCCompanyConductBeanTableConvertorFactory.
                        queryModel = RPCCompanyConductBeanTableConvertorFactory().toQueryModel(listOf(), "rowData")
                    }))
                } else {
                    val req = QueryNoticeReq.newBuilder().apply {
                        userId = dataSource.connectionManager.getUserId()
                        investorId = fundAccount.investorId
                        this.fundAccount = fundAccount.fund_account
                        tradePassword = fundAccount.password
                        if (stockCode.isNotEmpty()) {
                            symbol = stockCode
                        }
                        // pagesFlag is written only when true. Otherwise it keeps the protobuf
                        // bool default of false, which gives the same request as the bulletin
                        // path's direct setPagesFlag.
                        if (pageParam.loadMoreEnabled) {
                            pagesFlag = true
                        }
                        positionString = pageParam.positionString ?: ""
                    }.build()
                    dataSource.connectionManager.requestTradeMulti(SERVICE_NAME, MethodName.QUERY_COMPANY_CONDUCT, req) {
                        completer.set(toPageModelWithTableResult(RPCCompanyConductBeanTableConvertorFactory()) { data ->
                            val rsp = QueryNoticeRsp.parseFrom(data)
                            RPCCompanyConductBean(rsp)
                        })
                    }
                }
            } ?: completer.set(Result.noDataError())
        }

        /**
         * Works like fetchVoteOrder, except that a range covering only today is sent with no time
         * bounds at all.
         */
        private fun fetchVoteDeclareResult(dataSource: VoteDeclareQueryDataSource, startTime: String, endTime: String, completer: CallbackToFutureAdapter.Completer<Result<PageModel<IDataBean>>>) {
            dataSource.authService.queryOnlineFundAccount()?.also { fundAccount ->
                val today = DateUtil.getTodayCompact()
                // A range of only today is sent without begin and end time
                val queryStartEndTimeToday = startTime == today && endTime == today
                val req = QueryVoteTradeReq.newBuilder().apply {
                    userId = dataSource.connectionManager.getUserId()
                    investorId = fundAccount.investorId
                    this.fundAccount = fundAccount.fund_account
                    tradePassword = fundAccount.password
                    // A bound is sent only if it is valid and the range is not today only. The "0"
                    // sentinel is therefore dropped whatever the other bound is.
                    if (dataSource.isValidStartTime(startTime) && !queryStartEndTimeToday) {
                        beginTime = startTime
                    }
                    if (dataSource.isValidEndTime(endTime) && !queryStartEndTimeToday) {
                        this.endTime = endTime
                    }
                }.build()
                dataSource.connectionManager.requestTradeMulti(SERVICE_NAME, MethodName.QUERY_VOTE_TRADE, req) {
                    completer.set(toPageModelWithTableResult(AbsVoteDeclareResultBeanTableConvertorFactory()) { data ->
                        val rsp = QueryVoteTradeRsp.parseFrom(data)
                        RPCVoteDeclareResultBean(rsp)
                    })
                }
            } ?: completer.set(Result.noDataError())
        }

        /**
         * Builds a notice request with an optional date range and an optional exchange filter,
         * then maps the reply through RPCNoticeBean and the notice convertor factory.
         */
        private fun fetchVoteNotification(dataSource: VoteDeclareQueryDataSource, startTime: String, endTime: String, market: HKMarket, completer: CallbackToFutureAdapter.Completer<Result<PageModel<AbsNoticeBean>>>) {
            dataSource.authService.queryOnlineFundAccount()?.also { fundAccount ->
                val req = QueryNoticeReq.newBuilder().apply {
                    userId = dataSource.connectionManager.getUserId()
                    investorId = fundAccount.investorId
                    this.fundAccount = fundAccount.fund_account
                    tradePassword = fundAccount.password
                    if (dataSource.isValidStartTime(startTime)) {
                        beginTime = startTime
                    }
                    if (dataSource.isValidEndTime(endTime)) {
                        this.endTime = endTime
                    }
                    // HKMarket.UNDEFINE leaves exchangeId unset. Any other market is mapped with
                    // toMarketType.
                    if (market != HKMarket.UNDEFINE) {
                        exchangeId = market.toMarketType()
                    }
                }.build()

                dataSource.connectionManager.requestTradeMulti(SERVICE_NAME, MethodName.QUERY_NOTICE, req) {
                    completer.set(toPageModelWithTableResult(AbsNoticeBeanTableConvertorFactory()) { data ->
                        val rsp = QueryNoticeRsp.parseFrom(data)
                        RPCNoticeBean(rsp = rsp)
                    })
                }
            } ?: completer.set(Result.noDataError())
        }

        /**
         * Follows the same today-only rule as fetchVoteDeclareResult, but sends a
         * QueryVoteTradeDeadlineReq under QUERY_VOTE_TRADE_DEADLINE and parses
         * QueryVoteTradeDeadlineRsp.
         */
        private fun fetchDeadLineResult(dataSource: VoteDeclareQueryDataSource, startTime: String, endTime: String, completer: CallbackToFutureAdapter.Completer<Result<PageModel<IDataBean>>>) {
            dataSource.authService.queryOnlineFundAccount()?.also { fundAccount ->
                val today = DateUtil.getTodayCompact()
                // A range of only today is sent without begin and end time
                val queryStartEndTimeToday = startTime == today && endTime == today
                val req = QueryVoteTradeDeadlineReq.newBuilder().apply {
                    userId = dataSource.connectionManager.getUserId()
                    investorId = fundAccount.investorId
                    this.fundAccount = fundAccount.fund_account
                    tradePassword = fundAccount.password
                    if (dataSource.isValidStartTime(startTime) && !queryStartEndTimeToday) {
                        beginTime = startTime
                    }
                    if (dataSource.isValidEndTime(endTime) && !queryStartEndTimeToday) {
                        this.endTime = endTime
                    }
                }.build()
                dataSource.connectionManager.requestTradeMulti(SERVICE_NAME, MethodName.QUERY_VOTE_TRADE_DEADLINE, req) {
                    completer.set(toPageModelWithTableResult(AbsVoteDeadlineResultBeanTableConvertorFactory()) { data ->
                        val rsp = QueryVoteTradeDeadlineRsp.parseFrom(data)
                        RPCVoteDeadlineResultBean(rsp = rsp)
                    })
                }
            } ?: completer.set(Result.noDataError())
        }
    }

    /**
     * getFuture runs the lambda at once with a new completer, so the fetch starts on the calling
     * thread and the returned future completes from the response callback or the no-account
     * branch.
     */
    override fun queryVoteOrder(startTime: String, endTime: String, supportPages: Boolean, pagePosition: String, pageItemCount: String): Future<Result<PageModel<AbsVoteOrder>>> = CallbackToFutureAdapter.getFuture {
        fetchVoteOrder(this, startTime, endTime, it)
    }

    /**
     * The companion function takes the page parameters before the stock code, so the argument
     * order here is swapped compared with this method's signature.
     */
    override fun queryVoteBulletin(stockCode: String, requestParam: BaseQueryRequestParam): Future<Result<PageModel<AbsVoteBulletinBean>>> = CallbackToFutureAdapter.getFuture {
        fetchVoteBulletin(this, requestParam, stockCode, it)
    }

    override fun queryCompanyConduct(stockCode: String, queryRequestParam: BaseQueryRequestParam): Future<Result<PageModel<AbsCompanyConductBean>>> = CallbackToFutureAdapter.getFuture {
        fetchCompanyConduct(this, queryRequestParam, stockCode, it)
    }

    override fun queryVoteDeclareResult(startTime: String, endTime: String, supportPages: Boolean, pagePosition: String, pageItemCount: String): Future<Result<PageModel<IDataBean>>> = CallbackToFutureAdapter.getFuture {
        fetchVoteDeclareResult(this, startTime, endTime, it)
    }

    /**
     * The market is passed after the time range, matching the parameter order of
     * fetchVoteNotification.
     */
    override fun queryVoteNotification(hkMarket: HKMarket, startTime: String, endTime: String, supportPages: Boolean, pagePosition: String, pageItemCount: String): Future<Result<PageModel<AbsNoticeBean>>> = CallbackToFutureAdapter.getFuture {
        fetchVoteNotification(this, startTime, endTime, hkMarket, it)
    }

    override fun queryDeadLineResult(startTime: String, endTime: String, supportPages: Boolean, pagePosition: String, pageItemCount: String): Future<Result<PageModel<IDataBean>>> = CallbackToFutureAdapter.getFuture {
        fetchDeadLineResult(this, startTime, endTime, it)
    }

    /**
     * Default time values are "0" sentinels. They are handed out through getDefaultStartTime and
     * getDefaultEndTime and rejected by isValidStartTime and isValidEndTime, so a caller who
     * passes them back sends no time bound.
     */
    private object DefaultValue {

        const val DEFAULT_START_TIME = "0"

        const val DEFAULT_END_TIME = "0"

        const val DEFAULT_PAGE_POSITION = ""

        /**
         * Kept as an Int and returned as the string "20" by getDefaultPageItemCount.
         */
        const val DEFAULT_PAGE_ITEM_COUNT = 20
    }

    /**
     * Each constant names the operation sent with one request type. QUERY_NOTICE and
     * QUERY_COMPANY_CONDUCT both carry a QueryNoticeReq.
     */
    private object MethodName {

        const val QUERY_VOTE_ORDER = "query_vote_order"

        const val QUERY_VOTE_BULLETIN = "query_vote_bulletin"

        const val QUERY_COMPANY_CONDUCT = "query_company_conduct"

        const val QUERY_NOTICE = "query_notice"

        const val QUERY_VOTE_TRADE = "query_vote_trade"

        const val QUERY_VOTE_TRADE_DEADLINE = "query_vote_trade_deadline"
    }

    /**
     * The getter runs on every access, so a single fetch asks the connection service for a manager
     * once for getUserId and again for requestTradeMulti.
     */
    private val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    /**
     * Returns false for null, empty or whitespace-only input and for the "0" default. For example,
     * " " and "0" both give false, and any other non-blank string gives true. isNullOrBlank
     * already covers the empty case.
     */
    private fun isValidStartTime(startTime: String?): Boolean {
        return !startTime.isNullOrEmpty() && !startTime.isNullOrBlank() && startTime != getDefaultStartTime()
    }

    /**
     * Applies the same rules as isValidStartTime, but compares against the default end time.
     */
    private fun isValidEndTime(endTime: String?): Boolean {
        return !endTime.isNullOrEmpty() && !endTime.isNullOrBlank() && endTime != getDefaultEndTime()
    }

    /**
     * This sentinel is the value isValidStartTime rejects, so it means "no lower bound".
     */
    override fun getDefaultStartTime(): String {
        return DefaultValue.DEFAULT_START_TIME
    }

    override fun getDefaultEndTime(): String {
        return DefaultValue.DEFAULT_END_TIME
    }

    override fun getDefaultPagePosition(): String {
        return DefaultValue.DEFAULT_PAGE_POSITION
    }

    override fun getDefaultPageItemCount(): String {
        return DefaultValue.DEFAULT_PAGE_ITEM_COUNT.toString()
    }
}
