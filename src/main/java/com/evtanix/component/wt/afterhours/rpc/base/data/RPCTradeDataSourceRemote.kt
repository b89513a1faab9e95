/*
 * Serves the after-hours fixed-price trade page. The quote lookup goes to the quote service, order
 * entry and order-amount queries go to the standard trade service, and shareholder accounts and
 * holding signatures are read from the auth service. Calls that need the online fund account
 * return an account error when there is none. request suspends on ioDispatcher until
 * RequestSyncCallback resumes it, and parse turns a reply into a success, the gateway error or a
 * parse error. subscribeSecurity keeps at most one quote job in its own scope, and release cancels
 * it.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import com.google.protobuf.Message
import com.evtanix.component.wt.afterhours.base.component.BaseTransactionViewModel
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.data.holding.HoldingSignature
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import com.evtanix.component.wt.afterhours.base.data.trade.WtShareHolderAccount
import com.evtanix.component.wt.afterhours.base.interfaces.StockPrice
import com.evtanix.component.wt.afterhours.data.source.ITradeDataSource
import com.evtanix.component.wt.afterhours.rpc.base.component.util.parseActionType
import com.evtanix.component.wt.afterhours.rpc.base.component.util.parsePriceType
import com.evtanix.component.wt.afterhours.rpc.base.component.util.parseRealMarketType
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.request.GRPCRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import quote.Quote
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * 盘后固定价格交易的RPC数据源：行情走 rpc.quote，委托、可买数量走 rpc.trade.stock.standard。
 */
