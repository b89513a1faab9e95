/*
 * Remote data source for the convertible-bond swap screens, with no state kept between calls. Each
 * query or cancel path builds an encrypted request from ConnectionHelper's emitter, sends it with
 * requestAndAwait and suspends on a cancellable continuation until the response callback resumes
 * it. Table responses are mapped row by row into beans, given a fixed Chinese column header and
 * wrapped in a paged RequestResult. Text responses become an error carrying the server message, or
 * a trade result on the cancel paths. cancelOrder picks between a confirmation request and the
 * cancel request itself, based on its direct flag.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.base.data.requestAndAwait
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfoHead
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.stuffstruct.OrderInfoTable
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.PositionTable
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.inject.Inject
import kotlin.coroutines.resume

class DataSourceRemote @Inject constructor() : IDataSource {

    /**
     * 查询订单
     */
    override suspend fun queryOrders(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> {
        // The coroutine stays suspended until handleOrderResponse resumes this continuation. The
        // same continuation is also handed to requestAndAwait.
        return suspendCancellableCoroutine { continuation ->
            val build = ConnectionHelper.getRequestEmitter3()
                .build().setCodeB(3374) // 业务类型
                .setCodeH(22701)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .addParam(2021, "1")
                        .addParam(2022, "kzz_zghs")
                        .addParam(36694, startRow)
                        .addParam(36695, rowCount)
                        .serialize()
                )
                .encrypt(true)
            // The raw response struct is passed straight to handleOrderResponse, which decides
            // how, and whether, to resume.
            build.requestAndAwait(continuation) { struct ->
                handleOrderResponse(continuation, struct)
            }
        }
    }

    /**
     * 格式化盈亏比：为空时返回 --，不以 % 结尾时补充 %
     */
    private fun formatRatioProfit(ratioProfit: String?): String {
        // Worked cases: null or "" gives "--", "12.5" gives "12.5%", and "12.5%" is returned
        // unchanged, so the suffix is never doubled.
        return if (ratioProfit.isNullOrEmpty()) {
            "--"
        } else if (!ratioProfit.endsWith("%")) {
            "$ratioProfit%"
        } else {
            ratioProfit
        }
    }

    /**
     * 计算两个字段数值之差，任一为空或无法解析时返回 null
     */
    private fun calculateProfitDiff(data: OrderInfoTable.OrderInfoListData): String? {
        // Both getters must be non-null and parse as BigDecimal; otherwise the result is null and
        // the caller substitutes "". Example: getStockName "10.50" minus getStockCode "9.80" gives
        // "0.70".
        return if (data.getStockName() != null && data.getStockCode() != null) {
            val currentPrice = data.getStockName()?.toBigDecimalOrNull()
            val costPrice = data.getStockCode()?.toBigDecimalOrNull()

            // toBigDecimalOrNull returns null for text such as "--" instead of throwing, so bad
            // numbers fall through to this null branch.
            if (currentPrice != null && costPrice != null) {
                val profitDiff = currentPrice.subtract(costPrice)

                // toPlainString avoids scientific notation, so a value such as 1E+3 comes out as
                // "1000".
                profitDiff.toPlainString()
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * 处理订单查询响应
     */
    private fun handleOrderResponse(
        continuation: CancellableContinuation<RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>>,
        struct: StuffBaseStruct?
    ) {
        // Only table and text structs are handled. For any other value, including null, this
        // method returns without resuming the continuation.
        when (struct) {
            is StuffTableStruct -> {
                val table = OrderInfoTable.create(struct)
                val dataList = table.getDataList()

                // A null or empty row list resumes with requestSuccess(null) rather than an empty
                // page. The return stops the mapping below from running a second resume.
                if (dataList.isNullOrEmpty()) {
                    continuation.resume(RequestResult.requestSuccess(null))
                    return
                }

                // Every missing getter value becomes "", so OrderInfo always receives non-null
                // strings, and the computed difference fills its slot the same way.
                val orderInfoList = dataList.map { data ->
                    OrderInfo(
                        // Fields follow OrderInfo's order; the table has no date, average
                        // price or traded quantity column, so those stay empty.
                        data.getStockCode() ?: "",
                        data.getStockName() ?: "",
                        "",
                        data.getOrderTime() ?: "",
                        data.getOrderPrice() ?: "",
                        "",
                        data.getOrderQuantity() ?: "",
                        "",
                        calculateProfitDiff(data) ?: "",
                        data.getOrderType() ?: "",
                        data.getOrderStatus() ?: "",
                        data.getOrderId() ?: ""
                    )
                }

                // The labels are fixed strings matched by position to the OrderInfo constructor
                // arguments above, not read from the response.
                val head = OrderInfoHead(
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
                    "订单编号"
                )

                // The page's totalRow is taken from table.getCurrentPage().
                continuation.resume(
                    RequestResult.success(
                        PageModelWithHead(
                            data = orderInfoList,
                            head = head,
                            totalRow = table.getCurrentPage()
                        )
                    )
                )
            }

            is StuffTextStruct -> {
                // The struct's content is passed on as the error message.
                continuation.resume(RequestResult.error(msg = struct.content))
            }
        }
    }

    /**
     * When direct is false, only the confirmation request is sent, and its result is a
     * TradeResult.Confirm. When direct is true, the cancel request itself is sent.
     */
    override suspend fun cancelOrder(
        orderInfo: OrderInfo,
        index: Int,
        direct: Boolean
    ): RequestResult<out TradeResult> {
        if (!direct) {
            return cancelOrderConfirmTip(orderInfo, index)
        }
        return cancelOrderDirect(orderInfo, index)
    }

    // 订单撤销（直接撤销）
    private suspend fun cancelOrderDirect(
        orderInfo: OrderInfo,
        index: Int
    ): RequestResult<out TradeResult> {
        // The request carries an empty URL, so neither orderInfo nor index is sent on this path.
        return suspendCancellableCoroutine { continuation ->
            val build = ConnectionHelper.getRequestEmitter3()
                .build().setCodeB(3374) // 业务类型
                .setCodeH(22705)
                .setUrl("")
                .encrypt(true)
            // Only text responses resume here. Any other struct leaves the continuation untouched
            // in this callback.
            build.requestAndAwait(continuation) { struct ->
                if (struct is StuffTextStruct) {
                    /**
                     * Id 3008 is the only text id treated as success, and its content becomes the
                     * Success message. Every other id resumes with an error carrying the same
                     * content.
                     */
                    if (struct.id == 3008) {
                        continuation.resume(RequestResult.success(TradeResult.Success(struct.content)))
                    } else {
                        continuation.resume(
                            RequestResult.error(
                                msg = struct.content
                            )
                        )
                    }
                }
            }
        }
    }

    // 订单撤销（确认提示）
    private suspend fun cancelOrderConfirmTip(
        orderInfo: OrderInfo,
        index: Int
    ): RequestResult<out TradeResult> {
        // Unlike the direct path, this request is a CTRL-type request and includes the row index
        // as an extension.
        return suspendCancellableCoroutine { continuation ->
            val build = ConnectionHelper.getRequestEmitter3()
                .build().setCodeB(3374) // 业务类型
                .setCodeH(22705)
                .setUrl(
                    ConnectionHelper.newRequestParam().setRequestType(RequestParam.ReqType.CTRL, 2020)
                        .addExtension("reqtype", 196608)
                        .addExtension("2021", "1")
                        .addExtension("index", index)
                        .serialize()
                )
                .encrypt(true)
            // Any text response, whatever its id, becomes a Confirm with its content. Other struct
            // types are not resumed here.
            build.requestAndAwait(continuation) { struct ->
                when (struct) {
                    is StuffTextStruct -> {
                        val data = struct.content
                        continuation.resume(RequestResult.success(TradeResult.Confirm(data)))
                    }
                }
            }
        }
    }

    /**
     * 查询我的持仓
     */
    override suspend fun queryPositions(
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ): RequestResult<PageModelWithHead<Position, PositionHead>> {
        // Paging uses the same startRow and rowCount keys as queryOrders, but with a different
        // business and handler code and a different key for the string parameter.
        return suspendCancellableCoroutine { continuation ->
            val build = ConnectionHelper.getRequestEmitter3()
                .build().setCodeB(3301) // 业务类型
                .setCodeH(20503)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .addParam(2021, "1")
                        .addParam(2109, "kzz_zghs")
                        .addParam(36694, startRow)
                        .addParam(36695, rowCount)
                        .serialize()
                )
                .encrypt(true)
            build.requestAndAwait(continuation) { struct ->
                when (struct) {
                    is StuffTableStruct -> {
                            // Rows are read through PositionTable, then mapped below with the same
                            // ""-for-null rule as the orders query.
                            val table = PositionTable.create(struct)
                            val dataList = table.positionList

                            if (dataList.isNullOrEmpty()) {
                                continuation.resume(RequestResult.requestSuccess(null))
                                // return@requestAndAwait only leaves the callback lambda, which
                                // keeps the empty case from also resuming with an empty page.
                                return@requestAndAwait
                            }

                            // marketType is passed through without a default, and profitRatio goes
                            // through formatRatioProfit, so an empty ratio shows as "--".
                            val positionList = dataList.map { data ->
                                Position(
                                    data.code ?: "",
                                    data.name ?: "",
                                    data.marketType,
                                    data.marketValue ?: "",
                                data.profitAndLoss ?: "",
                                formatRatioProfit(data.profitRatio),
                                data.currentAmount ?: "",
                                data.usableAmount ?: "",
                                data.costPrice ?: "",
                                data.currentPrice ?: ""
                            )
                        }

                        // The fixed labels line up by position with the Position constructor
                        // arguments.
                        val head = PositionHead(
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

                            // Here totalRow comes from table.extraCount, whereas the orders query
                            // takes it from the current page.
                            continuation.resume(
                                RequestResult.success(
                                    PageModelWithHead(
                                        data = positionList,
                                        head = head,
                                        totalRow = table.extraCount
                                    )
                                )
                            )
                    }

                    is StuffTextStruct -> {
                        // A text response carries the server's message and is returned as an
                        // error.
                        continuation.resume(
                            RequestResult.error(
                                msg = struct.content
                            )
                        )
                    }
                }
            }
        }
    }

}
