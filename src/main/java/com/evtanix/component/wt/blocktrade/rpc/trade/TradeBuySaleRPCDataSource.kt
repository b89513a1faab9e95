/*
 * Each method wraps callback-style gRPC sends in a Future through CallbackToFutureAdapter. Every
 * path sets the completer once: either early with Result.error() or from a reply callback. Account
 * and shareholder lookups run synchronously before anything is sent. buildAmountRequest is shared
 * by the stock-info and can-buy queries. Replies become Results through parseReply or
 * parsePagedReply. Market, action and price type are all derived from RequestData by the three
 * mappers at the end, so the amount query and the order insert agree on them.
 */
package com.evtanix.component.wt.blocktrade.rpc.trade

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.android.util.StockMarketUtils
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.wt.blocktrade.data.PositionsDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.rpc.RPCConstants
import com.evtanix.component.wt.blocktrade.rpc.data.PositionsDetailRpc
import com.evtanix.component.wt.blocktrade.rpc.data.PositionsDetailRpcTableConvertorFactory
import com.evtanix.component.wt.blocktrade.rpc.expand.parsePagedReply
import com.evtanix.component.wt.blocktrade.rpc.expand.parseReply
import com.evtanix.component.wt.blocktrade.rpc.expand.sendGrpcRequest
import com.evtanix.component.wt.blocktrade.rpc.expand.toProtoMarketType
import com.evtanix.component.wt.blocktrade.rpc.util.PriceFormatHelper
import com.evtanix.component.wt.blocktrade.rpc.util.QuantityFormatHelper
import com.evtanix.component.wt.blocktrade.trade.ITradeBuySaleDataSource
import com.evtanix.component.wt.blocktrade.trade.RequestData
import com.evtanix.component.wt.blocktrade.view.data.CanbuyModel
import com.evtanix.component.wt.blocktrade.view.data.TradeStockInfo
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.log.Logger
import com.evtanix.tableconvertor.compact.toQueryModel
import java.util.concurrent.Future
import java.math.BigDecimal
import javax.inject.Inject
import quote.Quote
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * Block-trade buy and sell over gRPC, for the fund account that is online. Stock info comes from
 * the order amount query joined with the block-trade quote query, the can-buy amount from the
 * order amount query, positions from the position query. As with the
 * OEM source, commitOrder gives the confirmation (type 3016) and revokeOrder, which the page calls
 * on confirm, sends the order. Every call needs an online fund account; without one the future
 * completes with Result.error().
 */
class TradeBuySaleRPCDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : ITradeBuySaleDataSource {

    /**
     * The three keys are method names on btServiceName. QUERY_STOCK_WT is the method on
     * blockServiceHqName.
     */
    companion object {
        const val queryAmountKey = "blocktrade_query_amount"
        const val queryPositionKey = "blocktrade_query_position"
        const val insertOrderKey = "blocktrade_insert_order"
        const val QUERY_STOCK_WT = "QueryStockWt"
    }

    /**
     * Read on every access, so each request and its userId come from the manager of that moment.
     */
    private val connectionManager: IConnectionManager get() = connectionService.getConnectionManager(5)

