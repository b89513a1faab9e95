/*
 * Implements the transaction data source on top of protobuf RPC calls. Each account query looks up
 * the online fund account from the auth service, builds a StockStandard or Quote request with that
 * account's ids and password, sends it through the connection manager, and completes a
 * CallbackToFutureAdapter future from the reply callback. Failures are reported as Result values,
 * with fundAccountNotFound when no account is online. The available-order-amount lookup chains two
 * calls: the asset query for available funds, then the amount query that takes that figure as
 * input. Appropriateness checks are handed to another service, and batch trading always reports an
 * error.
 */
package com.evtanix.component.wt.transaction.base.datasource

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain
import com.evtanix.component.wt.appropriate.core.ExtendAppropriateTask
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.appropriate.rpc.toMarketType
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.component.util.isInvalidPrice
import com.evtanix.component.wt.transaction.base.component.util.toStockMarketType
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.transaction.base.datasource.bean.QueryAmountParam
import com.evtanix.component.wt.transaction.base.datasource.bean.RPCAvailableOrderAmount
import com.evtanix.component.wt.transaction.base.datasource.bean.RPCPriceType
import com.evtanix.component.wt.transaction.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.transaction.base.datasource.bean.StockPriceUnit
import com.evtanix.component.wt.transaction.base.datasource.bean.StockQuantityUnit
import com.evtanix.component.wt.transaction.base.datasource.bean.StockUnit
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.rpc.request.fundAccountNotFound
import com.evtanix.component.wt.transaction.common.extension.parseResult
import com.evtanix.component.wt.transaction.common.extension.requestTradeSingle
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.toCurrencyType
import com.evtanix.component.wt.transaction.holding.BatchPattern
import com.evtanix.component.wt.transaction.holding.batch.BatchStockParam
import com.evtanix.component.wt.transaction.holding.batch.BatchTransactionConfirmResult
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import quote.Quote
import stock.StockLogin
import stock.standard.StockStandard
import stock.tag.StockEnum
import java.math.BigDecimal
import java.util.concurrent.Future

/**
 * Subclasses fix the request parameter and stock info types. The three services are held for the
 * object's lifetime and are exposed to subclasses and the module through the getters further down.
 */
