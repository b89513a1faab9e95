/*
 * Sends bond conversion, sell-back and related trade requests over the bond trade RPC channel,
 * with each public method returning a ListenableFuture that a response callback completes. Each
 * call reads the online fund account from wtAuthService. Calls that need a shareholder also
 * resolve the market from the stock info and then pick an account through
 * findMainShareHolderAccount. Order placement first passes an appropriateness evaluation, whose
 * job is kept in transactionJob and closed before each new order. Code 0 with a body is parsed,
 * code 201 on list queries becomes an empty success, and other codes or parse failures become
 * error Results carrying the server's code and message.
 */
package com.evtanix.component.wt.bondconversionresale

import android.content.Context
import android.text.TextUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.appropriate.rpc.toActionType
import com.evtanix.component.wt.appropriate.rpc.toBusinessType
import com.evtanix.component.wt.appropriate.rpc.toPriceType
import com.evtanix.component.wt.bondconversionresale.model.BondInfoModel
import com.evtanix.component.wt.bondconversionresale.model.HoldingStockInfoModel
import com.evtanix.component.wt.bondconversionresale.model.LimitStockModel
import com.evtanix.component.wt.bondconversionresale.util.QuantityFormatHelper
import com.evtanix.component.wt.bondconversionresale.util.StockMarketConverter
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.router.Router
import com.google.protobuf.InvalidProtocolBufferException
import java.math.BigDecimal
import java.util.concurrent.Future
import stock.bond.StockBond
import stock.standard.StockStandard
import stock.tag.StockEnum

class ConvertResaleRPCDataSource : IConvertResaleDataSource {
    
    // RPC connection
    private val connectionManager: IConnectionManager = Router.getService(IConnectionService::class.java).getConnectionManager(5)
    /**
     * Resolved once when the instance is built; every request takes the fund account, investor id
     * and trade password from the online fund account this service returns.
     */
    private var wtAuthService: IWtAuthService = Router.getService(IWtAuthService::class.java, "RPC_WT_MOBILE_AUTH")
    /**
     * Pending appropriateness evaluation from the last public insertOrder call; null until the
     * first order, then replaced on each call after the previous one is closed.
     */
    private var transactionJob: Job? = null

    /**
     * Collapses the trade type into one of three actions, pairing 1 with 4, 2 with 5 and 3 with 6;
     * for example 5 gives SELL_BACK, and any value outside 1 to 6 falls back to debts-to-equity
     * instead of failing.
     */
    private fun toActionType(tradeType: Int): StockEnum.ActionType {
        return when (tradeType) {
            1, 4 -> StockEnum.ActionType.ActionType_CB_DEBTS_TO_EQUITY
            2, 5 -> StockEnum.ActionType.ActionType_CB_SELL_BACK
            3, 6 -> StockEnum.ActionType.ActionType_CB_SELL_BACK_CANCEL
            else -> StockEnum.ActionType.ActionType_CB_DEBTS_TO_EQUITY 
        }
    }

    /**
     * Delegates the market string conversion to StockMarketConverter and is used only by
     * resolveMarketType.
     */
    private fun toMarketType(market: String): StockEnum.MarketType{
        return StockMarketConverter.toMarketType(market)
    }

    /**
     * 查询主股东帐号
     * @param fundAccount 资金账号
     * @param marketType 市场类型, 不输入 marketType 时，如有主帐号，则直接返回, 否则返回第一个
     */
    private fun findMainShareHolderAccount(fundAccount: String, marketType: StockEnum.MarketType = StockEnum.MarketType.MarketType_Undefine): WtShareHolderAccount? {
        // Every caller in this class passes the resolved market, so the default market only
        // applies to callers that omit it.
        val holderAccount = wtAuthService.queryShareHolderAccount(fundAccount, marketType)
        if (holderAccount.isNotEmpty()) {
            // The first account flagged as main wins in list order; if none is flagged, the first
            // entry is used, so a non-empty list always yields an account.
            for (account in holderAccount) {
                if (account.is_main_account) {
                    return account
                }
            }
            return holderAccount[0]
        }
        // A null result makes each caller finish its future with a -1 shareholder error.
        return null
    }

