/*
 * Sends the convertible bond buy and sale declarations, plus their order, cancel and position
 * queries. Each suspend function wraps the request in suspendCancellableCoroutine, and the caller
 * continues only when the reply callback resumes the continuation. Type chooses a page and frame
 * pair for the declaration flow. queryStockInfo and transaction send stock fields to that pair,
 * then transactionConfirm sends only a control request to the same pair. Order queries and cancels
 * share a second pair and position queries use a third. Apart from its id constants, the class
 * holds no state.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.base.data.requestAndAwait
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeSuccessTip
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfoHead
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.stuffstruct.OrderInfoTable
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.bean.stuffstruct.StockInfoResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 可转债 -> 卖出/买入成交确认申报的远程数据源：每个请求挂起调用方，直到回包回调恢复协程。
 */
class DataSourceRemote @Inject constructor() : IDataSource {

    /**
     * 申报方向：买入申报 / 卖出申报
     */
    enum class Type {
        BUY,
        SALE
    }

    /**
     * Requests one page of positions, sending startRow under 36694 and rowCount under 36695 to the
     * position page and frame. QueryPositionCallback receives this data source along with the
     * continuation that it resumes.
     */
    override suspend fun queryPosition(
        startRow: Int, rowCount: Int,
        positionString: String
    ): RequestResult<PageModelWithHead<Position, PositionHead>?> =
        suspendCancellableCoroutine { continuation ->
            ConnectionHelper.getRequestEmitter3().build()
                .setCodeB(PAGE_POSITION)
                .setCodeH(FRAME_POSITION)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .addParam(36694, startRow)
                        .addParam(36695, rowCount)
                        .serialize()
                )
                .setFlagE(true)
                .requestAndAwait(continuation, QueryPositionCallback(continuation, this))
        }

    /**
     * With direct false, this asks for the confirm tip of row index, sending request type 196608
     * with the "index" extension, and the reply resumes through CancelOrderConfirmTipCallback.
     * With direct true, it sends request type 262144 with no row at all, and the reply resumes
     * through CancelOrderDirectCallback. The direct call therefore depends on a tip request for
     * the chosen row having gone to the same page and frame first.
     */
    override suspend fun cancelOrder(
        orderInfo: OrderInfo,
        index: Int, direct: Boolean
    ): RequestResult<TradeResult> = suspendCancellableCoroutine { continuation ->
        // 先取确认提示（按行号），确认后再直接撤单
        val url = if (direct) {
            ConnectionHelper.newRequestParam()
                .setRequestType(RequestParam.ReqType.TYPE, 262144)
                .serialize()
        } else {
            ConnectionHelper.newRequestParam()
                .setRequestType(RequestParam.ReqType.TYPE, 196608)
                .addExtension("index", index)
                .serialize()
        }
        ConnectionHelper.getRequestEmitter3().build()
            .setCodeB(PAGE_ORDER_CANCEL)
            .setCodeH(FRAME_ORDER_CANCEL)
            .setUrl(url)
            .setFlagE(true)
            .requestAndAwait(
                continuation,
                if (direct) CancelOrderDirectCallback(continuation) else CancelOrderConfirmTipCallback(continuation)
            )
    }

    /**
     * Sends the declaration fields to the page and frame chosen by type. The reply is only a
     * TradeConfirmTip; the trade result comes from transactionConfirm. The stock code goes under
     * 36714, the same key queryStockInfo uses.
     */
    override suspend fun transaction(
        type: Type,
        stockCode: String,
        price: String,
        quantity: String,
        otherStockholder: String,
        otherSeat: String,
        appointmentNumber: String
    ): RequestResult<TradeConfirmTip> = suspendCancellableCoroutine { continuation ->
        ConnectionHelper.getRequestEmitter3().build()
            .setCodeB(pageId(type))
            .setCodeH(frameId(type))
            .setUrl(
                ConnectionHelper.newRequestParam()
                    .addParam(36714, stockCode)
                    .addParam(36716, price)
                    .addParam(36719, quantity)
                    .addParam(35334, otherStockholder)
                    .addParam(35332, otherSeat)
                    .addParam(35333, appointmentNumber)
                    .serialize()
            )
            .setFlagE(true)
            .requestAndAwait(continuation, TransactionCallback(continuation))
    }

    /**
     * Looks up one code on the same page and frame the declaration uses, sending only the code
     * under 36714.
     */
    override suspend fun queryStockInfo(type: Type, stockCode: String): RequestResult<StockInfoResult> =
        suspendCancellableCoroutine { continuation ->
            ConnectionHelper.getRequestEmitter3().build()
                .setCodeB(pageId(type))
                .setCodeH(frameId(type))
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .addParam(36714, stockCode)
                        .serialize()
                )
                .setFlagE(true)
                .requestAndAwait(continuation, QueryStockInfoCallback(continuation))
        }

    /**
     * Unlike the other requests, this one parses its reply inline. A table becomes a page of
     * OrderInfo rows with a header, and a text reply becomes an error carrying the server's text.
     */
    override suspend fun queryOrders(
        startRow: Int, rowCount: Int,
        positionString: String
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>?> =
        suspendCancellableCoroutine { continuation ->
            ConnectionHelper.getRequestEmitter3().build()
                .setCodeB(PAGE_ORDER_CANCEL)
                .setCodeH(FRAME_ORDER_CANCEL)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .addParam(36694, startRow)
                        .addParam(36695, rowCount)
                        .serialize()
                )
                .setFlagE(true)
                .requestAndAwait(continuation) { struct ->
                    if (struct is StuffTableStruct) {
                        val table = OrderInfoTable.create(struct)
                        val dataList = table.getDataList()
                        // 无数据时返回 success(null)，调用方按空页处理
                        if (dataList.isEmpty()) {
                            continuation.resume(RequestResult.success(null))
                            return@requestAndAwait
                        }
                        /**
                         * OrderInfo gets an empty string in the 3rd, 6th, 8th and 9th arguments,
                         * which this query does not fill. The head is built with the same layout,
                         * so each header lines up with its column.
                         */
                        val list = dataList.map {
                            OrderInfo(
                                it.getStockCode(), it.getStockName(), "", it.getOrderTime(),
                                it.getOrderPrice(), "", it.getOrderQuantity(), "", "",
                                it.getOrderType(), it.getOrderStatus(), it.getOrderId()
                            )
                        }
                        val h = table.getHead()
                        val head = OrderInfoHead(
                            h.getStockCode(), h.getStockName(), "", h.getOrderTime(),
                            h.getOrderPrice(), "", h.getOrderQuantity(), "", "",
                            h.getOrderType(), h.getOrderStatus(), h.getOrderId()
                        )
                        /**
                         * totalRow is the table's total count, not list.size. If 20 rows arrive
                         * out of 45, callers still see 45 and can page past this batch.
                         */
                        continuation.resume(
                            RequestResult.success(
                                PageModelWithHead(list, head, totalRow = table.getTotalCount())
                            )
                        )
                    } else if (struct is StuffTextStruct) {
                        // The server's message text goes up as msg, and no data is attached.
                        continuation.resume(RequestResult.error(msg = struct.content))
                    }
                }
        }

    /**
     * This must follow transaction with the same type. It goes to the same page and frame but
     * carries none of the order fields, only the control request 0x1212.
     */
    override suspend fun transactionConfirm(
        type: Type,
        stockCode: String,
        price: String,
        quantity: String,
        otherStockholder: String,
        otherSeat: String,
        appointmentNumber: String
    ): RequestResult<TradeSuccessTip> = suspendCancellableCoroutine { continuation ->
        // 确认提交：控件请求，沿用申报时已填写的内容
        ConnectionHelper.getRequestEmitter3().build()
            .setCodeB(pageId(type))
            .setCodeH(frameId(type))
            .setUrl(
                ConnectionHelper.newRequestParam()
                    .setRequestType(RequestParam.ReqType.CTRL, 0x1212)
                    .serialize()
            )
            .setFlagE(true)
            .requestAndAwait(continuation, TransactionConfirmCallback(continuation))
    }

    /**
     * 格式化市值：为空时返回 --
     */
    fun parseMarketValue(marketValue: String?): String =
        if (marketValue.isNullOrEmpty()) "--" else marketValue

    /**
     * BUY gives PAGE_BUY (3375) here and FRAME_BUY (22710) below; any other value, which means
     * SALE, gives 3376 and 22711.
     */
    private fun pageId(type: Type) = if (type == Type.BUY) PAGE_BUY else PAGE_SALE

    private fun frameId(type: Type) = if (type == Type.BUY) FRAME_BUY else FRAME_SALE

    /**
     * The order pair (3377/22712) serves both queryOrders and cancelOrder. The position pair
     * (3378/22713) is used only by queryPosition.
     */
    companion object {
        // Page and frame ids of this business: values that no other page or frame of the app uses.
        private const val PAGE_BUY = 3375
        private const val FRAME_BUY = 22710
        private const val PAGE_SALE = 3376
        private const val FRAME_SALE = 22711
        private const val PAGE_ORDER_CANCEL = 3377
        private const val FRAME_ORDER_CANCEL = 22712
        private const val PAGE_POSITION = 3378
        private const val FRAME_POSITION = 22713
    }
}
