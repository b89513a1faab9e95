/*
 * Sends bond spot trading queries through the gateway connection as serialized protobuf requests
 * and turns the replies into futures of Result. Most list queries hand requestMulti a lambda that
 * takes a fund account and returns a block. That block fills in the API name, the request's full
 * protobuf type name, the request bytes and the response bean that reads the reply. Every such
 * request carries the connection's user id and the account's investor id, fund account and trade
 * password. queryStockInfo instead chains three calls in a fixed order (stock properties, then
 * price range, then orderable amount) and merges them into one BondTransactionInfo, while
 * queryTraderCode flattens a list query's rows into a single delimited string.
 */
package com.evtanix.component.wt.bondtransaction.rpc.business

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamClickQueryMarket
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInfoQueryOppo
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInfoQueryTraderCode
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamInquiryQueryQuotation
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamNegotiateQueryReplyMarket
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamPurchaseQuery
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryCommon
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryHolding
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryStockInfo
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryWithdrawal
import com.evtanix.component.wt.bondtransaction.getRpcSegment1
import com.evtanix.component.wt.bondtransaction.getRowMapData
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.BondTransactionInfo
import com.evtanix.component.wt.bondtransaction.query.GeneralQueryHelper
import com.evtanix.component.wt.bondtransaction.rpc.hexToDecimalString
import com.evtanix.component.wt.bondtransaction.rpc.toActionType
import com.evtanix.component.wt.bondtransaction.rpc.toBondSpotBusinessType
import com.evtanix.component.wt.bondtransaction.rpc.toBondSpotBusinessTypeByCode
import com.evtanix.component.wt.bondtransaction.rpc.toBusinessType
import com.evtanix.component.wt.bondtransaction.rpc.toBusinessTypeByCode
import com.evtanix.component.wt.bondtransaction.rpc.toInquiryBusinessType
import com.evtanix.component.wt.bondtransaction.rpc.toResult
import com.evtanix.component.wt.bondtransaction.rpc.toStockMarketType
import com.evtanix.component.wt.bondtransaction.rpc.getTransStatusFromCode
import com.evtanix.component.wt.bondtransaction.rpc.toTransactionInfo
import com.evtanix.component.wt.bondtransaction.rpc.bean.BondTransactionRPCQueryAgencyInfoBean
import com.evtanix.component.wt.bondtransaction.rpc.bean.BondTransactionRPCQueryBiddingRspBean
import com.evtanix.component.wt.bondtransaction.rpc.bean.BondTransactionRPCQueryClickQuoteRspBean
import com.evtanix.component.wt.bondtransaction.rpc.bean.BondTransactionRPCQueryConferRspBean
import com.evtanix.component.wt.bondtransaction.rpc.bean.BondTransactionRPCQueryInquiryRspBean
import com.evtanix.component.wt.bondtransaction.rpc.bean.BondTransactionRPCQueryInvestorRspBean
import com.evtanix.component.wt.bondtransaction.rpc.bean.BondTransactionRPCQueryOrderRspBean
import com.evtanix.component.wt.bondtransaction.rpc.bean.BondTransactionRPCQueryPositionRspBean
import com.evtanix.component.wt.bondtransaction.rpc.bean.BondTransactionRPCQueryTradeRspBean
import com.evtanix.component.wt.bondtransaction.rpc.bean.BondTransactionRPCQueryTraderRspBean
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfoHelper
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.ConvertUtils
import quote.Quote
import stock.bond.StockBond
import stock.standard.StockStandard
import stock.tag.StockEnum
import java.util.concurrent.Future

/**
 * A singleton, so every caller shares one instance; connectionManager, authService, requestMulti,
 * bondService, ptService and quoteTopic are not declared in this object and are used here as they
 * are provided to it.
 */
object BondTransactionRPCQueryDataSource : BondTransactionRPCBasicDataSource() {

    /** 当日委托 **/
    const val queryOrderApi = "bondspot_query_order"

    /** 当日成交 **/
    const val queryTradeApi = "bondspot_query_trade"

    /** 当日持仓 **/
    const val queryPositionApi = "bondspot_query_position"

    /** 查询标准证券可委托金额 **/
    const val queryBuyAmountApi = "bondspot_query_buy_amount"

