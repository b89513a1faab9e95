/*
 * Sends one paged order query over the connection layer and turns the reply into a RequestResult.
 * queryOrderInfo suspends in a cancellable coroutine. It builds a request from the row window and
 * the compact-formatted date range, then hands a callback to requestAndAwait. The local
 * handleStructResult resumes the coroutine: a table reply becomes OrderInfo rows plus a fixed
 * header, and a text reply becomes an error carrying its content.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query.base.data

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.requestAndAwait
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfo
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.OrderInfoHead
import com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean.stuffstruct.OrderInfoTable
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.TimeUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Has no injected dependencies; each call builds its request through ConnectionHelper.
 */
internal class DataSourceRemote @Inject constructor() : IDataSource {

    override suspend fun queryOrderInfo(
        startTime: Date,
        endTime: Date,
        startRow: Int,
        rowCount: Int,
        positionString: String
    ): RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>> =
        suspendCancellableCoroutine { continuation ->

            fun handleStructResult(continuation: CancellableContinuation<RequestResult<PageModelWithHead<OrderInfo, OrderInfoHead>>>,
                                   stuffBaseStruct: StuffBaseStruct?) {
                // A table reply yields data, and a text reply yields an error result.
                if (stuffBaseStruct is StuffTableStruct) {
                    // OrderInfoTable wraps the raw table so each row's columns can be read through
                    // named getters.
                    val table = OrderInfoTable.create(stuffBaseStruct)
                    // A null data list leaves orderInfoList null, and the empty check below treats
                    // that the same as zero rows.
                    val orderInfoList = table.getDataList()?.map {
                        // Each getter result becomes an empty string when null, so every OrderInfo
                        // field is non-null text; quantityLeft repeats the order quantity via
                        // leftMount.
                        OrderInfo(
                            // The table has no date, average price or traded quantity column,
                            // so those fields stay empty.
                            symbol = it.getStockCode().orEmpty(),
                            symbolName = it.getStockName().orEmpty(),
                            insertDate = "",
                            insertTime = it.getOrderTime().orEmpty(),
                            price = it.getOrderPrice().orEmpty(),
                            avgPrice = "",
                            quantity = it.getOrderQuantity().orEmpty(),
                            quantityTraded = "",
                            quantityLeft = it.leftMount(),
                            actionName = it.getOrderType().orEmpty(),
                            statusName = it.getOrderStatus().orEmpty(),
                            orderNo = it.getOrderId().orEmpty()
                        )
                    }
                    // The header is built for every reply and used in both branches; insertDate
                    // and insertTime share one label, as do price and quantity.
                    val head = OrderInfoHead(
                        symbol = "代码",
                        symbolName = "名称",
                        insertDate = "时间",
                        insertTime = "时间",
                        price = "委托",
                        avgPrice = "成交价",
                        quantity = "委托",
                        quantityTraded = "成交量",
                        quantityLeft = "剩余量",
                        actionName = "业务",
                        statusName = "状态",
                        orderNo = "订单编号"
                    )

                    // An empty or missing list still succeeds, with empty data and totalRow 0, so
                    // callers get the header with no rows instead of an error.
                    if (orderInfoList.isNullOrEmpty()) {
                        continuation.resume(
                            RequestResult.success(
                                PageModelWithHead(
                                    data = emptyList(),
                                    head = head,
                                    totalRow = 0
                                )
                            )
                        )
                    } else {
                        // With rows present, totalRow is whatever table.getCurrentPage() reports.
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

                } else if (stuffBaseStruct is StuffTextStruct) {
                    // A text reply is surfaced as an error result holding the struct's content as
                    // its message.
                    continuation.resume(
                        RequestResult.error(
                            msg = stuffBaseStruct.content
                        )
                    )
                }
            }

            // The request uses fixed codes and parameters. startRow and rowCount set the window,
            // and both dates are formatted with DateUtil.FORMAT_COMPACT_DATE, falling back to
            // empty text when formatting returns null.
            val requestEmitter = ConnectionHelper.getRequestEmitter3()
                .build()
                .setCodeB(3661)
                .setCodeH(22706)
                .setUrl(
                    ConnectionHelper.newRequestParam()
                        .addParam(2021, "1")
                        .addParam(2022, "kzz_all")
                        .addParam(36694, startRow)
                        .addParam(36695, rowCount)
                        .addParam(36633, TimeUtils.formatDate(startTime, DateUtil.FORMAT_COMPACT_DATE).orEmpty())
                        .addParam(36634, TimeUtils.formatDate(endTime, DateUtil.FORMAT_COMPACT_DATE).orEmpty())
                        .serialize()
                )
            // requestAndAwait receives this continuation and a callback that gets the reply struct
            // and resumes the coroutine through handleStructResult.
            requestEmitter.requestAndAwait(continuation) { struct ->
                handleStructResult(continuation, struct)
            }
        }

    /**
     * 剩余数量: the table carries no traded-quantity column, so the whole order quantity is left.
     */
    private fun OrderInfoTable.OrderInfoListData.leftMount(): String = getOrderQuantity().orEmpty()

}