    /**
     * The order amount query gives the stock and its can-buy amount; the block-trade quote query
     * (QueryStockWt) then gives its latest price, limit prices, tier and price decimals.
     */
    override fun queryStockInfo(requestData: RequestData): Future<Result<TradeStockInfo>> =
        CallbackToFutureAdapter.getFuture { completer ->
            val request = buildAmountRequest(requestData)
                ?: return@getFuture completer.set(Result.error())
            // The quote request is sent only inside this callback, after the amount reply. The
            // future therefore completes either on the first failure or after both replies.
            connectionManager.sendGrpcRequest(1, 1, RPCConstants.btServiceName, queryAmountKey, request) { reply ->
                val amount = reply.parseReply { bytes -> StockStandard.QueryInsertOrderAmountRsp.parseFrom(bytes) }
                val rsp = amount.data
                // A success with null data is still treated as a failure, and it keeps the amount
                // reply's code and message.
                if (!amount.isSuccess || rsp == null) {
                    completer.set(Result.error(amount.code, amount.message))
                    return@sendGrpcRequest
                }
                // The symbol comes from the amount reply, not from the request. The exchange is
                // the request's market string, or empty when basicStockInfo is missing.
                val quoteRequest = Quote.QuerySecurityReq.newBuilder()
                    .setUserId(connectionManager.userId)
                    .setSecurityId(rsp.symbol)
                    .setExchangeId(requestData.basicStockInfo?.mMarket ?: "")
                    .build()
                connectionManager.sendGrpcRequest(1, 1, RPCConstants.blockServiceHqName, QUERY_STOCK_WT, quoteRequest) { quoteReply ->
                    completer.set(quoteReply.parseReply { bytes ->
                        val quote = Quote.QueryWtSecurityRsp.parseFrom(bytes)
                        // The first data entry's tick is preferred, and the top-level tick is used
                        // when the list is empty.
                        val tick = quote.dataList.firstOrNull()?.tick ?: quote.tick
                        // The last argument is the price step. For example, priceDecimal 2 gives
                        // ONE moved two places left, "0.01", while 0 or a negative value gives "".
                        TradeStockInfoRPCImpl(
                            rsp.symbol,
                            rsp.symbolName,
                            PriceFormatHelper.formatPrice(tick.lastPrice),
                            rsp.exchangeId.name,
                            QuantityFormatHelper.formatQuantity(rsp.quantityUnit),
                            QuantityFormatHelper.formatQuantity(rsp.availableAmount),
                            PriceFormatHelper.formatPrice(tick.upperLimitPrice),
                            PriceFormatHelper.formatPrice(tick.lowerLimitPrice),
                            tick.stbFloorInfo,
                            if (tick.priceDecimal > 0) BigDecimal.ONE.movePointLeft(tick.priceDecimal).toPlainString() else ""
                        )
                    })
                }
            }
        }

    /**
     * Needs only the account, with no stock or shareholder. Without an account the future fails
     * before anything is sent.
     */
    override fun queryPositions(requestData: RequestData): Future<Result<PageModel<QueryData<PositionsDataBean>>>> =
        CallbackToFutureAdapter.getFuture { completer ->
            val account = authService.queryOnlineFundAccount()
                ?: return@getFuture completer.set(Result.error())
            val request = StockStandard.QueryPositionReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(account.investorId)
                .setFundAccount(account.fund_account)
                .setTradePassword(account.password)
                .build()
            // Unlike the other sends here, this one passes 2 as the second argument.
            connectionManager.sendGrpcRequest(1, 2, RPCConstants.btServiceName, queryPositionKey, request) { reply ->
                // An empty page that still carries the table layout, for replies with no rows.
                val empty = PageModel<QueryData<PositionsDataBean>>(emptyList(), totalRowCount = 0)
                // Built fresh for every reply and handed to parsePagedReply as the page it uses
                // for an empty result.
                empty.queryModel = PositionsDetailRpcTableConvertorFactory().toQueryModel(emptyList(), "rowData")
                completer.set(reply.parsePagedReply(empty) { bytes ->
                    val rows = mutableListOf<PositionsDetailRpc>()
                    // A record that fails to parse is logged and skipped.
                    for (record in StockStandard.MultiReply.parseFrom(bytes).recordList) {
                        // Only InvalidProtocolBufferException is caught per record, so
                        // totalRowCount counts the kept rows. Five records with one bad one give
                        // four rows and a total of four.
                        try {
                            rows.add(PositionsDetailRpc(StockStandard.QueryPositionRsp.parseFrom(record)))
                        } catch (e: InvalidProtocolBufferException) {
                            Logger.error(e)
                        }
                    }
                    PageModel<QueryData<PositionsDataBean>>(rows, totalRowCount = rows.size).apply {
                        // The table model is built from the same kept rows under the "rowData"
                        // key, so the table and the page list match.
                        queryModel = PositionsDetailRpcTableConvertorFactory().toQueryModel(rows, "rowData")
                    }
                })
            }
        }

