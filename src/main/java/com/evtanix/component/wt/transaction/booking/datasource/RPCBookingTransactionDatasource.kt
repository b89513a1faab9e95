/*
 * Handles booking orders over trade RPCs. Each method returns a future from
 * CallbackToFutureAdapter that completes when its completer is set. That happens either right
 * away, for the locally built confirmation dialogs, or inside the response callback passed to
 * requestTradeSingle or requestTradeMulti. Nearly every path first reads the online fund account
 * from authService and, when there is none, completes at once with a no-data failure without
 * sending anything. The two order queries turn rows into RPCBookingOrderInfoBean, the same type
 * that preCancelOrder and cancelBookingOrder cast their argument back to before building the
 * cancel dialog or request.
 */
package com.evtanix.component.wt.transaction.booking.datasource

import android.app.Application
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.android.dialogmanager.custom.Item
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.rpc.describeActionType
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.transaction.base.LocalStockInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.component.util.IOrderStatusHelper
import com.evtanix.component.wt.transaction.base.component.util.toStockMarketType
import com.evtanix.component.wt.transaction.base.datasource.RPCBaseTransactionDataSource
import com.evtanix.component.wt.transaction.base.datasource.bean.PreTransactionResponse
import com.evtanix.component.wt.transaction.base.datasource.bean.success
import com.evtanix.component.wt.transaction.booking.common.BookingTransactionParam
import com.evtanix.component.wt.transaction.booking.datasource.bean.RPCBookingOrderInfoBean
import com.evtanix.component.wt.transaction.booking.datasource.bean.RPCBookingStockDetailedInfo
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.extension.noDataFailure
import com.evtanix.component.wt.transaction.common.extension.parseQueryModelResult
import com.evtanix.component.wt.transaction.common.extension.parseResult
import com.evtanix.component.wt.transaction.common.extension.requestTradeMulti
import com.evtanix.component.wt.transaction.common.extension.requestTradeSingle
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.util.concurrent.Future
import javax.inject.Inject
import quote.Quote
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * authService, serviceName, getConnectionManager28 and getStockHolder are used here but not
 * declared in this class. The injected application is used only to read dialog captions and tips,
 * while the success messages in the response callbacks are read through Utils.getContext().
 */