    /** 查询证券属性 **/
    const val queryStockPropertyApi = "query_stock_property"

    /** 查询证券委托价格范围 **/
    const val queryStockWtApi = "QueryStockWt"

    /** 本方交易员 **/
    const val queryOurTradersApi = "bondspot_query_ourtraders"

    /** 对手投资者 **/
    const val queryCounterpartyInvestorApi = "bondspot_query_counterparty_investor"

    /** 执行对手交易机构 **/
    const val queryCounterpartyAgencyApi = "bondspot_query_counterparty_agency"

    /** 对手交易员 **/
    const val queryCounterpartyTradersApi = "bondspot_query_counterparty_traders"

    /** 点击成交 **/
    const val clickQueryQuoteApi = "bondspot_click_query_quote"

    /** 询价行情 **/
    const val inquiryQueryQuoteApi = "bondspot_inquiry_query_quote"

    /** 协商点击成交 **/
    const val conferQueryQuoteApi = "bondspot_confer_query_quote"

    /** 集木撮合交易 **/
    /** 查询在询行情 **/
    const val biddingQueryAskQuoteApi = "bondspot_bidding_query_ask_quote"

    /** 查询簿记间信息 **/
    const val biddingQueryBookInfoApi = "bondspot_bidding_query_book_info"

    /** 查询簿记间行情 **/
    const val biddingQueryBookQuoteApi = "bondspot_bidding_query_book_quote"

    /**
     * 当日委托  当日成交 查询
     */
    fun queryCommon(param: ParamQueryCommon): Future<Result<HXQueryModel>> {
        // GeneralQueryHelper.isCommission on the type code chooses the path: true sends
        // BondSpotQueryOrderReq to the order API and reads rows with the order bean, false sends
        // BondSpotQueryTradeReq to the trade API with the trade bean; the two requests otherwise
        // carry the same fields.
        return if (GeneralQueryHelper.isCommission(param.typeValue)) {
            // The outer lambda receives the account and returns a block whose assignments to
            // queryApi, requestName, body and bean configure the request; requestName is the
            // protobuf full name of the request type that matches the serialized body.
            requestMulti<StockBond.BondSpotQueryOrderRsp> { account ->
                {
                    val request = StockBond.BondSpotQueryOrderReq.newBuilder().apply {
                        // The bond spot business type depends on both the type code and the
                        // selected query index, whereas businessType is derived from the type code
                        // alone.
                        bsBusinessType = param.typeValue.toBondSpotBusinessTypeByCode(param.querySelectIndexValue)
                        businessType = param.typeValue.toBusinessTypeByCode()
                        // A null position string becomes empty here; queryHoldingList passes its
                        // position string without this fallback.
                        positionString = param.positionStringValue.orEmpty()
                        pagesFlag = false
                        // Dates arrive with hyphens and are sent as digits only, so a "YYYY-MM-DD"
                        // value becomes "YYYYMMDD"; a value without hyphens is sent unchanged.
                        endTime = param.endTimeValue.replace("-", "")
                        beginTime = param.startTimeValue.replace("-", "")
                        tradePassword = account.password
                        fundAccount = account.fund_account
                        investorId = account.investorId
                        userId = connectionManager.userId
                    }.build()
                    queryApi = queryOrderApi
                    requestName = request.descriptorForType.fullName
                    body = request.toByteArray()
                    bean = BondTransactionRPCQueryOrderRspBean()
                }
            }
        } else {
            requestMulti<StockBond.BondSpotQueryTradeRsp> { account ->
                {
                    // The trade branch sets the same fields as the order branch in a different
                    // order; the order of setter calls on a protobuf builder does not change the
                    // encoded message.
                    val request = StockBond.BondSpotQueryTradeReq.newBuilder().apply {
                        userId = connectionManager.userId
                        investorId = account.investorId
                        fundAccount = account.fund_account
                        tradePassword = account.password
                        beginTime = param.startTimeValue.replace("-", "")
                        endTime = param.endTimeValue.replace("-", "")
                        pagesFlag = false
                        positionString = param.positionStringValue.orEmpty()
                        businessType = param.typeValue.toBusinessTypeByCode()
                        bsBusinessType = param.typeValue.toBondSpotBusinessTypeByCode(param.querySelectIndexValue)
                    }.build()
                    queryApi = queryTradeApi
                    requestName = request.descriptorForType.fullName
                    body = request.toByteArray()
                    bean = BondTransactionRPCQueryTradeRspBean()
                }
            }
        }

    }