    /**
     * The price asked about is flagTwo, as in the OEM source; the unit falls back to "手" for the
     * Cyb market ids and "股" otherwise.
     */
    override suspend fun queryCanbuy(requestData: RequestData): Future<Result<CanbuyModel>> =
        CallbackToFutureAdapter.getFuture { completer ->
            val request = buildAmountRequest(requestData)
                ?: return@getFuture completer.set(Result.error())
            // The body has no suspension point: the Future is returned at once and completes on
            // the reply.
            connectionManager.sendGrpcRequest(1, 1, RPCConstants.btServiceName, queryAmountKey, request) { reply ->
                completer.set(reply.parseReply { bytes ->
                    val rsp = StockStandard.QueryInsertOrderAmountRsp.parseFrom(bytes)
                    // The price is echoed from flagTwo, not from the reply. Only the available
                    // amount is read from rsp.
                    CanbuyModel(
                        requestData.flagTwo,
                        QuantityFormatHelper.formatQuantity(rsp.availableAmount),
                        if (StockMarketUtils.isInCybMarketIds(requestData.basicStockInfo)) "手" else "股"
                    )
                })
            }
        }

    /**
     * Builds the order confirmation locally; nothing is sent until revokeOrder.
     */
    override fun commitOrder(requestData: RequestData): Future<Result<MessageInfo>> =
        CallbackToFutureAdapter.getFuture { completer ->
            if (authService.queryOnlineFundAccount() == null) {
                // Checks the account only; no request is sent.
                return@getFuture completer.set(Result.error())
            }
            val stock = requestData.basicStockInfo
            // A missing basicStockInfo leaves code and name empty rather than failing.
            completer.set(Result.success(data = MessageInfo.build {
                title = "委托确认"
                content = "股票代码：${stock?.mStockCode ?: ""}\n" + "股票名称：${stock?.mStockName ?: ""}\n" +
                    "委托价格：${requestData.flagTwo}\n" + "委托数量：${requestData.flagThree}\n" + "是否确认以上委托？"
                type = 3016
                id = 3016
            }))
        }

    /**
     * Sends the confirmed order. Price and volume are flagTwo and flagThree; the confirmation
     * types (cjqr, pdcjqr) also send their three extra inputs as convention number, counterparty
     * seat and counterparty stock holder.
     */
    override fun revokeOrder(requestData: RequestData): Future<Result<MessageInfo>> =
        CallbackToFutureAdapter.getFuture { completer ->
            val account = authService.queryOnlineFundAccount()
                ?: return@getFuture completer.set(Result.error())
            // Without a main shareholder account for the market, an empty stock holder is sent
            // instead of failing.
            val marketType = marketTypeOf(requestData)
            val stockHolder = authService.getMainShareHolderAccount(account.fund_account, marketType)?.stock_holder ?: ""
            val builder = StockStandard.OrderInsertReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(account.investorId)
                .setFundAccount(account.fund_account)
                .setTradePassword(account.password)
                .setStockHolder(stockHolder)
                .setSymbol(requestData.basicStockInfo?.mStockCode ?: "")
                .setExchangeId(marketType)
                .setAction(actionTypeOf(requestData))
                .setBusinessType(StockEnum.BusinessType.BusinessType_BLOCKTRADE)
                .setPriceType(priceTypeOf(requestData.businessType))
                .setPrice(requestData.flagTwo.toDoubleOrNull() ?: 0.0)
                .setQuantity(requestData.flagThree.toDoubleOrNull() ?: 0.0)
                .setRiskSignNo(requestData.remark)
            // These prefixes match priceTypeOf, so confirmation orders get both their price type
            // and these fields. dateText that is not an integer, for example "", is sent as 0.
            if (requestData.businessType.startsWith("cjqr") || requestData.businessType.startsWith("pdcjqr")) {
                builder.setConventionalNumber(requestData.dateText.toIntOrNull() ?: 0)
                    .setPropSeatNo(requestData.stockName)
                    .setPropStockHolder(requestData.accountCode)
            }
            connectionManager.sendGrpcRequest(1, 1, RPCConstants.btServiceName, insertOrderKey, builder.build()) { reply ->
                completer.set(reply.parseReply { bytes ->
                    val rsp = StockStandard.OrderInsertRsp.parseFrom(bytes)
                    MessageInfo.build {
                        // The gateway message wins; otherwise a default text with the order number.
                        val replyMessage = (reply.messageValue ?: "") + (reply.label ?: "")
                        // For example, orderNo "123" with no gateway text gives "委托已提交，合同号：123",
                        // and a blank orderNo gives "委托已提交".
                        val orderNoText = if (rsp.orderNo.isNullOrBlank()) "" else "，合同号：${rsp.orderNo}"
                        content = if (replyMessage.isEmpty()) "委托已提交$orderNoText" else replyMessage
                        type = 3004
                        id = 3004
                    }
                })
            }
        }

