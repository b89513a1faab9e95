/*
 * Implements the Hong Kong stock-connect trading data source by turning each call into a protobuf
 * request, sending it through the connection manager, and exposing the asynchronous reply as a
 * Future built with CallbackToFutureAdapter. Most methods follow the same path: look up the online
 * fund account, finish at once with noDataError if there is none, fill the request with the
 * connection user id plus the account's investor id, fund account and password, and send it to
 * serviceName under a method name. The IResponse callback then parses the reply bytes into an
 * RPC-backed model and completes the Future. A few methods also resolve the main shareholder
 * account for the market, and two of them answer locally without sending anything. Private
 * extension functions convert protobuf responses into domain models, and the class holds no state
 * beyond its injected dependencies.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.sendRequest
import com.evtanix.component.wt.hkstockconnect.toListResult
import com.evtanix.component.wt.hkstockconnect.toListResultOrError
import com.evtanix.component.wt.hkstockconnect.toSingleResult
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.PriceTypeConverter
import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.AssetInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.IHKTransactionDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.ExchangeRateData
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKSpreadData
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKTransactionModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.WtBuyAmount
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.data.CurrencyTypeRPC
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.data.ExchangeRateDataRPC
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.data.HKSpreadDataRPC
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.data.PositionInfoRPC
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.data.WtBuyAmountRPC
import com.evtanix.component.wt.hkstockconnect.extension.noDataError
import com.evtanix.component.wt.hkstockconnect.transaction.data.HKStockInfo
import com.evtanix.component.wt.hkstockconnect.utils.ConverModelUtils
import com.evtanix.component.wt.hkstockconnect.utils.QueryStockInfoHelper
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import stock.hksc.StockHksc
import stock.standard.StockStandard
import stock.tag.StockEnum
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * Requests are built from the online fund account that authService reports at call time. That
 * lookup happens inside each method, so a change of account between calls is picked up by the next
 * request.
 */
class HKTransactionRPCDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    private val connectionService: IConnectionService,
    val authService : IWtAuthService
) : IHKTransactionDataSource {
    /**
     * Every request-building method calls this twice: once for userId while filling the request,
     * and once again to send it.
     */
    fun getConnectionManager(): IConnectionManager =
        connectionService.getConnectionManager(5)

    /**
     * Queries exchange rates for the market of the given stock. The currency is always HKD, and
     * the exchange id comes from the stock's marketType through ConverModelUtils. The reply is
     * turned into a list result whose data is an ExchangeRateDataRPC built from the parsed
     * response.
     */
    override fun getExchangeRates(
        stockInfo: HKStockInfo,
        isBuy: Boolean
    ): Future<Result<List<ExchangeRateData>>> = CallbackToFutureAdapter.getFuture {
        // With no online account, the completer is set to noDataError and the labelled return
        // leaves the resolver before any request is built, so no network call is made.
        val onlineFundAccount = authService.queryOnlineFundAccount()
        if (onlineFundAccount == null) {
            return@getFuture it.set(Result.noDataError())
        }
        val req = StockHksc.QueryExchangeRateReq.newBuilder()
            .setUserId(getConnectionManager().userId)
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fund_account)
            .setTradePassword(onlineFundAccount.password)
            .setExchangeId(ConverModelUtils.toStockMarketType(stockInfo.marketType))
            .setCurrency(StockEnum.CurrencyType.CurrencyType_HKD)
            .build()
        // The completer is set only inside onResponse, so the returned Future stays pending until
        // the connection manager delivers a reply.
        getConnectionManager().sendRequest(
            GRPCRequest(
                1,
                2,
                serviceName,
                "query_exchange_rate",
                req.descriptorForType.fullName,
                req.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // The outer `it` is the completer, while the `it` inside the toListResult
                        // lambda is the reply payload passed to parseFrom. Renaming either lambda
                        // parameter changes which value each one refers to.
                        it.set(reply.toListResult {
                            val res = StockHksc.QueryExchangeRateRsp.parseFrom(it)
                            ExchangeRateDataRPC(res)
                        })
                    }

                }
            )
        )
    }

    /**
     * Same flow as getExchangeRates but against query_spread, with no currency on the request. The
     * parsed QuerySpreadRsp is wrapped in HKSpreadDataRPC.
     */
    override fun getSpreadData(stockInfo: HKStockInfo): Future<Result<List<HKSpreadData>>> = CallbackToFutureAdapter.getFuture {
        val onlineFundAccount = authService.queryOnlineFundAccount()
        if (onlineFundAccount == null) {
            return@getFuture it.set(Result.noDataError())
        }
        val req = StockHksc.QuerySpreadReq.newBuilder()
            .setUserId(getConnectionManager().userId)
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fund_account)
            .setTradePassword(onlineFundAccount.password)
            .setExchangeId(ConverModelUtils.toStockMarketType(stockInfo.marketType))
            .build()
        getConnectionManager().sendRequest(
            GRPCRequest(
                1,
                2,
                serviceName,
                "query_spread",
                req.descriptorForType.fullName,
                req.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        it.set(reply.toListResult {
                            val res = StockHksc.QuerySpreadRsp.parseFrom(it)
                            HKSpreadDataRPC(res)
                        })
                    }

                }
            )
        )
    }


    /**
     * Only resolves the account here; building and sending the request is left to
     * sendAssetRequest, whose handler forwards the converted result into the completer.
     */
    override fun getAssetInfo(): Future<Result<AssetInfo>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val onlineFundAccount = authService.queryOnlineFundAccount()
            if (onlineFundAccount == null) {
                return@getFuture completer.set(Result.noDataError())
            }
            sendAssetRequest(onlineFundAccount, handler = {
                completer.set(it)
            })
        }
    }

    /**
     * Answers without any RPC. It asks authService for the main shareholder account of the fund
     * account on the given market and completes the Future synchronously with that account's
     * stock_holder.
     */
    override fun getMarketStatus(marketType: TradeMarketType): Future<Result<String>> = CallbackToFutureAdapter.getFuture {
        val onlineFundAccount = authService.queryOnlineFundAccount()
        if (onlineFundAccount == null) {
            return@getFuture it.set(Result.noDataError())
        }
        val shareHolderAccount = authService.getMainShareHolderAccount(
            onlineFundAccount.fund_account,
            ConverModelUtils.toStockMarketType(marketType)
        )
        // A missing shareholder account still yields a success result, with an empty string as
        // data rather than an error.
        val stockHolder = shareHolderAccount?.stock_holder ?: ""
        it.set(Result.success(data = stockHolder))
    }

    override fun getStatus(): Future<Result<MessageInfo>> {
        TODO("Not yet implemented")
    }

    /**
     * Queries stock info before ordering. The action is BUY when hkTransactionModel.enabled is
     * true and SELL otherwise, and the shareholder is the main one for the model's market, or
     * empty if there is none. The result is a new HKTransactionModel built by toTransactionModel,
     * not the model that was passed in.
     */
    override fun prepareOrder(hkTransactionModel: HKTransactionModel): Future<Result<HKTransactionModel>> = CallbackToFutureAdapter.getFuture {
        val onlineFundAccount = authService.queryOnlineFundAccount()
        if (onlineFundAccount == null) {
            return@getFuture it.set(Result.noDataError())
        }
        val shareHolderAccount = authService.getMainShareHolderAccount(
            onlineFundAccount.fund_account,
            ConverModelUtils.toStockMarketType(hkTransactionModel.market)
        )
        // An empty string is still sent as the stock holder when no main shareholder account
        // exists, rather than aborting the call.
        val stockHolder = shareHolderAccount?.stock_holder ?: ""
        val req = StockStandard.QueryStockInfoReq.newBuilder()
            .setUserId(getConnectionManager().userId)
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fund_account)
            .setTradePassword(onlineFundAccount.password)
            .setSymbol(hkTransactionModel.stockCode)
            .setStockHolder(stockHolder)
            .setExchangeId(ConverModelUtils.toStockMarketType(hkTransactionModel.market))
            .setAction(
                if (hkTransactionModel.enabled)
                    StockEnum.ActionType.ActionType_BUY
                else
                    StockEnum.ActionType.ActionType_SELL
            ).build()
        getConnectionManager().sendRequest(
            GRPCRequest(
                1,
                1,
                serviceName,
                "query_stock_info",
                req.descriptorForType.fullName,
                req.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        it.set(reply.toSingleResult {
                            val res = StockStandard.QueryStockInfoRsp.parseFrom(it)
                            res.toTransactionModel()
                        })
                    }

                }
            )
        )
    }

    override fun validateStock(stockInfo: HKStockInfo): Future<Result<MessageInfo>> {
        TODO("Not yet implemented")
    }

    /**
     * Sends the order insert. Price and quantity are parsed from the model's strings, and any
     * non-numeric text becomes 0.0: for example, entrustPrice "12.50" sends 12.5, while "" sends
     * 0.0. On success, the reply becomes the confirmation message from toOrderInsertMessage.
     */
    override fun placeOrder(transactionModel: HKTransactionModel): Future<Result<MessageInfo>> = CallbackToFutureAdapter.getFuture {
        val onlineFundAccount = authService.queryOnlineFundAccount()
        if (onlineFundAccount == null) {
            return@getFuture it.set(Result.noDataError())
        }
        val reqBuilder = StockStandard.OrderInsertReq.newBuilder()
            .setUserId(getConnectionManager().userId)
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fund_account)
            .setTradePassword(onlineFundAccount.password)
            .setStockHolder(transactionModel.askPrice)
            .setSymbol(transactionModel.stockCode)
            .setExchangeId(ConverModelUtils.toStockMarketType(transactionModel.market))
            .setPrice(transactionModel.entrustPrice.toDoubleOrNull() ?: 0.0)
            .setQuantity(transactionModel.entrustQty.toDoubleOrNull() ?: 0.0)
            .setAction(
                if (transactionModel.enabled)
                    StockEnum.ActionType.ActionType_BUY
                else
                    StockEnum.ActionType.ActionType_SELL
            )
        // The risk sign number is set only when remark has text; an empty remark leaves that field
        // unset on the builder.
        if (transactionModel.remark.isNotEmpty()) {
            reqBuilder.setRiskSignNo(transactionModel.remark)
        }

        // The price type is applied after the optional risk sign number and just before build, so
        // both branches of the remark check reach this line.
        val req = reqBuilder.setPriceType(
            ConverModelUtils.toPriceType(transactionModel.priceType)
        ).build()
        getConnectionManager().sendRequest(
            GRPCRequest(
                1,
                1,
                serviceName,
                "insert_order",
                req.descriptorForType.fullName,
                req.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        it.set(reply.toSingleResult {
                            val res = StockStandard.OrderInsertRsp.parseFrom(it)
                            res.toOrderInsertMessage()
                        })
                    }

                }
            )
        )
    }

    /**
     * Asks for the order amount using the model's market, symbol, price, price type and action,
     * together with the main shareholder of that market. No quantity is sent. The parsed reply is
     * wrapped in WtBuyAmountRPC.
     */
    override fun getBuyAmount(transactionModel: HKTransactionModel): Future<Result<WtBuyAmount>> = CallbackToFutureAdapter.getFuture {
        val onlineFundAccount = authService.queryOnlineFundAccount()
        if (onlineFundAccount == null) {
            return@getFuture it.set(Result.noDataError())
        }
        val shareHolderAccount = authService.getMainShareHolderAccount(
            onlineFundAccount.fund_account,
            ConverModelUtils.toStockMarketType(transactionModel.market)
        )
        val stockHolder = shareHolderAccount?.stock_holder ?: ""

        val req = StockStandard.QueryInsertOrderAmount.newBuilder()
            .setUserId(getConnectionManager().userId)
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fund_account)
            .setTradePassword(onlineFundAccount.password)
            .setStockHolder(stockHolder)
            .setSymbol(transactionModel.stockCode)
            .setExchangeId(ConverModelUtils.toStockMarketType(transactionModel.market))
            .setPrice(transactionModel.entrustPrice.toDoubleOrNull() ?: 0.0)
            .setPriceType(ConverModelUtils.toPriceType(transactionModel.priceType))
            .setAction(
                if (transactionModel.enabled)
                    StockEnum.ActionType.ActionType_BUY
                else
                    StockEnum.ActionType.ActionType_SELL
            ).build()
        // Uses the sendRequest overload that takes the protobuf message itself instead of a
        // prebuilt GRPCRequest, just as sendAssetRequest does.
        getConnectionManager().sendRequest(
            1,
            1,
            serviceName,
            "query_buy_amount",
            req,
            object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    it.set(reply.toSingleResult {
                        val res = StockStandard.QueryInsertOrderAmountRsp.parseFrom(it)
                        WtBuyAmountRPC(res)
                    })
                }

            }
        )
    }

    /**
     * Requests every position of the fund account with no market or symbol filter, sending it
     * under positionMethod. The reply goes through toListResultOrError, unlike the toListResult
     * used for rates and spreads.
     */
    override fun getPositions(): Future<Result<List<PositionInfo>>> = CallbackToFutureAdapter.getFuture {
        val onlineFundAccount = authService.queryOnlineFundAccount()
        if (onlineFundAccount == null) {
            return@getFuture it.set(Result.noDataError())
        }
        val req = StockStandard.QueryPositionReq.newBuilder()
            .setUserId(getConnectionManager().userId)
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fund_account)
            .setTradePassword(onlineFundAccount.password)
            .build()
        getConnectionManager().sendRequest(
            GRPCRequest(
                1,
                2,
                serviceName,
                positionMethod,
                req.descriptorForType.fullName,
                req.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        it.set(reply.toListResultOrError {
                            val res = StockStandard.QueryPositionRsp.parseFrom(it)
                            PositionInfoRPC(res)
                        })
                    }

                }
            )
        )
    }

    /**
     * Builds a confirmation message locally; it sends no RPC and does not look up the fund
     * account. The content is six numbered lines followed by a closing question. Title and id
     * depend on enabled: with enabled true the buy title and id 3016 are used, otherwise the sale
     * title and id 3020.
     */
    override fun cancelOrder(transactionModel: HKTransactionModel): Future<Result<MessageInfo>> = CallbackToFutureAdapter.getFuture {
        //展示确认信息
        val stringBuffer = StringBuffer()
        // The account line shows transactionModel.askPrice, the same field placeOrder sends as the
        // stock holder.
        stringBuffer.append("1.账户：")
            .append(transactionModel.askPrice)
            .append("\n")

        stringBuffer.append("2.代码：")
            .append(transactionModel.stockCode)
            .append("\n")

        stringBuffer.append("3.名称：")
            .append(transactionModel.stockName)
            .append("\n")

        stringBuffer.append("4.价格：")
            .append(transactionModel.entrustPrice)
            .append("\n")

        stringBuffer.append("5.数量：")
            .append(transactionModel.entrustQty)
            .append("\n")

        // The price type is shown through PriceTypeConverter.toDisplayName rather than its raw
        // value. The double newline leaves a blank line before the question.
        stringBuffer.append("6.委托策略：")
            .append(PriceTypeConverter.toDisplayName(transactionModel.priceType))
            .append("\n\n")

        stringBuffer.append("您是否确认以上委托？")

        // The if chooses a string resource id, and run then resolves it through the injected
        // application context.
        val title = if (transactionModel.enabled) {
            R.string.hx_wt_hkstockconnect_buy_confirm_dialog_title
        } else {
            R.string.hx_wt_hkstockconnect_sale_confirm_dialog_title
        }.run {
            context.getString(this)
        }

        it.set(
            Result.success(
                data = MessageInfo.Builder()
                    .setTitle(title)
                    .setContent(stringBuffer.toString())
                    .setId(id = if (transactionModel.enabled) 3016 else 3020).build()
            )
        )
    }


    /**
     * serviceName is the service that every request in this class is sent to. Only positionMethod
     * and assetMethod are referenced through these constants; the other calls pass string literals
     * equal to the matching constants.
     */
    companion object {
        const val positionMethod = "query_position"
        const val buyAmountMethod = "query_buy_amount"
        const val assetMethod = "query_asset"
        const val exchangeRateMethod = "query_exchange_rate"
        const val spreadMethod = "query_spread"
        const val stockInfoMethod = "query_stock_info"
        const val insertOrderMethod = "insert_order"
        const val serviceName = "rpc.trade.hksc"
    }

    /**
     * Only bidPrice is filled, holding the joined notice contents of the stock-info reply. Every
     * other field of the new model keeps its default value.
     */
    private fun StockStandard.QueryStockInfoRsp.toTransactionModel(): HKTransactionModel {
        return HKTransactionModel().apply {
            // with(QueryStockInfoHelper) brings joinNoticeContents into scope. The qualified this
            // is needed because inside apply the receiver is the new HKTransactionModel, not the
            // response.
            bidPrice = with(QueryStockInfoHelper) { this@toTransactionModel.joinNoticeContents() }
        }
    }

    /**
     * Always builds a type 1 message with id 100001 and the system dialog title. The content
     * formats the insert-success string with the reply's orderNo. Strings are resolved through
     * Utils.getContext(), not the injected context.
     */
    private fun StockStandard.OrderInsertRsp.toOrderInsertMessage(): MessageInfo {
        return MessageInfo.Builder()
            .setType(1)
            .setId(100001)
            .setTitle(Utils.getContext().getString(R.string.hx_wt_hkstockconnect_dialog_system_title))
            .setContent(
                String.format(
                    Utils.getContext().getString(R.string.hx_wt_hkstockconnect_insert_order_success),
                    this@toOrderInsertMessage.orderNo
                )
            )
            .build()
    }

    /**
     * Copies the asset reply field by field onto a new AssetInfo, wrapping the currency in
     * CurrencyTypeRPC. Each right-hand side uses the qualified this because apply makes AssetInfo
     * the receiver.
     */
    private fun StockHksc.HKSCQueryAssetRsp.toAssetInfo(): AssetInfo {
        return AssetInfo().apply {
            currencyType = CurrencyTypeRPC(this@toAssetInfo.currency)
            marketValue = this@toAssetInfo.currentAmount
            availableFunds = this@toAssetInfo.available
            totalAssets = this@toAssetInfo.totalAmount
            holdingValue = this@toAssetInfo.stockMarketCapitalization
            netAssets = this@toAssetInfo.hkscStockMarketCapitalization
            debt = this@toAssetInfo.hkscAvailable
        }
    }

    /**
     * Public so that callers that already hold a WtFundAccount can request assets without going
     * through getAssetInfo. The handler defaults to a no-op, so calling without one still sends
     * the request but discards the result.
     */
    fun sendAssetRequest(
        wtOnlineFundAccount: WtFundAccount,
        handler: (Result<AssetInfo>) -> Unit = {}
    ) {
        val getAssetReq = StockHksc.HKSCQueryAssetReq.newBuilder()
            .setUserId(getConnectionManager().userId)
            .setInvestorId(wtOnlineFundAccount.investorId)
            .setFundAccount(wtOnlineFundAccount.fund_account)
            .setTradePassword(wtOnlineFundAccount.password)
            .build()


        getConnectionManager().sendRequest(
            1,
            1,
            serviceName,
            assetMethod,
            getAssetReq,
            object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    // The handler is invoked from the reply callback with the single result built
                    // from the parsed HKSCQueryAssetRsp; getAssetInfo relies on this to complete
                    // its Future.
                    handler.invoke(reply.toSingleResult {
                        val assetInfo = StockHksc.HKSCQueryAssetRsp.parseFrom(it)
                        assetInfo.toAssetInfo()
                    })
                }
            })
    }
}