    override fun queryLimitStocks(
        tradeType: Int,
    ): Future<Result<List<LimitStockModel>>> {
        // The lambda runs synchronously inside getFuture and the future completes later, when the
        // RPC callback calls completer.set; the lambda's own return value only serves as the
        // future's debug tag.
        return CallbackToFutureAdapter.getFuture { completer ->
            val fundAccount =
                wtAuthService.queryOnlineFundAccount() ?: return@getFuture completer.set(
                    Result.error(-1, "未查询到相关资金帐号")
                )
            // The limit-stock lookup is always scoped to the SZA market and needs no shareholder
            // account.
            val prefixReq = StockBond.QueryLimitStockReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setExchangeId(StockEnum.MarketType.MarketType_SZA)
                .build()
            // The message descriptor's full name is passed as the service identifier, so it always
            // matches the message type being sent.
            val service = prefixReq.descriptorForType.fullName
            val request = GRPCRequest(
                1,
                2,
                "rpc.trade.bond",
                "cb_query_limit_stock",
                service,
                prefixReq.toByteArray()
            ) { iResponse ->
                val responseData = iResponse.serializeBytes
                // An empty body with code 0 does not count as success and falls through to the
                // generic error branch.
                if (iResponse.codeValue == 0 && responseData.isNotEmpty()) {
                    try {
                        // The reply wraps each row as serialized bytes, and all rows are parsed
                        // before any mapping, so one malformed row turns the whole call into an
                        // error.
                        val items = StockStandard.MultiReply.parseFrom(responseData)
                        val model = ArrayList<StockBond.QueryLimitStockRsp>()
                        items.recordList.forEach {
                            val rsp = StockBond.QueryLimitStockRsp.parseFrom(it)
                            model.add(rsp)
                        }

                        val result = ArrayList<LimitStockModel>()
                        model.forEach {
                            // marketValue goes through BigDecimal so that large doubles print
                            // without an exponent: 1.0E7 becomes 10000000. The other numeric
                            // fields keep Kotlin's default toString, except availableQuantity,
                            // which is formatted by QuantityFormatHelper.
                            result.add(
                                LimitStockModel(
                                    stockCode = it.symbol,
                                    wtQuantity = it.quantity.toString(),
                                    marketValue = BigDecimal(it.marketCapitalisation.toString()).toPlainString(),
                                    stockBalance = it.quantityCurrent.toString(),
                                    availableQuantity = QuantityFormatHelper.formatQuantity(it.quantityAvailable),
                                    seatNo = it.seatNo,
                                    stockType = it.stockTypeName,
                                    stockHolder = it.stockHolder,
                                    marketName = it.exchangeId.toString(),
                                    stockName = it.symbolName,
                                    hangOutTime = it.hangOutTime,
                                    endTime = it.endTime
                                )
                            )
                        }
                        completer.set(Result.success(1, "", result))
                    } catch (e: InvalidProtocolBufferException) {
                        // A parse failure reports the response code, which is 0 on this path,
                        // together with the server message.
                        completer.set(Result.error(iResponse.codeValue, iResponse.messageValue))
                    }
                } else if (iResponse.codeValue == 201) {
                    // Code 201 is treated as a successful query with no records, not as a failure.
                    completer.set(Result.success(1, "", ArrayList()))
                } else {
                    completer.set(Result.error(iResponse.codeValue, iResponse.messageValue))
                }
            }
            // Sending happens last, after the callback is attached to the request.
            connectionManager.sendRequest(request)
        }
    }