class RPCTradeDataSourceRemote(
    private val ioDispatcher: CoroutineDispatcher,
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : ITradeDataSource {

    /**
     * A getter, so each request takes the userId from the manager of that moment.
     */
    private val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    /**
     * Quote jobs run in this scope, not in any caller's, so they live until release or the next
     * subscription cancels them.
     */
    private val scope = CoroutineScope(ioDispatcher)

    // subscribeSecurity 发起的行情请求，release 或下一次订阅时取消
    private var subscribeJob: Job? = null

    /**
     * Shared by every call here. Service and method pick the route, and the request's descriptor
     * full name is sent as protoName.
     */
    private suspend fun request(service: String, method: String, message: Message): GateWayReply =
        withContext(ioDispatcher) {
            suspendCancellableCoroutine { continuation ->
                connectionManager.sendRequest(
                    GRPCRequest(
                        requestFn = 1,
                        replyType = 1,
                        service = service,
                        method = method,
                        protoName = message.descriptorForType.fullName,
                        serializeData = message.toByteArray(),
                        callback = RequestSyncCallback(continuation)
                    )
                )
            }
        }

    /**
     * 应答码非0时返回网关的错误，解析失败时返回数据解析失败。
     */
    private fun <T> GateWayReply.parse(parser: (ByteArray) -> T?): AfterHourResult<T> {
        if (code != 0) {
            return AfterHourResult.error(code, message)
        }
        return try {
            // A parser that returns null counts as a parse failure, the same as one that throws.
            parser(serializeData)?.let { AfterHourResult.success(it) }
                ?: AfterHourResult.error(message = AfterHourResult.PARSE_FAILED_MSG)
        } catch (e: Exception) {
            AfterHourResult.error(message = AfterHourResult.PARSE_FAILED_MSG)
        }
    }

    /**
     * Cancels any pending quote job and clears the reference, so a later subscribeSecurity starts
     * fresh.
     */
    override fun release() {
        subscribeJob?.cancel()
        subscribeJob = null
    }

    override fun subscribeSecurity(
        securityId: String,
        exchangeId: String,
        action: String,
        decisionCode: String,
        callback: (String, StockPrice) -> Unit
    ) {
        // Error results never reach the callback.
        subscribeJob?.cancel()
        // Each call runs one quote query. Because the earlier job was cancelled first, a slow
        // reply for a previous security cannot reach the callback after a newer subscription. The
        // callback runs on ioDispatcher, not on the main thread.
        subscribeJob = scope.launch {
            val result = queryStockPrice(securityId, exchangeId, action, decisionCode)
            if (result is AfterHourResult.Success) {
                callback(securityId, result.payload)
            }
        }
    }

    override suspend fun queryStockPrice(
        securityId: String,
        exchangeId: String,
        action: String,
        decisionCode: String
    ): AfterHourResult<StockPrice> {
        // exchangeId is sent as the raw string here, while the trade requests convert it with
        // parseRealMarketType.
        val req = Quote.QuerySecurityReq.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setExchangeId(exchangeId)
            .setSecurityId(securityId)
            .setAction(action.parseActionType())
            .build()
        // StockInfoParser is given securityId, and a null result from it becomes the parse-failed
        // error.
        return request(QUOTE_SERVICE, QUERY_STOCK_METHOD, req).parse(StockInfoParser(securityId))
    }

    override suspend fun queryOrderAvailableAmount(
        symbol: String,
        exchangeId: String,
        stockHolder: String,
        price: String,
        action: String,
        priceType: String,
        decisionCode: String
    ): AfterHourResult<BaseTransactionViewModel.OrderAvailableAmount> {
        val account = authService.queryOnlineFundAccount()
            ?: return AfterHourResult.error(AfterHourResult.CODE_ERROR_ACCOUNT, AfterHourResult.NO_ACCOUNT_MSG)
        // A price that does not parse is sent as 0.0, so "" becomes 0.0. An unknown priceType
        // falls back to a limit price.
        val req = StockStandard.QueryInsertOrderAmount.newBuilder()
            .setUserId(connectionManager.getUserId())
            .setInvestorId(account.investorId)
            .setFundAccount(account.fund_account)
            .setTradePassword(account.password)
            .setStockHolder(stockHolder)
            .setSymbol(symbol)
            .setExchangeId(exchangeId.parseRealMarketType())
            .setPrice(price.toDoubleOrNull() ?: 0.0)
            .setPriceType(priceType.parsePriceType() ?: StockEnum.PriceType.PriceType_LIMIT)
            .setAction(action.parseActionType())
            .setBusinessType(StockEnum.BusinessType.BusinessType_AFTER_HOUR)
            .build()
        return request(STANDARD_SERVICE, QUERY_AMOUNT_METHOD, req).parse(OrderAmountParser)
    }

    override suspend fun queryShareHolderAccounts(exchangeId: String): AfterHourResult<List<WtShareHolderAccount>> {
        val account = authService.queryOnlineFundAccount()
            ?: return AfterHourResult.error(AfterHourResult.CODE_ERROR_ACCOUNT, AfterHourResult.NO_ACCOUNT_MSG)
        // An empty exchangeId passes a null market type instead of converting it.
        val marketType = if (exchangeId.isEmpty()) null else exchangeId.parseRealMarketType()
        // This method sends no gateway request and always returns success. Auth-service holder
        // records are mapped field by field: enum fields become their names, and exchange_id is
        // translated with getMarketCode.
        return AfterHourResult.success(
            authService.queryShareHolderAccount(account.fund_account, marketType).map {
                WtShareHolderAccount(
                    clientId = it.client_id,
                    stockHolder = it.stock_holder,
                    isMainAccount = it.is_main_account,
                    currency = it.currency.name,
                    exchangeName = it.exchange_name,
                    exchangeId = getMarketCode(it.exchange_id),
                    seatNo = it.seatNo,
                    holderType = it.holder_type.name,
                    holderStatus = it.holder_status.name
                )
            }
        )
    }

    /**
     * Shared by insertOrder and insertOrderConfirm. Non-numeric price or quantity becomes 0.0; for
     * example "12a" is sent as 0.0. The business type is always after-hours.
     */
    private fun buildInsertRequest(
        account: WtFundAccount,
        stockCode: String,
        stockPrice: String,
        stockVolume: String,
        market: String,
        action: String,
        priceType: String,
        riskOrderNo: String,
        stockHolder: String
    ): StockStandard.OrderInsertReq = StockStandard.OrderInsertReq.newBuilder()
        .setUserId(connectionManager.getUserId())
        .setInvestorId(account.investorId)
        .setFundAccount(account.fund_account)
        .setTradePassword(account.password)
        .setAction(action.parseActionType())
        .setStockHolder(stockHolder)
        .setSymbol(stockCode)
        .setExchangeId(market.parseRealMarketType())
        .setPrice(stockPrice.toDoubleOrNull() ?: 0.0)
        .setQuantity(stockVolume.toDoubleOrNull() ?: 0.0)
        .setBusinessType(StockEnum.BusinessType.BusinessType_AFTER_HOUR)
        .setRiskSignNo(riskOrderNo)
        .setPriceType(priceType.parsePriceType() ?: StockEnum.PriceType.PriceType_LIMIT)
        .build()

    override suspend fun insertOrder(
        stockCode: String,
        stockPrice: String,
        stockVolume: String,
        market: String,
        action: String,
        priceType: String,
        decisionCode: String,
        riskOrderNo: String,
        decisionName: String,
        stockHolder: String,
        delistedFlag: Boolean
    ): AfterHourResult<String> {
        val account = authService.queryOnlineFundAccount()
            ?: return AfterHourResult.error(AfterHourResult.CODE_ERROR_ACCOUNT, AfterHourResult.NO_ACCOUNT_MSG)
        // Sends the insert request and returns the parsed result of InsertOrderResultParser.
        val req = buildInsertRequest(account, stockCode, stockPrice, stockVolume, market, action, priceType, riskOrderNo, stockHolder)
        return request(STANDARD_SERVICE, INSERT_ORDER_METHOD, req).parse(InsertOrderResultParser)
    }

    override suspend fun insertOrderConfirm(
        stockCode: String,
        stockPrice: String,
        stockVolume: String,
        market: String,
        action: String,
        priceType: String,
        decisionCode: String,
        riskOrderNo: String,
        decisionName: String,
        stockHolder: String
    ): AfterHourResult<String> {
        val account = authService.queryOnlineFundAccount()
            ?: return AfterHourResult.error(AfterHourResult.CODE_ERROR_ACCOUNT, AfterHourResult.NO_ACCOUNT_MSG)
        // Builds and sends the same insert request as insertOrder, on the same method.
        val req = buildInsertRequest(account, stockCode, stockPrice, stockVolume, market, action, priceType, riskOrderNo, stockHolder)
        return request(STANDARD_SERVICE, INSERT_ORDER_METHOD, req).parse(InsertOrderResultParser)
    }

    /**
     * action is not passed on to queryPosition.
     */
    override suspend fun queryPositions(action: String): AfterHourResult<List<PositionData>> = queryPosition()

    /**
     * Wraps the auth service's full holder signature list in RPCSignature and returns it as a
     * success.
     */
    override suspend fun queryHoldingSignature(): AfterHourResult<HoldingSignature<*>> =
        AfterHourResult.success(RPCSignature(authService.queryAllHolderSignature().signatureListList))

    /**
     * QUOTE_SERVICE routes the stock query. STANDARD_SERVICE routes order insert and amount
     * queries.
     */
    companion object {
        const val QUOTE_SERVICE = "rpc.quote"
        const val QUERY_STOCK_METHOD = "QueryStockWt"
        const val STANDARD_SERVICE = "rpc.trade.stock.standard"
        const val INSERT_ORDER_METHOD = "insert_order"
        const val QUERY_AMOUNT_METHOD = "query_buy_amount"
    }
}
