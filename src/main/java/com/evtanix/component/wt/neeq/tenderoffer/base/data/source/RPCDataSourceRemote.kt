/*
 * Implements the tender-offer data source over a gateway RPC connection. Each overridden suspend
 * method first reads the online fund account from the auth service. The methods that reach the
 * server then build a protobuf request, send it with SERVICE_NAME and a per-operation method name,
 * and resume a cancellable continuation from the IResponse callback with a RequestResult. List
 * queries map reply rows into beans, pair them with fixed column headings, and carry a position
 * string forward for paging. Submitting and cancelling an order each have a local step that only
 * builds confirmation text and a separate step that sends the request.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.source

import android.content.Context
import android.text.TextUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.rpc.describeOrderStatus
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.PageModelWithHeadDynamic
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.base.data.errorNoFundAccount
import com.evtanix.component.wt.neeq.base.data.parseResult
import com.evtanix.component.wt.neeq.base.data.parseResultList
import com.evtanix.component.wt.neeq.base.data.sendRequest
import com.evtanix.component.wt.neeq.feature.base.data.source.PriceFormatHelper
import com.evtanix.component.wt.neeq.feature.base.data.source.QuantityFormatHelper
import com.evtanix.component.wt.neeq.feature.base.data.source.RPCConstants
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataSource
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.OrderAvailableAmount
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.Quality
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.StockQualityInfo
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferInfo
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferInfoHead
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferOrderInfo
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferOrderInfoHead
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TradeSuccessTip
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import stock.offer.StockOffer
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * Gets the application context through Hilt injection; it is used only to load the success message
 * templates from string resources.
 */
