/*
 * Wraps a remote trading connection to carry out tender-offer work: querying purchasers, positions
 * and orderable amounts, building confirmation text, and inserting offer orders. Each one-shot
 * query turns a callback-based request into a suspend call with suspendCancellableCoroutine. It
 * reads the online fund account first and returns noFundAccountResult when there is none. It then
 * builds a protobuf request from that account's credentials, sends it, and maps the parsed reply
 * into display models. Position updates can also be observed as a Flow fed by the capital
 * service's listener. The four confirm methods only prepare text, and submitOrderWithAction is the
 * step that actually sends an order.
 */
package com.evtanix.component.wt.tenderoffer.data.source.remote

import android.text.TextUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.capital.SimpleCapitalUpdateListener
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.tenderoffer.base.Constants.toStockActionType
import com.evtanix.component.wt.tenderoffer.base.Constants.toStockMarketType
import com.evtanix.component.wt.tenderoffer.base.Constants.toTradeMarketType
import com.evtanix.component.wt.tenderoffer.base.Constants.toTradeMarketType
import com.evtanix.component.wt.tenderoffer.base.formatQuantity
import com.evtanix.component.wt.tenderoffer.base.formatThreeDecimals
import com.evtanix.component.wt.tenderoffer.base.formatTwoDecimals
import com.evtanix.component.wt.tenderoffer.base.noDataResult
import com.evtanix.component.wt.tenderoffer.base.noFundAccountResult
import com.evtanix.component.wt.tenderoffer.base.PageModelWithHead
import com.evtanix.component.wt.tenderoffer.base.parseReply
import com.evtanix.component.wt.tenderoffer.base.parseReplyList
import com.evtanix.component.wt.tenderoffer.base.RequestResult
import com.evtanix.component.wt.tenderoffer.base.TradeResult
import com.evtanix.component.wt.tenderoffer.base.sendRequest
import com.evtanix.component.wt.tenderoffer.data.OfferOrder
import com.evtanix.component.wt.tenderoffer.data.bean.ActionType
import com.evtanix.component.wt.tenderoffer.data.bean.QueryInsertOrderAmount
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPosition
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPositionHead
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPurchaser
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPurchaserHead
import com.evtanix.component.wt.tenderoffer.data.source.IDataSource
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import stock.offer.StockOffer
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * Holds no per-request state: every call reads the fund account afresh, so a logout or account
 * switch between calls is seen by the next call.
 */
class RPCRemoteDataSource : IDataSource {
    // 5: RPC connection
    private val connectionManager = Router.getService(IConnectionService::class.java)
            .getConnectionManager(5)

    /**
     * Looked up by a named route; it supplies both the online fund account (credentials for every
     * request) and the shareholder accounts used by getStockHolder.
     */
    private var wtAuthService =
        Router.getService(IWtAuthService::class.java, "RPC_WT_MOBILE_AUTH") as IWtAuthService

    /**
     * Used only by observeOfferPosition, which keeps a live query open on this service for as long
     * as the flow is collected.
     */
    private val capitalService = Router.getService(ICapitalService::class.java)
    /**
     * Makes no network call: it only resolves the shareholder account and returns a Confirm result
     * carrying text built from the order's buyer code and amount, for display before the real
     * submit.
     */
    override suspend fun withdrawOrder(offerOrder: OfferOrder): RequestResult<out TradeResult> {
        return submitWithConfirm(offerOrder) { shareHolder ->
            TradeResult.Confirm(
                with(offerOrder.stockInfo) {
                    """
                    股东账户:$shareHolder
                    证券代码:$symbol
                    证券名称:$symbolName
                    收购人代码:${offerOrder.buyerCode}
                    预受数量:${offerOrder.amount}
                    您是否确认以上预受要约?
                """.trimIndent()
                }
            )
        }
    }

    /**
     * Same flow as the other confirm builders, but the text shows the apply price instead of a
     * buyer code.
     */
    override suspend fun cancelOrder(offerOrder: OfferOrder): RequestResult<out TradeResult> {
        return submitWithConfirm(offerOrder) { shareHolder ->
            TradeResult.Confirm(
                with(offerOrder.stockInfo) {
                    """
                   股东账户:$shareHolder
                   要约代码:$symbol
                   要约名称:$symbolName
                   申报价格:${offerOrder.applyPrice}
                   解除数量:${offerOrder.amount}
                   您是否确认以上解除要约?
                """.trimIndent()
                }
            )
        }
    }