    /**
     * 持仓查询
     */
    fun queryHoldingList(param: ParamQueryHolding): Future<Result<HXQueryModel>> {
        // The holding query uses the standard-stock QueryPositionReq rather than a bond spot
        // request, and sends no date range or business type; only the position string comes from
        // the parameter.
        return requestMulti<StockStandard.QueryPositionRsp> { account ->
            {
                val request = StockStandard.QueryPositionReq.newBuilder().apply {
                    userId = connectionManager.userId
                    investorId = account.investorId
                    fundAccount = account.fund_account
                    tradePassword = account.password
                    positionString = param.positionStringValue
                    pagesFlag = false
                }.build()
                queryApi = queryPositionApi
                requestName = request.descriptorForType.fullName
                body = request.toByteArray()
                bean = BondTransactionRPCQueryPositionRspBean()
            }
        }
    }

    /**
     * 撤单查询
     */
    fun queryWithdrawalList(param: ParamQueryWithdrawal): Future<Result<HXQueryModel>> {
        return requestMulti<StockBond.BondSpotQueryOrderRsp> { account ->
            {
                val request = StockBond.BondSpotQueryOrderReq.newBuilder().apply {
                    userId = connectionManager.userId
                    investorId = account.investorId
                    fundAccount = account.fund_account
                    tradePassword = account.password
                    // Reuses the order request and order API of queryCommon but marks the query as
                    // the cancellable-order kind.
                    queryType = StockEnum.QueryOrderType.QueryOrderType_CANCEL
                    // Unlike queryCommon, this uses toBusinessType and toBondSpotBusinessType
                    // rather than the ByCode variants, and it sends no dates and no position
                    // string.
                    businessType = param.typeValue.toBusinessType()
                    bsBusinessType = param.typeValue.toBondSpotBusinessType()
                }.build()
                queryApi = queryOrderApi
                requestName = request.descriptorForType.fullName
                body = request.toByteArray()
                bean = BondTransactionRPCQueryOrderRspBean()
            }
        }
    }

