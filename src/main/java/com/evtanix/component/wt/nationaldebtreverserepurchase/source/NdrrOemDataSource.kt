/*
 * Implements INdrrDataSource by turning each query into one request on the connection manager from
 * ConnectionHelper. Each public method wraps a companion helper in
 * CallbackToFutureAdapter.getFuture. The helper builds an ITCPClient callback that captures the
 * Completer and registers it with QueueManagement to get an instance id, then sends the request.
 * When the reply struct (table, text or ctrl) arrives, the matching response handler maps it to a
 * Result and calls completer.set, which completes the Future. The class holds no state; the
 * captured completer is the only link between a request and its reply.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.source

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.DirectExecutor
import com.evtanix.component.base.Result
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.nationaldebtreverserepurchase.NdrrOemConstants
import com.evtanix.component.wt.nationaldebtreverserepurchase.NdrrPropertyUtils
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
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * Holds no fields, so every instance behaves the same; each override only picks a companion helper
 * and casts the Future's static type from Result<*> to the interface's Result type.
 */
class NdrrOemDataSource @Inject constructor() : INdrrDataSource {

    /**
     * getFuture runs the lambda at once with a fresh Completer, so the request is sent before the
     * Future is returned; the Future stays pending until onAvailableCapitalResponse sets it.
     */
    override fun queryAvailableCapital(): Future<Result<AvailableCapitalBean>> =
        CallbackToFutureAdapter.getFuture<Result<*>> { completer -> requestAvailableCapital(completer) }
            as Future<Result<AvailableCapitalBean>>

    override fun queryPositions(): Future<Result<List<PositionBean>>> =
        CallbackToFutureAdapter.getFuture<Result<*>> { completer -> requestPositions(completer) }
            as Future<Result<List<PositionBean>>>

    override fun queryUnexpiredRepurchases(): Future<Result<List<UnexpiredInfoBean>>> =
        CallbackToFutureAdapter.getFuture<Result<*>> { completer -> requestUnexpiredInfos(completer) }
            as Future<Result<List<UnexpiredInfoBean>>>

    /**
     * isAddBuff is passed through unchanged; requestBondInfo uses it to choose between two send
     * paths for the same frame and page.
     */
    override suspend fun queryTopRate(isAddBuff: Boolean): Future<Result<BondInfoBean>> =
        CallbackToFutureAdapter.getFuture<Result<*>> { completer -> requestBondInfo(isAddBuff, completer) }
            as Future<Result<BondInfoBean>>

    override suspend fun queryTransactions(
        starTime: String,
        endTime: String
    ): Future<Result<List<TransactionBean>>> =
        CallbackToFutureAdapter.getFuture<Result<*>> { completer -> requestTransactions(starTime, endTime, completer) }
            as Future<Result<List<TransactionBean>>>

    /**
     * Unlike the other queries, this one suspends on the Future through awaitFuture and returns
     * the Result itself, not the Future.
     */
    override suspend fun queryHqLevel(stockCode: String, marketCode: String): Result<HqLevelInfoBean> {
        return (CallbackToFutureAdapter.getFuture<Result<*>> { completer ->
            requestHqLevel(stockCode, marketCode, completer)
        } as Future<Result<HqLevelInfoBean>>).awaitFuture()
    }

    /**
     * Only stockCode is forwarded to the request; marketCode takes no part in it.
     */
    override suspend fun queryCapitalOccupation(
        stockCode: String,
        marketCode: String
    ): Future<Result<CapitalOccupationInfoBean>> =
        CallbackToFutureAdapter.getFuture<Result<*>> { completer -> requestCapitalOccupation(stockCode, completer) }
            as Future<Result<CapitalOccupationInfoBean>>

    /**
     * money is turned into a quantity inside requestOrderQuantity before sending, and the Result
     * carries the server's confirmation text instead of an order number.
     */
    override suspend fun confirmRepurchase(
        stockCode: String,
        marketCode: String,
        rate: Double,
        money: Long
    ): Future<Result<ConfirmDataBean>> =
        CallbackToFutureAdapter.getFuture<Result<*>> { completer ->
            requestOrderQuantity(money, marketCode, stockCode, rate, completer)
        } as Future<Result<ConfirmDataBean>>

    /**
     * None of the arguments reach the request; requestTradeConfirm sends a fixed body to a page id
     * read from resources.
     */
    override suspend fun executeRepurchase(
        stockCode: String,
        marketCode: String,
        rate: Double,
        money: Long
    ): Future<Result<NdrrTradeBean>> =
        CallbackToFutureAdapter.getFuture<Result<*>> { completer -> requestTradeConfirm(completer) }
            as Future<Result<NdrrTradeBean>>

