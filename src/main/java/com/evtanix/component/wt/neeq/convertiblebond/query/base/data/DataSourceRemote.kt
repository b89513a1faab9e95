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
                // A table reply becomes a success page. A text reply becomes an error that carries
                // the server text.
                if (stuffBaseStruct is StuffTableStruct) {
                    val table = OrderInfoTable.create(stuffBaseStruct)
                    // Null fields from the table become empty strings, so every OrderInfo holds
                    // non-null text.
                    val orderInfoList = table.dataList?.map {
                        OrderInfo(
                            holder = it.holder.orEmpty(),
                            appointmentNumber = it.appointmentNumber.orEmpty(),
                            orderStatus = it.orderStatus.orEmpty(),
                            orderType = it.orderType.orEmpty(),
                            orderQuantity = it.orderQuantity.orEmpty(),
                            orderTime = it.orderTime.orEmpty(),
                            businessName = it.stockName.orEmpty(),
                            businessCode = it.stockCode.orEmpty(),
                            mount = it.leftMount(),
                            orderId = it.orderId.orEmpty(),
                            targetMarket = it.seat.orEmpty(),
                            orderPrice = it.orderPrice.orEmpty()
                        )
                    }
                    // Column titles are fixed here and sent with every page, including empty ones.
                    val head = OrderInfoHead(
                        businessCodeName = "代码",
                        businessNameName = "名称",
                        orderTimeName = "时间",
                        orderPriceName = "时间",
                        orderTypeName = "委托",
                        orderPriceStart = "成交价",
                        orderTypeStart = "委托",
                        orderQuantityStart = "成交量",
                        leftMountName = "剩余量",
                        orderStatusName = "业务",
                        operationStatusName = "状态",
                        leftOrderId = "订单编号"
                    )

                    // A missing or empty row list still counts as success: the head is returned
                    // with no rows and totalRow 0, not an error.
                    if (orderInfoList.isNullOrEmpty()) {
                        continuation.resume(
                            RequestResult.success(
                                PageModelWithHead(
                                    dataList = emptyList(),
                                    head = head,
                                    totalRow = 0
                                )
                            )
                        )
                    } else {
                        // totalRow is filled from table.currentPage, not from the number of rows
                        // mapped.
                        continuation.resume(
                            RequestResult.success(
                                PageModelWithHead(
                                    dataList = orderInfoList,
                                    head = head,
                                    totalRow = table.currentPage
                                )
                            )
                        )
                    }

                } else if (stuffBaseStruct is StuffTextStruct) {
                    continuation.resume(
                        RequestResult.error(
                            message = stuffBaseStruct.content
                        )
                    )
                }
            }

            // Both dates use the compact date format, and a null format result is sent as an empty
            // string. startRow and rowCount pass straight into the request for paging.
            val requestEmitter = ConnectionHelper.getRequestEmitter3()
                .build()
                .setCodeB(3661)
                .setCodeH(22706)
                .requestText(
                    ConnectionHelper.newRequestParam()
                        .put(2021, "1")
                        .put(2022, "kzz_all")
                        .put(36694, startRow)
                        .put(36695, rowCount)
                        .put(36633, TimeUtils.formatDate(startTime, DateUtil.FORMAT_COMPACT_DATE).orEmpty())
                        .put(36634, TimeUtils.formatDate(endTime, DateUtil.FORMAT_COMPACT_DATE).orEmpty())
                        .buildParam()
                )
            // The reply struct is handed to handleStructResult. The continuation is also passed,
            // so the wait is bound to this coroutine.
            requestAndAwait(
                requestEmitter = requestEmitter,
                continuation = continuation,
                onResult = { struct ->
                    handleStructResult(continuation, struct)
                },
            )
        }

}