    /**
     * 添加交易获取相应证券代码数据
     */
    fun queryStockInfo(param: ParamQueryStockInfo): Future<Result<BondTransactionInfo>> {
        // CallbackToFutureAdapter returns a future that completes only when completer.set is
        // called; each early return below sets an error result before leaving the block.
        return CallbackToFutureAdapter.getFuture { completer ->
            //查询证券属性
            val account = authService.queryOnlineFundAccount()
            // Without an online fund account no request is sent, and the future resolves to error
            // code -1 with the no-fund-account tip.
            if (account == null) {
                return@getFuture completer.set(
                    Result.error(-1, Constants.tipTitle, Constants.noFundAccountTip)
                )
            }
            // Blocks until the property query completes; its data is carried forward and handed to
            // toTransactionInfo in the amount reply handler.
            val rspPropertyResult = queryStockStepInfo(account, param).get()
            val property = rspPropertyResult.data

            //查询证券上限/下限价格
            val result = queryStockPrice(param).get()
            // A failed price-range query ends the whole lookup, forwarding that query's own code,
            // title and message.
            if (!result.isSuccess) {
                return@getFuture completer.set(Result.error(result.code, result.title, result.message))
            }
            val rsp = result.data
            var price = param.priceValue
            // When the caller gave no price, the last price from the tick of the first entry in
            // the price-range reply becomes the order price for the amount query.
            if (price == null) { //价格默认值为最新现价
                price = rsp?.getData(0)?.tick?.lastPrice.toString()
            }
            // The market code goes through hexToDecimalString and then toStockMarketType;
            // queryStockStepInfo does the same conversion, so both requests resolve the same
            // exchange and shareholder account.
            val marketType = param.marketCodeValue.hexToDecimalString().toStockMarketType()
            val mainShareHolderAccount =
                authService.getMainShareHolderAccount(account.fund_account, marketType)
            // If the fund account has no main shareholder account for that market, stockHolder is
            // sent as an empty string.
            val stockHolder = mainShareHolderAccount?.stock_holder.orEmpty()
            //查询证券可用金额
            val quest = StockStandard.QueryInsertOrderAmount.newBuilder().apply {
                userId = connectionManager.userId
                investorId = account.investorId
                fundAccount = account.fund_account
                this.stockHolder = stockHolder
                tradePassword = account.password
                symbol = param.stockCodeValue
                exchangeId = marketType //交易所

                // The price string is converted to a double for the request through
                // ConvertUtils.parseDouble, with 0.0 passed as its second argument.
                this.price =
                    ConvertUtils.parseDouble(price, 0.0) //委托价格
                // The action combines the trade type with the buy or sell direction from the
                // parameter.
                action = param.typeValue.toActionType(param.directionValue)
                businessType = param.typeValue.toBusinessType()
            }.build()
            // The amount query goes to bondService, while the property query uses ptService and
            // the price query uses quoteTopic; all three pass the same numeric GRPCRequest
            // arguments.
            connectionManager.request(
                GRPCRequest(
                    10L,
                    false,
                    1,
                    1,
                    bondService, queryBuyAmountApi,
                    quest.descriptorForType.fullName, quest.toByteArray(),
                    object : IResponse {
                        override fun onResponse(reply: GateWayReply) {
                            // Only code 0 with a non-empty payload counts as success; code 0 with
                            // an empty payload falls into the else branch like any error reply.
                            if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                                try {
                                    val rsp2 =
                                        StockStandard.QueryInsertOrderAmountRsp.parseFrom(reply.serializeData)
                                    // Merges the amount reply with the request parameters, the
                                    // properties from the first step and the price reply into the
                                    // BondTransactionInfo that completes the future.
                                    val info = rsp2.toTransactionInfo(
                                        param,
                                        property,
                                        rsp
                                    )

                                    completer.set(Result.success(data = info))
                                } catch (e: InvalidProtocolBufferException) {
                                    // A payload that fails protobuf parsing completes the future
                                    // with -1 and the data-parse-fail tip instead of letting the
                                    // exception escape the callback.
                                    completer.set(
                                        Result.error(
                                            -1,
                                            Constants.tipTitle,
                                            Constants.dataParseFailTip
                                        )
                                    )
                                }
                            } else {
                                // Non-zero codes and empty payloads are turned into a Result by
                                // reply.toResult.
                                completer.set(reply.toResult())
                            }
                        }
                    })
            )
        }
    }

    /**
     * Queries a stock's properties for the given account by sending QueryStockPropertiesReq to
     * ptService, with the shareholder, symbol, exchange and action derived as in queryStockInfo.
     */
    fun queryStockStepInfo(
        account: WtFundAccount,
        param: ParamQueryStockInfo
    ): Future<Result<StockStandard.QueryStockPropertiesRsp>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val marketType = param.marketCodeValue.hexToDecimalString().toStockMarketType()
            val mainShareHolderAccount =
                authService.getMainShareHolderAccount(account.fund_account, marketType)
            val stockHolder = mainShareHolderAccount?.stock_holder.orEmpty()
            val request =
                StockStandard.QueryStockPropertiesReq.newBuilder().apply {
                    userId = connectionManager.userId
                    investorId = account.investorId
                    fundAccount = account.fund_account
                    tradePassword = account.password
                    this.stockHolder = stockHolder
                    symbol = param.stockCodeValue
                    exchangeId = marketType
                    action = param.typeValue.toActionType(param.directionValue)

                }.build()
            connectionManager.request(
                GRPCRequest(
                    10L,
                    false,
                    1,
                    1,
                    ptService, queryStockPropertyApi,
                    request.descriptorForType.fullName, request.toByteArray(),
                    object : IResponse {
                        override fun onResponse(reply: GateWayReply) {
                            if (reply.code == 0
                                && reply.serializeData.isNotEmpty()
                            ) {
                                try {
                                    val rsp =
                                        StockStandard.QueryStockPropertiesRsp.parseFrom(
                                            reply.serializeData
                                        )
                                    completer.set(Result.success(data = rsp))
                                } catch (e: InvalidProtocolBufferException) {
                                    // Parse failures and gateway errors both complete with a bare
                                    // Result.error(), so a caller cannot tell them apart;
                                    // queryStockPrice instead keeps the reply's own result.
                                    completer.set(Result.error())
                                }
                            } else {
                                completer.set(Result.error())
                            }
                        }
                    })
            )
        }
    }

    /**
     * 查询证券属性(查询证券委托价格范围接口)
     */
    fun queryStockPrice(param: ParamQueryStockInfo): Future<Result<Quote.QueryWtSecurityRsp>> {
        // Asks the quote service for the price range of one security, identified by its code and
        // by the market code passed through hexToDecimalString; queryStockInfo reads its default
        // price from this reply's data list.
        return CallbackToFutureAdapter.getFuture { completer ->
            val request = Quote.QuerySecurityReq.newBuilder()
                .setSecurityId(param.stockCodeValue)
                .setExchangeId(param.marketCodeValue.hexToDecimalString())
                .build()
            connectionManager.request(
                GRPCRequest(
                    10L,
                    false,
                    1,
                    1,
                    quoteTopic, queryStockWtApi,
                    request.descriptorForType.fullName, request.toByteArray(),
                    object : IResponse {
                        override fun onResponse(reply: GateWayReply) {
                            if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                                try {
                                    val rsp =
                                        Quote.QueryWtSecurityRsp.parseFrom(reply.serializeData)
                                    completer.set(Result.success(data = rsp))
                                } catch (e: InvalidProtocolBufferException) {
                                    completer.set(
                                        Result.error(
                                            -1,
                                            Constants.tipTitle,
                                            Constants.dataParseFailTip
                                        )
                                    )
                                }
                            } else {
                                // Error handling matches the amount query: reply.toResult for
                                // gateway failures, and -1 with the parse-fail tip for bad
                                // payloads.
                                completer.set(reply.toResult())
                            }
                        }
                    })
            )
        }
    }

    /**
     * 查询点击成交行情
     */
    fun queryClickMarket(param: ParamClickQueryMarket): Future<Result<HXQueryModel>> {
        // Click-trade quotes are queried by symbol only; isBuy picks the click-trade buy or sell
        // action.
        return requestMulti<StockBond.BondSpotQueryClickRsp> { account ->
            {
                val request = StockBond.BondSpotQueryClickReq.newBuilder().apply {
                    userId = connectionManager.userId
                    investorId = account.investorId
                    fundAccount = account.fund_account
                    tradePassword = account.password
                    symbol = param.stockCodeValue
                    action = if (param.isBuy) {
                        StockEnum.ActionType.ActionType_BOND_CLICK_TRADE_BUY
                    } else {
                        StockEnum.ActionType.ActionType_BOND_CLICK_TRADE_SELL
                    }
                }.build()
                queryApi = clickQueryQuoteApi
                requestName = request.descriptorForType.fullName
                body = request.toByteArray()
                bean = BondTransactionRPCQueryClickQuoteRspBean()
            }
        }
    }

    /**
     * 查询询价行情
     */
    fun queryInquiryQuotation(param: ParamInquiryQueryQuotation): Future<Result<HXQueryModel>> {
        return requestMulti<StockBond.BondSpotQueryInquiryRsp> { account ->
            {
                // The own-side trader info is built by HXUIBondTradingOurInfoHelper from the index
                // chosen in the own-trader list.
                val traderInfo = HXUIBondTradingOurInfoHelper.buildTraderInfo(param.ourInfoIndexValue)
                val request = StockBond.BondSpotQueryInquiryReq.newBuilder().apply {
                    userId = connectionManager.userId
                    investorId = account.investorId
                    fundAccount = account.fund_account
                    tradePassword = account.password
                    symbol = param.stockCodeValue
                    // Only an explicit false in isBuyValue gives "S"; true and null both give "B".
                    // If typeValue is null, the ?. call yields null for action, and the same holds
                    // for bsBusinessType below.
                    action = param.typeValue?.toActionType(
                        if (param.isBuyValue == false) "S" else "B"
                    )
                    bsBusinessType = param.typeValue?.toInquiryBusinessType()
                    this.traderInfo = traderInfo
                }.build()
                queryApi = inquiryQueryQuoteApi
                requestName = request.descriptorForType.fullName
                body = request.toByteArray()
                bean = BondTransactionRPCQueryInquiryRspBean()
            }
        }
    }

    /**
     * 查询协商成交行情
     */
    fun queryNegotiateReplyMarket(param: ParamNegotiateQueryReplyMarket): Future<Result<HXQueryModel>> {
        return requestMulti<StockBond.BondSpotQueryConferRsp> { account ->
            {
                val traderInfo =
                    HXUIBondTradingOurInfoHelper.buildTraderInfo(param.ourInfoIndexAlias)
                // The counterparty side of the negotiation, built from the parameter's agency and
                // trader codes, is sent as propTraderInfo next to the own-side traderInfo.
                val tarderInfo2 = StockBond.BondSpotTraderInfo.newBuilder().apply {
                    agencyCode = param.dealerCodeAlias
                    traderCode = param.traderCodeAlias
                }.build()
                val request = StockBond.BondSpotQueryConferReq.newBuilder().apply {
                    userId = connectionManager.userId
                    investorId = account.investorId
                    fundAccount = account.fund_account
                    tradePassword = account.password
                    action = if (param.isBuyAlias) {
                        StockEnum.ActionType.ActionType_BOND_CONFER_TRADE_BUY
                    } else {
                        StockEnum.ActionType.ActionType_BOND_CONFER_TRADE_SELL
                    }
                    this.traderInfo = traderInfo
                    propTraderInfo = tarderInfo2
                    // The deal code is sent as the conventional number; the declaration status
                    // code is mapped through getTransStatusFromCode, and a null status code makes
                    // the ?. call yield null.
                    conventionalNumber = param.dealCodeAlias
                    transStatus = param.declarationStatusAlias?.getTransStatusFromCode()
                }.build()
                queryApi = conferQueryQuoteApi
                requestName = request.descriptorForType.fullName
                body = request.toByteArray()
                bean = BondTransactionRPCQueryConferRspBean()
            }
        }
    }

    /**
     * 查询竞价行情
     */
    fun queryPurchase(param: ParamPurchaseQuery): Future<Result<HXQueryModel>> {
        return requestMulti<StockBond.BondSpotQueryBiddingRsp> { account ->
            {
                val request = StockBond.BondSpotQueryBiddingReq.newBuilder().apply {
                    userId = connectionManager.userId
                    investorId = account.investorId
                    fundAccount = account.fund_account
                    tradePassword = account.password
                    action = param.typeAlias?.toActionType()
                    symbol = param.stockCodeAlias
                    // isQueryPageAlias picks the bidding business type: BIDDING_COOKING for the
                    // page query, BIDDING_ASK otherwise.
                    bsBusinessType = if (param.isQueryPageAlias) {
                        StockEnum.BondSpotBusinessType.BondSpotBusinessType_BIDDING_COOKING
                    } else {
                        StockEnum.BondSpotBusinessType.BondSpotBusinessType_BIDDING_ASK
                    }
                }.build()
                // The API depends on both flags. A page query with "zq_jmcjyy" goes to the
                // book-info API, and a page query with "zq_jmcjyj" goes to the book-quote API.
                // Everything else goes to the ask-quote API, including every type when
                // isQueryPageAlias is false. All three read their replies with the bidding bean.
                when {
                    param.isQueryPageAlias && param.typeAlias == "zq_jmcjyy" ->
                        queryApi = biddingQueryBookInfoApi
                    param.isQueryPageAlias && param.typeAlias == "zq_jmcjyj" ->
                        queryApi = biddingQueryBookQuoteApi
                    else -> queryApi = biddingQueryAskQuoteApi
                }
                requestName = request.descriptorForType.fullName
                body = request.toByteArray()
                bean = BondTransactionRPCQueryBiddingRspBean()
            }
        }
    }

    /**
     * 查询对手方投资者
     */
    fun queryOppoInfo(param: ParamInfoQueryOppo): Future<Result<HXQueryModel>> {
        return requestMulti<StockBond.BondSpotQueryBondInvestorRsp> { account ->
            {
                val request = StockBond.BondSpotQueryBondInvestorReq.newBuilder().apply {
                    userId = connectionManager.userId
                    investorId = account.investorId
                    fundAccount = account.fund_account
                    tradePassword = account.password
                    // The counterparty investor list is narrowed by the agency code, taken from
                    // the parameter's dealer code.
                    agencyCode = param.dealerCodeValue
                }.build()
                queryApi = queryCounterpartyInvestorApi
                requestName = request.descriptorForType.fullName
                body = request.toByteArray()
                bean = BondTransactionRPCQueryInvestorRspBean()
            }
        }
    }

    /**
     * 各种点击交易 查询本方交易员
     */
    fun queryOurInfo(): Future<Result<HXQueryModel>> {
        // The own-trader query takes no parameter; the request carries only the identifiers and
        // password of the account that requestMulti supplies.
        return requestMulti<StockBond.BondSpotQueryTraderRsp> { account ->
            {
                val request = StockBond.BondSpotQueryTraderReq.newBuilder().apply {
                    userId = connectionManager.userId
                    investorId = account.investorId
                    fundAccount = account.fund_account
                    tradePassword = account.password
                }.build()
                queryApi = queryOurTradersApi
                requestName = request.descriptorForType.fullName
                body = request.toByteArray()
                // The same trader bean reads both the own-trader reply here and the
                // counterparty-trader reply in queryTraderCode.
                bean = BondTransactionRPCQueryTraderRspBean()
            }
        }
    }

    /**
     * 各种点击交易 查询执行对手交易机构
     */
    fun queryDealerCode(): Future<Result<HXQueryModel>> {
        // The type argument here is BondSpotAgencyInfo rather than a ...Rsp message, and replies
        // are read with the agency info bean.
        return requestMulti<StockBond.BondSpotAgencyInfo> { account ->
            {
                val request = StockBond.BondSpotQueryAgencyReq.newBuilder().apply {
                    userId = connectionManager.userId
                    investorId = account.investorId
                    fundAccount = account.fund_account
                    tradePassword = account.password
                }.build()
                queryApi = queryCounterpartyAgencyApi
                requestName = request.descriptorForType.fullName
                body = request.toByteArray()
                bean = BondTransactionRPCQueryAgencyInfoBean()
            }
        }
    }

    /**
     * 各种点击交易 查询对手交易员
     * 每条记录格式化为 code|name，再以 | 连接
     */
    fun queryTraderCode(param: ParamInfoQueryTraderCode): Future<Result<String>> {
        // Wraps a list query so the caller receives one string; the inner future is awaited with
        // get() inside the adapter block, and only then is the outer future completed.
        return CallbackToFutureAdapter.getFuture { completer ->
            val result = requestMulti<StockBond.BondSpotQueryTraderRsp> { account ->
                {
                    // As in queryOurInfo, the request carries the account's credentials; only the
                    // API name differs from the own-traders query.
                    val request = StockBond.BondSpotQueryTraderReq.newBuilder().apply {
                        userId = connectionManager.userId
                        investorId = account.investorId
                        fundAccount = account.fund_account
                        tradePassword = account.password
                    }.build()
                    queryApi = queryCounterpartyTradersApi
                    requestName = request.descriptorForType.fullName
                    body = request.toByteArray()
                    bean = BondTransactionRPCQueryTraderRspBean()
                }
            }.get()
            // On failure, the list query's code, title and message are forwarded unchanged.
            if (result.isSuccess) {
                val list = mutableListOf<String>()
                result.data?.apply {
                    // Each row takes its code from getRpcSegment1 and its name from the
                    // "trader_name" entry of that row's map, using "" when that entry is missing.
                    for (i in 0 until rowCount) {
                        val code = getRpcSegment1(i)
                        val name = getRowMapData()?.get(i)?.let { it["trader_name"] ?: "" }
                        list.add(
                            code + "|" + name
                        )
                    }
                }
                // Code and name within a row use the same separator as the rows themselves, so
                // rows ("c1","n1") and ("c2","n2") give "c1|n1|c2|n2"; zero rows or null data give
                // an empty string.
                completer.set(
                    Result.success(
                        data = list.joinToString("|")
                    )
                )
            } else {
                completer.set(
                    Result.error(result.code, result.title, result.message)
                )
            }
        }
    }
}