    /**
     * Fetches the bond name, last price and available amount for the stock, plus the property
     * types the server returns; the keys of that list are numeric strings of the kind later
     * accepted by queryMaxQuantity and insertOrder.
     */
    override fun queryBondInfo(
        tradeType: Int,
        stockInfo: EQBasicStockInfo
    ): Future<Result<BondInfoModel>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val fundAccount =
                wtAuthService.queryOnlineFundAccount() ?: return@getFuture completer.set(
                    Result.error(-1, "未查询到相关资金帐号")
                )
            val marketType = resolveMarketType(stockInfo)
            // The shareholder lookup uses the same resolved market as the request, and the call
            // fails with a -1 Result when no account exists for it.
            val shareHolderAccount = findMainShareHolderAccount(fundAccount.fund_account, marketType)
            val shareHolder = shareHolderAccount?.stock_holder ?: return@getFuture completer.set(
                Result.error(-1, "未查询到相关股东帐号")
            )
            // Available and price are sent as 0.0, and no property type is set in this request.
            val prefixReq = StockStandard.QueryInsertOrderAmount.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setStockHolder(shareHolder)
                .setTradePassword(fundAccount.password)
                .setSymbol(stockInfo.code)
                .setAvailable(0.0)
                .setExchangeId(marketType)
                .setPrice(0.0)
                .setAction(toActionType(tradeType))
                .setBusinessType(StockEnum.BusinessType.BusinessType_BOND_CONVERT)
                .setPriceType(StockEnum.PriceType.PriceType_LIMIT)
                .build()
            val service = prefixReq.descriptorForType.fullName
            val request = GRPCRequest(
                1,
                1,
                "rpc.trade.bond",
                "cb_query_buy_amount",
                service,
                prefixReq.toByteArray()
            ) { iResponse ->
                val responseData = iResponse.serializeBytes
                if (iResponse.codeValue == 0 && responseData.isNotEmpty()) {
                    try {
                        val data = StockStandard.QueryInsertOrderAmountRsp.parseFrom(responseData)
                        val bondTypeArray: ArrayList<BondInfoModel.BondType> = ArrayList()
                        // Each property type becomes a key built from its enum number and a label
                        // from getStockTypeDescription; numbers outside 1 to 9 get an empty label.
                        if (data.propertyTypeListCount != 0) {
                            for (propertyType in data.propertyTypeListList) {
                                bondTypeArray.add(
                                    BondInfoModel.BondType(propertyType.number.toString(),
                                        getStockTypeDescription(propertyType.number)
                                    )
                                )
                            }
                        }
                        // toInt truncates availableAmount toward zero, so 1234.9 is shown as 1234;
                        // isShowBondType is true only when at least one property type came back.
                        val bondInfoModel = BondInfoModel(
                            bondName = data.symbolName,
                            availAmount = data.availableAmount.toInt().toString(),
                            bondPrice = data.lastPrice.toString(),
                            bondTypeList = bondTypeArray,
                            isShowBondType = bondTypeArray.isNotEmpty()
                        )
                        completer.set(Result.success(1, "", bondInfoModel))
                    } catch (e: InvalidProtocolBufferException) {
                        completer.set(Result.error(iResponse.codeValue, iResponse.messageValue))
                    }
                } else {
                    // Unlike the list queries, code 201 has no special meaning here and becomes an
                    // error.
                    completer.set(Result.error(iResponse.codeValue, iResponse.messageValue))
                }
            }
            connectionManager.sendRequest(request)
        }
    }

    /**
     * Prefers the market string, then the numeric trade market code. A non-numeric mTradeMarket is
     * looked up as -1, and with neither field set the request goes out as MarketType_Undefine.
     */
    private fun resolveMarketType(stockInfo: EQBasicStockInfo): StockEnum.MarketType {
        return when {
            !TextUtils.isEmpty(stockInfo.mMarket) -> toMarketType(stockInfo.mMarket)
            !TextUtils.isEmpty(stockInfo.mTradeMarket) -> StockEnum.MarketType.valueOf(stockInfo.mTradeMarket.toIntOrNull() ?: -1)
            else -> StockEnum.MarketType.MarketType_Undefine
        }
    }

    /**
     * Sends the same cb_query_buy_amount call as queryBondInfo, narrowed to one property type, and
     * returns only the truncated available amount as a string.
     */
    override fun queryMaxQuantity(
        tradeType: Int,
        stockInfo: EQBasicStockInfo,
        stockType: String
    ): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val fundAccount = wtAuthService.queryOnlineFundAccount()
                ?: return@getFuture completer.set(
                    Result.error(-1, "未查询到相关资金帐号")
                )
            val marketType = resolveMarketType(stockInfo)
            val shareHolderAccount = findMainShareHolderAccount(fundAccount.fund_account, marketType)
            val shareHolder = shareHolderAccount?.stock_holder
                ?: return@getFuture completer.set(
                    Result.error(-1, "未查询到相关股东帐号")
                )
            // stockType must be a decimal integer string, such as a key from queryBondInfo's bond
            // type list. Otherwise toInt throws while the request is being built, and getFuture
            // fails the returned future with that exception.
            val prefixReq = StockStandard.QueryInsertOrderAmount.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setStockHolder(shareHolder)
                .setTradePassword(fundAccount.password)
                .setSymbol(stockInfo.code)
                .setAvailable(0.0)
                .setExchangeId(marketType)
                .setPrice(0.0)
                .setBusinessType(StockEnum.BusinessType.BusinessType_BOND_CONVERT)
                .setAction(toActionType(tradeType))
                .setPriceType(StockEnum.PriceType.PriceType_LIMIT)
                .setPropertyType(StockEnum.StockPropertyType.forNumber(stockType.toInt()))
                .build()
            val service = prefixReq.descriptorForType.fullName
            val request = GRPCRequest(
                1,
                1,
                "rpc.trade.bond",
                "cb_query_buy_amount",
                service,
                prefixReq.toByteArray()
            ) { iResponse ->
                val responseData = iResponse.serializeBytes
                if (iResponse.codeValue == 0 && responseData.isNotEmpty()) {
                    try {
                        val data = StockStandard.QueryInsertOrderAmountRsp.parseFrom(responseData)
                        // For example, an available amount of 500.0 is returned as "500".
                        completer.set(Result.success(1, "", data.availableAmount.toInt().toString()))
                    } catch (e: InvalidProtocolBufferException) {
                        completer.set(Result.error(iResponse.codeValue, iResponse.messageValue))
                    }
                } else {
                    completer.set(Result.error(iResponse.codeValue, iResponse.messageValue))
                }
            }
            connectionManager.sendRequest(request)
        }
    }

    /**
     * Runs the appropriateness check for the order and, once the check invokes its block, places
     * the order and forwards the inner Result to the returned future.
     */
    override fun insertOrder(
        context: Context,
        @BondTradeType tradeType: Int,
        stockInfo: EQBasicStockInfo,
        stockTypeKey: String,
        bondCode: String,
        price: String,
        volume: String
    ): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            transactionJob?.close()
            val appropriateService = Router.getService(IAppropriateService::class.java)
            // The evaluation always describes the order as an SZA limit conversion trade, whatever
            // market resolveMarketType picks for the order itself.
            val tradeInfo = TradeInfo.build {
                symbol = stockInfo.code
                symbolName = stockInfo.name // 标的名称
                marketType = MarketType.SZA
                businessType = StockEnum.BusinessType.BusinessType_BOND_CONVERT.toBusinessType()
                action = toActionType(tradeType).toActionType()
                priceType = StockEnum.PriceType.PriceType_LIMIT.toPriceType()
            }
            // The block is the only place where the returned future is completed; if the
            // evaluation never invokes it, the future stays pending.
            transactionJob = appropriateService.evaluateAppropriate(context, tradeInfo) {
                val result = insertOrder(tradeType, stockInfo, stockTypeKey, bondCode, price, volume)
                // get blocks the calling thread until the inner RPC callback has set its Result,
                // which is then passed on unchanged.
                completer.set(result.get())
            }
            // The empty string is only the future's debug tag; completion comes from the block
            // above.
            return@getFuture ""
        }
    }

    /**
     * Performs the actual cb_insert_order call, resolving the fund account, market and shareholder
     * the same way as the queries do.
     */
    private fun insertOrder(
        @BondTradeType tradeType: Int,
        stockInfo: EQBasicStockInfo,
        stockTypeKey: String,
        bondCode: String,
        price: String,
        volume: String
    ): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val fundAccount =
                wtAuthService.queryOnlineFundAccount()
                    ?: return@getFuture completer.set(Result.error(-1, "未查询到相关资金帐号"))
            val marketType = resolveMarketType(stockInfo)
            val shareHolderAccount = findMainShareHolderAccount(fundAccount.fund_account, marketType)
            val shareHolder = shareHolderAccount?.stock_holder ?: return@getFuture completer.set(
                Result.error(-1, "未查询到相关股东帐号")
            )
            // A non-numeric price or volume falls back to 0.0, so a volume of "abc" is sent as a
            // zero quantity and is not rejected here.
            val prefixReqBuilder = StockStandard.OrderInsertReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setStockHolder(shareHolder)
                .setTradePassword(fundAccount.password)
                .setSymbol(stockInfo.code)
                .setExchangeId(marketType)
                .setPrice(price.toDoubleOrNull() ?: .0)
                .setQuantity(volume.toDoubleOrNull() ?: .0)
                .setAction(toActionType(tradeType))
                .setBusinessType(StockEnum.BusinessType.BusinessType_BOND_CONVERT)
                .setPriceType(StockEnum.PriceType.PriceType_LIMIT)
                
            // An empty key leaves the property type unset, and a non-empty key is converted
            // through toStockPropertyType.
            if (stockTypeKey.isNotEmpty()) {
                prefixReqBuilder.setPropertyType(toStockPropertyType(stockTypeKey))
            }
            val prefixReq = prefixReqBuilder.build()

            val service = prefixReq.descriptorForType.fullName
            val request = GRPCRequest(
                1,
                1,
                "rpc.trade.bond",
                "cb_insert_order",
                service,
                prefixReq.toByteArray()
            ) { iResponse ->
                val responseData = iResponse.serializeBytes
                // The outcome rules match the other calls: code 0 with a body is parsed, and
                // anything else becomes an error with the server's code and message.
                if (iResponse.codeValue == 0 && responseData.isNotEmpty()) {
                    try {
                        val data = StockStandard.OrderInsertRsp.parseFrom(responseData)
                        // The order number is both the success data and part of the success
                        // message.
                        completer.set(Result.success(1, "委托成功,订单编号为 ${data.orderNo}", data.orderNo))
                    } catch (e: InvalidProtocolBufferException) {
                        completer.set(Result.error(iResponse.codeValue, iResponse.messageValue))
                    }
                } else {
                    completer.set(Result.error(iResponse.codeValue, iResponse.messageValue))
                }
            }
            connectionManager.sendRequest(request)
        }
    }

    /**
     * Returns null for non-numeric keys and, through protobuf forNumber, for numbers the enum does
     * not define.
     */
    private fun toStockPropertyType(stockTypeKey: String): StockEnum.StockPropertyType? {
        return stockTypeKey.toIntOrNull()?.let { StockEnum.StockPropertyType.forNumber(it) }
    }

    /**
     * Lists positions in the SZA market with the same multi-record reply handling as
     * queryLimitStocks, including the empty success on code 201.
     */
    override fun queryHoldingStocks(tradeType: Int): Future<Result<List<HoldingStockInfoModel>>> {
        return CallbackToFutureAdapter.getFuture {completer ->
            val fundAccount =
                wtAuthService.queryOnlineFundAccount()
                    ?: return@getFuture completer.set(Result.error(-1, "未查询到相关资金帐号"))

            val prefixReq = StockStandard.QueryPositionReq.newBuilder()
                .setUserId(connectionManager.getUserId())
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setExchangeId(StockEnum.MarketType.MarketType_SZA)
                .build()
            val service = prefixReq.descriptorForType.fullName
            val request = GRPCRequest(
                1,
                2,
                "rpc.trade.bond",
                "cb_query_position",
                service,
                prefixReq.toByteArray()
            ) { iResponse ->
                val responseData = iResponse.serializeBytes
                if (iResponse.codeValue == 0 && responseData.isNotEmpty()) {
                    try {
                        val items = StockStandard.MultiReply.parseFrom(responseData)
                        val model = ArrayList<StockStandard.QueryPositionRsp>()
                        items.recordList.forEach {
                            val rsp = StockStandard.QueryPositionRsp.parseFrom(it)
                            model.add(rsp)
                        }

                        val result = ArrayList<HoldingStockInfoModel>()
                        // tradeMarket takes the enum's numeric value, whereas queryLimitStocks
                        // puts the enum name into marketName; all numeric fields keep plain
                        // toString formatting here.
                        model.forEach {
                            result.add(
                                HoldingStockInfoModel(
                                    stockCode = it.symbol,
                                    stockName = it.symbolName,
                                    marketValue = it.marketCapitalisation.toString(),
                                    profitAmount = it.floatProfit.toString(),
                                    profitRatio = it.ratioProfit.toString(),
                                    currentQuantity = it.quantityCurrent.toString(),
                                    availableQuantity = it.quantityAvailable.toString(),
                                    costPrice = it.costPrice.toString(),
                                    currentPrice = it.lastPrice.toString(),
                                    tradeMarket = it.exchangeIdValue.toString()
                                )
                            )
                        }
                        completer.set(Result.success(1, "", result))
                    } catch (e: InvalidProtocolBufferException) {
                        completer.set(Result.error(iResponse.codeValue, iResponse.messageValue))
                    }
                } else if (iResponse.codeValue == 201) {
                    completer.set(Result.success(1, "", ArrayList()))
                } else {
                    completer.set(Result.error(iResponse.codeValue, iResponse.messageValue))
                }
            }
            connectionManager.sendRequest(request)
        }
    }

    /**
     * Gives the labels shown in the bond type list for property type numbers 1 to 9; any other
     * number yields an empty string.
     */
    private fun getStockTypeDescription(stockType: Int): String {
        return when (stockType) {
            1 -> "无限售流通股"
            2 -> "首发后个人类限售股"
            3 -> "股权激励限售股"
            4 -> "首发后机构类限售股"
            5 -> "高管锁定股"
            6 -> "首发前个人类限售股"
            7 -> "首发前机构类限售股"
            8 -> "非流通股"
            9 -> "首发后限售股"
            else -> ""
        }
    }
}
