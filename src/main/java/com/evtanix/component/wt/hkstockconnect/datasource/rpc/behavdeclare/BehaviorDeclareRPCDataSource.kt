/*
 * Implements the Hong Kong Stock Connect behavior-declaration data source over RPC. Most methods
 * read the online fund account from the auth service, fill a protobuf request with it and the
 * connection manager's user id, send it to the trade or quote service, and turn the gateway reply
 * into a Result that completes a Future. submitBehaviorDeclare sends nothing; it only builds the
 * confirmation text locally. The declaration request itself goes out only from
 * confirmSubmitDeclare, which submitBehaviorDeclareCache reaches with cached parameters. Apart
 * from the two injected services there is no shared state, and the connection manager is looked up
 * again at each use.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.behavdeclare

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsBehaviorDeclareResultBeanTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductOrderBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductOrderBeanTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IDataBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.IBehaviorDeclareDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.BusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.DeclareType
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.request.BaseBehaviorDeclareRequestParamCache
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean.RPCBehaviorDeclareResultBean
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean.RPCCompanyConductOrderBean
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.behavdeclare.data.RPCBusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.data.StockTickDataRPC
import com.evtanix.component.wt.hkstockconnect.behavdeclare.data.BehaviorCodeInfo
import com.evtanix.component.wt.hkstockconnect.extension.defaultError
import com.evtanix.component.wt.hkstockconnect.extension.noDataError
import com.evtanix.component.wt.hkstockconnect.extension.noFundAccountError
import com.evtanix.component.wt.hkstockconnect.extension.noStockholderError
import com.evtanix.component.wt.hkstockconnect.extension.requestError
import com.evtanix.component.wt.hkstockconnect.sendRequestDefault
import com.evtanix.component.wt.hkstockconnect.sendWithCallback
import com.evtanix.component.wt.hkstockconnect.toEntrustType
import com.evtanix.component.wt.hkstockconnect.toHKMarket
import com.evtanix.component.wt.hkstockconnect.toMarketType
import com.evtanix.component.wt.hkstockconnect.toPageModelWithTableResult
import com.evtanix.component.wt.hkstockconnect.toSingleResult
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.DateUtil
import java.util.concurrent.Future
import javax.inject.Inject
import quote.Quote
import stock.hksc.StockHksc
import stock.standard.StockStandard

/**
 * 港股通行为申报
 */
