/*
 * Implements IDataSource by sending each request through ConnectionHelper's request emitter and
 * turning the reply struct into a RequestResult. Every suspend method wraps one request in
 * suspendCancellableCoroutine and hands the continuation to requestAndAwait, whose callback
 * resumes it. A table struct usually becomes a success built from a typed table wrapper, and a
 * text struct becomes an error carrying its content. Order placement and cancellation pick a
 * confirm-tip request or a direct request from the direct flag, with request codes switched on
 * ActionType. Paged queries send startRow and rowCount under ids 36694 and 36695, and the private
 * toPageModel extensions and handleOrderInfoResult map rows and titles into page models.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import android.content.Context
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.PageModelWithHeadDynamic
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.base.data.requestAndAwait
import com.evtanix.component.wt.neeq.feature.base.component.StockInfo
import com.evtanix.component.wt.neeq.feature.base.data.ActionType
import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.base.data.IDataSource
import com.evtanix.component.wt.neeq.feature.base.data.InsertExtParam
import com.evtanix.component.wt.neeq.feature.base.data.PriceType
import com.evtanix.component.wt.neeq.feature.base.data.TransferType
import com.evtanix.component.wt.neeq.feature.base.data.bean.CapitalInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.FundAccountRights
import com.evtanix.component.wt.neeq.feature.base.data.bean.FundAccountRightsHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.IntentionInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.IntentionInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderAvailableAmount
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockDeclarationQuotationInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockDeclarationQuotationInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockTransactionQuotationInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockTransactionQuotationInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.QuotedShareInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.QuotedShareInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.RestrictedInvestorTradeInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.RestrictedInvestorTradeInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.ShareHolderAccount
import com.evtanix.component.wt.neeq.feature.base.data.bean.ShareHolderAccountHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.ShareHolderAccountSimple
import com.evtanix.component.wt.neeq.feature.base.data.bean.StockDetailInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.TradeInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.TradeInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.CapitalTable
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.AccountRightsTable
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.IntentionInfoTable
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.OrderInfoTable
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.PositionTable
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.PreferenceStockDeclarationQuotationInfoTable
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.PreferenceStockTransactionQuotationInfoTable
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.QuotedShareInfoTable
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.RestrictedInvestorTradeInfoTable
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.ShareHolderAccountTable
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.TradeInfoTable
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.TimeUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.math.BigDecimal
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 三板的远端数据源。负责从组件 IDataSource 获取远端数据。
 */