    /**
     * Resolves to a price string scaled by the market's trade unit, with the security name in
     * extendParam under "stockName"; rate is not sent.
     */
    override suspend fun submitRepurchase(
        stockCode: String,
        marketCode: String,
        rate: Double
    ): Future<Result<String>> =
        CallbackToFutureAdapter.getFuture<Result<*>> { completer ->
            requestSecurityCheck(stockCode, marketCode, completer)
        } as Future<Result<String>>

    /**
     * Delegates with isFilterCancel = true, which makes requestOrders send "W" under id 2102.
     */
    override suspend fun queryOrders(): Future<Result<List<OrderInfoBean>>> =
        queryOrdersFiltered(true)

    override suspend fun queryOrdersFiltered(isFilterCancel: Boolean): Future<Result<List<OrderInfoBean>>> =
        CallbackToFutureAdapter.getFuture<Result<*>> { completer -> requestOrders(isFilterCancel, completer) }
            as Future<Result<List<OrderInfoBean>>>

    /**
     * orderInfoBean is not sent; requestTradeStatus carries only the version parameter, and the
     * Result succeeds only when the reply text has id 3008.
     */
    override suspend fun submitOrder(orderInfoBean: OrderInfoBean): Future<Result<String>> =
        CallbackToFutureAdapter.getFuture<Result<*>> { completer -> requestTradeStatus(completer) }
            as Future<Result<String>>

    /**
     * Sends the order's orderNoText under the "htbh" extension; onOrderSubmitResponse builds an
     * error Result for every reply, adding the caption only when the text id is 3024.
     */
    override suspend fun cancelOrder(orderInfoBean: OrderInfoBean): Future<Result<String>> =
        CallbackToFutureAdapter.getFuture<Result<*>> { completer -> requestOrderSubmit(orderInfoBean, completer) }
            as Future<Result<String>>