class BehaviorDeclareRPCDataSource @Inject constructor(
    private val authService: IWtAuthService,
    private val connectionService: IConnectionService
) : IBehaviorDeclareDataSource {

    fun getConnectionManager(): IConnectionManager {
        // Called again at every point where a request needs a user id or a send; nothing in this
        // class caches the returned manager.
        return connectionService.getConnectionManager(5)
    }

    override fun queryBusinessType(hkMarket: HKMarket?): Future<Result<List<BusinessType>>> {
        // The returned Future finishes only when the completer is set, so each branch below sets
        // it exactly once, on the reply callback or directly when there is no account.
        return CallbackToFutureAdapter.getFuture { callback ->
            val account = authService.queryOnlineFundAccount()
            if (account != null) {
                val builder = StockHksc.QueryBusinessTypeReq.newBuilder()
                builder.investorId = account.investorId
                builder.userId = getConnectionManager().getUserId()
                builder.fundAccount = account.fund_account
                builder.tradePassword = account.password
                if (hkMarket != null) {
                    builder.exchangeId = hkMarket.toMarketType()
                }
                val businessTypeRequest = builder.build()
                getConnectionManager()
                    .sendRequestDefault(
                        TRADE_SERVICE_NAME,
                        MethodName.QUERY_BUSINESS_TYPE,
                        businessTypeRequest
                    ) { reply ->
                        val list = mutableListOf<BusinessType>()
                        // A nonzero code and an empty body both take the else branch. For example,
                        // code 0 with no data still becomes requestError(0, message).
                        if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                            val multiReply = mutableListOf<StockHksc.QueryBusinessTypeRsp>()
                            try {
                                // The body is a MultiReply envelope whose records each hold a
                                // serialized QueryBusinessTypeRsp. A malformed envelope jumps to
                                // the outer catch, while a malformed record is dropped on its own.
                                StockStandard.MultiReply.parseFrom(reply.serializeData).recordList.forEach { record ->
                                    try {
                                        multiReply.add(StockHksc.QueryBusinessTypeRsp.parseFrom(record))
                                    } catch (ex: InvalidProtocolBufferException) {
                                        // 无法解析的记录直接跳过
                                    }
                                }
                                for (i in multiReply) {
                                    val businessTypeList = i.businessListList
                                    // Each response converts its own exchangeId, passing
                                    // HKMarket.HGT to toHKMarket, so every business type in that
                                    // response gets the same market. This local name shadows the
                                    // method parameter.
                                    val hkMarket = i.exchangeId.toHKMarket(HKMarket.HGT)
                                    businessTypeList.forEach { businessType ->
                                        list.add(RPCBusinessType(businessType, hkMarket))
                                    }
                                }
                                // Success is reported even when the list is empty, for example
                                // when every record failed to parse or no record carried a
                                // business type.
                                callback.set(Result.success(data = list))
                            } catch (exception: InvalidProtocolBufferException) {
                                callback.set(Result.noStockholderError())
                            }
                        } else {
                            callback.set(
                                Result.requestError(
                                    reply.code,
                                    reply.message
                                )
                            )
                        }
                    }
            } else {
                // With no online fund account, no request is sent and the future completes at
                // once.
                callback.set(Result.noDataError())
            }
        }
    }

    /**
     * Builds only the confirmation MessageInfo shown before a declaration; no request is sent and
     * the future completes synchronously. The body is a numbered list: QUERY has five items, and
     * every other declare type has six.
     */
    override fun submitBehaviorDeclare(
        stockCode: String,
        tradeNum: String,
        behaviorCode: String,
        businessType: BusinessType,
        declareType: DeclareType,
        amount: String,
        isSgt: Boolean,
        behaviorCodeInfo: BehaviorCodeInfo?
    ): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture { callback ->
                val builder = MessageInfo.Builder()
                builder.title = "申报确认"
                // UNDEFINED yields an empty label. The CANCEL label depends on isSgt, matching the
                // quantity wording chosen further down.
                val type = when (declareType) {
                    DeclareType.UNDEFINED -> ""
                    DeclareType.DECLARE -> "申报"
                    DeclareType.CANCEL -> {
                        if (!isSgt) {
                            "撤销"
                        } else {
                            "撤单"
                        }
                    }
                    DeclareType.QUERY -> "查询"
                }
                val appendContent = StringBuilder()
                appendContent
                    .append("1.证券代码 : ${stockCode}\n")
                    .append("2.业务类型 : ${businessType.name}\n")
                    .append("3.申报类型 : ${type}\n")
                    .append("4.行为代码 : ${behaviorCode}\n")
                // QUERY has no quantity line, so the market becomes item 5. CANCEL and every other
                // type list the quantity as item 5 and the market as item 6.
                when (declareType) {
                    DeclareType.CANCEL -> {
                        if (isSgt) {
                            appendContent.append("5.撤单数量 : ${amount}\n")
                        } else {
                            appendContent.append("5.撤销数量 : ${amount}\n")
                        }
                        appendContent.append("6.交易市场 : ${businessType.market.displayName}\n")
                    }
                    DeclareType.QUERY -> {
                        appendContent.append("5.交易市场 : ${businessType.market.displayName}\n")
                    }
                    else -> {
                        appendContent.append("5.申报数量 : ${amount}\n")
                        appendContent.append("6.交易市场 : ${businessType.market.displayName}\n")
                    }
                }
                appendContent.append("您是否确认以上委托？\n\n")
                builder.content = appendContent.toString()
                val dataBean: MessageInfo = builder.build()
                callback.set(Result.success(data = dataBean))
            }
    }

    /**
     * Forwards the cached parameters to confirmSubmitDeclare. The market comes from
     * businessType.market, and tradeNum is sent as the order number.
     */
    override fun submitBehaviorDeclareCache(requestParamCache: BaseBehaviorDeclareRequestParamCache): Future<Result<MessageInfo>> {
        return confirmSubmitDeclare(
            requestParamCache.stockCode,
            requestParamCache.amount,
            requestParamCache.behaviorCode,
            requestParamCache.businessType,
            requestParamCache.declareType,
            requestParamCache.businessType.market,
            requestParamCache.tradeNum,
            requestParamCache.behaviorCodeInfo
        )

    }

    /**
     * Sends the actual declaration. It needs three things, each checked in turn with its own error
     * result: businessType must be an RPCBusinessType so its businessTypeInfo can be read, there
     * must be an online fund account, and that account must have a main stockholder for the
     * market.
     */
    fun confirmSubmitDeclare(
        stockCode: String,
        amount: String,
        conductNo: String,
        businessType: BusinessType,
        declareType: DeclareType,
        hkMarket: HKMarket,
        orderNo: String,
        behaviorCodeInfo: BehaviorCodeInfo?
    ): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture { callback ->
            if (businessType is RPCBusinessType) {
                val account = authService.queryOnlineFundAccount()
                if (account != null) {
                    // 获取默认主股东
                    val marketType = hkMarket.toMarketType()
                    // The stockholder is looked up per fund account and market type. A null holder
                    // account and a null stock_holder both end in the elvis branch below.
                    val stockHolder =
                        authService.getMainShareHolderAccount(account.fund_account, marketType)?.stock_holder

                    // When stockHolder is null the let block is skipped, and the elvis branch
                    // completes the future with noFundAccountError.
                    stockHolder?.let {
                        val builder = StockHksc.CompanyConductDeclareReq.newBuilder()
                        builder.userId = getConnectionManager().getUserId()
                        builder.investorId = account.investorId
                        builder.fundAccount = account.fund_account
                        builder.tradePassword = account.password
                        builder.exchangeId = marketType
                        builder.stockHolder = stockHolder
                        builder.conductNo = conductNo
                        builder.symbol = stockCode
                        // A quantity that does not parse is sent as 0.0. For example, "100"
                        // becomes 100.0, while "" or "abc" become 0.0.
                        builder.quantity = amount.toDoubleOrNull() ?: 0.0
                        builder.businessType = businessType.businessTypeInfo.businessType
                        builder.entrustType = declareType.toEntrustType()
                        // With an empty orderNo the field is left at its protobuf default instead
                        // of being set.
                        if (orderNo.isNotEmpty()) {
                            builder.orderNo = orderNo
                        }
                        // rightCode is filled from the end date only when behaviorCodeInfo and its
                        // endDate are both present and the date is non-empty.
                        behaviorCodeInfo?.let {
                            it.endDate?.let { endDate ->
                                if (endDate.isNotEmpty()) {
                                    builder.rightCode = endDate
                                }
                            }
                        }
                        val request = builder.build()
                        getConnectionManager()
                            .sendWithCallback(
                                TRADE_SERVICE_NAME,
                                MethodName.COMPANY_CONDUCT_DECLARE,
                                request
                            ) { reply ->
                                val result = reply.toSingleResult {
                                    // toSingleResult hands this lambda the reply bytes. The
                                    // success message is a fixed prefix followed by the order
                                    // number the server returned.
                                    val rsp = StockHksc.CompanyConductDeclareRsp.parseFrom(it)
                                    val info = MessageInfo.Builder()
                                    info.content = "申报成功,订单号" + rsp.orderNo
                                    info.build()
                                }
                                callback.set(result)
                            }
                    } ?: callback.set(Result.noFundAccountError())
                } else {
                    callback.set(Result.noDataError())
                }
            } else {
                callback.set(Result.defaultError("代码错误"))
            }
        }
    }

    /**
     * The exchange filter is set only when a market is given. Each time bound is set only if
     * isValidTime accepts it, so null, blank or "0" bounds leave the field unset.
     */
    override fun queryBehaviorDeclare(
        hkMarket: HKMarket?,
        beginTime: String?,
        endTime: String?
    ): Future<Result<PageModel<AbsCompanyConductOrderBean>>> {
        return CallbackToFutureAdapter.getFuture { callback ->
            val account = authService.queryOnlineFundAccount()
            if (account != null) {
                val builder = StockHksc.QueryCompanyConductOrderReq.newBuilder()
                builder.userId = getConnectionManager().getUserId()
                builder.investorId = account.investorId
                builder.fundAccount = account.fund_account
                builder.tradePassword = account.password
                if (hkMarket != null) {
                    builder.exchangeId = hkMarket.toMarketType()
                }
                if (isValidTime(beginTime)) {
                    // isValidTime has already ruled out null here, so the empty-string fallback is
                    // never used.
                    builder.beginTime = beginTime ?: ""
                }
                if (isValidTime(endTime)) {
                    builder.endTime = endTime ?: ""
                }
                val request = builder.build()
                getConnectionManager().sendRequestDefault(
                    TRADE_SERVICE_NAME, MethodName.QUERY_COMPANY_CONDUCT_ORDER, request
                ) {
                    // The reply is converted to a PageModel using the table convertor factory, and
                    // each row's bytes are parsed into an RPCCompanyConductOrderBean.
                    val result = it.toPageModelWithTableResult(
                        AbsCompanyConductOrderBeanTableConvertorFactory()
                    ) { bytes ->
                        val rsp = StockHksc.QueryCompanyConductOrderRsp.parseFrom(bytes)
                        RPCCompanyConductOrderBean(rsp)
                    }
                    callback.set(result)
                }
            } else {
                callback.set(Result.noDataError())
            }
        }
    }

    /**
     * Unlike queryBehaviorDeclare, this sends no exchange filter and does not check bounds with
     * isValidTime. Any non-null bound, "0" included, is sent as given, and a null bound is sent as
     * an empty string.
     */
    override fun queryBehaviorResultDeclare(
        beginTime: String?,
        endTime: String?
    ): Future<Result<PageModel<IDataBean>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val account = authService.queryOnlineFundAccount()
            if (account == null) {
                completer.set(Result.noDataError())
            } else {
                val today = DateUtil.getTodayCompact()
                var beginT = beginTime
                var endT = endTime
                // Only when both bounds equal today's compact date are they cleared to empty
                // strings. If just one of them equals today, both are sent unchanged.
                if (beginT == today && endT == today) {
                    beginT = ""
                    endT = ""
                }
                val builder = StockHksc.QueryCompanyConductTradeReq.newBuilder()
                    .setUserId(getConnectionManager().getUserId())
                    .setInvestorId(account.investorId)
                    .setFundAccount(account.fund_account)
                    .setTradePassword(account.password)
                builder.beginTime = beginT ?: ""
                builder.endTime = endT ?: ""
                val request = builder.build()
                getConnectionManager().sendRequestDefault(
                    TRADE_SERVICE_NAME,
                    MethodName.QUERY_COMPANY_CONDUCT_TRADE, request
                ) { reply ->
                    val result: Result<PageModel<IDataBean>> = reply.toPageModelWithTableResult(
                        AbsBehaviorDeclareResultBeanTableConvertorFactory()
                    ) { bytes ->
                        val rsp = StockHksc.QueryCompanyConductTradeRsp.parseFrom(bytes)
                        RPCBehaviorDeclareResultBean(rsp)
                    }
                    completer.set(result)
                }
            }
        }
    }

    /**
     * Goes to the quote service instead of the trade service and needs no fund account. It builds
     * a GRPCRequest directly, and the Result carries only the time field of the StockTickDataRPC
     * built from the reply.
     */
    override fun queryBehaviorCode(behaviorCodeInfo: BehaviorCodeInfo): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val request = Quote.QuerySecurityReq.newBuilder()
                .setUserId(getConnectionManager().getUserId())
                .setExchangeId(behaviorCodeInfo.market.marketId)
                .setSecurityId(behaviorCodeInfo.stockCode)
                .build()
            // The request is passed as its protobuf full type name plus serialized bytes, and the
            // anonymous IResponse completes the future when the reply arrives.
            getConnectionManager()
                .sendRequest(
                    GRPCRequest(
                        1, 1, QUOTE_SERVICE_NAME, MethodName.QUERY_STOCK_WT,
                        request.descriptorForType.fullName, request.toByteArray(),
                        object : IResponse {
                            override fun onResponse(reply: GateWayReply) {
                                val result = reply.toSingleResult {
                                    val rsp = Quote.QueryWtSecurityRsp.parseFrom(it)
                                    val dataBean = StockTickDataRPC(rsp)
                                    // This last expression is the lambda's value, so the time
                                    // string becomes the Result's data.
                                    dataBean.time
                                }
                                completer.set(result)
                            }
                        })
                )
        }
    }


    /**
     * 判断是否有效时间
     */
    fun isValidTime(time: String?): Boolean {
        // Returns true only for a non-blank string other than "0". For example, null, "", "  " and
        // "0" all give false, and "1" gives true.
        return (!time.isNullOrEmpty() && !time.isBlank() && "0" != time)
    }

    companion object {
        const val QUOTE_SERVICE_NAME: String = "rpc.quote"
        @JvmField
        val TRADE_SERVICE_NAME: String = "rpc.trade.hksc"
        @JvmStatic
        fun initialize() {}
    }

    /**
     * These method names are paired with service names at the call sites. The first four are sent
     * to TRADE_SERVICE_NAME, and QUERY_STOCK_WT is sent to QUOTE_SERVICE_NAME.
     */
    object MethodName {
        const val QUERY_BUSINESS_TYPE = "query_hksc_business_type"
        const val COMPANY_CONDUCT_DECLARE = "company_conduct_declare"
        const val QUERY_COMPANY_CONDUCT_ORDER = "query_company_conduct_order"
        const val QUERY_COMPANY_CONDUCT_TRADE = "query_company_conduct_trade"
        const val QUERY_STOCK_WT = "QueryStockWt"
    }
}