class RPCBookingTransactionDatasource @Inject constructor(
    private val application: Application,
    connectionService: IConnectionService,
    authService: IWtAuthService,
    appropriateService: IAppropriateService
) : RPCBaseTransactionDataSource<BookingTransactionParam, AbsBookingStockDetailedInfo>(
    connectionService,
    authService,
    appropriateService
), IBookingTransactionDatasource {

    /**
     * Action names sent together with serviceName. queryOrderAction serves both queryBookingOrders
     * and queryBookingModel, which differ only in the query type they set and in how they wrap the
     * parsed rows.
     */
    object ActionNames {
        // 查询下一交易日
        const val queryNextTradeDateAction = "query_next_trade_date"

        // 插入预约单
        const val insertOrderAction = "nightorder_insert_order"

        // 查询预约单
        const val queryOrderAction = "nightorder_query_order"

        // 撤销预约单
        const val cancelOrderAction = "nightorder_cancel_order"
    }

    /**
     * Sends no request and does not look up the account, so the returned future is already
     * complete. The dialog rows come straight from the caller's param, and the param is handed
     * back in the response so the confirmed submit can reuse it.
     */
    override fun preTransaction(param: BookingTransactionParam): Future<Result<PreTransactionResponse<BookingTransactionParam>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val color = mutableMapOf<Item, Int>()
            val items = mutableListOf<Item>()

            // 证券账户
            items.add(Item.KeyValueItem("证券账户", param.stockHolder))
            // 证券代码
            items.add(Item.KeyValueItem("证券代码", param.stockInfoParam.stockCode))
            // 证券名称
            items.add(Item.KeyValueItem("证券名称", param.stockInfoParam.stockName))
            // 委托价格
            items.add(Item.KeyValueItem("委托价格", "${param.price ?: "--"}元"))
            // 委托数量
            items.add(Item.KeyValueItem("委托数量", "${param.quantity.toInt()}"))
            // 买卖方向
            items.add(Item.KeyValueItem("买卖方向", param.transactionDirection.desc))
            // Kept in this order: the question comes first, then an empty TipItem as a spacer,
            // then the risk tip read from resources.
            items.add(Item.TipItem("是否确认以上委托?"))
            // 空一行
            items.add(Item.TipItem(""))
            // 投资风险提示
            items.add(
                Item.TipItem(
                    application.getString(
                        R.string.hx_wt_transaction_booking_confirm_dialog_risk_tips
                    )
                )
            )

            val caption =
                application.getString(R.string.hx_wt_transaction_booking_transaction_confirm_dialog_title)
            completer.set(
                Result.success(
                    data = PreTransactionResponse.success(
                        requestParam = param,
                        caption = caption,
                        items = items,
                        itemsTextColor = color
                    )
                )
            )
        }
    }

    /**
     * Always asks for cancelled orders (QueryOrderType_CANCEL), and every row is built with
     * inWithdrawal = true. queryBookingModel, by contrast, leaves the query type unset and passes
     * false.
     */
    override fun queryBookingOrders(requestParam: QueryRequestParam): Future<Result<List<AbsBookingOrderInfoBean>>> {
        return CallbackToFutureAdapter.getFuture { callback ->
            val account = authService.queryOnlineFundAccount()
            if (account != null) {
                val request = StockStandard.QueryOrderReq.newBuilder()
                    .setUserId(getConnectionManager28().userId)
                    .setInvestorId(account.investorId)
                    .setFundAccount(account.fund_account)
                    .setTradePassword(account.password)
                    // 已撤委托
                    .setQueryType(StockEnum.QueryOrderType.QueryOrderType_CANCEL)

                // Paging is requested only when supportPageLoad is set. The position string is
                // added only for a load-more page, so a first page carries no position and a
                // non-paged query sends neither field.
                if (requestParam.supportPageLoad) {
                    request.setPagesFlag(true)
                    if (requestParam.isLoadMore) {
                        request.setPositionString(requestParam.startPositionStr)
                    }
                }
                getConnectionManager28().requestTradeMulti(
                    serviceName,
                    ActionNames.queryOrderAction,
                    request.build()
                ) {
                    // Chosen once per response from the account's counter type, and shared by
                    // every row parsed from that response.
                    val orderStatusHelper =
                        IOrderStatusHelper.forCounterType(account.currentCounterType)
                    // parseResultList receives a per-item parser: each byte payload is decoded as
                    // one OrderInfo and wrapped in a bean.
                    val result: Result<List<AbsBookingOrderInfoBean>> = parseResultList { responseBytes ->
                        val parseFrom = StockStandard.OrderInfo.parseFrom(responseBytes)
                        parseFrom.let {
                            RPCBookingOrderInfoBean(
                                orderInfo = it,
                                orderStatusHelper = orderStatusHelper,
                                inWithdrawal = true
                            )
                        }
                    }
                    callback.set(result)
                }
            } else {
                // Reached when no fund account is online; the future fails with no data and no RPC
                // is made.
                callback.set(Result.noDataFailure())
            }
        }
    }

    /**
     * 查询下一交易日
     */
    override fun queryStageInfo(
        localStockInfo: LocalStockInfo,
        stageDayNum: Int,
    ): Future<Result<String>> {
        // Sends the stock's symbol, its exchange mapped through toStockMarketType, and
        // stageDayNum. A null stockCode is sent as an empty symbol. On success the result holds
        // only the nextTradeDate string from the response.
        return CallbackToFutureAdapter.getFuture { completer ->
            val account = authService.queryOnlineFundAccount()
            if (account != null) {
                val request = StockStandard.QueryNextTradeDateReq.newBuilder()
                    .setUserId(getConnectionManager28().userId)
                    .setInvestorId(account.investorId)
                    .setFundAccount(account.fund_account)
                    .setTradePassword(account.password)
                    .setSymbol(localStockInfo.stockCode ?: "")
                    .setExchangeId(localStockInfo.market.toStockMarketType())
                    .setStageNum(stageDayNum)

                getConnectionManager28().requestTradeSingle(
                    serviceName,
                    ActionNames.queryNextTradeDateAction,
                    request.build(),
                ) {
                    val result: Result<String> = parseResult { responseBytes ->
                        val rsp =
                            StockStandard.QueryNextTradeDateRsp.parseFrom(responseBytes)
                        rsp.nextTradeDate
                    }
                    completer.set(result)
                }
            } else {
                completer.set(Result.noDataFailure())
            }

        }
    }

    /**
     * Expects the bean to be an RPCBookingOrderInfoBean; any other subtype throws
     * ClassCastException inside the future's callback. The order is identified to the server by
     * order number, exchange and insert date.
     */
    override fun cancelBookingOrder(orderInfoBean: AbsBookingOrderInfoBean): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture { callback ->
            val account = authService.queryOnlineFundAccount()
            if (account != null) {
                val orderInfo =
                    (orderInfoBean as RPCBookingOrderInfoBean).orderInfo
                // 获取对应市场的股东代码
                val stockHolder = getStockHolder(account.fund_account,
                    orderInfo.exchangeId)?.stock_holder ?: ""
                val request = StockStandard.OrderCancelReq.newBuilder()
                    .setUserId(getConnectionManager28().userId)
                    .setInvestorId(account.investorId)
                    .setFundAccount(account.fund_account)
                    .setTradePassword(account.password)
                    .setStockHolder(stockHolder)
                    .setOrderNo(orderInfo.orderNo)
                    .setExchangeId(orderInfo.exchangeId)
                    .setInsertDate(orderInfo.insertDate)

                getConnectionManager28().requestTradeSingle(
                    serviceName,
                    ActionNames.cancelOrderAction,
                    request.build(),
                ) {
                    // The response bytes are not decoded here; on success the message is a fixed
                    // string from resources.
                    val result: Result<MessageInfo> = parseResult { responseBytes ->
                        val content = Utils.getContext()
                            .getString(R.string.hx_wt_transaction_booking_cancel_order_success)
                        MessageInfo.Builder().setContent(content).
                        build()
                    }
                    callback.set(result)
                }
            } else {
                callback.set(Result.noDataFailure())
            }
        }
    }

    override fun submitTransaction(param: BookingTransactionParam): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture { callback ->
            val exchangeType = param.stockInfoParam.transactionMarket.toStockMarketType()
            // Any direction other than BUY is sent as a sell.
            val actionType = when (param.transactionDirection) {
                TransactionDirection.BUY -> StockEnum.ActionType.ActionType_BUY
                else -> StockEnum.ActionType.ActionType_SELL
            }
            // The exchange type and action are derived before the account check, but they are used
            // only when an account exists.
            val account = authService.queryOnlineFundAccount()
            if (account != null) {
                val request = StockStandard.OrderInsertReq.newBuilder()
                    .setUserId(getConnectionManager28().userId)
                    .setInvestorId(account.investorId)
                    .setFundAccount(account.fund_account)
                    .setTradePassword(account.password)
                    .setStockHolder(param.stockHolder)
                    .setSymbol(param.stockInfoParam.stockCode)
                    .setExchangeId(exchangeType)
                // The price is set only when it parses as a double. For example, "10.50" is sent
                // as 10.5, while null or "--" leaves the price field unset on the request.
                param.price?.toDoubleOrNull()?.let { request.setPrice(it) }
                request.setAction(actionType)
                    .setQuantity(param.quantity)
                    .setValidDate(removeNonDigits(param.insertDate))
                    .setBindType(StockEnum.BindType.BindType_DATE)


                getConnectionManager28().requestTradeSingle(
                    serviceName,
                    ActionNames.insertOrderAction,
                    request.build(),
                ) {
                    // The success message embeds the order number returned in OrderInsertRsp.
                    val result: Result<MessageInfo> = parseResult { responseBytes ->
                        val orderInsertRsp = StockStandard.OrderInsertRsp.parseFrom(responseBytes)
                        val content = Utils.getContext()
                            .getString(
                                R.string.hx_wt_transaction_insert_order_success,
                                orderInsertRsp.orderNo
                            )

                        MessageInfo.Builder().setContent(content).
                        build()
                    }
                    callback.set(result)
                }
            } else {
                callback.set(Result.noDataFailure())
            }
        }
    }

    /**
     * Same request and paging rules as queryBookingOrders, but with no query type set. Rows are
     * built with inWithdrawal = false and converted into an HXQueryModel by the table convertor
     * factory, under the "rowData" key.
     */
    override fun queryBookingModel(requestParam: QueryRequestParam): Future<Result<HXQueryModel>> {
        return CallbackToFutureAdapter.getFuture { callback ->
            val account = authService.queryOnlineFundAccount()
            if (account != null) {
                val request = StockStandard.QueryOrderReq.newBuilder()
                    .setUserId(getConnectionManager28().userId)
                    .setInvestorId(account.investorId)
                    .setFundAccount(account.fund_account)
                    .setTradePassword(account.password)
                if (requestParam.supportPageLoad) {
                    request.setPagesFlag(true)
                    if (requestParam.isLoadMore) {
                        request.setPositionString(requestParam.startPositionStr)
                    }
                }
                getConnectionManager28().requestTradeMulti(
                    serviceName,
                    ActionNames.queryOrderAction,
                    request.build()
                ) {
                    val orderStatusHelper =
                        IOrderStatusHelper.forCounterType(account.currentCounterType)
                    val result: Result<HXQueryModel> = parseQueryModelResult(
                        AbsBookingOrderInfoBeanTableConvertorFactory(),
                        "rowData"
                    ) { responseBytes ->
                        val parseFrom = StockStandard.OrderInfo.parseFrom(responseBytes)
                        parseFrom.let {
                            RPCBookingOrderInfoBean(
                                orderInfo = it,
                                orderStatusHelper = orderStatusHelper,
                                inWithdrawal = false
                            )
                        }
                    }
                    callback.set(result)
                }
            } else {
                callback.set(Result.noDataFailure())
            }
        }
    }

    /**
     * Builds the cancel confirmation dialog locally. It still needs the online account, because
     * the holder code shown is looked up for that account and the order's exchange. The same cast
     * precondition as cancelBookingOrder applies.
     */
    override fun preCancelOrder(orderInfoBean: AbsBookingOrderInfoBean): Future<Result<PreCancelOrderRsp>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val account = authService.queryOnlineFundAccount()
            if (account != null) {
                val orderInfo =
                    (orderInfoBean as RPCBookingOrderInfoBean).orderInfo
                // 获取对应市场的股东代码
                val stockHolder = getStockHolder(account.fund_account,
                    orderInfo.exchangeId)?.stock_holder ?: ""
                val items = mutableListOf<Item>()
                items.add(Item.KeyValueItem("证券账户", stockHolder))
                items.add(Item.KeyValueItem("证券代码", orderInfo.symbol))
                items.add(Item.KeyValueItem("证券名称", orderInfo.symbolName))
                // Price and quantity are shown with plain toString(), unlike preTransaction, which
                // adds a unit and truncates through toInt().
                items.add(Item.KeyValueItem("委托价格", orderInfo.price.toString()))
                items.add(Item.KeyValueItem("委托数量", orderInfo.quantity.toString()))
                items.add(Item.KeyValueItem("买卖方向", orderInfo.action.describeActionType()))
                items.add(Item.TipItem("是否确认以上撤单?"))
                val caption =
                    application.getString(R.string.hx_wt_transaction_booking_withdrawal_confirm_dialog_title)
                completer.set(
                    Result.success(
                        data = PreCancelOrderRsp.run { createWithItems(
                            cancelOrderInfoBean = orderInfoBean,
                            caption = caption,
                            items = items
                        ) }
                    )
                )
            } else {
                completer.set(Result.noDataFailure())
            }
        }
    }

    /**
     * Goes to the "rpc.quote" service with "QueryStockWt" rather than serviceName. The request
     * uses superHqMarketId, while the holder lookup uses transactionMarket. The account serves
     * only to find the holder code.
     */
    override fun queryStockDetailedInfo(
        param: StockInfoParam,
        priceType: BasePriceType,
        transactionDirection: TransactionDirection
    ): Future<Result<AbsBookingStockDetailedInfo>> {
        return CallbackToFutureAdapter.getFuture { callback ->
            val account = authService.queryOnlineFundAccount()
            if (account != null) {
                val request = Quote.QuerySecurityReq.newBuilder()
                    .setSecurityId(param.stockCode)
                    .setExchangeId(param.superHqMarketId)
                getConnectionManager28().requestTradeSingle(
                    "rpc.quote",
                    "QueryStockWt",
                    request.build(),
                ) {
                    val result: Result<AbsBookingStockDetailedInfo> = parseResult { responseBytes ->
                        val queryWtSecurityRsp = Quote.QueryWtSecurityRsp.parseFrom(responseBytes)
                        // 兼容接口返回数据为空
                        if (queryWtSecurityRsp.dataCount > 0) {
                            val querySecurity = queryWtSecurityRsp.getData(0)
                            val stockHolder = getStockHolder(account.fund_account,
                                param.transactionMarket.toStockMarketType())?.stock_holder
                            RPCBookingStockDetailedInfo(querySecurity, stockHolder ?: "", transactionDirection)
                        } else {
                            // An empty data list yields the shared DEFAULT instance instead of an
                            // error.
                            AbsBookingStockDetailedInfo.DEFAULT
                        }
                    }
                    callback.set(result)
                }
            } else {
                callback.set(Result.noDataFailure())
            }
        }
    }

    /**
     * 去除所有非数字字符
     * "2023-08-29" -> "20230829"
     * "2023年08月29日" -> "20230829"
     */
    fun removeNonDigits(time: String): String {
        // The pattern also matches empty runs, which are replaced with nothing, so only non-digit
        // characters disappear. For example, "a-1b2" becomes "12", and a string with no digits
        // becomes empty.
        val nonDigitPattern = "\\D*"
        return time.replace(Regex(nonDigitPattern), "")
    }
}