    /**
     * Like cancelOrder, shows the apply price rather than a buyer code; only the final label and
     * question differ.
     */
    override suspend fun modifyOrder(offerOrder: OfferOrder): RequestResult<out TradeResult> {
        return submitWithConfirm(offerOrder) { shareHolder ->
            TradeResult.Confirm(
                with(offerOrder.stockInfo) {
                    """
                   股东账户:$shareHolder
                   要约代码:$symbol
                   要约名称:$symbolName
                   申报价格:${offerOrder.applyPrice}
                   预受数量:${offerOrder.amount}
                   您是否确认以上预受要约?
                """.trimIndent()
                }
            )
        }
    }

    /**
     * Builds confirmation text only; the order itself is sent later through submitOrderWithAction.
     */
    override suspend fun submitOrder(offerOrder: OfferOrder): RequestResult<out TradeResult> {
        return submitWithConfirm(offerOrder) { shareHolder ->
            TradeResult.Confirm(
                with(offerOrder.stockInfo) {
                    """
                    股东账户:$shareHolder
                    证券代码:$symbol
                    证券名称:$symbolName
                    收购人代码:${offerOrder.buyerCode}
                    解除数量:${offerOrder.amount}
                    您是否确认以上解除要约?
                """.trimIndent()
                }
            )
        }
    }

    /**
     * Emits a fresh first page (no cursor) on every listener callback rather than once, so
     * collectors must expect repeated full lists.
     */
    override suspend fun observeOfferPosition(): Flow<RequestResult<PageModelWithHead<QueryPosition, QueryPositionHead>>> {
        return callbackFlow {
            val updateListener = object : SimpleCapitalUpdateListener() {
                override fun onPositionListUpdate(positionList: List<PositionInfo>) {
                    publishPositions(positionList)
                }

                override fun onPositionListChanged(positionList: List<PositionInfo>) {
                    publishPositions(positionList)
                }

                fun publishPositions(positionList: List<PositionInfo>) {
                    // trySendBlocking can block the capital service's callback thread while the
                    // flow's channel buffer is full; its failure result is ignored, so an update
                    // sent after the flow closed is dropped.
                    trySendBlocking(toPositionPage(positionList))
                }
            }
            // The returned handle is the only way to stop the capital query, so it must be
            // captured here for awaitClose.
            val queryCapital = capitalService.queryCapital(false, updateListener)
            // awaitClose suspends until the collector cancels or the channel closes, keeping the
            // listener registered; callbackFlow requires it, and closing the query here stops
            // updates after collection ends.
            awaitClose {
                queryCapital.close()
            }
        }
    }