class OEMDataSourceRemote @Inject constructor(
    @ApplicationContext
    private val context: Context
) : IDataSource {

    /**
     * Built on first access and then reused; getStockInfo is its only user in this class.
     * LazyThreadSafetyMode.NONE adds no locking, so the first access is expected to come from one
     * thread, or two instances could be built.
     */
    private val stockSearchClient: StockSearchClient by lazy(LazyThreadSafetyMode.NONE) {
        StockSearchClient()
    }

    /**
     * Sends the two request codes with no URL parameters. A table reply is mapped through
     * ShareHolderAccountTable.toPageModel, and a text reply becomes an error whose message is the
     * text.
     */
    override suspend fun getShareHolderAccounts(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHeadDynamic<ShareHolderAccount, ShareHolderAccountHead>> = suspendCancellableCoroutine { continuation ->
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(2604)
            .setCodeH(21719)
            .setFlagE(true)
            .requestAndAwait(continuation) { struct ->
                when (struct) {
                    is StuffTableStruct -> {
                        // Each callback branch resumes at most once, because resuming a
                        // CancellableContinuation a second time throws IllegalStateException.
                        continuation.resume(
                            RequestResult.success(ShareHolderAccountTable.create(struct).toPageModel())
                        )
                    }

                    is StuffTextStruct -> {
                        // The server's text is passed on unchanged as the error message, so the
                        // caller can show it as is.
                        continuation.resume(RequestResult.error(message = struct.content))
                    }

                    else -> {

                    }
                }
            }
    }

    /**
     * Pages the account-rights list by sending startRow under 36694 and rowCount under 36695, the
     * same ids every paged query in this class uses.
     */
    override suspend fun getFundAccountRights(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<FundAccountRights, FundAccountRightsHead>> = suspendCancellableCoroutine { continuation ->
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(3295)
            .setCodeH(21808)
            .setUrl(
                ConnectionHelper.newRequestParam()
                    .addParam(36694, startRow)
                    .addParam(36695, rowCount)
                    .serialize()
            )
            .setFlagE(true)
            .requestAndAwait(continuation) { struct ->
                when (struct) {
                    is StuffTableStruct -> {
                        // The table is wrapped by AccountRightsTable and mapped by its
                        // toPageModel, which also supplies default titles.
                        continuation.resume(
                            RequestResult.success(AccountRightsTable.create(struct).toPageModel())
                        )
                    }

                    is StuffTextStruct -> {
                        // A text reply means the query gave no table, and its content becomes the
                        // error message.
                        continuation.resume(RequestResult.error(message = struct.content))
                    }

                    else -> {

                    }
                }
            }
    }

    /**
     * With direct false the call only asks for a confirm tip and returns the server text as
     * TradeResult.Confirm. With direct true it submits through insertOrderDirect, which returns
     * Success or an error.
     */
    override suspend fun placeOrder(
        symbol: String,
        exchangeId: TradeMarketType,
        price: String,
        quantity: String,
        action: ActionType,
        priceType: PriceType,
        insertExtParam: InsertExtParam,
        direct: Boolean
    ): RequestResult<out TradeResult> {
        // Only the direct flag picks the path; every argument is forwarded unchanged to either
        // helper.
        return if (!direct) {
            insertOrderConfirmTip(
                symbol,
                exchangeId,
                price,
                quantity,
                action,
                priceType,
                insertExtParam
            )
        } else {
            // The direct path maps reply codes to results itself; see insertOrderDirect.
            insertOrderDirect(
                symbol,
                exchangeId,
                price,
                quantity,
                action,
                priceType,
                insertExtParam
            )
        }
    }

    /**
     * Cancellation follows the same confirm-or-direct split as placeOrder. The confirm path sends
     * only index, and the direct path sends only fields read from orderInfo.
     */
    override suspend fun operateOrder(
        orderInfo: OrderInfo,
        index: Int,
        direct: Boolean
    ): RequestResult<out TradeResult> {
        // Inverted test: false selects the confirm tip and true the direct cancel.
        return if (!direct) {
            // The tip request identifies the order by its row index, not by order number.
            cancelOrderConfirmTip(orderInfo, index)
        } else {
            // The direct request identifies the order by symbol, order number and holder.
            cancelOrderDirect(orderInfo, index)
        }
    }

    /**
     * Normalises a profit ratio for display. For example "12.5" becomes "12.5%", "3%" stays "3%",
     * and null or "" becomes "--". A blank string such as " " is not empty, so it becomes " %".
     */
    internal fun formatPercent(input: String?): String {
        return if (!input.isNullOrEmpty()) {
            // Only a trailing percent sign is checked, so a sign elsewhere in the text still gets
            // one appended.
            if (!input.endsWith("%")) {
                "$input%"
            } else {
                // Already ends with "%", so it is returned as it is to avoid a doubled sign.
                input
            }
        } else {
            "--"
        }
    }

    /**
     * Builds the confirm-tip request for a new order. SELL uses codes 2604 and 21785, and every
     * other ActionType uses 2682 and 21784. Id 35331 carries the price type name followed by the
     * action name; for example typeName "A" with actionName "B" sends "AB", and
     * PriceType.UNDEFINED sends "". Symbol, price, quantity, the transfer type code and the holder
     * are always sent.
     */
    private suspend fun insertOrderConfirmTip(
        symbol: String,
        exchangeId: TradeMarketType,
        price: String,
        quantity: String,
        action: ActionType,
        priceType: PriceType,
        insertExtParam: InsertExtParam
    ): RequestResult<out TradeResult> = suspendCancellableCoroutine { continuation ->
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(
                when (action) {
                    // The match is on SELL only, so BUY and any other action share the second
                    // code.
                    ActionType.SELL -> 2604
                    else -> 2682
                }
            )
            .setCodeH(
                when (action) {
                    // The second code is switched the same way as the first, so the two always
                    // change together.
                    ActionType.SELL -> 21785
                    else -> 21784
                }
            )
            .setUrl(
                ConnectionHelper.newRequestParam()
                    .addParam(36714, symbol)
                    .addParam(36716, price)
                    .addParam(36719, quantity)
                    .addParam(35330, insertExtParam.transferType.code)
                    .addParam(
                        35331,
                        if (priceType != PriceType.UNDEFINED) "${priceType.typeName}${action.actionName}" else ""
                    )
                    .addParam(45338, insertExtParam.stockHolder)
                    .apply {
                        // Optional counterparty fields are added only when set, so an unset field
                        // is left out of the request instead of being sent empty.
                        if (insertExtParam.conventionalNumber != null) {
                            addParam(
                                35333,
                                insertExtParam.conventionalNumber ?: ""
                            )
                        }
                        // Same rule for the counterparty holder under 35334.
                        if (insertExtParam.propStockHolder != null) {
                            addParam(
                                35334,
                                insertExtParam.propStockHolder ?: ""
                            )
                        }
                        // Same rule for the counterparty seat under 35332.
                        if (insertExtParam.propSeatNo != null) {
                            addParam(
                                35332,
                                insertExtParam.propSeatNo ?: ""
                            )
                        }
                        // The extra flags below are considered only for the
                        // CALL_AUCTION_AND_CONTINUOUS_AUCTION transfer type; other types never
                        // send 2020 or 2213 from here.
                        if (insertExtParam.transferType.type == TransferType.Type.CALL_AUCTION_AND_CONTINUOUS_AUCTION) {
                            // The price type counts as limit-style when its name contains the
                            // localized R.string.hx_wt_neeq_order_type_limit text. Id 2020 is then
                            // sent as "1" only if the caller also set isLXJKTipNotPrompt.
                            if (priceType.typeName.contains(context.resources.getString(R.string.hx_wt_neeq_order_type_limit)) && insertExtParam.isLXJKTipNotPrompt) {
                                addParam(
                                    2020,
                                    "1"
                                )
                            }
                            // Market price types send subTypeCode under 2213, while getStockDetail
                            // and getOrderAvailableAmount send subTypeName under the same id.
                            if (priceType is PriceType.PriceTypeMarket) {
                                addParam(
                                    2213,
                                    priceType.subTypeCode
                                )
                            }
                        }

                    }
                    .serialize()
            )
            .setFlagE(true)
            .requestAndAwait(continuation) { struct ->
                if (struct is StuffTextStruct) {
                    /**
                     * Any text reply resumes as a successful Confirm carrying the server text,
                     * whatever that text says. The caller decides whether to proceed with a direct
                     * call.
                     */
                    continuation.resume(RequestResult.success(TradeResult.Confirm(struct.content)))
                }
            }
    }

    /**
     * Submits the order after the tip. SELL uses codes 3302 and 21787 and a CTRL request type
     * 0x1212, while other actions use 3301 and 21786 with an empty URL. The order fields sent in
     * the tip request are not repeated here.
     */
    private suspend fun insertOrderDirect(
        symbol: String,
        exchangeId: TradeMarketType,
        price: String,
        quantity: String,
        action: ActionType,
        priceType: PriceType,
        insertExtParam: InsertExtParam
    ): RequestResult<out TradeResult> = suspendCancellableCoroutine { continuation ->
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(
                when (action) {
                    // Same SELL-versus-rest split as the tip request, but with different codes.
                    ActionType.SELL -> 3302
                    else -> 3301
                }
            )
            .setCodeH(
                when (action) {
                    // Paired with the first code; the two always switch together on the action.
                    ActionType.SELL -> 21787
                    else -> 21786
                }
            )
            .setUrl(
                when (action) {
                    // Only a sell carries a serialized parameter block, and it holds nothing but
                    // the request type.
                    ActionType.SELL -> {
                        // A fresh RequestParam per call, so nothing carries over from an earlier
                        // order.
                        ConnectionHelper.newRequestParam()
                            .setRequestType(RequestParam.ReqType.CTRL, 0x1212)
                            .serialize()
                    }
                    else -> {
                        ""
                    }
                }
            )
            .setFlagE(true)
            .requestAndAwait(continuation) { struct ->
                if (struct is StuffTextStruct) {
                    /**
                     * The reply text is matched exactly, so a code with extra text around it falls
                     * to the error branch.
                     */
                    val content = struct.content
                    /**
                     * "pweb1400" becomes an error with code 1400 and no message, "pweb2200"
                     * becomes Success with that text, and any other text becomes an error with the
                     * text as message.
                     */
                    when (content) {
                        "pweb1400" -> continuation.resume(RequestResult.error(1400))
                        "pweb2200" -> continuation.resume(RequestResult.success(TradeResult.Success(content)))

                        else -> {
                            // An unrecognised reply is shown to the caller as the error message.
                            continuation.resume(RequestResult.error(message = content))
                        }
                    }
                }
            }
    }

    /**
     * Asks for the cancellation tip of the order at row index. It sends request type TYPE 0x30000
     * and the extensions keydown=ok and index, so the server picks the order from its last listed
     * rows rather than from orderInfo.
     */
    private suspend fun cancelOrderConfirmTip(
        orderInfo: OrderInfo,
        index: Int
    ): RequestResult<out TradeResult> = suspendCancellableCoroutine { continuation ->
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(3303)
            .setCodeH(20109)
            .setUrl(
                ConnectionHelper.newRequestParam()
                    .setRequestType(RequestParam.ReqType.TYPE, 0x30000)
                    .addExtension("keydown", "ok")
                    .addExtension("index", index)
                    .serialize()
            )
            .setFlagE(true)
            .requestAndAwait(continuation) { struct ->
                if (struct is StuffTextStruct) {
                    /**
                     * As with order placement, any text reply resumes as a Confirm carrying the
                     * server's tip.
                     */
                    continuation.resume(RequestResult.success(TradeResult.Confirm(struct.content)))
                }
            }

    }

    /**
     * Cancels directly, using request type CTRL 4630 with the order's symbol (2102), order number
     * (2135) and holder (2106). It uses the same two codes as getOrders.
     */
    private suspend fun cancelOrderDirect(
        orderInfo: OrderInfo,
        index: Int
    ): RequestResult<out TradeResult> = suspendCancellableCoroutine { continuation ->
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(3303)
            .setCodeH(21790)
            .setUrl(
                ConnectionHelper.newRequestParam()
                    .setRequestType(RequestParam.ReqType.CTRL, 4630)
                    .addParam(2102, orderInfo.symbol)
                    .addParam(2135, orderInfo.orderNo)
                    .addParam(2106, orderInfo.stockHolder)
                    .serialize()
            )
            .setFlagE(true)
            .requestAndAwait(continuation) { struct ->
                if (struct is StuffTextStruct) {
                    /**
                     * The cancel reply is a text struct; a table reply does not resume this call.
                     */
                    val content = struct.content
                    /**
                     * Only the exact text "pweb111" counts as success.
                     */
                    when (content) {
                        "pweb111" -> continuation.resume(RequestResult.success(TradeResult.Success(content)))

                        else -> {
                            // Every other reply, including other codes, becomes an error whose
                            // message is the raw text.
                            continuation.resume(RequestResult.error(message = content))
                        }
                    }
                }
            }

    }

    /**
     * Shared reply handler for getOrders and getOrdersByTime, so both return the same order model
     * and titles. A table with rows becomes a page model, a table with no rows becomes
     * requestSuccess(null), and a text reply becomes an error.
     */
    private fun handleOrderInfoResult(
        cancellableContinuation: CancellableContinuation<RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>>,
        struct: StuffBaseStruct,
    ) {
        // Branching on the struct's runtime type decides which result shape the continuation gets.
        when (struct) {
            is StuffTableStruct -> {
                // OrderInfoTable reads the raw table struct; its rows and extraCount feed the page
                // model.
                val orderInfoTable = OrderInfoTable.create(struct)
                // listData may be null as well as empty; both are treated as no orders.
                val data = orderInfoTable.listData
                // An empty result goes to requestSuccess(null) below instead of a page model with
                // an empty list.
                if (!data.isNullOrEmpty()) {
                    // totalRow comes from the table's extraCount, not from the number of mapped
                    // rows.
                    cancellableContinuation.resume(
                        RequestResult.success(
                            PageModelWithHead(
                                data = mutableListOf<OrderInfo>().apply {
                                    // Rows are mapped in reply order, one OrderInfo per row.
                                    for (datum in data) {
                                        // Arguments are positional, so the letter order must
                                        // follow OrderInfo's constructor. The ninth slot is the
                                        // remaining quantity from calculateDifference, and the
                                        // last five are fixed defaults: market UNDEFINE, price
                                        // type UNDEFINED and three empty strings. A null cell
                                        // becomes "".
                                        add(
                                            OrderInfo(
                                                datum.valueK ?: "",
                                                datum.valueL ?: "",
                                                datum.valueC ?: "",
                                                datum.valueD ?: "",
                                                datum.valueF ?: "",
                                                datum.valueB ?: "",
                                                datum.valueG ?: "",
                                                datum.valueH ?: "",
                                                calculateDifference(datum) ?: "",
                                                datum.valueA ?: "",
                                                datum.valueI ?: "",
                                                datum.valueE ?: "",
                                                datum.valueJ ?: "",
                                                TradeMarketType.UNDEFINE,
                                                PriceType.UNDEFINED,
                                                "",
                                                "",
                                                ""
                                            )
                                        )
                                    }
                                },
                                head = OrderInfoHead(
                                    "代码",
                                    "名称",
                                    "时间",
                                    "时间",
                                    "委托",
                                    "成交价",
                                    "委托",
                                    "成交量",
                                    "剩余量",
                                    "业务",
                                    "状态",
                                    "订单编号",
                                    "股东账号",
                                    "交易市场",
                                    "申报类型",
                                    "约定号",
                                    "对方席位",
                                    "对方账号"
                                ),
                                totalRow = orderInfoTable.extraCount
                            )
                        )
                    )
                } else {
                    // requestSuccess(null) is a different factory from success, so callers get a
                    // result with no page model when the table is empty.
                    cancellableContinuation.resume(RequestResult.requestSuccess(null))
                }
            }

            is StuffTextStruct -> {
                // A text reply in place of a table carries the server's message as the error.
                cancellableContinuation.resume(
                    RequestResult.error(message = struct.content)
                )
            }

            else -> {

            }
        }
    }

    /**
     * 委托数量减去成交数量，任一无法解析时返回 null
     */
    private fun calculateDifference(data: OrderInfoTable.OrderInfoListData): String? {
        // Starts as null so that a missing or unparseable quantity yields null, which the caller
        // turns into "".
        var price: String? = null
        // Both the entrust (G) and traded (H) cells must be present before parsing.
        if (data.valueG != null && data.valueH != null) {
            // toBigDecimalOrNull returns null for text such as "abc" or "1,000", so such a cell
            // makes the result null.
            val entrustQuantity = data.valueG?.toBigDecimalOrNull()
            val tradeQuantity = data.valueH?.toBigDecimalOrNull()
            // Both quantities must parse; for example "1000" and "abc" give null.
            if (entrustQuantity != null && tradeQuantity != null) {
                // For example "1000" minus "300" gives "700". toPlainString prevents exponent
                // output, so "1E+3" minus "0" gives "1000", and scale is kept, so "100.50" minus
                // "0.5" gives "100.00".
                price = entrustQuantity.subtract(tradeQuantity).toPlainString()
            }
        }
        // Either the plain difference or null; there is no negative check, so "100" minus "300"
        // gives "-200".
        return price
    }

    /**
     * Asks for the capital summary with codes 3300 and 1807 and no URL parameters. A table reply
     * becomes CapitalInfo, and a text reply becomes an error.
     */
    override suspend fun getCapitalInfo(): RequestResult<CapitalInfo> = suspendCancellableCoroutine { continuation ->
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(3300)
            .setCodeH(1807)
            .setFlagE(true)
            .requestAndAwait(continuation) { struct ->
                if (struct is StuffTableStruct) {
                    val capitalInfoStuffTable = CapitalTable.create(struct)
                    // Only the first capital row is read: its code cell holds the total assets and
                    // its amount cell the available funds. A missing row or cell counts as zero.
                    val capitalRow = capitalInfoStuffTable.getCapitalList().firstOrNull()
                    /**
                     * Text that fails to parse, not only a missing cell, also falls back to
                     * BigDecimal.ZERO.
                     */
                    val data = CapitalInfo(
                        totalAssets = capitalRow?.getCapitalCode()?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                        available = capitalRow?.getCapitalAmount()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    )
                    /**
                     * The capital query always resumes with success for a table, even one with no
                     * rows.
                     */
                    continuation.resume(
                        RequestResult.success(
                            data
                        )
                    )
                } else if (struct is StuffTextStruct) {
                    // A text reply becomes an error carrying the server's message.
                    continuation.resume(RequestResult.error(message = struct.content))
                }
            }
    }

    /**
     * Queries trades by date range with codes 3307 and 21717 and request type TYPE 0x40000. For
     * example, with start and end both today no dates are sent, while yesterday to today sends
     * both dates under 36633 and 36634.
     */
    override suspend fun getTrades(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<TradeInfo, TradeInfoHead>> = suspendCancellableCoroutine { continuation ->
        val nowTime = DateUtil.formatNow("yyyyMMdd")
        // A null from TimeUtils.format becomes "", which never equals today, so an empty date is
        // then sent.
        val startDate = TimeUtils.format(startTime, DateUtil.FORMAT_COMPACT_DATE).orEmpty()
        // Formatted the same way as the start date, so the two compare alike against today.
        val endDate = TimeUtils.format(endTime, DateUtil.FORMAT_COMPACT_DATE).orEmpty()
        // 起止日期都是今天时不带日期参数
        val initFlag = startDate == nowTime && endDate == nowTime
        // initFlag is true only when FORMAT_COMPACT_DATE produces the same text as the "yyyyMMdd"
        // pattern used for nowTime.
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(3307)
            .setCodeH(21717)
            .setUrl(
                ConnectionHelper.newRequestParam()
                    .setRequestType(RequestParam.ReqType.TYPE, 0x40000)
                    .addParam(36694, startRow)
                    .addParam(36695, rowCount)
                    .apply {
                        // The dates are added only when the range is not exactly today, as decided
                        // by initFlag above.
                        if (!initFlag) {
                            // The start and end dates are sent under 36633 and 36634, in the same
                            // formatted text that was compared with today.
                            addParam(36633, startDate)
                            addParam(36634, endDate)
                        }
                    }
                    .serialize()
            )
            .setFlagE(true)
            .requestAndAwait(continuation) { struct ->
                if (struct is StuffTableStruct) {
                    /**
                     * TradeInfoTable reads the raw table; its rows are mapped directly and
                     * totalCount gives the page total.
                     */
                    val tradeTable = TradeInfoTable.create(struct)
                    /**
                     * Cells are passed through as the table provides them, with no null-to-empty
                     * fallback here.
                     */
                    val data = tradeTable.rows.map {
                        TradeInfo(
                            symbol = it.field2102,
                            symbolName = it.field2103,
                            tradeDate = it.field2142,
                            tradeTime = it.field2141,
                            price = it.field2129,
                            quantity = it.field2128,
                            actionName = it.field2109,
                            tradeAmount = it.field2131
                        )
                    }
                    /**
                     * Titles are fixed text, not read from the reply.
                     */
                    val head = TradeInfoHead(
                        symbol = "代码",
                        symbolName = "名称",
                        tradeDate = "成交日期",
                        tradeTime = "成交时间",
                        price = "成交价格",
                        quantity = "成交数量",
                        actionName = "业务",
                        tradeAmount = "成交金额"
                    )
                    /**
                     * totalRow is the server's total count, not the size of this page.
                     */
                    continuation.resume(
                        RequestResult.success(
                            PageModelWithHead(
                                data = data,
                                head = head,
                                totalRow = tradeTable.totalCount
                            )
                        )
                    )
                } else if (struct is StuffTextStruct) {
                    // A text reply becomes an error carrying the server's message.
                    continuation.resume(RequestResult.error(message = struct.content))
                }
            }
    }

    /**
     * Table and text replies resume this call, and a text reply becomes an error. A null symbol
     * is sent as an empty 2102, not omitted.
     */
    override suspend fun getRestrictedInvestorTrades(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>> =
        suspendCancellableCoroutine { continuation ->
            ConnectionHelper.requestEmitter3.build()
                .setCodeB(3296)
                .setCodeH(21809)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .addParam(2102, symbol ?: "")
                        .addParam(36694, startRow)
                        .addParam(36695, rowCount)
                        .serialize()
                )
                .setFlagE(true)
                .requestAndAwait(continuation) { struct ->
                    if (struct is StuffTableStruct) {
                        /**
                         * The table is wrapped by RestrictedInvestorTradeInfoTable and mapped
                         * inside run, so rows and totalCount refer to that wrapper.
                         */
                        continuation.resume(
                            RequestResult.success(
                                RestrictedInvestorTradeInfoTable.create(struct).run {
                                    // Type arguments are written out because the model is built
                                    // inside a run lambda.
                                    PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>(
                                        data = rows.map {
                                            // Four cells per row; the holder comes from 2106 and
                                            // the fund account from 2908.
                                            RestrictedInvestorTradeInfo(
                                                symbol = it.field2102,
                                                symbolName = it.field2103,
                                                stockHolder = it.field2106,
                                                fundAccount = it.field2908
                                            )
                                        },
                                        head = RestrictedInvestorTradeInfoHead(
                                            symbol = "证券代码",
                                            symbolName = "证券名称",
                                            stockHolder = "股东账号",
                                            fundAccount = "资金账号"
                                        ),
                                        totalRow = totalCount
                                    )
                                }
                            )
                        )
                    } else if (struct is StuffTextStruct) {
                        // Passes the server text through as the error message.
                        continuation.resume(RequestResult.error(message = struct.content))
                    }
                }
        }

    /**
     * Pages positions with codes 3833 and 21788. A table reply becomes a page of Position rows
     * with fixed titles, and a text reply becomes an error.
     */
    override suspend fun getPositions(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<Position, PositionHead>> = suspendCancellableCoroutine { continuation ->
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(3833)
            .setCodeH(21788)
            .setUrl(
                ConnectionHelper.newRequestParam()
                    .addParam(36694, startRow)
                    .addParam(36695, rowCount)
                    .serialize()
            )
            .setFlagE(true)
            .requestAndAwait(continuation) { struct ->
                if (struct is StuffTableStruct) {
                    /**
                     * PositionTable wraps the raw table; its positionList and extraCount are used
                     * below.
                     */
                    val positionTable = PositionTable.create(struct)
                    /**
                     * Null text cells become "", and the profit ratio goes through formatPercent,
                     * so a missing ratio shows "--".
                     */
                    val data = positionTable.positionList.map {
                        Position(
                            symbol = it.code ?: "",
                            symbolName = it.name ?: "",
                            exchangeId = it.marketType,
                            marketCapitalisation = it.marketValue ?: "",
                            floatProfit = it.profitAndLoss ?: "",
                            ratioProfit = formatPercent(it.profitRatio),
                            quantityCurrent = it.currentAmount ?: "",
                            quantityAvailable = it.usableAmount ?: "",
                            costPrice = it.costPrice ?: "",
                            lastPrice = it.currentPrice ?: ""
                        )
                    }
                    /**
                     * Fixed titles, one for each Position field set above.
                     */
                    val head = PositionHead(
                        symbol = "代码",
                        symbolName = "名称",
                        exchangeId = "交易市场",
                        marketCapitalisation = "市值",
                        floatProfit = "盈亏",
                        ratioProfit = "盈亏%",
                        quantityCurrent = "数量",
                        quantityAvailable = "可卖",
                        costPrice = "成本价",
                        lastPrice = "现价"
                    )
                    /**
                     * totalRow uses the table's extraCount, as the order and account-rights pages
                     * do.
                     */
                    continuation.resume(
                        RequestResult.success(
                            PageModelWithHead(
                                data = data,
                                head = head,
                                totalRow = positionTable.extraCount
                            )
                        )
                    )
                } else if (struct is StuffTextStruct) {
                    // A text reply becomes an error carrying the server's message.
                    continuation.resume(RequestResult.error(message = struct.content))
                }
            }
    }

    /**
     * Table and text replies resume this call, and a text reply becomes an error.
     */
    override suspend fun getPreferenceTransactionQuotations(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<PreferenceStockTransactionQuotationInfo, PreferenceStockTransactionQuotationInfoHead>> =
        suspendCancellableCoroutine { continuation ->
            ConnectionHelper.requestEmitter3.build()
                .setCodeB(3309)
                .setCodeH(21805)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .addParam(36694, startRow)
                        .addParam(36695, rowCount)
                        .serialize()
                )
                .setFlagE(true)
                .requestAndAwait(continuation) { struct ->
                    if (struct is StuffTableStruct) {
                        /**
                         * Rows and totalCount come from the
                         * PreferenceStockTransactionQuotationInfoTable wrapper inside run.
                         */
                        continuation.resume(
                            RequestResult.success(
                                PreferenceStockTransactionQuotationInfoTable.create(struct).run {
                                    // Explicit type arguments, as in the other run-built page
                                    // models.
                                    PageModelWithHead<PreferenceStockTransactionQuotationInfo, PreferenceStockTransactionQuotationInfoHead>(
                                        data = rows.map {
                                            // Ten cells per row; the counterparty seat comes from
                                            // 2001 and the buy and sell departments from 2002 and
                                            // 2003.
                                            PreferenceStockTransactionQuotationInfo(
                                                symbol = it.field2102,
                                                symbolName = it.field2103,
                                                tradeTime = it.field2142,
                                                seatNo = it.field3812,
                                                propSeatNo = it.field2001,
                                                price = it.field2129,
                                                quantity = it.field2128,
                                                businessDepartmentBuy = it.field2002,
                                                businessDepartmentSale = it.field2003,
                                                remarks = it.field2105
                                            )
                                        },
                                        head = PreferenceStockTransactionQuotationInfoHead(
                                            symbol = "证券代码",
                                            symbolName = "证券简称",
                                            tradeTime = "成交时间",
                                            seatNo = "席位号",
                                            propSeatNo = "对方席位号",
                                            price = "成交价格",
                                            quantity = "成交数量",
                                            businessDepartmentBuy = "买入营业部名称",
                                            businessDepartmentSale = "卖出营业部名称",
                                            remarks = "备用标志"
                                        ),
                                        totalRow = totalCount
                                    )
                                }
                            )
                        )
                    } else if (struct is StuffTextStruct) {
                        // Passes the server text through as the error message.
                        continuation.resume(RequestResult.error(message = struct.content))
                    }
                }
        }

    /**
     * Looks the stock up through StockSearchClient instead of the request emitter.
     * EQBasicStockInfo is given the name first and then the symbol, with a null name sent as "".
     * The continuation is handed only to SingleStockSearchCallback, so resuming it is left to that
     * callback.
     */
    override suspend fun getStockInfo(
        symbol: String,
        symbolName: String?,
        exchangeId: TradeMarketType
    ): RequestResult<StockInfo> = suspendCancellableCoroutine { continuation ->
        stockSearchClient.queryMarketCallback(
            EQBasicStockInfo(symbolName.orEmpty(), symbol),
            SingleStockSearchCallback(
                symbolName.orEmpty(),
                symbol,
                continuation
            )
        )
    }

    /**
     * Fetches stock details before an order. SELL uses codes 3302 and 21781, and other actions
     * 3301 and 21782. It sends the symbol, a single space as price, marketLittle as a hex string
     * under 2167, the market subtype name under 2213, and the fixed text "gkfxyw" under 2020.
     */
    override suspend fun getStockDetail(
        symbol: String,
        marketLittle: String,
        exchangeId: TradeMarketType,
        action: ActionType,
        priceType: PriceType,
        businessType: BusinessType
    ): RequestResult<StockDetailInfo> = suspendCancellableCoroutine { continuation ->
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(
                when (action) {
                    // Same first codes as insertOrderDirect for each action.
                    ActionType.SELL -> 3302
                    else -> 3301
                }
            )
            .setCodeH(
                when (action) {
                    // Same second codes as getOrderAvailableAmount for each action.
                    ActionType.SELL -> 21781
                    else -> 21782
                }
            )
            .setUrl(
                ConnectionHelper.newRequestParam()
                    .addParam(36714, symbol)
                    .addParam(36716, " ")
                    .addParam(2167, ConvertUtils.toHexString(marketLittle))
                    .apply {
                        // Only market price types add 2213, and they send the subtype name, not
                        // the code.
                        if (priceType is PriceType.PriceTypeMarket) {
                            // subTypeName is sent here, while insertOrderConfirmTip sends
                            // subTypeCode under the same id.
                            addParam(2213, priceType.subTypeName)
                        }
                    }
                    .addParam(2020, "gkfxyw")
                    .serialize()
            )
            .setFlagE(true)
            .requestAndAwait(continuation) { struct ->
                if (struct is StuffTextStruct) {
                    /**
                     * The detail reply comes back as text; a table reply does not resume this
                     * call.
                     */
                    val content = struct.content
                    /**
                     * Only text containing the "|pweb1MULT_PART" marker is parsed as details;
                     * anything else becomes an error.
                     */
                    if (content.contains("|pweb1MULT_PART")) {
                        // Key-value pairs from the reply; a repeated key keeps its last value
                        // because put overwrites.
                        val data = mutableMapOf<String, String>()
                        // Only the text before the first marker is read. For example
                        // "|1060=A1|1061=B|pweb1MULT_PART|x=y" gives {1060=A1, 1061=B}.
                        content.split("|pweb1MULT_PART")
                            .first()
                            .split("|")
                            .filter { it ->
                                it.isNotEmpty()
                            }
                            .forEach {
                                // Items starting with "pweb1345" are dropped before parsing.
                                if (!it.startsWith("pweb1345")) {
                                    // Splits at the first "="; an item with no "=" uses its whole
                                    // text as both key and value, since substringBefore and
                                    // substringAfter return the input when the delimiter is
                                    // missing.
                                    data.put(it.substringBefore("="), it.substringAfter("="))
                                }
                            }
                        // Only the name is taken from the parsed map; a missing 1061 gives "".
                        continuation.resume(
                            RequestResult.success(
                                StockDetailInfo(
                                    // The reply gives only the code (1060) and the name (1061);
                                    // the other details stay empty, and a unit of 0 keeps the
                                    // caller's current unit.
                                    symbolName = data["1061"].orEmpty(),
                                    price = null,
                                    priceDecimal = null,
                                    minPrice = null,
                                    maxPrice = null,
                                    interest = null,
                                    fullPrice = null,
                                    transferType = TransferType.defaultType(),
                                    stockLevel = "",
                                    stockHolder = ShareHolderAccountSimple("", ""),
                                    seatNo = "",
                                    unitMin = 0,
                                    unit = 0,
                                    tpTip = "",
                                    declareTypes = null,
                                    priceTypeMarkets = null
                                )
                            )
                        )
                    } else {
                        // Text without the marker is returned as the error message.
                        continuation.resume(RequestResult.error(message = content))
                    }
                }
            }
    }

    /**
     * Queries the amount an order may use at the given price. SELL uses codes 2682 and 21781, and
     * other actions 3301 and 21782. It sends the symbol, price, the combined price type and action
     * name under 35331, the subtype name under 2213 for market types, and the fixed "gkfxyw" under
     * 2020.
     */
    override suspend fun getOrderAvailableAmount(
        symbol: String,
        exchangeId: TradeMarketType,
        price: String,
        action: ActionType,
        priceType: PriceType
    ): RequestResult<OrderAvailableAmount> = suspendCancellableCoroutine { continuation ->
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(
                when (action) {
                    // This first code differs from getStockDetail for SELL, while the second code
                    // matches it.
                    ActionType.SELL -> 2682
                    else -> 3301
                }
            )
            .setCodeH(
                when (action) {
                    // Same second codes as getStockDetail.
                    ActionType.SELL -> 21781
                    else -> 21782
                }
            )
            .setUrl(
                ConnectionHelper.newRequestParam()
                    .addParam(36714, symbol)
                    .addParam(36716, price ?: "")
                    .addParam(35331, if (priceType != PriceType.UNDEFINED) "${priceType.typeName}${action.actionName}" else "")
                    .apply {
                        // Market price types add their subtype name, as in getStockDetail.
                        if (priceType is PriceType.PriceTypeMarket) {
                            // The name, not the code, goes under 2213 here.
                            addParam(2213, priceType.subTypeName)
                        }
                    }
                    .addParam(2020, "gkfxyw")
                    .serialize()
            )
            .setFlagE(true)
            .requestAndAwait(continuation) { struct ->
                if (struct is StuffTextStruct) {
                    /**
                     * The available amount arrives as text; only text replies resume this call.
                     */
                    val content = struct.content
                    /**
                     * A reply must start with "pweb2200" to count as success; any other text is an
                     * error.
                     */
                    if (content.startsWith("pweb2200")) {
                        // Keeps pieces that contain "=" and takes the text after the first "=".
                        // For example "pweb2200|a=1500|b=200" gives ["1500", "200"], and the
                        // leading code is dropped since it has no "=".
                        val values = content.split("|")
                            .filter { it.contains("=") }
                            .map { it.substringAfter("=") }
                        // The first value is parsed as a Double with unit "股". For example "1500"
                        // gives 1500.0, while no values or non-numeric text gives 0.0.
                        continuation.resume(
                            RequestResult.success(
                                OrderAvailableAmount(
                                    // The first value is the limit amount; a second value
                                    // (equity giving amount) is not kept.
                                    values.getOrElse(0) { "0" }.toDoubleOrNull() ?: 0.0,
                                    "股"
                                )
                            )
                        )
                    } else {
                        // A reply without the success prefix is passed on as the error message.
                        continuation.resume(RequestResult.error(message = content))
                    }
                }
            }
    }

    /**
     * Table and text replies resume this call. A null symbol is sent as an empty 2102, and a text
     * reply becomes an error.
     */
    override suspend fun getPreferenceDeclarationQuotations(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<PreferenceStockDeclarationQuotationInfo, PreferenceStockDeclarationQuotationInfoHead>> =
        suspendCancellableCoroutine { continuation ->
            ConnectionHelper.requestEmitter3.build()
                .setCodeB(3308)
                .setCodeH(21800)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .addParam(2102, symbol ?: "")
                        .addParam(36694, startRow)
                        .addParam(36695, rowCount)
                        .serialize()
                )
                .setFlagE(true)
                .requestAndAwait(continuation) { struct ->
                    if (struct is StuffTableStruct) {
                        /**
                         * Rows and totalCount come from the
                         * PreferenceStockDeclarationQuotationInfoTable wrapper inside run.
                         */
                        continuation.resume(
                            RequestResult.success(
                                PreferenceStockDeclarationQuotationInfoTable.create(struct).run {
                                    // Explicit type arguments, as in the other run-built page
                                    // models.
                                    PageModelWithHead<PreferenceStockDeclarationQuotationInfo, PreferenceStockDeclarationQuotationInfoHead>(
                                        data = rows.map {
                                            // Declaration rows read price and quantity from 2127
                                            // and 2126, unlike the transaction rows, which use
                                            // 2129 and 2128.
                                            PreferenceStockDeclarationQuotationInfo(
                                                symbol = it.field2102,
                                                symbolName = it.field2103,
                                                insertTime = it.field2140,
                                                seatNo = it.field3812,
                                                actionName = it.field2109,
                                                price = it.field2127,
                                                quantity = it.field2126,
                                                appointmentNumber = it.field3813,
                                                holderStatus = it.field2946,
                                                remarks = it.field2105
                                            )
                                        },
                                        head = PreferenceStockDeclarationQuotationInfoHead(
                                            symbol = "证券代码",
                                            symbolName = "证券简称",
                                            insertTime = "申报时间",
                                            seatNo = "席位号",
                                            actionName = "买卖类别",
                                            price = "委托价格",
                                            quantity = "委托数量",
                                            appointmentNumber = "约定号",
                                            holderStatus = "状态说明",
                                            remarks = "备注"
                                        ),
                                        totalRow = totalCount
                                    )
                                }
                            )
                        )
                    } else if (struct is StuffTextStruct) {
                        // Passes the server text through as the error message.
                        continuation.resume(RequestResult.error(message = struct.content))
                    }
                }
        }

    /**
     * Lists current orders with codes 3303 and 21790, the pair cancelOrderDirect also uses, and
     * pages by startRow and rowCount. businessType is not sent, and the reply goes to
     * handleOrderInfoResult.
     */
    override suspend fun getOrders(
        businessType: BusinessType,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> = suspendCancellableCoroutine { continuation ->
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(3303)
            .setCodeH(21790)
            .setUrl(
                ConnectionHelper.newRequestParam()
                    .addParam(36694, startRow)
                    .addParam(36695, rowCount)
                    .serialize()
            )
            .setFlagE(true)
            .requestAndAwait(continuation) { handleOrderInfoResult(continuation, it) }
    }

    /**
     * Lists orders by date with codes 3306 and 21716, one step from getTrades' 3307 and 21717, and
     * uses the same rule of leaving out the dates when the range is exactly today. The reply goes
     * to handleOrderInfoResult.
     */
    override suspend fun getOrdersByTime(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> = suspendCancellableCoroutine { continuation ->
        val nowTime = DateUtil.formatNow("yyyyMMdd")
        // A null format result becomes "", which never matches today, so both dates are then sent.
        val initStartTime = TimeUtils.format(startTime, DateUtil.FORMAT_COMPACT_DATE).orEmpty()
        // Formatted like the start date, so the two compare alike against nowTime.
        val initEndTime = TimeUtils.format(endTime, DateUtil.FORMAT_COMPACT_DATE).orEmpty()
        // 起止日期都是今天时不带日期参数
        val startFlag = initStartTime == nowTime && initEndTime == nowTime
        // The request type TYPE 0x40000 matches getTrades.
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(3306)
            .setCodeH(21716)
            .setUrl(
                ConnectionHelper.newRequestParam()
                    .setRequestType(RequestParam.ReqType.TYPE, 0x40000)
                    .addParam(36694, startRow)
                    .addParam(36695, rowCount)
                    .apply {
                        // startFlag is true only when both ends equal today's "yyyyMMdd" text, and
                        // then no date parameters are sent.
                        if (!startFlag) {
                            // The end date goes under 36634 on the next line, paired with this
                            // start date, as in getTrades.
                            addParam(36633, initStartTime)
                            addParam(36634, initEndTime)
                        }
                    }
                    .serialize()
            )
            .setFlagE(true)
            .requestAndAwait(continuation) { handleOrderInfoResult(continuation, it) }
    }

    /**
     * Pages quoted shares for a symbol with codes 3305 and 21802. It sends id 36866 as an empty
     * string, the id that getIntentionInfos fills with its mode.
     */
    override suspend fun getQuotedShares(
        symbol: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>> = suspendCancellableCoroutine { continuation ->
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(3305)
            .setCodeH(21802)
            .setUrl(
                ConnectionHelper.newRequestParam()
                    .addParam(2102, symbol ?: "")
                    .addParam(36694, startRow)
                    .addParam(36695, rowCount)
                    .addParam(36866, "")
                    .serialize()
            )
            .setFlagE(true)
            .requestAndAwait(continuation) { struct ->
                when (struct) {
                    is StuffTableStruct -> {
                        // Mapped by QuotedShareInfoTable.toPageModel, which takes its titles from
                        // the reply header.
                        continuation.resume(
                            RequestResult.success(QuotedShareInfoTable.create(struct).toPageModel())
                        )
                    }

                    is StuffTextStruct -> {
                        // A text reply becomes an error carrying the server's message.
                        continuation.resume(RequestResult.error(message = struct.content))
                    }

                    else -> {

                    }
                }
            }
    }

    /**
     * Pages intention records with codes 3304 and 20108, sending the symbol, mode under 36866 and
     * the row range.
     */
    override suspend fun getIntentionInfos(
        symbol: String,
        mode: String,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<IntentionInfo, IntentionInfoHead>> = suspendCancellableCoroutine { continuation ->
        ConnectionHelper.requestEmitter3.build()
            .setCodeB(3304)
            .setCodeH(20108)
            .setUrl(
                ConnectionHelper.newRequestParam()
                    .addParam(2102, symbol ?: "")
                    .addParam(36866, mode)
                    .addParam(36694, startRow)
                    .addParam(36695, rowCount)
                    .serialize()
            )
            .setFlagE(true)
            .requestAndAwait(continuation) { struct ->
                when (struct) {
                    is StuffTableStruct -> {
                        // Mapped by IntentionInfoTable.toPageModel, which falls back to fixed
                        // titles when the reply has none.
                        continuation.resume(
                            RequestResult.success(IntentionInfoTable.create(struct).toPageModel())
                        )
                    }

                    is StuffTextStruct -> {
                        // A text reply becomes an error carrying the server's message.
                        continuation.resume(RequestResult.error(message = struct.content))
                    }

                    else -> {

                    }
                }
            }
    }

    /**
     * Builds a dynamic page model in which the same column ids drive the row values, the titles
     * and showKeys.
     */
    private fun ShareHolderAccountTable.toPageModel(): PageModelWithHeadDynamic<ShareHolderAccount, ShareHolderAccountHead> {
        // Same ids as QueryShareHolderAccountsCallback; the fund account and holder type have no
        // column here (-1).
        val showKeys = intArrayOf(2107, 2106, 2176, 2108, 3812, 2946)
        // Each row gets the same eight constructor ids as the head, slot for slot, and setData is
        // called with exactly the six ids in showKeys.
        val data = rows.map { row ->
            ShareHolderAccount(2107, -1, 2106, 2176, 2108, 3812, -1, 2946).apply {
                setData(2107, row.field2107)
                setData(2106, row.field2106)
                setData(2176, row.field2176)
                setData(2108, row.field2108)
                setData(3812, row.field3812)
                setData(2946, row.field2946)
            }
        }
        // The head uses the same constructor ids and setData ids as each row, so titles line up
        // with row values.
        val head = ShareHolderAccountHead(2107, -1, 2106, 2176, 2108, 3812, -1, 2946).apply {
            setData(2107, header.field2107)
            setData(2106, header.field2106)
            setData(2176, header.field2176)
            setData(2108, header.field2108)
            setData(3812, header.field3812)
            setData(2946, header.field2946)
        }
        // totalRow is the table's totalCount; showKeys is passed with the model unchanged.
        return PageModelWithHeadDynamic(data, head, showKeys, totalRow = totalCount)
    }

    /**
     * Maps account rights with titles from listHead when present and fixed labels otherwise. A
     * null head gives all three fallbacks at once.
     */
    private fun AccountRightsTable.toPageModel(): PageModelWithHead<FundAccountRights, FundAccountRightsHead> {
        // Titles fall back to fixed labels when the reply has no head, as in
        // QueryAccountRightsCallback.
        val head = FundAccountRightsHead(
            stockHolder = listHead?.capitalCodeName ?: "证券账号",
            rightTypeName = listHead?.capitalTypeName ?: "投资者类型",
            exchangeName = listHead?.marketName ?: "市场"
        )
        // Null cells become "", so every row has three non-null strings.
        val data = listData.map {
            FundAccountRights(
                stockHolder = it.capitalCode ?: "",
                rightTypeName = it.capitalType ?: "",
                exchangeName = it.market ?: ""
            )
        }
        // totalRow comes from extraCount, not from the size of listData.
        return PageModelWithHead(data = data, head = head, totalRow = extraCount)
    }

    /**
     * Unlike the account-rights and intention mappers, titles come straight from the reply header
     * with no fixed fallback.
     */
    private fun QuotedShareInfoTable.toPageModel(): PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead> {
        // Cells are passed through as the table gives them.
        val data = rows.map {
            QuotedShareInfo(
                symbol = it.field2102,
                symbolName = it.field2103,
                exchangeName = it.field2108
            )
        }
        // The header cells are used as the titles as they are.
        val head = QuotedShareInfoHead(
            symbol = header.field2102,
            symbolName = header.field2103,
            exchangeName = header.field2108
        )
        // totalRow is the table's totalCount.
        return PageModelWithHead(data = data, head = head, totalRow = totalCount)
    }

    /**
     * Builds intention pages from listData and listHead. Each missing title falls back to its own
     * label, so a partial head mixes server titles and fixed ones.
     */
    private fun IntentionInfoTable.toPageModel(): PageModelWithHead<IntentionInfo, IntentionInfoHead> {
        // Same mapping and default labels as IntentionInfoResultHandler.
        val data = listData.map {
            // Null cells become "" for all seven fields.
            IntentionInfo(
                symbol = it.code ?: "",
                symbolName = it.name ?: "",
                appointmentNumber = it.contractId ?: "",
                seatNo = it.seatId ?: "",
                actionName = it.action ?: "",
                quantity = it.quantity ?: "",
                price = it.price ?: ""
            )
        }
        // Each title is taken from listHead when present, or from the fixed label beside it
        // otherwise.
        val head = IntentionInfoHead(
            symbol = listHead?.code ?: "证券代码",
            symbolName = listHead?.name ?: "证券简称",
            appointmentNumber = listHead?.contractId ?: "约定号",
            seatNo = listHead?.seatId ?: "席位号",
            actionName = listHead?.action ?: "买卖类别",
            quantity = listHead?.quantity ?: "委托数量",
            price = listHead?.price ?: "委托价格"
        )
        // totalRow comes from extraCount, as in the account-rights page.
        return PageModelWithHead(data = data, head = head, totalRow = extraCount)
    }
}
