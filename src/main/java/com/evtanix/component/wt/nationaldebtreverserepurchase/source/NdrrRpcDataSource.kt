/*
 * Serves the national debt reverse repurchase screens over an RPC gateway: it queries available
 * capital, positions, unexpired repurchases, trades, capital occupation dates, orders and buyable
 * amounts, and places and cancels buy orders. Each public method wraps a private worker in
 * CallbackToFutureAdapter.getFuture, and the worker receives the Completer. The worker looks up
 * the online fund account, builds a protobuf request with the connection manager's user id and the
 * account's investor id, fund account and trade password, and calls sendRequest. The IResponse
 * callback decodes the reply into beans through parseReply or parseRecordList and sets the
 * completer. queryHqLevel is the exception: it suspends on a quote lookup through HqDataHelper and
 * returns its Result directly.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.source

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.evtanix.component.base.Result
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.AvailableCapitalBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.CapitalOccupationInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.ConfirmDataBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.HqLevelInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.NdrrTradeBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.OrderInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.PositionBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.TransactionBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.UnexpiredInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.data.HqDataHelper
import com.evtanix.component.wt.nationaldebtreverserepurchase.extension.parseRecordList
import com.evtanix.component.wt.nationaldebtreverserepurchase.extension.parseReply
import com.evtanix.component.wt.nationaldebtreverserepurchase.extension.sendRequest
import com.evtanix.component.wt.nationaldebtreverserepurchase.util.StatusTypeConverter
import com.evtanix.component.wt.nationaldebtreverserepurchase.util.StockMarketConverter
import com.evtanix.component.wt.nationaldebtreverserepurchase.util.StockPriceHelper
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

import java.math.BigInteger
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Future

import javax.inject.Inject

import quote.Quote

import stock.bond.StockBond
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * Both collaborators are injected: connectionService supplies the connection manager used for
 * every request and its user id, and authService supplies the logged-in fund account whose
 * credentials go into each request.
 */
class NdrrRpcDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val authService: ITradeAuthService
) : INdrrDataSource {
    /**
     * The *_FUNC names are passed to sendRequest as the function to call. TRADE_BOND_SERVICE is
     * the service for every request except the asset query, which uses serviceName.
     */
    companion object {
        const val ASSET_QUERY_FUNC = "query_asset"
        const val POSITION_QUERY_FUNC = "ndrr_query_position"
        const val UNDUE_ORDER_QUERY_FUNC = "ndrr_query_undue_order" // 未到期回购查询
        const val TRADE_QUERY_FUNC = "ndrr_query_trade"
        const val CAPITAL_TAKEUP_TIME_FUNC = "ndrr_query_capital_takeup_time" // 资金占用信息查询
        const val INSERT_ORDER_FUNC = "ndrr_insert_order"
        const val ORDER_QUERY_FUNC = "ndrr_query_order"
        const val CANCEL_ORDER_FUNC = "ndrr_cancel_order"
        const val BUY_AMOUNT_QUERY_FUNC = "ndrr_query_buy_amount"

        const val TRADE_BOND_SERVICE = "rpc.trade.bond"
        const val ZERO_VALUE = "0"
        const val MAX_ROWS = 100
    }

    /**
     * Read from a string resource once, when the object is built, so Utils.getContext() must
     * already be available at injection time; only queryAsset uses it.
     */
    private val serviceName = Utils.getContext().getString(R.string.service_pt)


    /**
     * Shared formatter for available capital: at least one integer digit and exactly two decimals,
     * e.g. 1234.5 becomes "1234.50" and 0.456 becomes "0.46".
     */
    private val decimalFormat = DecimalFormat("#0.00")

    /**
     * Each request method calls this twice, once to get the manager that sends the request and
     * once inside the builder to read userId.
     */
    private fun getConnectionManager16() = connectionService.getConnectionManager(5)


    /**
     * Fetches available funds as one record and formats the amount with decimalFormat before
     * completing the future.
     */
    private fun queryAsset(completer: CallbackToFutureAdapter.Completer<Result<AvailableCapitalBean>>) {
        // Without an online fund account no request is sent; the completer is set to
        // Result.error() at once, because every path must set the completer or the future never
        // finishes.
        val onlineFundAccount = authService.queryOnlineFundAccount() ?: run {
            completer.set(Result.error())
            return
        }
        val connectionManager = getConnectionManager16()
        val assetQueryReq = StockStandard.QueryAssetReq.newBuilder()
            .setUserId(getConnectionManager16().userId)
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fundAccount)
            .setTradePassword(onlineFundAccount.loginParam?.password)
        // Single-record requests in this class pass 0x01, 0x01 and are decoded with parseReply,
        // while list requests pass 0x01, 0x02 and use parseRecordList; keep that pairing when
        // adding a call.
        sendRequest(
            connectionManager,
            0x01,
            0x01,
            serviceName,
            ASSET_QUERY_FUNC,
            assetQueryReq.build(),
            object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    val parseReplyData =
                        parseReply(reply) {
                            val rsp = StockStandard.QueryAssetRsp.parseFrom(it)
                            // The bean carries only the formatted amount, e.g. an available value
                            // of 10000.5 arrives as "10000.50".
                            AvailableCapitalBean(
                                decimalFormat.format(rsp.available)
                            )
                        }
                    completer.set(parseReplyData)
                }
            }
        )
    }

    override fun queryAvailableCapital(): Future<Result<AvailableCapitalBean>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            queryAsset(completer)
        }
    }

    override suspend fun queryTopRate(isAddBuff: Boolean): Future<Result<BondInfoBean>> {
        return CallbackToFutureAdapter.getFuture {
            it.set(Result.error())
        }
    }

    /**
     * Lists repurchases that have not yet matured, with one bean per record returned by
     * parseRecordList.
     */
    private fun queryUnexpiredOrder(completer: CallbackToFutureAdapter.Completer<Result<List<UnexpiredInfoBean>>>) {
        val onlineFundAccount = authService.queryOnlineFundAccount() ?: run {
            completer.set(Result.error())
            return
        }
        val connectionManager = getConnectionManager16()
        val queryUndueOrderReq = StockBond.QueryUndueOrderReq.newBuilder()
            .setUserId(getConnectionManager16().userId)
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fundAccount)
            .setTradePassword(onlineFundAccount.loginParam?.password)
        sendRequest(
            connectionManager,
            0x01,
            0x02,
            TRADE_BOND_SERVICE,
            UNDUE_ORDER_QUERY_FUNC,
            queryUndueOrderReq.build(),
            object :
                IResponse {
                override fun onResponse(reply: GateWayReply) {
                    val parseReplyData = parseRecordList(
                        reply
                    ) {
                        val rsp = StockBond.QueryUndueOrderRsp.parseFrom(it)
                        // Values are turned into strings here. The name is trimmed of padding, and
                        // tradeAmount goes through toInt before toString, so any fractional part
                        // is dropped.
                        UnexpiredInfoBean(
                            rsp.symbolName.trim(),
                            rsp.symbol,
                            rsp.avgPrice.toString(),
                            rsp.tradeAmount.toInt().toString(),
                            rsp.matchDate,
                            rsp.clearedAmount.toString()
                        )
                    }
                    completer.set(parseReplyData)
                }
            }
        )
    }

    override fun queryUnexpiredRepurchases(): Future<Result<List<UnexpiredInfoBean>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            queryUnexpiredOrder(completer)
        }
    }


    /**
     * Fetches trade reports limited to the reverse repurchase buy action and maps each record to a
     * TransactionBean.
     */
    private fun queryTrades(
        startTime: String,
        endTime: String,
        completer: CallbackToFutureAdapter.Completer<Result<List<TransactionBean>>>
    ) {
        val onlineFundAccount = authService.queryOnlineFundAccount() ?: run {
            completer.set(Result.error())
            return
        }
        val queryTradeReq = StockStandard.QueryReportReq.newBuilder()
            .setUserId(getConnectionManager16().userId)
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fundAccount)
            .setTradePassword(onlineFundAccount.loginParam?.password)
            .setAction(StockEnum.ActionType.ActionType_NDRR_BUY)
        // The time range is applied only when both bounds are non-blank; if either one is blank,
        // neither is set and the request carries no range.
        if (startTime.isNotBlank() && endTime.isNotBlank()) {
            queryTradeReq.setBeginTime(startTime).setEndTime(endTime)
        }
        val connectionManager = getConnectionManager16()
        sendRequest(
            connectionManager,
            0x01,
            0x02,
            TRADE_BOND_SERVICE,
            TRADE_QUERY_FUNC,
            queryTradeReq.build(),
            object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    val parseReplyData = parseRecordList(
                        reply
                    ) {
                        // Each record is decoded separately. tradeDate is reformatted from
                        // yyyyMMdd to yyyy-MM-dd by formatDate, and quantity goes through toLong,
                        // so any fraction is dropped.
                        val info = StockStandard.TradeReportInfo.parseFrom(it)
                        TransactionBean(
                            info.symbolName,
                            formatDate(info.tradeDate),
                            info.quantity.toLong().toString(),
                            info.tradeAmount.toString(),
                            info.price.toString(),
                            info.tradeTime, StatusTypeConverter.convertActionType(info.action)
                        )
                    }
                    completer.set(parseReplyData)
                }
            }
        )

    }

    /**
     * Loads the quote for one security and returns its price table and a display label, instead of
     * going through the RPC trade service. marketCode is first mapped to a trade market type and
     * then to the quote market code as a string.
     */
    override suspend fun queryHqLevel(
        stockCode: String,
        marketCode: String
    ): Result<HqLevelInfoBean> {
        val hqMarket = StockMarketConverter.toHqMarketCode(StockMarketConverter.toTradeMarketType(marketCode)).toString()
        val connectionManager16 = getConnectionManager16()
        // querySecurity is an extension from HqDataHelper, so it is called with HqDataHelper as
        // the receiver scope and the connection manager as the extension receiver.
        val securityResult = with(HqDataHelper) { connectionManager16.querySecurity(stockCode, hqMarket) }
        return if (securityResult.isSuccess) {
            val rsp = securityResult.data
            val rspData = rsp?.getData(0)
            val tick = rspData?.tick
            // The table is built from the first data element's tick, and its prices use three
            // decimals, e.g. 2.5 becomes "2.500".
            val new = StockPriceHelper.buildPriceTable(
                tick!!,
                DecimalFormat("#0.000")
            )
            val bean = HqLevelInfoBean(
                new.values,
                new.colors
            )
            // 依次取第 11 行价格、最新价、昨收价中第一个有效数值作为展示价格
            val latestPrice = new.values[10]?.get(0).toString()
            // If row 10 or its first value is missing, the safe calls turn it into the text
            // "null", which fails isNumber, so the code falls through to the next candidate.
            if (RegexUtils.isNumber(latestPrice)) {
                bean.label = latestPrice
            }
            // Each fallback tests the label as it stands, so a later source overwrites it only
            // when everything tried before it was not numeric.
            if (!RegexUtils.isNumber(bean.label)) {
                bean.label = tick.lastPrice.toString()
            }
            if (!RegexUtils.isNumber(bean.label)) {
                bean.label = tick.preClosePrice.toString()
            }
            // The security name goes back through Result.Param under the key "stockName", separate
            // from the bean.
            val param = Result.Param()
            param.putObject("stockName", rspData!!.security.securityName)
            Result(true, 1, "", bean, param)
        } else {
            // On a failed quote lookup the caller gets error code -1 and the lookup's own message,
            // with "提示" as the title.
            Result.error(
                errorCode = -1,
                title = "提示",
                errorMessage = securityResult.message
            )
        }
    }

    /**
     * Wraps queryPosition so that callers get a Future completed by the RPC callback.
     */
    override fun queryPositions(): Future<Result<List<PositionBean>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            queryPosition(completer)
        }
    }

    // 根据交易市场类型获取市场描述
    private fun StockEnum.MarketType.getMarketName() = when (this) {
        // Only these four market types are mapped; every other MarketType value yields "未知".
        StockEnum.MarketType.MarketType_SHA, StockEnum.MarketType.MarketType_SHB -> "沪市"
        StockEnum.MarketType.MarketType_SZA, StockEnum.MarketType.MarketType_SZB -> "深市"
        else -> "未知"
    }

    /**
     * starTime and endTime are passed through unchanged; see queryTrades for how blank bounds are
     * handled.
     */
    override suspend fun queryTransactions(
        starTime: String,
        endTime: String
    ): Future<Result<List<TransactionBean>>> {

        return CallbackToFutureAdapter.getFuture { completer ->
            queryTrades(starTime, endTime, completer)
        }

    }

    /**
     * Fetches position records and adds a market display name derived from each record's
     * exchangeId.
     */
    private fun queryPosition(completer: CallbackToFutureAdapter.Completer<Result<List<PositionBean>>>) {
        val onlineFundAccount = authService.queryOnlineFundAccount() ?: run {
            completer.set(Result.error())
            return
        }
        val connectionManager = getConnectionManager16()
        val queryPositionReq = StockStandard.QueryPositionReq.newBuilder()
            .setUserId(getConnectionManager16().userId)
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fundAccount)
            .setTradePassword(onlineFundAccount.loginParam?.password)

        val req = queryPositionReq
            .build()
        sendRequest(
            connectionManager,
            0x01,
            0x02,
            TRADE_BOND_SERVICE,
            POSITION_QUERY_FUNC,
            req,
            object :
                IResponse {
                override fun onResponse(reply: GateWayReply) {
                    val parseReplyData = parseRecordList(
                        reply
                    ) {
                        val rsp = StockStandard.QueryPositionRsp.parseFrom(it)
                        val exchangeId = rsp.exchangeId
                        val marketName = exchangeId.getMarketName()
                        // The quantities and floating profit are passed as they are, without
                        // formatting, unlike the capital and order queries.
                        PositionBean(
                            rsp.symbolName,
                            rsp.symbol,
                            rsp.quantityCurrent,
                            rsp.quantityAvailable,
                            rsp.floatProfit,
                            marketName
                        )

                    }
                    completer.set(parseReplyData)
                }
            }
        )
    }

    /**
     * Converts yyyyMMdd text to yyyy-MM-dd. Empty input, or input that throws ParseException, is
     * shown as today's date instead of failing. New SimpleDateFormat instances are created on each
     * call.
     */
    private fun formatDate(src: String): String {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINA)

        val toFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

        val date = if (src.isEmpty()) {
            Date()
        } else {
            try {
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over into a
                // real date rather than throwing; only text it cannot read at all falls back to
                // today.
                sdf.parse(src)!!
            } catch (ignore: ParseException) {
                Date()
            }
        }

        return toFormat.format(date)


    }

    /**
     * Wraps queryCapitalTakeUpTime so that callers get a Future completed by the RPC callback.
     */
    override suspend fun queryCapitalOccupation(
        stockCode: String,
        marketCode: String
    ): Future<Result<CapitalOccupationInfoBean>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            queryCapitalTakeUpTime(stockCode, marketCode, completer)
        }
    }

    /**
     * Asks when funds committed to the given symbol become available and withdrawable. The request
     * carries the symbol and its trade market type, plus the account credentials.
     */
    private fun queryCapitalTakeUpTime(
        stockCode: String,
        marketCode: String,
        completer: CallbackToFutureAdapter.Completer<Result<CapitalOccupationInfoBean>>
    ) {
        val onlineFundAccount = authService.queryOnlineFundAccount() ?: run {
            completer.set(Result.error())
            return
        }
        val connectionManager = getConnectionManager16()
        val queryCapitalTakeUpTimeReq = StockBond.QueryCapitalTakeUpTimeReq.newBuilder()
            .setSymbol(stockCode)
            .setExchangeId(StockMarketConverter.toTradeMarketType(marketCode))
            .setFundAccount(onlineFundAccount.fundAccount)
            .setInvestorId(onlineFundAccount.investorId)
            .setTradePassword(onlineFundAccount.loginParam?.password)
            .setUserId(getConnectionManager16().userId)
            .build()
        sendRequest(
            connectionManager,
            0x01,
            0x01,
            TRADE_BOND_SERVICE,
            CAPITAL_TAKEUP_TIME_FUNC,
            queryCapitalTakeUpTimeReq,
            object :
                IResponse {
                override fun onResponse(reply: GateWayReply) {
                    val parseReplyData = parseReply(
                        reply
                    ) {
                        val rsp = StockBond.QueryCapitalTakeUpTimeRsp.parseFrom(it)
                        // All three dates pass through formatDate, so an empty or unreadable date
                        // shows as today. realDays, payDays and chargeRates are copied as
                        // received.
                        CapitalOccupationInfoBean(
                            formatDate(rsp.currentDate),
                            formatDate(rsp.availableDate),
                            formatDate(rsp.withdrawableDate),
                            rsp.realDays,
                            rsp.payDays,
                            rsp.chargeRates
                        )
                    }
                    completer.set(parseReplyData)
                }
            }
        )
    }

    override suspend fun confirmRepurchase(
        stockCode: String,
        marketCode: String,
        rate: Double,
        money: Long
    ): Future<Result<ConfirmDataBean>> {
        return CallbackToFutureAdapter.getFuture {
            it.set(Result.error())
        }
    }

    override suspend fun cancelOrder(orderInfoBean: OrderInfoBean): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture {
            it.set(Result.error())
        }
    }

    /**
     * insertOrder takes marketCode before stockCode, the reverse of this method's parameters; the
     * call below already swaps them, so keep that order when editing.
     */
    override suspend fun executeRepurchase(
        stockCode: String,
        marketCode: String,
        rate: Double,
        money: Long
    ): Future<Result<NdrrTradeBean>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            insertOrder(marketCode, stockCode, rate, money, completer)
        }
    }

    /**
     * Places a limit reverse repurchase buy order. rate goes into the price field, money into the
     * amount field, and the quantity derived from money goes into the quantity field.
     */
    private fun insertOrder(
        marketCode: String,
        stockCode: String,
        rate: Double,
        money: Long,
        completer: CallbackToFutureAdapter.Completer<Result<NdrrTradeBean>>
    ) {
        val onlineFundAccount = authService.queryOnlineFundAccount() ?: run {
            completer.set(Result.error())
            return
        }
        val tradeMarket = StockMarketConverter.toTradeMarketType(marketCode)
        var stockHolder: String = ""
        // Picks the holder account for the order's market that is also flagged as the main
        // account. If several match, the last one wins; if none match, an empty holder is sent.
        onlineFundAccount.TransformRPC().getHolderList().forEach { wtShareHolderAccount ->
            if (wtShareHolderAccount.exchange_id == tradeMarket && wtShareHolderAccount.is_main_account) {
                stockHolder = wtShareHolderAccount.stock_holder
            }
        }

        // The division below is integer division, so the remainder is dropped, e.g. 105500 with a
        // unit of 1000 gives a quantity of 105. The unit resource must be non-zero, because
        // BigInteger.divide throws ArithmeticException on zero.
        val bigInterest = BigInteger(money.toString())
        // 按市场对应的交易单位把金额折算为委托数量
        val quantity = if (marketCode == "19") {
            // Only a marketCode of exactly "19" selects guozhai_hs_trade_unit; any other code,
            // including an unknown one, uses guozhai_ss_trade_unit.
            bigInterest.divide(
                BigInteger.valueOf(
                    Utils.getContext().resources.getInteger(R.integer.guozhai_hs_trade_unit).toLong()
                )
            )
        } else {
            bigInterest.divide(
                BigInteger.valueOf(
                    Utils.getContext().resources.getInteger(R.integer.guozhai_ss_trade_unit).toLong()
                )
            )
        }
        val connectionManager = getConnectionManager16()
        val insertOrderReq = StockStandard.OrderInsertReq.newBuilder()
            .setUserId(getConnectionManager16().userId)
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fundAccount)
            .setTradePassword(onlineFundAccount.loginParam?.password)
            .setSymbol(stockCode)
            .setExchangeId(tradeMarket)
            .setPrice(rate)
            .setAmount(money)
            .setQuantity(quantity.toDouble())
            .setAction(StockEnum.ActionType.ActionType_NDRR_BUY)
            .setPriceType(StockEnum.PriceType.PriceType_LIMIT)
            .setStockHolder(stockHolder)
            .build()
        sendRequest(
            connectionManager,
            0x01,
            0x01,
            TRADE_BOND_SERVICE,
            INSERT_ORDER_FUNC,
            insertOrderReq,
            object :
                IResponse {
                override fun onResponse(reply: GateWayReply) {
                    val parseReplyData = parseReply(
                        reply
                    ) {
                        val rsp = StockStandard.OrderInsertRsp.parseFrom(it)
                        // On success the order number is used both as the bean's id and inside the
                        // confirmation message shown to the user.
                        NdrrTradeBean(rsp.orderNo, true, "委托已提交，合同号为：${rsp.orderNo}")
                    }
                    completer.set(parseReplyData)
                }
            }
        )
    }

    override suspend fun queryOrders(): Future<Result<List<OrderInfoBean>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            queryWtList(completer)
        }
    }

    /**
     * Fetches orders using QueryOrderType_CANCEL as the query type and maps each OrderInfo record
     * to an OrderInfoBean.
     */
    private fun queryWtList(completer: CallbackToFutureAdapter.Completer<Result<List<OrderInfoBean>>>) {
        val onlineFundAccount = authService.queryOnlineFundAccount() ?: run {
            completer.set(Result.error())
            return
        }
        val connectionManager = getConnectionManager16()
        val queryOrderReq = StockStandard.QueryOrderReq.newBuilder()
            .setUserId(getConnectionManager16().userId)
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fundAccount)
            .setTradePassword(onlineFundAccount.loginParam?.password)
            .setQueryType(StockEnum.QueryOrderType.QueryOrderType_CANCEL)
            .build()
        sendRequest(
            connectionManager,
            0x01,
            0x02,
            TRADE_BOND_SERVICE,
            ORDER_QUERY_FUNC,
            queryOrderReq,
            object :
                IResponse {
                override fun onResponse(reply: GateWayReply) {
                    val parseReplyData = parseRecordList(
                        reply
                    ) {
                        val orderInfo = StockStandard.OrderInfo.parseFrom(it)
                        // exchangeId is turned back into a quote market code string, which
                        // sendCancelOrder later converts to a trade market type again. The three
                        // quantities appear twice, once as numbers and once as text, and one field
                        // is always an empty string.
                        OrderInfoBean(
                            orderInfo.orderNo,
                            orderInfo.symbol,
                            StockMarketConverter.toHqMarketCode(orderInfo.exchangeId)
                                .toString(),
                            orderInfo.symbolName.trim(),
                            orderInfo.price,
                            orderInfo.quantity,
                            orderInfo.avgPrice,
                            orderInfo.quantityTraded,
                            StatusTypeConverter.convertOrderStatus(orderInfo.orderStatus),
                            orderInfo.insertTime,
                            StatusTypeConverter.convertActionType(orderInfo.action),
                            orderInfo.stockHolder,
                            "",
                            orderInfo.quantity.toString(),
                            orderInfo.quantityTraded.toString(),
                            orderInfo.quantityLeft.toString()

                        )

                    }
                    completer.set(parseReplyData)
                }
            }
        )

    }

    override suspend fun queryOrdersFiltered(isFilterCancel: Boolean): Future<Result<List<OrderInfoBean>>> {
        TODO("Not yet implemented")
    }

    /**
     * Despite its name, this sends the given order to CANCEL_ORDER_FUNC through sendCancelOrder,
     * and the result data is the cancel order number.
     */
    override suspend fun submitOrder(orderInfoBean: OrderInfoBean): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            sendCancelOrder(orderInfoBean, completer)
        }
    }

    private fun sendCancelOrder(
        orderInfoBean: OrderInfoBean,
        completer: CallbackToFutureAdapter.Completer<Result<String>>
    ) {
        val onlineFundAccount = authService.queryOnlineFundAccount() ?: run {
            completer.set(Result.error())
            return
        }
        // The market comes from the bean's stockMarket, which queryOrders fills with a quote
        // market code string.
        val tradeMarket = StockMarketConverter.toTradeMarketType(orderInfoBean.stockMarket)
        var stockHolder = ""
        // Unlike insertOrder, this ignores is_main_account and keeps the last holder on the
        // matching exchange. The value is used only when the bean carries no stockHolder of its
        // own.
        onlineFundAccount.TransformRPC().getHolderList().forEach { wtShareHolderAccount ->
            if (wtShareHolderAccount.exchange_id == tradeMarket) {
                stockHolder = wtShareHolderAccount.stock_holder
            }
        }
        val connectionManager = getConnectionManager16()
        val orderCancelReq = StockStandard.OrderCancelReq.newBuilder()
            .setUserId(getConnectionManager16().userId)
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fundAccount)
            .setTradePassword(onlineFundAccount.loginParam?.password)
            .setOrderNo(orderInfoBean.orderNo)
            .setExchangeId(tradeMarket)
            .setStockHolder(
                if (orderInfoBean.stockHolder.isNotEmpty()) {
                    orderInfoBean.stockHolder
                } else {
                    stockHolder
                }
            )
            .build()
        sendRequest(
            connectionManager,
            0x01,
            0x01,
            TRADE_BOND_SERVICE,
            CANCEL_ORDER_FUNC,
            orderCancelReq,
            object :
                IResponse {
                override fun onResponse(reply: GateWayReply) {
                    val parseReplyData = parseReply(
                        reply
                    ) {
                        val rsp = StockStandard.OrderCancelRsp.parseFrom(it)
                        // The result data is the cancel order number returned by the server, not
                        // the original order number.
                        rsp.cancelOrderNo
                    }
                    completer.set(parseReplyData)
                }
            }
        )
    }

    /**
     * Completes with the buyable money for the symbol at the given rate, as a whole-number string.
     */
    override suspend fun submitRepurchase(stockCode: String, marketCode: String, rate: Double): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestBuyAmount(stockCode, marketCode, rate, completer)
        }
    }

    /**
     * Asks the server how many units can be bought, then converts that count to money using the
     * same per-market unit rule as insertOrder.
     */
    private fun requestBuyAmount(
        stockCode: String,
        marketCode: String,
        rate: Double,
        completer: CallbackToFutureAdapter.Completer<Result<String>>)
    {
        val onlineFundAccount = authService.queryOnlineFundAccount() ?: run {
            completer.set(Result.error())
            return
        }
        val tradeMarket = StockMarketConverter.toTradeMarketType(marketCode)
        var stockHolder: String = ""
        // The holder is the last account on the matching exchange, with no main-account check; if
        // none match, an empty holder is sent.
        onlineFundAccount.TransformRPC().getHolderList().forEach { wtShareHolderAccount ->
            if (wtShareHolderAccount.exchange_id == tradeMarket) {
                stockHolder = wtShareHolderAccount.stock_holder
            }
        }
        val connectionManager = getConnectionManager16()
        // Besides the price and symbol, the request fixes the action to the repurchase buy, the
        // position type to core and the business type to NDRR.
        val insertOrderAmount = StockStandard.QueryInsertOrderAmount.newBuilder()
            .setUserId(getConnectionManager16().userId)
            .setInvestorId(onlineFundAccount.investorId)
            .setFundAccount(onlineFundAccount.fundAccount)
            .setTradePassword(onlineFundAccount.loginParam?.password)
            .setSymbol(stockCode)
            .setExchangeId(tradeMarket)
            .setPrice(rate)
            .setAction(StockEnum.ActionType.ActionType_NDRR_BUY)
            .setPositionType(StockEnum.PositionType.PositionType_CORE)
            .setBusinessType(StockEnum.BusinessType.BusinessType_NDRR)
            .setStockHolder(stockHolder)
            .build()
        sendRequest(
            connectionManager,
            0x01,
            0x01,
            TRADE_BOND_SERVICE,
            BUY_AMOUNT_QUERY_FUNC,
            insertOrderAmount,
            object :
                IResponse {
                override fun onResponse(reply: GateWayReply) {
                    val parseReplyData = parseReply(
                        reply
                    ) {
                        val rsp = StockStandard.QueryInsertOrderAmountRsp.parseFrom(it)
                        rsp.availableAmount
                    }
                    // 可买数量乘以市场交易单位得到可买金额
                    val tradeUnit = if (marketCode == "19") {
                        Utils.getContext().resources.getInteger(R.integer.guozhai_hs_trade_unit)
                    } else {
                        Utils.getContext().resources.getInteger(R.integer.guozhai_ss_trade_unit)
                    }
                    // A null data value counts as 0.0, and the completer is set with
                    // Result.success either way. toLong truncates the product, e.g. 12.0 units
                    // with a unit of 1000 give 12000.0 and then "12000".
                    val total = (parseReplyData.data ?: 0.0) * tradeUnit
                    completer.set(Result.success(data = total.toLong().toString()))
                }
            }
        )
    }

}