class RPCDataSourceRemote @Inject constructor(
    @ApplicationContext private val context: Context
) : IDataSource {
    /**
     * The manager and the auth service are both resolved once, at construction, through Router.
     * Every request path runs inside connectionManager?.run, so a missing connection service means
     * no request is sent.
     */
    private val connectionManager: IConnectionManager? =
        Router.getService(IConnectionService::class.java)?.getConnectionManager(5)
    /**
     * Supplies the online fund account, with its investor id, fund account and trade password,
     * that every method copies into its request or checks before doing anything.
     */
    private var authService: IWtAuthService? = Router.getService(IWtAuthService::class.java)

    companion object {
        // All requests go to this one service name. The constants below choose the remote method
        // for each operation.
        const val SERVICE_NAME = "rpc.trade.stock.neeq"

        const val QUERY_STOCK_PROPERTY_METHOD = "neeq_offer_query_stock_property"
        const val QUERY_POSITION_METHOD = "neeq_offer_query_position"
        const val QUERY_BUY_AMOUNT_METHOD = "neeq_offer_query_buy_amount"
        const val INSERT_ORDER_METHOD = "neeq_offer_insert_order"
        const val QUERY_PURCHASER_METHOD = "neeq_offer_query_purchaser"
        const val QUERY_ORDER_METHOD = "neeq_offer_query_order"
        const val CANCEL_ORDER_METHOD = "neeq_offer_cancel_order"
    }

    /**
     * Fetches one page of tender offers for a symbol. The rows come back as a dynamic page with
     * its own column keys. Paging is driven by positionString: pass null or an empty string for
     * the first page, then the nextRequestParameter of the previous result.
     */
    override suspend fun queryStockList(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHeadDynamic<TenderOfferInfo, TenderOfferInfoHead>> =
        suspendCancellableCoroutine { continuation ->
            val onlineFundAccount = authService?.queryOnlineFundAccount() ?: run {
                continuation.resume(RequestResult.errorNoFundAccount())
                return@suspendCancellableCoroutine
            }
            connectionManager?.run {
                sendRequest(1, 2, SERVICE_NAME, QUERY_PURCHASER_METHOD, StockOffer.QueryPurchaserReq
                    .newBuilder()
                    .setUserId(getUserId())
                    .setInvestorId(onlineFundAccount.investorId)
                    .setFundAccount(onlineFundAccount.fund_account)
                    .setTradePassword(onlineFundAccount.password)
                    .setSymbol(symbol)
                    .setPositionString(positionString ?: "")
                    .setPagesFlag(true)
                    .build(), object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // parseResultList decodes the reply into a list of QueryPurchaserRsp.
                        // Success and Error are the only branches, and each resumes the
                        // continuation exactly once.
                        when (val result = reply.parseResultList(StockOffer.QueryPurchaserRsp::parseFrom)) {
                            is RequestResult.Success -> {
                                val rspList = result.payload
                                // Builds one TenderOfferInfo per reply row, keyed 1 to 10. Key 2
                                // is never set on rows, and the purchase code is trimmed before it
                                // is stored under key 1.
                                val array = rspList.map { rsp ->
                                    TenderOfferInfo(1, 2, 3, 4, 5, 6, 7, 8, 9, 10).apply {
                                        setData(1, rsp.purchaseCode.trim())
                                        setData(3, rsp.symbol)
                                        setData(4, rsp.symbolName)
                                        setData(5, "${rsp.purchasePrice}")
                                        setData(6, rsp.purchaseId)
                                        setData(7, rsp.purchaseName)
                                        setData(8, rsp.purchaseStatus)
                                        setData(9, rsp.beginDate)
                                        setData(10, rsp.endDate)
                                    }
                                }
                                // The heading object uses the same keys as the rows. It holds a
                                // label for every key from 1 to 10, including key 2, which rows
                                // leave empty.
                                val head = TenderOfferInfoHead(1, 2, 3, 4, 5, 6, 7, 8, 9, 10).apply {
                                    setData(1, "目标代码")
                                    setData(2, "证券名称")
                                    setData(3, "证券代码")
                                    setData(4, "证券名称")
                                    setData(5, "要约价格")
                                    setData(6, "收购人代码")
                                    setData(7, "收购人名称")
                                    setData(8, "要约状态")
                                    setData(9, "起始日期")
                                    setData(10, "结束日期")
                                }

                                // Only these nine keys are passed as the visible columns, so key 2
                                // is left out even though the heading defines a label for it.
                                val headKeys = intArrayOf(1, 3, 4, 5, 6, 7, 8, 9, 10)
                                // The elvis operator binds only to the else branch. A non-empty
                                // page yields the last row's positionString; an empty page echoes
                                // the incoming positionString, or "" when that was null. For
                                // example, rows ending with position "P9" give "P9", while zero
                                // rows with input null give "".
                                val nextRequestParameter =
                                    if (rspList.isNotEmpty()) rspList.last().positionString else positionString
                                        ?: ""
                                continuation.resume(
                                    RequestResult.success(
                                        PageModelWithHeadDynamic(array, head, headKeys, nextRequestParameter)
                                    )
                                )
                            }

                            is RequestResult.Error -> {
                                continuation.resume(RequestResult.error(result.codeValue, result.message))
                            }
                        }
                    }
                })
            }
        }


    /**
     * Fetches one page of cancellable tender-offer orders. The query type is fixed to CANCEL, and
     * paging works like queryStockList. The reply is handled entirely by handleOrderInfo, so
     * mapping changes belong there.
     */
    override suspend fun queryOrderCancel(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<TenderOfferOrderInfo, TenderOfferOrderInfoHead>> =
        suspendCancellableCoroutine { continuation ->
            val onlineFundAccount = authService?.queryOnlineFundAccount() ?: run {
                continuation.resume(RequestResult.errorNoFundAccount())
                return@suspendCancellableCoroutine
            }
            connectionManager?.run {
                sendRequest(1, 2, SERVICE_NAME, QUERY_ORDER_METHOD, StockOffer.NeeqOfferQueryOrderReq
                    .newBuilder()
                    .setUserId(getUserId())
                    .setInvestorId(onlineFundAccount.investorId)
                    .setFundAccount(onlineFundAccount.fund_account)
                    .setTradePassword(onlineFundAccount.password)
                    .setQueryType(StockEnum.QueryOrderType.QueryOrderType_CANCEL)
                    .setPositionString(positionString ?: "")
                    .setPagesFlag(true)
                    .build(), object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // Passes the caller's positionString through so that handleOrderInfo can
                        // echo it back when the page comes back empty.
                        handleOrderInfo(continuation, reply, positionString)
                    }

                })
            }
        }


    /**
     * Cancelling is a two-step flow selected by direct. With false, only confirmation text is
     * built locally; with true, the cancel request is actually sent.
     */
    override suspend fun cancelOrder(
        orderInfo: TenderOfferOrderInfo,
        index: Int,
        direct: Boolean
    ): RequestResult<out TradeResult> {
        return if (!direct) {
            confirmCancelOrder(orderInfo, index)
        } else {
            cancelOrderDirect(orderInfo, index)
        }
    }

    /**
     * Sends the cancel request for one order and resumes with a Success that holds a formatted
     * message, or with the server error. The index parameter is not read here.
     */
    private suspend fun cancelOrderDirect(orderInfo: TenderOfferOrderInfo, index: Int): RequestResult<out TradeResult> =
        suspendCancellableCoroutine { continuation ->
            val accountInfo: WtFundAccount = authService?.queryOnlineFundAccount() ?: run {
                continuation.resume(RequestResult.errorNoFundAccount())
                return@suspendCancellableCoroutine
            }

            val orderNo = orderInfo.orderNo
            val marketType = RPCConstants.tradeMarketToMarketType(orderInfo.exchangeId)
            // Uses the order's own shareholder account when it is present. Only when it is empty
            // is the main shareholder account for the order's market looked up, falling back to ""
            // if there is none.
            val stockHolder = orderInfo.stockHolder.ifEmpty {
                getMainShareHolderAccount(
                    accountInfo.fund_account,
                    marketType
                )?.stock_holder ?: ""
            }
            connectionManager?.run {
                sendRequest(1, 1, SERVICE_NAME, CANCEL_ORDER_METHOD, StockStandard.OrderCancelReq.newBuilder()
                        .setUserId(getUserId())
                        .setInvestorId(accountInfo.investorId)
                        .setFundAccount(accountInfo.fund_account)
                        .setTradePassword(accountInfo.password)
                        .setStockHolder(stockHolder)
                        .setOrderNo(orderNo)
                        .setExchangeId(marketType)
                        .build(), object : IResponse {
                        override fun onResponse(reply: GateWayReply) {
                            when (val result = reply.parseResult(StockStandard.OrderCancelRsp::parseFrom)) {
                                is RequestResult.Success -> {
                                    // The message template is filled with the order number from
                                    // the server reply when that is non-empty, otherwise with the
                                    // order number of the order that was passed in.
                                    continuation.resume(
                                        RequestResult.success(
                                            TradeResult.Success(
                                                String.format(
                                                    context.getString(R.string.hx_wt_neeq_cancel_order_success),
                                                    if (!TextUtils.isEmpty(
                                                            result.payload.orderNo
                                                        )
                                                    ) result.payload.orderNo else orderNo
                                                )
                                            )
                                        )
                                    )
                                }

                                is RequestResult.Error -> {
                                    continuation.resume(RequestResult.error(result.codeValue, result.message))
                                }
                            }
                        }
                    })
            }
        }

    /**
     * Builds the cancel confirmation text without any network call and always resumes with
     * TradeResult.Confirm, unless there is no fund account. The shareholder account is resolved
     * the same way as in cancelOrderDirect, so both steps show the same account.
     */
    private suspend fun confirmCancelOrder(orderInfo: TenderOfferOrderInfo, index: Int): RequestResult<out TradeResult> =
        suspendCancellableCoroutine { continuation ->
            val authFundAccount = authService?.queryOnlineFundAccount() ?: run {
                continuation.resume(RequestResult.errorNoFundAccount())
                return@suspendCancellableCoroutine
            }
            // The market type is computed only inside the fallback, because it is needed only when
            // the order has no shareholder account of its own.
            val stockHolder = orderInfo.stockHolder.ifEmpty {
                val marketType = RPCConstants.tradeMarketToMarketType(orderInfo.exchangeId)
                getMainShareHolderAccount(
                    authFundAccount.fund_account,
                    marketType
                )?.stock_holder ?: ""
            }
            // The text is assembled line by line. Between the action line and the quantity label
            // it inserts the first two characters of actionName, but only when actionName is
            // longer than two characters; otherwise it inserts nothing.
            continuation.resume(
                RequestResult.success(
                    TradeResult.Confirm(
                        StringBuilder()
                            .append("股东账户:").append(stockHolder).append("\n")
                            .append("要约代码:").append(orderInfo.symbol).append("\n")
                            .append("要约名称:").append(orderInfo.symbolName).append("\n")
                            .append("股份性质:").append(orderInfo.propertyTypeName).append("\n")
                            .append("操作类型:").append(orderInfo.actionName).append("\n")
                            .append(if (orderInfo.actionName.length > 2) orderInfo.actionName.subSequence(0, 2) else "")
                            .append("数量:").append(orderInfo.quantity).append("\n")
                            .append("您是否确认以上委托?")
                            .toString()
                    )
                )
            )
        }


    /**
     * Sends the actual tender-offer order insert and resumes with a TradeSuccessTip built from the
     * returned order number. symbolName and stockQualityValue are accepted but not placed in the
     * request.
     */
    override suspend fun transactionConfirm(
        type: IDataSource.YYType,
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType,
        quantity: String,
        stockQualityKey: String,
        stockQualityValue: String
    ): RequestResult<TradeSuccessTip> =
        suspendCancellableCoroutine { continuation ->
            val authFundAccount = authService?.queryOnlineFundAccount() ?: run {
                continuation.resume(RequestResult.errorNoFundAccount())
                return@suspendCancellableCoroutine
            }
            val rpcExchangeId = RPCConstants.tradeMarketToMarketType(exchangeId)
            // Always uses the main shareholder account for the requested market; an empty string
            // is sent when none is found.
            val stockHolder = getMainShareHolderAccount(
                authFundAccount.fund_account,
                rpcExchangeId
            )?.stock_holder ?: ""
            // A quantity that does not parse is not rejected here. For example, "100" sets 100.0
            // on the request, while "" or "abc" leaves the quantity field unset.
            val rpcQuantity = quantity.toDoubleOrNull()
            // stockQualityKey is parsed as the property-type number, and a key that does not parse
            // is mapped to 0 before forNumber is called. The action is derived from the YYType
            // through RPCTenderOfferConstants.
            connectionManager?.run {
                val requestBuilder = StockStandard.OrderInsertReq.newBuilder()
                    .setUserId(getUserId())
                    .setInvestorId(authFundAccount.investorId)
                    .setFundAccount(authFundAccount.fund_account)
                    .setTradePassword(authFundAccount.password)
                    .setStockHolder(stockHolder)
                    .setBusinessType(StockEnum.BusinessType.BusinessType_NEEQ_OFFER)
                    .setAction(RPCTenderOfferConstants.convertToActionType(type))
                    .setSymbol(symbol)
                    .setExchangeId(rpcExchangeId)
                    .setPropertyType(StockEnum.StockPropertyType.forNumber(stockQualityKey.toIntOrNull() ?: 0))
                if (rpcQuantity != null) {
                    requestBuilder.setQuantity(rpcQuantity)
                }
                // Insert replies are parsed as a single OrderInsertRsp, not a list; an Error
                // resumes with its code and message unchanged.
                sendRequest(1, 1, SERVICE_NAME, INSERT_ORDER_METHOD, requestBuilder.build(), object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        when (val result = reply.parseResult(StockStandard.OrderInsertRsp::parseFrom)) {
                            is RequestResult.Success -> {
                                val rsp = result.payload

                                continuation.resume(
                                    RequestResult.success(
                                        TradeSuccessTip(
                                            String.format(
                                                context.getString(R.string.hx_wt_neeq_insert_order_success),
                                                rsp.orderNo
                                            )
                                        )
                                    )
                                )
                            }

                            is RequestResult.Error -> continuation.resume(RequestResult.error(result.codeValue, result.message))
                        }
                    }
                })
            }
        }

    /**
     * Only builds the confirmation dialog text for an order about to be placed; no request is
     * sent. On success it always resumes with a TradeConfirmTip. The real insert is done by
     * transactionConfirm.
     */
    override suspend fun transaction(
        type: IDataSource.YYType,
        symbol: String,
        symbolName: String,
        exchangeId: TradeMarketType,
        quantity: String,
        stockQualityKey: String,
        stockQualityValue: String
    ): RequestResult<TradeConfirmTip> =
        suspendCancellableCoroutine { continuation ->
            val authFundAccount = authService?.queryOnlineFundAccount() ?: run {
                continuation.resume(RequestResult.errorNoFundAccount())
                return@suspendCancellableCoroutine
            }
            val rpcExchangeId = RPCConstants.tradeMarketToMarketType(exchangeId)
            val stockHolder = getMainShareHolderAccount(
                authFundAccount.fund_account,
                rpcExchangeId
            )?.stock_holder ?: ""
            // The when covers both YYType values, so typeStr is always set. The chosen word is
            // reused in the title, the quantity label and the closing question.
            val typeStr: String = when (type) {
                IDataSource.YYType.ES -> "预受"
                IDataSource.YYType.EB -> "解除"
            }
            // The content shows the shareholder account, offer code, offer name, share property,
            // quantity and a confirmation question, one per line, each followed by a newline.
            continuation.resume(
                RequestResult.success(
                    TradeConfirmTip(
                        title = typeStr + "要约委托确认",
                        content = StringBuilder()
                            .append("股东账户:").append(stockHolder).append("\n")
                            .append("要约代码:").append(symbol).append("\n")
                            .append("要约名称:").append(symbolName).append("\n")
                            .append("股份性质:").append(stockQualityValue).append("\n")
                            .append("$typeStr").append("数量:").append(quantity).append("\n")
                            .append("您是否确认以上$typeStr").append("要约?").append("\n")
                            .toString()
                    )
                )
            )
        }

    /**
     * Fetches the share-property options, offer codes and tips text. Unlike the other queries, it
     * returns the bean directly instead of a RequestResult, so every failure cancels the
     * continuation.
     */
    override suspend fun queryStockQuality(): StockQualityInfo =
        suspendCancellableCoroutine { continuation ->
            val onlineFundAccount = authService?.queryOnlineFundAccount() ?: run {
                // A missing fund account cancels the continuation, so the awaiting caller receives
                // a CancellationException instead of an error result.
                continuation.cancel()
                return@suspendCancellableCoroutine
            }
            connectionManager?.run {
                sendRequest(1, 1, SERVICE_NAME, QUERY_STOCK_PROPERTY_METHOD, StockOffer.NEEQQueryStockPropertyReq
                    .newBuilder()
                    .setUserId(getUserId())
                    .setInvestorId(onlineFundAccount.investorId)
                    .setFundAccount(onlineFundAccount.fund_account)
                    .setTradePassword(onlineFundAccount.password)
                    .build(), object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        // Any non-success reply, error code or not, ends in the cancel branch
                        // below; the error message is not passed on.
                        val result = reply.parseResult(StockOffer.NEEQQueryStockPropertyRsp::parseFrom)
                        if (result is RequestResult.Success) {
                            val rsp = result.payload
                            val qualitiesData = ArrayList<Quality>()
                            // Properties whose numeric value is 0 are dropped. Each remaining
                            // property becomes a Quality whose key is the number as text, which is
                            // the form later parsed back by toIntOrNull as stockQualityKey.
                            rsp.transferPropertyList
                                .filter { it.propertyTypeValue != 0 }
                                .forEach { property ->
                                    qualitiesData.add(
                                        Quality(
                                            property.propertyTypeValue.toString(),
                                            property.name
                                        )
                                    )
                                }
                            // Splits on the literal two-character separator "*;" and drops empty
                            // pieces. For example, "A*;B*;" splits into "A", "B" and "", which
                            // becomes the list A and B. A null code gives an empty list.
                            val offerCode: List<String> = rsp.transferOfferCode?.split(Regex("\\*;"))?.filter {
                                !TextUtils.isEmpty(it)
                            } ?: emptyList()
                            // Each literal "$n$" marker in the tips text is turned into a newline
                            // before the tips are stored.
                            val stockQualityInfo = StockQualityInfo(qualitiesData, offerCode, rsp.tips.replace("\$n\$", "\n"))
                            continuation.resume(stockQualityInfo)
                        } else {
                            // Cancels the continuation on any reply that is not a Success.
                            continuation.cancel()
                        }
                    }
                })
            }
        }

    /**
     * Queries how much can be placed for the given offer, action and share property. The request
     * is built with the same account, action and property-type rules as the order insert, so the
     * amount matches what transactionConfirm would submit.
     */
    override suspend fun queryStockInfo(
        type: IDataSource.YYType,
        symbol: String,
        exchangeId: TradeMarketType,
        stockQualityKey: String,
        stockQualityValue: String
    ): RequestResult<OrderAvailableAmount> =
        suspendCancellableCoroutine { continuation ->
            val authFundAccount = authService?.queryOnlineFundAccount() ?: run {
                continuation.resume(RequestResult.errorNoFundAccount())
                return@suspendCancellableCoroutine
            }
            val rpcExchangeId = RPCConstants.tradeMarketToMarketType(exchangeId)
            val stockHolder = getMainShareHolderAccount(
                authFundAccount.fund_account,
                rpcExchangeId
            )?.stock_holder ?: ""
            connectionManager?.run {
                // The shareholder account is resolved as in transactionConfirm: the main account
                // for the target market, or "" when there is none.
                sendRequest(1, 1, SERVICE_NAME, QUERY_BUY_AMOUNT_METHOD, StockStandard.QueryInsertOrderAmount.newBuilder()
                    .setUserId(getUserId())
                    .setInvestorId(authFundAccount.investorId)
                    .setFundAccount(authFundAccount.fund_account)
                    .setTradePassword(authFundAccount.password)
                    .setStockHolder(stockHolder)
                    .setBusinessType(StockEnum.BusinessType.BusinessType_NEEQ_OFFER)
                    .setAction(RPCTenderOfferConstants.convertToActionType(type))
                    .setSymbol(symbol)
                    .setExchangeId(rpcExchangeId)
                    .setPropertyType(StockEnum.StockPropertyType.forNumber(stockQualityKey.toIntOrNull() ?: 0))
                    .build(), object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        when (val result = reply.parseResult(StockStandard
                            .QueryInsertOrderAmountRsp::parseFrom)) {
                            is RequestResult.Success -> {
                                val rsp = result.payload
                                // The first field is always left empty. The available amount is
                                // passed through as received, and the quantity unit is turned into
                                // text.
                                val orderAvailableAmount =
                                    OrderAvailableAmount("", rsp.availableAmount, rsp.quantityUnit.toString())
                                continuation.resume(RequestResult.success(orderAvailableAmount))
                            }

                            is RequestResult.Error -> {
                                continuation.resume(RequestResult.error(result.codeValue, result.message))
                            }
                        }
                    }
                })
            }
        }

    /**
     * Turns a gateway reply into one page of tender-offer orders and resumes the given
     * continuation exactly once, with either a success or an error. It is public and is called
     * from queryOrderCancel's response callback.
     */
    fun handleOrderInfo(
        cancellableContinuation: CancellableContinuation<RequestResult<PageModelWithHead<TenderOfferOrderInfo, TenderOfferOrderInfoHead>>>,
        reply: GateWayReply,
        positionString: String?
    ) {
        // The reply is decoded as a list of NeeqOfferOrderInfo; each element becomes one row.
        when (val result = reply.parseResultList(StockOffer.NeeqOfferOrderInfo::parseFrom)) {
            is RequestResult.Success -> {
                val orderInfoList = result.payload
                val infoList =
                    orderInfoList.map {
                        // Prices and quantities go through the shared format helpers, the action
                        // becomes display text, and the status is described through
                        // describeOrderStatus. The market type is turned back into a
                        // TradeMarketType so that cancel can convert it forward again.
                        TenderOfferOrderInfo(
                            it.symbol,
                            it.symbolName,
                            it.insertDate,
                            it.insertTime,
                            PriceFormatHelper.formatPrice(it.price),
                            PriceFormatHelper.formatPrice(it.avgPrice),
                            QuantityFormatHelper.formatQuantity(it.quantity),
                            QuantityFormatHelper.formatQuantity(it.quantityTraded),
                            RPCConstants.actionTypeToText(it.action),
                            it.orderStatus.describeOrderStatus(),
                            orderNo = it.orderNo,
                            stockHolder = it.stockHolder,
                            exchangeId = RPCConstants.marketTypeToTradeMarket(it.exchangeId),
                            propSeatNo = it.propSeatNo,
                            propStockHolder = it.propStockAccount,
                            propertyTypeName = it.propertyTypeName
                        )
                    }
                // The sixteen labels are positional and line up one for one with the sixteen
                // TenderOfferOrderInfo constructor arguments above, so reordering either list
                // shifts the column meanings.
                val infoHead =
                    TenderOfferOrderInfoHead("代码",
                        "名称",
                        "时间",
                        "时间",
                        "委托",
                        "成交价",
                        "数量",
                        "成交量",
                        "操作",
                        "状态",
                        "订单编号",
                        "股东账号",
                        "交易市场",
                        "对方席位",
                        "对方账号",
                        "股份性质"
                    )
                // Uses the same paging rule as queryStockList: the last row's positionString when
                // rows exist, otherwise the incoming positionString, or "" when that was null.
                val nextRequestParameter =
                    if (orderInfoList.isNotEmpty()) orderInfoList[orderInfoList.size - 1].positionString else positionString
                        ?: ""
                cancellableContinuation.resume(
                    RequestResult.success(
                        PageModelWithHead(
                            infoList,
                            infoHead,
                            nextRequestParameter
                        )
                    )
                )
            }

            is RequestResult.Error -> {
                cancellableContinuation.resume(RequestResult.error(result.codeValue, result.message))
            }
        }
    }

    /**
     * Returns null when the auth service is unavailable. Callers turn a null result into an empty
     * shareholder string, and a call without a market type uses MarketType_Undefine.
     */
    private fun getMainShareHolderAccount(
        fundAccount: String,
        marketType: StockEnum.MarketType = StockEnum.MarketType.MarketType_Undefine
    ): WtShareHolderAccount? {
        return authService?.getMainShareHolderAccount(fundAccount, marketType)
    }
}