    /**
     * Each request helper is paired with one response handler. The handler turns the reply into a
     * Result and calls completer.set once per reply.
     */
    companion object {

        /**
         * 根据成交明细查询交易数据
         */
        private fun requestTransactions(starTime: String, endTime: String, completer: Completer<Result<*>>) {
            // The lambda captures completer, so the reply reaches the Future created by
            // queryTransactions.
            val callback = ITCPClient { struct -> onTransactionListResponse(completer, struct) }
            // The property chooses the request shape: the new interface sends only the date range
            // (36633, 36634) to page 20534, while the old one adds 2109 = "gznhg" and uses page
            // 20509. Both use frame 2626.
            if (NdrrPropertyUtils.getProperty().isUseNewInterface) {
                val param = RequestParam()
                    .addParam(36633, starTime)
                    .addParam(36634, endTime)
                    .serialize()
                // instanceId links the reply back to callback through QueueManagement;
                // tradeRequest(true) sets the trade flag on the request.
                ConnectionHelper.getHqConnectionManager().build()
                    .frameId(2626).pageId(20534)
                    .requestText(param)
                    .instanceId(QueueManagement.getInstance().getInstanceId(callback))
                    .tradeRequest(true)
                    .request()
            } else {
                val param = RequestParam()
                    .addParam(2109, "gznhg")
                    .addParam(36633, starTime)
                    .addParam(36634, endTime)
                    .serialize()
                ConnectionHelper.getHqConnectionManager().build()
                    .frameId(2626).pageId(20509)
                    .requestText(param)
                    .instanceId(QueueManagement.getInstance().getInstanceId(callback))
                    .tradeRequest(true)
                    .request()
            }
        }

        // Only a table reply gives success; any other struct, including a text reply, becomes
        // Result.error() with no title or message.
        private fun onTransactionListResponse(completer: Completer<Result<*>>, struct: StuffBaseStruct) {
            val result = when (struct) {
                is StuffTableStruct -> {
                    val table: StuffTableStruct = struct
                    val rowsCount: Int = table.getRow()
                    // Column ids come from getTableHeadId here, while the order and position
                    // parsers use getTableDataIds.
                    val transactionIds = table.getTableHeadId()
                    val data: MutableList<TransactionBean> = ArrayList(rowsCount)
                    // Each row becomes one TransactionBean. For every column id, the cell at that
                    // row fills one field, and unknown ids are skipped. For example, 2 rows with
                    // head ids [2103, 2141] give two beans with only name and tradeDate set.
                    for (row in 0 until rowsCount) {
                        val responseBean = TransactionBean()
                        for (id in transactionIds!!) {
                            when (id) {
                                2103 -> responseBean.name = table.getData(id)?.get(row) ?: ""
                                3804 -> responseBean.income = table.getData(id)?.get(row) ?: ""
                                2195 -> responseBean.tradingAmount = table.getData(id)?.get(row) ?: ""
                                2131 -> responseBean.tradingVolume = table.getData(id)?.get(row) ?: ""
                                // Ids 3664 and 2129 both write tradingRate, so when both columns
                                // are present, the one later in the head id list wins.
                                3664, 2129 -> responseBean.tradingRate = table.getData(id)?.get(row) ?: ""
                                2128 -> responseBean.tradingQuantity = table.getData(id)?.get(row) ?: ""
                                2141 -> responseBean.tradeDate = table.getData(id)?.get(row) ?: ""
                                2142 -> responseBean.tradeTime = table.getData(id)?.get(row) ?: ""
                                else -> {}
                            }
                        }
                        data.add(responseBean)
                    }
                    Result.success(data = data)
                }
                else -> Result.error()
            }
            completer.set(result)
        }

        // isFilterCancel = true sends "W" under id 2102 and false sends "DRWT"; the type, version,
        // frame 3000 and page 20514 stay the same.
        private fun requestOrders(isFilterCancel: Boolean, completer: Completer<Result<*>>) {
            val callback = ITCPClient { struct -> onOrderListResponse(completer, struct) }
            val param = RequestParam().addParam(2109, "gznhg")
                .addParam(2102, if (isFilterCancel) "W" else "DRWT")
                .addParam(20230, "V1.0")
                .serialize()
            ConnectionHelper.getHqConnectionManager().build()
                .frameId(3000).pageId(20514)
                .requestText(param)
                .instanceId(QueueManagement.getInstance().getInstanceId(callback))
                .tradeRequest(true)
                .request()
        }

        // There are three outcomes: a table gives a list of orders, a text reply gives an error
        // carrying the server caption and content, and anything else gives an error with a fixed
        // title and message.
        private fun onOrderListResponse(completer: Completer<Result<*>>, struct: StuffBaseStruct) {
            val result = if (struct is StuffTableStruct) {
                val tableStruct: StuffTableStruct = struct
                val rowCount = tableStruct.getRow()
                val responseBeans: MutableList<OrderInfoBean> = ArrayList(rowCount)
                val tableHeadId = tableStruct.getTableDataIds()
                for (row in 0 until rowCount) {
                    val orderBean = OrderInfoBean()
                    for (id in tableHeadId!!) {
                        when (id) {
                            2102 -> orderBean.stockCode = tableStruct.getData(id)?.get(row) ?: ""
                            2103 -> orderBean.stockName = tableStruct.getData(id)?.get(row) ?: ""
                            2105 -> orderBean.status = tableStruct.getData(id)?.get(row) ?: ""
                            2106 -> orderBean.stockAccount = tableStruct.getData(id)?.get(row) ?: ""
                            2109 -> orderBean.actionType = tableStruct.getData(id)?.get(row) ?: ""
                            // Text that RegexUtils.isNumeric accepts is parsed to Double; anything
                            // else, including a missing cell turned into "", gives 0.0.
                            2131 -> {
                                val moneyStr = tableStruct.getData(id)?.get(row) ?: ""
                                orderBean.tradeMoney = if ((RegexUtils.isNumeric(moneyStr))) moneyStr.toDouble() else 0.0
                            }
                            2135 -> orderBean.orderNoText = tableStruct.getData(id)?.get(row) ?: ""
                            2140 -> {
                                val wtTime = tableStruct.getData(id)?.get(row) ?: ""
                                orderBean.orderTime = wtTime
                            }
                            2167 -> {
                                var stockMarket = ""
                                // getData is read once for the null check and again for the cell,
                                // so a missing column and a null cell both give "".
                                if ((tableStruct.getData(id) != null)) {
                                    stockMarket = tableStruct.getData(id)[row] ?: ""
                                }
                                orderBean.stockMarket = stockMarket
                            }
                            2624 -> {
                                val hyhbm = tableStruct.getData(id)?.get(row) ?: ""
                                orderBean.stockHolder = hyhbm
                            }
                            4001 -> orderBean.cancelFlag = tableStruct.getData(id)?.get(row) ?: ""
                            // tradeNum and wtNum stay strings but pass through BigDecimal, which
                            // normalises the text, for example "0100" becomes "100"; rejected text
                            // becomes "0.0".
                            2126 -> {
                                val turnoverStr = tableStruct.getData(id)?.get(row) ?: ""
                                orderBean.tradeNum = if ((RegexUtils.isNumeric(turnoverStr))) BigDecimal(turnoverStr).toString() else "0.0"
                            }
                            2127 -> {
                                val wtRateStr = tableStruct.getData(id)?.get(row) ?: ""
                                orderBean.wtRate = if ((RegexUtils.isNumeric(wtRateStr))) wtRateStr.toDouble() else 0.0
                            }
                            2128 -> {
                                val incomeStr = tableStruct.getData(id)?.get(row) ?: ""
                                orderBean.wtNum = if ((RegexUtils.isNumeric(incomeStr))) BigDecimal(incomeStr).toString() else "0.0"
                            }
                            2129 -> {
                                val rateStr = tableStruct.getData(id)?.get(row) ?: ""
                                orderBean.tradeRate = if ((RegexUtils.isNumeric(rateStr))) rateStr.toDouble() else 0.0
                            }
                        }
                    }
                    responseBeans.add(orderBean)
                }
                Result.success(data = responseBeans)
            } else if (struct is StuffTextStruct) {
                val textStruct: StuffTextStruct = struct
                Result.error(title = textStruct.getCaption(), errorMessage = textStruct.getContent())
            } else {
                Result.error(title = "提示", errorMessage = "请求异常")
            }
            completer.set(result)
        }

        // The request type 65536 * 3 = 196608 is set both inside the serialized param and on the
        // builder; the "gznhg" extension is 1 and "htbh" carries the order number.
        private fun requestOrderSubmit(orderInfoBean: OrderInfoBean, completer: Completer<Result<*>>) {
            val callback = ITCPClient { struct -> onOrderSubmitResponse(completer, struct) }
            val param = RequestParam().setRequestType(RequestParam.ReqType.TYPE, 65536 * 3)
                .addExtension("gznhg", 1)
                .addExtension("htbh", orderInfoBean.orderNoText)
                .serialize()
            ConnectionHelper.getHqConnectionManager().build()
                .frameId(2626)
                .pageId(20530).requestType(65536 * 3)
                .requestText(param)
                .instanceId(QueueManagement.getInstance().getInstanceId(callback))
                .tradeRequest(true)
                .request()
        }

        // Every path yields an error Result. A text reply keeps its content as the message and
        // adds its caption only for id 3024; a non-text reply gets a fixed message.
        private fun onOrderSubmitResponse(completer: Completer<Result<*>>, struct: StuffBaseStruct) {
            val result: Result<*> = if (struct is StuffTextStruct) {
                if (struct.getId() == 3024) {
                    Result.error<Any>(errorMessage = struct.getContent(), title = struct.getCaption())
                } else {
                    Result.error<Any>(errorMessage = struct.getContent())
                }
            } else {
                Result.error<Any>(errorMessage = "未知错误")
            }
            completer.set(result)
        }

        // The body holds only 20230 = "V1.0"; the request goes to frame 2626, page 20531.
        private fun requestTradeStatus(completer: Completer<Result<*>>) {
            val callback = ITCPClient { struct -> onTradeStatusResponse(completer, struct) }
            val param = RequestParam().addParam(20230, "V1.0")
                .serialize()
            ConnectionHelper.getHqConnectionManager().build()
                .frameId(2626)
                .pageId(20531)
                .requestText(param)
                .instanceId(QueueManagement.getInstance().getInstanceId(callback))
                .tradeRequest(true)
                .request()
        }

        // Id 3008 is the only success id, and its content becomes both successMessage and data (""
        // if null). Any other text id becomes an error with caption and content, and a non-text
        // reply becomes a bare error.
        private fun onTradeStatusResponse(completer: Completer<Result<*>>, struct: StuffBaseStruct) {
            val result = if (struct is StuffTextStruct) {
                if (struct.getId() != 3008) {
                    Result.error(title = struct.getCaption(), errorMessage = struct.getContent() ?: "")
                } else {
                    Result.success(successCode = struct.getId(), successMessage = struct.getContent(), data = struct.getContent() ?: "")
                }
            } else {
                Result.error()
            }
            completer.set(result)
        }

        /**
         * 提交交易确认
         */
        private fun requestTradeConfirm(completer: Completer<Result<*>>) {
            val callback = ITCPClient { struct -> onTradeResponse(completer, struct) }
            // The page id comes from an integer resource, read through the context that Utils
            // supplies.
            val pageControlId: Int = Utils.getContext().resources.getInteger(R.integer.gznhg_jiaoyi_jiechu_confirm_pageid)
            // The body is the fixed text "reqctrl=4626" rather than a serialized RequestParam.
            ConnectionHelper.getHqConnectionManager().build()
                .frameId(2626).pageId(pageControlId)
                .requestText("reqctrl=4626")
                .instanceId(QueueManagement.getInstance().getInstanceId(callback))
                .tradeRequest(true)
                .request()
        }

        // Any text reply counts as success without checking its id: NdrrTradeBean gets "", true
        // and the reply content ("" if null).
        private fun onTradeResponse(completer: Completer<Result<*>>, struct: StuffBaseStruct) {
            val result: Result<*> = if (struct is StuffTextStruct) {
                Result.success(data = NdrrTradeBean("", true, struct.getContent() ?: ""))
            } else {
                Result.error<Any>()
            }
            completer.set(result)
        }

        /**
         * 委托确认信息查询
         *
         * @param money     委托金额
         * @param marketCode 股票市场代码
         * @param rate      申报利率
         * @param stockCode 股票代码
         */
        private fun requestOrderQuantity(
            money: Long,
            marketCode: String,
            stockCode: String,
            rate: Double,
            completer: Completer<Result<*>>
        ) {
            val callback = ITCPClient { struct -> onConfirmDataResponse(completer, struct) }
            // money is converted to BigInteger so the division is integer division and drops any
            // remainder. Market "19" divides by the hs trade unit resource, and any other market
            // divides by the ss one. If the unit were 100, money 1050 would give quantity 10.
            val wtjehm = BigInteger(money.toString())
            val wtslhm: BigInteger = if ("19" == marketCode) {
                wtjehm.divide(
                    BigInteger.valueOf(
                        Utils.getContext().resources.getInteger(R.integer.guozhai_hs_trade_unit).toLong()
                    )
                )
            } else {
                wtjehm.divide(
                    BigInteger.valueOf(
                        Utils.getContext().resources.getInteger(R.integer.guozhai_ss_trade_unit).toLong()
                    )
                )
            }
            // The rate is formatted by FormatUtils.formatStringWithDot with 3 as the digit
            // argument. The quantity goes under 36621 and the undivided money under 36659, with
            // reqctrl 4530 added as an extension.
            val param = RequestParam()
                .addParam(2102, stockCode)
                .addParam(2127, FormatUtils.formatStringWithDot(rate.toString(), 3))
                .addParam(36621, wtslhm.toString())
                .addParam(36659, money.toString())
                .addExtension("reqctrl", 4530)
                .serialize()
            // Like requestTradeConfirm, the page id is read from an integer resource, here a
            // different one.
            val pageControlId: Int = Utils.getContext().resources.getInteger(R.integer.gznhg_jiaoyi_jiechu_pageid)
            ConnectionHelper.getHqConnectionManager().build()
                .frameId(2626).pageId(pageControlId)
                .requestText(param)
                .instanceId(QueueManagement.getInstance().getInstanceId(callback))
                .tradeRequest(true)
                .request()
        }

        // Every text reply is a success; whether the order may proceed is the bean's first field,
        // which is true only when the text id is 3020.
        private fun onConfirmDataResponse(completer: Completer<Result<*>>, struct: StuffBaseStruct) {
            val result = if (struct is StuffTextStruct) {
                Result.success(data = ConfirmDataBean(
                    3020 == struct.getId(),
                    struct.getCaption() ?: "",
                    struct.getContent() ?: ""
                ))
            } else {
                Result.error()
            }
            completer.set(result)
        }

        /**
         * 资金占用信息查询
         */
        private fun requestCapitalOccupation(stockCode: String, completer: Completer<Result<*>>) {
            val callback = ITCPClient { struct -> onCapitalOccupationResponse(completer, struct) }
            // Only stockCode is sent under 2102, to frame 2626, page 22439.
            val param = RequestParam()
                .addParam(2102, stockCode)
                .serialize()
            ConnectionHelper.getHqConnectionManager().build()
                .frameId(2626).pageId(22439)
                .requestText(param)
                .instanceId(QueueManagement.getInstance().getInstanceId(callback))
                .tradeRequest(true)
                .request()
        }

        private fun onCapitalOccupationResponse(completer: Completer<Result<*>>, struct: StuffBaseStruct) {
            // Only a ctrl struct gives success. Each numeric field is converted with !! only after
            // RegexUtils accepts its text; rejected text gives 0 or 0.0.
            val result = if (struct is StuffCtrlStruct) {
                val dkContent = struct.getCtrlContent(3036)
                val dk = if (RegexUtils.isDouble(dkContent)) dkContent!!.toDouble() else 0.0
                val cgzsContent = struct.getCtrlContent(3041)
                val cgzs = if (RegexUtils.isInteger(cgzsContent)) cgzsContent!!.toInt() else 0
                val kcddContent = struct.getCtrlContent(3037)
                val kcdd = if (RegexUtils.isInteger(kcddContent)) kcddContent!!.toInt() else 0
                // The dates are reformatted from yyyyMMdd to yyyy-MM-dd. A missing date falls back
                // to "".
                val ksm = DateUtil.convertDatePattern(struct.getCtrlContent(3038), "yyyyMMdd", "yyyy-MM-dd")
                val dqm = DateUtil.convertDatePattern(struct.getCtrlContent(3039), "yyyyMMdd", "yyyy-MM-dd")
                val hgm = DateUtil.convertDatePattern(struct.getCtrlContent(3040), "yyyyMMdd", "yyyy-MM-dd")
                // newYearFlag is true only when id 3043 is exactly "1"; a missing value defaults
                // to "0" and so gives false.
                val successFlag = struct.getCtrlContent(3043) ?: "0"
                // The mapping is 3040 to lendTime, 3038 to availableTime, 3039 to getTime, 3037 to
                // realDays, 3041 to payDays and 3036 to chargeRates.
                Result.success(
                    data = CapitalOccupationInfoBean(
                        lendTime = hgm ?: "",
                        availableTime = ksm ?: "",
                        getTime = dqm ?: "",
                        realDays = kcdd,
                        payDays = cgzs,
                        chargeRates = dk
                    ).apply {
                        newYearFlag = (successFlag == "1")
                    }
                )
            } else {
                Result.error()
            }
            completer.set(result)
        }

        private fun requestHqLevel(stockCode: String, marketCode: String, completer: Completer<Result<*>>) {
            val callback = ITCPClient { struct -> onHqLevelResponse(completer, struct) }
            // Builds CRLF-separated key=value lines, and trim removes the leading "\r\n", so stock
            // X in market Y gives "stockcode=X\r\nmarketcode=Y". Unlike the trade pages, this
            // request is not flagged with tradeRequest.
            val stringBuilder = StringBuilder()
            stringBuilder.append("\r\n")
            stringBuilder.append("stockcode=").append(stockCode)
            stringBuilder.append("\r\n")
            stringBuilder.append("marketcode=").append(marketCode)
            val data = stringBuilder.toString().trim()
            ConnectionHelper.getHqConnectionManager().build()
                .frameId(2250).pageId(1211)
                .requestText(data)
                .instanceId(QueueManagement.getInstance().getInstanceId(callback))
                .request()
        }

        private fun onHqLevelResponse(completer: Completer<Result<*>>, struct: StuffBaseStruct) {
            val result: Result<*> = if (struct is StuffTableStruct) {
                // One value array and one color array are taken per id of
                // NdrrOemConstants.idListB0, in list order, so index i of both arrays belongs to
                // the i-th id.
                val length = NdrrOemConstants.idListB0.size
                val data = arrayOfNulls<Array<String>>(length)
                val dataColor = arrayOfNulls<IntArray>(length)
                var index = 0
                for (id in NdrrOemConstants.idListB0) {
                    data[index] = struct.getData(id)
                    dataColor[index] = struct.getDataColor(id)
                    index++
                }
                val bean = @Suppress("UNCHECKED_CAST") HqLevelInfoBean(values = data as Array<Array<String>>, colors = dataColor as Array<IntArray>).apply {
                    // label first takes row 0 of the eleventh idListB0 entry (data[10]); if that
                    // is not numeric, it tries struct id 10 and then struct id 6.
                    label = data[10]?.get(0) ?: ""
                    if (!(RegexUtils.isNumeric(label))) {
                        // A missing or empty id 10 or 6 gives "".
                        label = struct.getData(10)?.getOrNull(0) ?: ""
                    }
                    if (!(RegexUtils.isNumeric(label))) {
                        label = struct.getData(6)?.getOrNull(0) ?: ""
                    }
                }
                // The Result is built with the constructor rather than success/error: (true, 200,
                // "success", bean, null), or (false, -1, "No data", null, null) for a non-table
                // reply.
                Result(true, 200, "success", bean, null)
            } else {
                Result(false, -1, "No data", null, null)
            }
            completer.set(result)
        }

        /**
         * 查询持仓
         */
        private fun requestPositions(completer: Completer<Result<*>>) {
            // The request goes to frame 2605, page 20533 without the trade flag.
            val callback = ITCPClient { struct -> onPositionListResponse(completer, struct) }
            val param = RequestParam()
                .addParam(2109, "gznhg")
                .addParam(20230, "V1.0")
                .serialize()
            ConnectionHelper.getHqConnectionManager().build()
                .frameId(2605).pageId(20533)
                .requestText(param)
                .instanceId(QueueManagement.getInstance().getInstanceId(callback))
                .request()
            // DirectExecutor runs the listener on the thread that cancels the Future, passing the
            // same callback that was registered above.
            completer.addCancellationListener({ onRequestCancelled(callback) }, DirectExecutor.INSTANCE)
        }

        private fun onRequestCancelled(callback: ITCPClient) {
            QueueManagement.getInstance().getInstanceId(callback)
        }

        private fun onPositionListResponse(completer: Completer<Result<*>>, struct: StuffBaseStruct) {
            // There are three outcomes, as in onOrderListResponse: a table gives positions, a text
            // reply gives an error with the server caption and content, and anything else gives a
            // fixed error.
            val result = when (struct) {
                is StuffTableStruct -> {
                    val tableStruct: StuffTableStruct = struct
                    val rowCount = tableStruct.getRow()
                    val tableHeadId = tableStruct.getTableDataIds()
                    val responseBeans: MutableList<PositionBean> = ArrayList(rowCount)
                    for (row in 0 until rowCount) {
                        val positionBean = PositionBean()
                        for (id in tableHeadId!!) {
                            when (id) {
                                2102 -> positionBean.code = tableStruct.getData(id)[row] ?: ""
                                2103 -> positionBean.name = tableStruct.getData(id)[row] ?: ""
                                // takeIf turns text that RegexUtils.isNumeric rejects into null,
                                // so the elvis gives 0.0; accepted text is parsed to Double.
                                2117 -> positionBean.quantityCurrent =
                                    tableStruct.getData(id)[row].takeIf {
                                        RegexUtils.isNumeric(it)
                                    }?.toDouble() ?: 0.0
                                2121 -> positionBean.quantityAvailable =
                                    tableStruct.getData(id)[row].takeIf {
                                        RegexUtils.isNumeric(it)
                                    }?.toDouble() ?: 0.0
                                2147 -> positionBean.floatingPL =
                                    tableStruct.getData(id)[row].takeIf {
                                        RegexUtils.isNumeric(it)
                                    }?.toDouble() ?: 0.0
                                // A null market cell falls back to "", like the other text fields.
                                2167 -> positionBean.marketCode = tableStruct.getData(id)[row] ?: ""
                                else -> {}
                            }
                        }
                        responseBeans.add(positionBean)
                    }
                    Result.success(data = responseBeans)
                }
                is StuffTextStruct -> {
                    val textStruct = struct
                    Result.error(title = textStruct.getCaption(), errorMessage = textStruct.getContent())
                }
                else -> {
                    Result.error(title = "提示", errorMessage = "请求异常")
                }
            }
            completer.set(result)
        }

        /**
         * 查询未到期回购信息
         */
        private fun requestUnexpiredInfos(completer: Completer<Result<*>>) {
            val callback = ITCPClient { struct -> onUnexpiredListResponse(completer, struct) }
            // Uses the same frame and page as requestPositions but sends only 2109 = "gznhg",
            // without the version parameter; the reply is read as unexpired repurchases.
            val param = RequestParam()
                .addParam(2109, "gznhg")
                .serialize()
            ConnectionHelper.getHqConnectionManager().build()
                .frameId(2605).pageId(20533)
                .requestText(param)
                .instanceId(QueueManagement.getInstance().getInstanceId(callback))
                .request()
            completer.addCancellationListener({ onRequestCancelled(callback) }, DirectExecutor.INSTANCE)
        }

        private fun onUnexpiredListResponse(completer: Completer<Result<*>>, struct: StuffBaseStruct) {
            // Column ids come from getTableHeadId. Every known id fills one text field of
            // UnexpiredInfoBean with the raw cell, without numeric parsing, and a null cell gives
            // "".
            val result = when (struct) {
                is StuffTableStruct -> {
                    val table: StuffTableStruct = struct
                    val rowsCount: Int = table.getRow()
                    val transactionIds = table.getTableHeadId()
                    val data: MutableList<UnexpiredInfoBean> = ArrayList(rowsCount)
                    for (row in 0 until rowsCount) {
                        val responseBean = UnexpiredInfoBean()
                        for (id in transactionIds!!) {
                            when (id) {
                                2102 -> responseBean.code = table.getData(id)[row] ?: ""
                                2103 -> responseBean.name = table.getData(id)[row] ?: ""
                                2129 -> responseBean.rate = table.getData(id)[row] ?: ""
                                3664 -> responseBean.tradePrice =
                                    table.getData(id)[row] ?: ""
                                2131 -> responseBean.tradeMoney =
                                    table.getData(id)[row] ?: ""
                                3661 -> responseBean.getDate = table.getData(id)[row] ?: ""
                                2141 -> responseBean.tradeDate = table.getData(id)[row] ?: ""
                                2195 -> responseBean.repurchaseMoney =
                                    table.getData(id)[row] ?: ""
                                3804 -> responseBean.income = table.getData(id)[row] ?: ""
                                3823 -> responseBean.availabilityDate =
                                    table.getData(id)[row] ?: ""
                                2196 -> responseBean.repurchaseDate =
                                    table.getData(id)[row] ?: ""
                                else -> {}
                            }
                        }
                        data.add(responseBean)
                    }
                    Result.success(data = data)
                }
                is StuffTextStruct -> {
                    val textStruct = struct
                    Result.error(title = textStruct.getCaption(), errorMessage = textStruct.getContent())
                }
                else -> {
                    Result.error(title = "提示", errorMessage = "请求异常")
                }
            }
            completer.set(result)
        }

        /**
         * 逆回购-最高利率查询
         */
        private fun requestBondInfo(isAddBuff: Boolean, completer: Completer<Result<*>>) {
            val callback = ITCPClient { struct -> onBondInfoResponse(completer, struct) }
            // One queue id is taken up front and shared by both send paths, so the same callback
            // handles the reply either way.
            val queueId: Int = QueueManagement.getInstance().getInstanceId(callback)
            // The body asks for rowcount 1 from startrow 0, with sortid 10, sortorder 0 and type
            // HUSHEN_BOND.
            val data = "rowcount=1\nstartrow=0\nsortid=10\nsortorder=0\ntype=HUSHEN_BOND\n"
            // true sends through requestEmitter3's queue request with sendText, and false uses the
            // connection manager builder; both target frame 2250, page 3103.
            if (isAddBuff) {
                ConnectionHelper.requestEmitter3.buildQueueRequest()
                    .sendText(2250, 3103, queueId, data)
            } else {
                ConnectionHelper.getHqConnectionManager().build()
                    .frameId(2250).pageId(3103)
                    .requestText(data)
                    .instanceId(queueId)
                    .request()
            }
        }

        private fun onBondInfoResponse(completer: Completer<Result<*>>, struct: StuffBaseStruct) {
            // Reads only row 0, putting column 55 into the first field and column 10 into the
            // fourth; the other fields are "". An empty table or a non-table reply still completes
            // with success and an all-empty bean.
            val bondInfo: BondInfoBean = if (struct is StuffTableStruct && struct.getRow() > 0) {
                BondInfoBean(
                    struct.getData(55)[0] ?: "",
                    "",
                    "",
                    struct.getData(10)[0] ?: "",
                    "",
                    ""
                )
            } else {
                BondInfoBean("", "", "", "", "", "")
            }
            completer.set(Result.success(data = bondInfo))
        }

        /**
         * 获取当前行情
         */
        private fun requestSecurityCheck(stockCode: String, marketCode: String, completer: Completer<Result<*>>) {
            // marketCode is captured by the callback because the response handler needs it to pick
            // the trade unit.
            val callback = ITCPClient { struct -> onSecurityCheckResponse(marketCode, completer, struct) }
            // stockCode goes under 2102 with request type 262144, sent to frame and page 1805 as a
            // trade request.
            val param = RequestParam()
                .addParam(2102, stockCode)
                .setRequestType(RequestParam.ReqType.TYPE, 262144)
                .serialize()
            ConnectionHelper.getHqConnectionManager().build()
                .frameId(1805).pageId(1805)
                .requestText(param)
                .instanceId(QueueManagement.getInstance().getInstanceId(callback))
                .tradeRequest(true)
                .request()
        }

        private fun onSecurityCheckResponse(marketCode: String, completer: Completer<Result<*>>, struct: StuffBaseStruct) {
            var currentPrice = "0"
            var stockName = ""
            if (struct is StuffCtrlStruct) {
                val ctrl: StuffCtrlStruct = struct
                var content = ctrl.getCtrlContent(36620)
                content = content ?: ""
                // Ctrl contents for 36620 and 2103 are split on "\n", and only the second line is
                // used; a single-line or missing content keeps the defaults "0" and "".
                val lines = content.split("\n")
                if (lines.size > 1 && RegexUtils.isNumeric(lines[1])) {
                    val cxz = lines[1]
                    // Uses the same choice as requestOrderQuantity: market "19" gets the hs trade
                    // unit and any other market gets the ss unit.
                    val trade_unit: Int = if ((marketCode == "19")) {
                        Utils.getContext().resources.getInteger(R.integer.guozhai_hs_trade_unit)
                    } else {
                        Utils.getContext().resources.getInteger(R.integer.guozhai_ss_trade_unit)
                    }
                    // The price is the second line times the unit, truncated by toLong rather than
                    // rounded; if the unit were 100, "2.5" would give "250".
                    currentPrice = (cxz.toDouble() * trade_unit).toLong().toString()
                }
                content = ctrl.getCtrlContent(2103)
                content = content ?: ""
                val lines1 = content.split("\n")
                if (lines1.size > 1) {
                    stockName = lines1[1]
                }
            }
            // Always completes with success, so a non-ctrl reply yields price "0" and stockName
            // "".
            completer.set(Result.success(data = currentPrice, extendParam = Result.Param().apply {
                putObject("stockName", stockName)
            }))
        }

        private fun requestAvailableCapital(completer: Completer<Result<*>>) {
            val clientQueue: ITCPClient = ITCPClient { data -> onAvailableCapitalResponse(completer, data) }
            // No request text is set; only frame 2605, page 1807 and the instance id are sent.
            ConnectionHelper.getHqConnectionManager().build()
                .frameId(2605).pageId(1807)
                .instanceId(QueueManagement.getInstance().getInstanceId(clientQueue))
                .request()
            // Registers the same cancellation hook as requestPositions, run through
            // DirectExecutor.
            completer.addCancellationListener({ onRequestCancelled(clientQueue) }, DirectExecutor.INSTANCE)
        }

        private fun onAvailableCapitalResponse(completer: Completer<Result<*>>, data: StuffBaseStruct) {
            // Success needs a table whose column 36625 has a non-empty first cell, and that string
            // goes to AvailableCapitalBean unchanged; any other reply gives Result.error().
            val result = if (data is StuffTableStruct) {
                val table: StuffTableStruct = data
                val datas = table.getData(36625)
                if (datas != null && datas.isNotEmpty() && !datas[0].isNullOrEmpty()) {
                    Result.success(data = AvailableCapitalBean(datas[0]))
                } else {
                    Result.error()
                }
            } else {
                Result.error()
            }
            completer.set(result)
        }
    }
}