    override suspend fun queryOfferPurchaser(
        symbol: String,
        exchangeId: TradeMarketType,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<QueryPurchaser, QueryPurchaserHead>> {
        // The continuation is resumed exactly once on every path: either right away for a missing
        // account, or later inside the reply callback.
        return suspendCancellableCoroutine { coroutine ->
            val fundAccount = wtAuthService.queryOnlineFundAccount()
            // The early return after resuming matters: continuing would send a request and try to
            // resume the same continuation a second time.
            if (fundAccount == null) {
                coroutine.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }
            // A null cursor becomes an empty string because protobuf setters reject null.
            val queryPurchaserReq = StockOffer.QueryPurchaserReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setPositionString(positionString ?: "")
                .setSymbol(symbol)
                .setExchangeId(toStockMarketType(exchangeId))
                .build()

            // The trailing 20L is passed only on this request; the other sends use the overload
            // without it.
            connectionManager.sendRequest(
                1,
                2,
                RPC_BLOCK_NAME,
                QUERY_PURCHASER_FUNC,
                queryPurchaserReq,
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // parseReplyList yields Success with a list of parsed rows or Error with a
                        // code and message; only these two cases are handled.
                        val queryPurchaserRsp = reply.parseReplyList(StockOffer.QueryPurchaserRsp::parseFrom)
                        when (queryPurchaserRsp) {
                            is RequestResult.Success -> {
                                val positionList = queryPurchaserRsp.data
                                val purchaserList = positionList.map { rsp ->
                                    QueryPurchaser(
                                        rsp.purchaseId,
                                        rsp.purchaseName,
                                        rsp.symbol,
                                        rsp.purchasePrice.formatTwoDecimals(),
                                        rsp.purchaseRatio.formatTwoDecimals(),
                                        rsp.beginDate,
                                        rsp.endDate,
                                    )
                                }
                                // Column titles are fixed in code and line up one-for-one with the
                                // QueryPurchaser constructor arguments above.
                                val head = QueryPurchaserHead(
                                    "收购人代码",
                                    "收购人名称",
                                    "证券代码",
                                    "收购价格",
                                    "换股比例",
                                    "起始日期",
                                    "到期日期",
                                )
                                // The purchaser page is returned without a cursor, unlike
                                // queryOfferPosition, so callers get no next-page marker here.
                                coroutine.resume(RequestResult.success(PageModelWithHead(purchaserList, head)))
                            }
                            is RequestResult.Error -> {
                                coroutine.resume(RequestResult.error(queryPurchaserRsp.code, queryPurchaserRsp.msg))
                            }
                        }
                    }
                },
                20L
            )
        }
    }

    /**
     * Pages by cursor: the caller passes back the positionString from the previous page to get the
     * next one.
     */
    override suspend fun queryOfferPosition(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<QueryPosition, QueryPositionHead>> {
        return suspendCancellableCoroutine { coroutine ->
            val fundAccount = wtAuthService.queryOnlineFundAccount()
            if (fundAccount == null) {
                coroutine.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }
            // Unlike the purchaser query, the incoming cursor is not put on this request, so the
            // cursor only shapes the returned page.
            val queryPositionReq = StockStandard.QueryPositionReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .build()

            connectionManager.sendRequest(
                1,
                2,
                RPC_BLOCK_NAME,
                QUERY_POSITION_FUNC,
                queryPositionReq,
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        val replyData = reply.parseReplyList(StockStandard.QueryPositionRsp::parseFrom)
                        when (replyData) {
                            is RequestResult.Success -> {
                                val positionList = replyData.data
                                // A NaN profit ratio is shown as "--"; any other value is
                                // formatted to three decimals with a percent sign appended, while
                                // price and value fields go through formatThreeDecimals and
                                // quantities through formatQuantity.
                                val positions = positionList.map { rsp ->
                                    QueryPosition(
                                        rsp.symbol,
                                        rsp.symbolName,
                                        toTradeMarketType(rsp.exchangeId),
                                        rsp.marketCapitalisation.formatThreeDecimals(),
                                        rsp.floatProfit.formatThreeDecimals(),
                                        if (rsp.ratioProfit.isNaN()) "--" else rsp.ratioProfit.formatThreeDecimals() + "%",
                                        rsp.quantityCurrent.formatQuantity(),
                                        rsp.quantityAvailable.formatQuantity(),
                                        rsp.costPrice.formatThreeDecimals(),
                                        rsp.lastPrice.formatThreeDecimals(),
                                    )
                                }
                                val head = getPositionHead()
                                // The next cursor is the last row's positionString; for an empty
                                // page, e.g. the end of the list, the caller's cursor is echoed
                                // back, or an empty string if it was null.
                                val positionString = if (positionList.isNotEmpty()) {
                                    positionList[positionList.size - 1].positionString
                                } else {
                                    positionString ?: ""
                                }
                                coroutine.resume(RequestResult.success(PageModelWithHead(positions, head, positionString)))
                            }
                            is RequestResult.Error -> {
                                coroutine.resume(RequestResult.error(replyData.code, replyData.msg))
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Asks the server how much can be ordered for this symbol and action, tagged as an offer
     * business type.
     */
    override suspend fun queryInsertOrderAmount(
        symbol: String,
        exchangeId: TradeMarketType,
        actionType: ActionType
    ): RequestResult<QueryInsertOrderAmount> {
        return suspendCancellableCoroutine { coroutine ->
            val fundAccount = wtAuthService.queryOnlineFundAccount()
            if (fundAccount == null) {
                coroutine.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }

            // Resolves the shareholder account for the requested market; this may be an empty
            // string when the auth service lists no holder accounts.
            val stockHolder = getStockHolder(fundAccount.fund_account, toStockMarketType(exchangeId))

            val queryInsertOrderAmount = StockStandard.QueryInsertOrderAmount.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setStockHolder(stockHolder)
                .setSymbol(symbol)
                .setBusinessType(StockEnum.BusinessType.BusinessType_OFFER)
                .setExchangeId(toStockMarketType(exchangeId))
                .setAction(toStockActionType(actionType))
                .build()

            // Single-object reply, so parseReply is used rather than the list variant.
            connectionManager.sendRequest(
                1,
                1,
                RPC_BLOCK_NAME,
                QUERY_BUY_AMOUNT_FUNC,
                queryInsertOrderAmount,
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        val replyData = reply.parseReply(StockStandard.QueryInsertOrderAmountRsp::parseFrom)
                        when (replyData) {
                            is RequestResult.Success -> {
                                val queryInsertOrderAmountRsp = replyData.data
                                // quantityUnit is converted to text here, while availableAmount is
                                // passed on as the raw server value.
                                coroutine.resume(RequestResult.success(
                                    QueryInsertOrderAmount(
                                        queryInsertOrderAmountRsp.symbolName,
                                        queryInsertOrderAmountRsp.availableAmount,
                                        queryInsertOrderAmountRsp.quantityUnit.toString()
                                    )
                                ))
                            }
                            is RequestResult.Error -> {
                                coroutine.resume(RequestResult.error(replyData.code, replyData.msg))
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * The only method that actually sends an order; it repeats the account and market checks of
     * submitWithConfirm because it may be called without them.
     */
    override suspend fun submitOrderWithAction(offerOrder: OfferOrder, actionType: ActionType): RequestResult<out TradeResult> {
        return suspendCancellableCoroutine { coroutine ->
            val fundAccount = wtAuthService.queryOnlineFundAccount()
            if (fundAccount == null) {
                coroutine.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }
            // Both submitWithConfirm and submitOrderWithAction stop with noDataResult when the stock has no
            // exchange, since the holder lookup and the request need a market.
            val marketType = offerOrder.stockInfo.exchangeId
            if (marketType == null) {
                coroutine.resume(RequestResult.noDataResult("交易市场未找到"))
                return@suspendCancellableCoroutine
            }
            // The holder is looked up for the stock's own market, so an order always goes out
            // under the account that matches its exchange.
            val stockHolder = getStockHolder(fundAccount.fund_account, toStockMarketType(marketType))

            // The builder is kept unbuilt so that either the purchase id or the price can be added
            // depending on the buyer code.
            val insertReq = StockStandard.OrderInsertReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setStockHolder(stockHolder)
                .setSymbol(offerOrder.stockInfo.symbol)
                .setExchangeId(toStockMarketType(marketType))
                .setAction(toStockActionType(actionType))
                .setQuantity(offerOrder.amount.toDouble())
                .setBusinessType(StockEnum.BusinessType.BusinessType_OFFER)
            // An all-digit buyer code is sent as the purchase id and the price is left unset;
            // otherwise the price is sent. For example "600123" sets the purchase id, while "" or
            // "A12" sends the apply price. The isNotEmpty check is needed because
            // TextUtils.isDigitsOnly returns true for an empty string.
            if (offerOrder.buyerCode.isNotEmpty() && TextUtils.isDigitsOnly(offerOrder.buyerCode)) {
                insertReq.setPurchaseId(offerOrder.buyerCode)
            } else {
                insertReq.setPrice(offerOrder.applyPrice.toDouble())
            }
            val insertReqData = insertReq.build()

            connectionManager.sendRequest(
                1,
                1,
                RPC_BLOCK_NAME,
                INSERT_ORDER_FUNC,
                insertReqData,
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        val replyData = reply.parseReply(StockStandard.OrderInsertRsp::parseFrom)
                        when (replyData) {
                            is RequestResult.Success -> {
                                val insertResult = replyData.data
                                // The success text is a format resource; the order number from the
                                // reply is substituted into it with String.format.
                                val message = Utils.getApp().getString(R.string.hx_wt_tender_offer_insert_success)
                                coroutine.resume(RequestResult.success(TradeResult.Success(String.format(message, insertResult.orderNo))))
                            }
                            is RequestResult.Error -> {
                                coroutine.resume(RequestResult.error(replyData.code, replyData.msg))
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Shared by the four confirm builders: it checks for an online fund account and a known
     * exchange, finds the shareholder account, then hands it to confirm. Failures return early as
     * noFundAccountResult or noDataResult.
     */
    private suspend fun submitWithConfirm(
        offerOrder: OfferOrder,
        confirm: (String) -> TradeResult
    ): RequestResult<out TradeResult> {
        // Everything here runs synchronously inside the block, so the coroutine resumes before
        // suspendCancellableCoroutine returns and never actually suspends.
        return suspendCancellableCoroutine { coroutine ->
            val fundAccount = wtAuthService.queryOnlineFundAccount()
            if (fundAccount == null) {
                coroutine.resume(RequestResult.noFundAccountResult())
                return@suspendCancellableCoroutine
            }
            val marketType = offerOrder.stockInfo.exchangeId
            if (marketType == null) {
                coroutine.resume(RequestResult.noDataResult("交易市场未找到"))
                return@suspendCancellableCoroutine
            }
            val stockHolder = getStockHolder(fundAccount.fund_account, toStockMarketType(marketType))
            // Any exception thrown by confirm propagates out of this call instead of becoming an
            // Error result.
            coroutine.resume(RequestResult.success(confirm(stockHolder)))
        }
    }

    /**
     * Picks the account flagged as main, or else the first listed, or an empty string when none
     * exist. For example [A, B(main)] gives B, [A, C] gives A, and [] gives an empty string.
     */
    fun getStockHolder(fundAccount: String, marketType: StockEnum.MarketType = StockEnum.MarketType.MarketType_Undefine): String {
        var shareHolder = ""
        // The default market type queries without a specific market, but every caller in this
        // class passes an explicit one.
        wtAuthService.queryShareHolderAccount(fundAccount, marketType).let {
            if (it.isEmpty()) {
                return shareHolder
            }
            // Returns the first main account found, so if several are flagged the earliest in list
            // order wins.
            for (shareHolderAccount in it) {
                if (shareHolderAccount.is_main_account) {
                    return shareHolderAccount.stock_holder
                }
            }
            // Reached only when no account is flagged as main; the non-empty list guarantees index
            // 0 exists.
            shareHolder = it[0].stock_holder
        }
        return shareHolder
    }

    companion object {
        /**
         * These names select the remote block and function on the connection; each query or order
         * method uses exactly one of the function names.
         */
        const val RPC_BLOCK_NAME: String = "rpc.trade.stock.block"

        const val QUERY_POSITION_FUNC: String = "offer_query_position"

        const val QUERY_BUY_AMOUNT_FUNC: String = "offer_query_buy_amount"

        const val INSERT_ORDER_FUNC: String = "offer_insert_order"

        const val QUERY_PURCHASER_FUNC: String = "offer_query_purchaser"

        /**
         * Builds the same page shape as queryOfferPosition from capital-service data, so both
         * sources render in one table. It returns no cursor and always returns Success, even for
         * an empty list.
         */
        fun toPositionPage(positionList: List<PositionInfo>): RequestResult<PageModelWithHead<QueryPosition, QueryPositionHead>> {
            val results = positionList.map { info ->
                QueryPosition(
                    info.stockCode,
                    info.stockName,
                    info.market,
                    info.prevClose.formatThreeDecimals(),
                    info.lastValue.formatThreeDecimals(),
                    if (info.todayAvailable.isNaN()) "--" else info.todayAvailable.formatThreeDecimals() + "%",
                    info.dailyChange2.formatQuantity(),
                    info.lossValue.formatQuantity(),
                    info.marketPrice.formatThreeDecimals(),
                    info.positionQty.formatThreeDecimals()
                )
            }.toList()
            // Shares getPositionHead with queryOfferPosition so both position sources show
            // identical column titles.
            val head = getPositionHead()
            return RequestResult.success(PageModelWithHead(results, head))
        }

        /**
         * The ten titles must stay in the same order as the QueryPosition constructor arguments,
         * since the two are matched by position.
         */
        fun getPositionHead(): QueryPositionHead {
            return QueryPositionHead(
                "代码",
                "名称",
                "交易市场",
                "市值",
                "盈亏",
                "盈亏比",
                "持仓",
                "可用",
                "成本",
                "现价"
            )
        }
    }
}