abstract class RPCBaseTransactionDataSource<ReqParamType : TransactionParam, RspStockInfo : AbsStockDetailedInfo> constructor(
    private val connectionService: IConnectionService,
    protected val authService: IWtAuthService,
    private val appropriateService: IAppropriateService
) : ITransactionDataSource<ReqParamType, RspStockInfo> {

    private val logTag = "RPCBaseTransactionDataSource"

    /**
     * RPC method names passed to requestTradeSingle. queryStockWt goes to quoteServiceName, and
     * all the others here go to serviceName.
     */
    object MethodName {
        const val queryStockWt = "QueryStockWt"
        const val queryAsset = "query_asset"//查询可用资金
        const val queryStockProperty = "query_stock_property"
        const val queryBuyAmount = "query_buy_amount"//获取可买/可卖数量
        const val insertOrder = "insert_order"
    }

    /**
     * Resolves a stock code in a market to the exchange id carried by the first tick the quote
     * service returns. Only the first data entry is looked at.
     */
    override fun queryStockId(stockCode: String, stockName: String, transactionMarket: TransactionMarket): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture<Result<String>> { callback ->
            val request = Quote.QuerySecurityReq.newBuilder()
                .setSecurityId(stockCode)
                .setExchangeId(transactionMarket.superHQMarketId?.toString() ?: "")
                .build()
            // The reply lambda runs later, so the future stays pending until the quote service
            // answers.
            getConnectionManager28().requestTradeSingle(quoteServiceName, MethodName.queryStockWt, request) {
                // Every branch inside completes the future itself, so the parsed value is Unit and
                // only tells whether parsing succeeded.
                val result = parseResult<Unit> { bytes ->
                    val rsp = Quote.QueryWtSecurityRsp.parseFrom(bytes)
                    if (rsp.dataCount == 0) {
                        callback.set(Result.error())
                        return@parseResult
                    }
                    val tick = rsp.getData(0)?.tick
                    if (tick != null) {
                        callback.set(Result.success(data = tick.exchangeId))
                        return@parseResult
                    }
                    callback.set(Result.error())
                }
                // If parseResult reports failure, the future is completed with an error here. If
                // the block above already completed it, Completer.set returns false and the
                // earlier value stands.
                if (!result.isSuccess) {
                    callback.set(Result.error())
                }
            }
        }
    }

    /**
     * Lists the shareholder accounts of the online fund account for a market. When none are found
     * it answers success with an empty list rather than an error.
     */
    override fun queryShareHolderAccounts(transactionMarket: TransactionMarket): Future<Result<List<ShareHolderAccount>>> =
        CallbackToFutureAdapter.getFuture<Result<List<ShareHolderAccount>>> { callback ->
            val onlineFundAccount = authService.queryOnlineFundAccount()
            if (onlineFundAccount != null) {
                val marketType = transactionMarket.toStockMarketType()
                // An undefined market type means no market filter, so every account of the fund
                // account is returned.
                if (marketType == StockEnum.MarketType.MarketType_Undefine) {
                    authService.queryShareHolderAccount(onlineFundAccount.fund_account)
                    callback.set(
                        Result.success(
                            data = authService.queryShareHolderAccount(onlineFundAccount.fund_account)
                                .map { toShareHolderAccount(it) })
                    )
                } else {
                    // For example, BJS with no accounts under its own market type falls through to
                    // the SBA query below, while any other market with no accounts gets an empty
                    // list.
                    val accounts = authService.queryShareHolderAccount(onlineFundAccount.fund_account, marketType)
                    if (accounts.isNotEmpty()) {
                        callback.set(Result.success(data = accounts.map { toShareHolderAccount(it) }))
                    } else if (transactionMarket == TransactionMarket.BJS) {
                        // Beijing market accounts may be registered under the SBA market type
                        callback.set(
                            Result.success(
                                data = authService.queryShareHolderAccount(
                                    onlineFundAccount.fund_account,
                                    StockEnum.MarketType.MarketType_SBA
                                ).map { toShareHolderAccount(it) })
                        )
                    } else {
                        callback.set(Result.success(data = emptyList()))
                    }
                }
                // The resolver's return value only serves as the future's debug tag. Unit makes
                // this branch yield Unit instead of the Boolean from set.
                Unit
            } else {
                callback.set(Result.fundAccountNotFound())
            }
        }

    /**
     * Fetches the price step and trading lot for a stock and direction. Any direction other than
     * BUY is queried as a sell.
     */
    override fun queryStockUnit(stockInfoParam: StockInfoParam, stockHolder: String, transactionDirection: TransactionDirection): Future<Result<StockUnit>>
            = CallbackToFutureAdapter.getFuture<Result<StockUnit>> { callback ->
        val onlineFundAccount = authService.queryOnlineFundAccount()
        if (onlineFundAccount != null) {
            val action = when (transactionDirection) {
                TransactionDirection.BUY -> StockEnum.ActionType.ActionType_BUY
                else -> StockEnum.ActionType.ActionType_SELL
            }
            val request = StockStandard.QueryStockPropertiesReq.newBuilder()
                .setUserId(getConnectionManager28().userId)
                .setInvestorId(onlineFundAccount.investorId)
                .setFundAccount(onlineFundAccount.fund_account)
                .setTradePassword(onlineFundAccount.password)
                .setStockHolder(stockHolder)
                .setSymbol(stockInfoParam.stockCode)
                .setExchangeId(stockInfoParam.transactionMarket.toStockMarketType())
                .setAction(action)
                .build()
            getConnectionManager28().requestTradeSingle(serviceName, MethodName.queryStockProperty, request) {
                val result = parseResult { bytes ->
                    val rsp = StockStandard.QueryStockPropertiesRsp.parseFrom(bytes)
                    // toPlainString avoids scientific notation, so the decimal point can be
                    // located in the text. Example: a unit of 0.01 gives "0.01", length 4, with
                    // the point at index 1, so 4 - 1 - 1 = 2 digits.
                    val unitText = BigDecimal(rsp.unit.toString()).toPlainString()
                    // digits after the decimal point of the price step
                    val decimalDigits = unitText.length - unitText.indexOf('.') - 1
                    val priceUnit = StockPriceUnit(decimalDigits, rsp.unit)
                    // The lot taken from the reply is truncated to Int.
                    val quantity = (if (transactionDirection == TransactionDirection.BUY) rsp.quantityBuyUnit
                    else rsp.quantitySellUnit).toInt()
                    // A negative lot falls back to 10 for all three values. A lot of 0 keeps 0 for
                    // the first two values and uses 10 for the third. A positive lot, for example
                    // 100, is used for all three.
                    val quantityUnit = StockQuantityUnit(
                        if (quantity >= 0) quantity else 10,
                        if (quantity >= 0) quantity else 10,
                        if (quantity <= 0) 10 else quantity
                    )
                    callback.set(Result.success(data = StockUnit(priceUnit, quantityUnit)))
                }
                if (!result.isSuccess) {
                    callback.set(Result.error())
                }
            }
            Unit
        } else {
            callback.set(Result.fundAccountNotFound())
        }
    }

    /**
     * Passes the trade info and all callbacks straight to the appropriate service and returns its
     * Job unchanged.
     */
    override fun startAppropriate(
        context: Context,
        tradeInfo: TradeInfo,
        beforeExtendTaskList: List<ExtendAppropriateTask>?,
        afterExtendTaskList: List<ExtendAppropriateTask>?,
        onFailed: ((AppropriateTaskChain.Result) -> Unit)?,
        onSuccess: (AppropriateTaskChain.Result) -> Unit,
        onProtocolShowListener: ((Boolean) -> Unit)?
    ): Job {
        return appropriateService.evaluateAppropriate(
            context,
            tradeInfo,
            beforeExtendTaskList = beforeExtendTaskList,
            afterExtendTaskList = afterExtendTaskList,
            onFailed = onFailed,
            onProtocolShowListener = onProtocolShowListener,
            onSuccess = onSuccess
        )
    }

    /**
     * Works out how much can be ordered. It maps the chosen price type, rejects unusable buy
     * prices, reads available funds, then asks the trade service for the amount.
     */
    override fun queryAvailableOrderAmount(param: QueryAmountParam, stockDetailedInfo: RspStockInfo?): Future<Result<AbsAvailableOrderAmount>> {
        return CallbackToFutureAdapter.getFuture<Result<AbsAvailableOrderAmount>> { callback ->
            val onlineFundAccount = authService.queryOnlineFundAccount()
            var rpcPriceType: StockEnum.PriceType? = null
            if (onlineFundAccount != null) {
                // Only the limit price type and RPCPriceType values map to an RPC price type. Any
                // other type leaves it null, which ends in an error after the fund query.
                val priceType = param.priceType
                if (priceType == BasePriceType.limit()) {
                    rpcPriceType = StockEnum.PriceType.PriceType_LIMIT
                } else if (priceType is RPCPriceType) {
                    rpcPriceType = (param.priceType as RPCPriceType).priceTypeName.priceType
                }
                // A buy with an invalid price is rejected before any network call, unless it is a
                // market order with price protection disabled.
                if (param.price.isInvalidPrice() && (param.isProtectPriceEnable || !BasePriceType.run { param.priceType.isMarketOrder() })
                    && param.direction == TransactionDirection.BUY
                ) {
                    // return@getFuture ends the resolver, and the Boolean from set becomes its
                    // debug tag.
                    return@getFuture callback.set(Result.error())
                }
                // getFuture runs this block on the calling thread, so get() holds the caller until
                // the asset reply arrives. A null fund means the asset reply could not be parsed.
                val availableFund = queryAvailableFund(onlineFundAccount).get()
                if (availableFund != null && rpcPriceType != null) {
                    queryAmountImpl(onlineFundAccount, availableFund, param, rpcPriceType, callback)
                } else {
                    callback.set(Result.error())
                }
                Unit
            } else {
                callback.set(Result.fundAccountNotFound())
            }
        }
    }

    /**
     * Sends the amount query and completes completer with the parsed reply, or with the parse
     * failure as it is. Callers must supply the available fund because the request carries it.
     */
    protected fun queryAmountImpl(
        onlineFundAccount: WtFundAccount,
        availableFund: Double,
        param: QueryAmountParam,
        rpcPriceType: StockEnum.PriceType,
        completer: CallbackToFutureAdapter.Completer<Result<AbsAvailableOrderAmount>>
    ) {
        val direction = param.direction
        val requestTransactionDirection = when (direction) {
            TransactionDirection.BUY -> StockEnum.ActionType.ActionType_BUY
            else -> StockEnum.ActionType.ActionType_SELL
        }
        val requestMarketType = param.transactionMarket.toStockMarketType()
        val request = StockStandard.QueryInsertOrderAmount.newBuilder().apply {
            userId = getConnectionManager28().userId
            investorId = onlineFundAccount.investorId
            fundAccount = onlineFundAccount.fund_account
            tradePassword = onlineFundAccount.password
            stockHolder = param.stockHolder
            symbol = param.stockCode
            exchangeId = requestMarketType
            // A null price is sent as 0.0.
            price = param.price ?: 0.0
            action = requestTransactionDirection
            priceType = rpcPriceType
            available = availableFund
        }.build()

        getConnectionManager28().requestTradeSingle(
            false,
            serviceName,
            MethodName.queryBuyAmount,
            request
        ) {
            // Reply bytes are wrapped into RPCAvailableOrderAmount. A parse error comes back as
            // parseResult's failure Result.
            val result = parseResult<AbsAvailableOrderAmount> { bytes ->
                RPCAvailableOrderAmount(StockStandard.QueryInsertOrderAmountRsp.parseFrom(bytes))
            }
            completer.set(result)
        }
    }

    /**
     * Completes with the account's available funds. Parse failures surface as null rather than as
     * an error Result, so callers must check for null.
     */
    protected fun queryAvailableFund(onlineFundAccount: WtFundAccount): Future<Double?> {
        return CallbackToFutureAdapter.getFuture<Double?> { completer ->
            val request = StockStandard.QueryAssetReq.newBuilder()
                .setUserId(getConnectionManager28().userId)
                .setInvestorId(onlineFundAccount.investorId)
                .setFundAccount(onlineFundAccount.fund_account)
                .setTradePassword(onlineFundAccount.password)
                .build()
            getConnectionManager28().requestTradeSingle(false, serviceName, MethodName.queryAsset, request) {
                val result = parseResult { bytes -> StockStandard.QueryAssetRsp.parseFrom(bytes) }
                completer.set(result.data?.available)
            }
        }
    }

    /**
     * Builds the price types offered for a stock from the holder signatures of its market and the
     * price-type names known to the auth service.
     */
    override fun queryPriceTypes(param: StockInfoParam): Future<Result<List<BasePriceType>>> {
        return CallbackToFutureAdapter.getFuture<Result<List<BasePriceType>>> { callback ->
            if (authService.queryOnlineFundAccount() != null) {
                val marketType = param.transactionMarket.toStockMarketType()
                // A null signature list counts as empty, which leads to an empty price-type list.
                val holderSignatures = authService.queryHolderSignature(marketType) ?: emptyList()
                // An empty stock code is reported as an error with the fixed message instead of
                // being run through the pattern filter.
                if (param.stockCode.isEmpty()) {
                    callback.set(Result.error(errorMessage = "\u672a\u627e\u5230\u5e02\u4ef7\u7c7b\u578b"))
                } else {
                    val priceTypes = filterPriceTypes(param.stockCode, holderSignatures)
                    // Price types with no entry in this name map are dropped, so the result keeps
                    // the signature's order minus unnamed types. If several names share a
                    // priceType, associateBy keeps the last one.
                    val priceTypeNames = authService.queryPriceType()?.associateBy { it.priceType } ?: emptyMap()
                    val rpcPriceTypes = priceTypes.map { type ->
                        priceTypeNames[type]?.let { RPCPriceType(it) }
                    }.filterNotNull()
                    callback.set(Result.success(data = rpcPriceTypes))
                }
            } else {
                callback.set(Result.fundAccountNotFound())
            }
        }
    }

    /**
     * Batch submission is not supported over RPC. The future completes at once with an error.
     */
    override fun submitBatch(params: List<BatchStockParam>, batchPattern: BatchPattern): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture<Result<String>> { callback ->
            callback.set(Result.error(errorMessage = "RPC\u6682\u4e0d\u652f\u6301\u6279\u91cf\u4ea4\u6613"))
        }
    }

    /**
     * Returns the main shareholder account for a market, with null data when none exists. A
     * missing fund account gives a plain error here, not fundAccountNotFound as in the other
     * queries.
     */
    override fun queryShareHolderAccount(transactionMarket: TransactionMarket): Future<Result<ShareHolderAccount>> {
        return CallbackToFutureAdapter.getFuture<Result<ShareHolderAccount>> { callback ->
            val fundAccount = authService.queryOnlineFundAccount()?.fund_account
            val marketType = transactionMarket.toStockMarketType()
            if (fundAccount == null) {
                callback.set(Result.error())
            } else {
                val shareHolderAccount = getStockHolder(fundAccount, marketType)?.let { toShareHolderAccount(it) }
                callback.set(Result.success(data = shareHolderAccount))
            }
        }
    }

    /**
     * Like submitBatch, always completes immediately with an error.
     */
    override fun confirmBatch(
        params: List<BatchStockParam>,
        batchPattern: BatchPattern
    ): Future<Result<BatchTransactionConfirmResult>> {
        return CallbackToFutureAdapter.getFuture<Result<BatchTransactionConfirmResult>> { callback ->
            callback.set(Result.error(errorMessage = "RPC\u6682\u4e0d\u652f\u6301\u6279\u91cf\u4ea4\u6613"))
        }
    }

    /**
     * Copies the fields one to one, converting currency and exchange id into this module's types.
     */
    protected fun toShareHolderAccount(rpcShareHolderAccount: WtShareHolderAccount): ShareHolderAccount {
        return ShareHolderAccount(
            stockHolder = rpcShareHolderAccount.stock_holder,
            isMainAccount = rpcShareHolderAccount.is_main_account,
            currency = rpcShareHolderAccount.currency.toCurrencyType(),
            exchangeName = rpcShareHolderAccount.exchange_name,
            exchangeId = rpcShareHolderAccount.exchange_id.toMarketType()
        )
    }

    /**
     * The result is nullable, so callers must handle a fund account that has no main shareholder
     * account for the market.
     */
    protected fun getStockHolder(
        fundAccount: String,
        marketType: StockEnum.MarketType = StockEnum.MarketType.MarketType_Undefine
    ): WtShareHolderAccount? {
        return authService.getMainShareHolderAccount(fundAccount, marketType)
    }

    /**
     * Every request in this class goes through this connection manager, which also supplies the
     * userId placed in requests.
     */
    protected fun getConnectionManager28(): IConnectionManager = connectionService.getConnectionManager(5)

    internal fun getConnectionService() = connectionService

    internal fun getAppropriateService() = appropriateService

    protected fun getWtAuthService() = authService

    /**
     * Picks the price types of the first holder signature whose symbol patterns match stockCode,
     * after dropping signatures whose exclusion pattern matches it.
     */
    protected fun filterPriceTypes(stockCode: String, holderSignatures: List<StockLogin.HolderSignature>): List<StockEnum.PriceType> {
        return try {
            return holderSignatures.filter {
                // Only the first exclusion entry is used. '*' becomes '.*' while other characters
                // keep their regex meaning, so "60*" turns into "60.*" and matches "600000".
                val excludedPattern = it.notContainSymbolList.firstOrNull()?.replace("*", ".*")
                // matches requires the whole code to fit the pattern, not just a prefix or
                // substring.
                excludedPattern == null || !Regex(excludedPattern).matches(stockCode)
            }.firstOrNull {
                // A signature is chosen as soon as any of its symbol entries matches, and later
                // signatures are not checked.
                it.symbolList.firstOrNull { key ->
                    val symbolPattern = key.replace("*", ".*")
                    val containsResult = Regex(symbolPattern).matches(stockCode)
                    containsResult
                } != null
            }?.priceTypeList?.filter {
                // After-hour trade is removed from the offered types whenever a signature matches.
                it != StockEnum.PriceType.PriceType_AFTER_HOUR_TRADE
            } ?: listOf()
        } catch (e: Exception) {
            listOf()
        }
    }

    companion object {
        const val quoteServiceName = "rpc.quote"

        /**
         * Read from string resources when the companion is first initialized, so
         * Utils.getContext() must be ready before serviceName is first accessed.
         */
        val serviceName: String = Utils.getContext().getString(R.string.service_pt)
    }

}