    private fun buildAmountRequest(requestData: RequestData): StockStandard.QueryInsertOrderAmount? {
        // Returns null when no account is online, and both callers turn that into Result.error().
        val account = authService.queryOnlineFundAccount() ?: return null
        val marketType = marketTypeOf(requestData)
        // An empty stock holder is sent when no main account exists for the market.
        val stockHolder = authService.getMainShareHolderAccount(account.fund_account, marketType)?.stock_holder ?: ""
        return StockStandard.QueryInsertOrderAmount.newBuilder()
            .setUserId(connectionManager.userId)
            .setInvestorId(account.investorId)
            .setFundAccount(account.fund_account)
            .setTradePassword(account.password)
            .setStockHolder(stockHolder)
            .setSymbol(requestData.basicStockInfo?.mStockCode ?: "")
            .setExchangeId(marketType)
            .setPrice(requestData.flagTwo.toDoubleOrNull() ?: 0.0)
            .setPriceType(priceTypeOf(requestData.businessType))
            .setAction(actionTypeOf(requestData))
            .setBusinessType(StockEnum.BusinessType.BusinessType_BLOCKTRADE)
            .build()
    }

    /**
     * The market string is converted twice: first to the app's market type, then to the proto
     * enum.
     */
    private fun marketTypeOf(requestData: RequestData): StockEnum.MarketType =
        StockMarketConverter.toMarketType(requestData.basicStockInfo?.mMarket).toProtoMarketType()

    /**
     * "B" buys and "S" sells, as in the OEM source.
     */
    private fun actionTypeOf(requestData: RequestData): StockEnum.ActionType =
        if (requestData.mmlb == "S") StockEnum.ActionType.ActionType_SELL else StockEnum.ActionType.ActionType_BUY

    /**
     * The business type's prefix gives the block-trade price type: yx intention, dj fixed price,
     * cjqr confirmation, pdcjqr mutual-report confirmation.
     */
    private fun priceTypeOf(businessType: String): StockEnum.PriceType = when {
        // Prefixes are tested in order, and anything unmatched falls to intention entrust,
        // including "" or "yx…". For example, "djmr" gives a limit price, and "pdcjqrxx" gives
        // private transfer.
        businessType.startsWith("pdcjqr") -> StockEnum.PriceType.PriceType_PRIVATELY_TRANSFER
        businessType.startsWith("cjqr") -> StockEnum.PriceType.PriceType_CONFIRM
        businessType.startsWith("dj") -> StockEnum.PriceType.PriceType_LIMIT
        else -> StockEnum.PriceType.PriceType_INTENTION_ENTRUST
    }
}
