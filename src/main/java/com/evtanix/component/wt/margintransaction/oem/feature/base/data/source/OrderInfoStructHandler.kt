/*
 * Turns one server reply into a result for a suspended coroutine. A table becomes a page of order
 * rows with fixed Chinese column titles, a text reply becomes an error carrying its content, and
 * any other struct becomes an error with a fixed message. The handler is a one-argument function
 * holding the continuation, so it can be passed where a struct callback is expected, and it ends
 * the wait by resuming. Every branch resumes once. A second resume on a CancellableContinuation
 * throws IllegalStateException, so the handler must be invoked at most once per continuation.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.OrderInfoHead
import com.evtanix.component.wt.margintransaction.oem.feature.util.StockOrderInfoHelper
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import java.math.BigDecimal
import kotlin.coroutines.resume

internal class OrderInfoStructHandler(
    private val continuation: CancellableContinuation<Result<PageModelWithHead<OrderInfo, OrderInfoHead>>>,
) : (StuffBaseStruct) -> Unit {
    override fun invoke(struct: StuffBaseStruct) {
        if (struct is StuffTableStruct) {
            val dataTable = struct.dataTable
            val row = struct.row
            // A null or empty table, or a row count of zero or less, is reported as success with
            // null data rather than an empty page, so callers must handle null.
            if (dataTable.isNullOrEmpty() || row <= 0) {
                continuation.resume(Result.success(data = null))
                return
            }
            val list = mutableListOf<OrderInfo>()
            // Columns are looked up by field id, and a missing column gives "". Each column that
            // is present must hold at least row entries. The remaining quantity is 2126 minus
            // 2128, with a missing value counted as 0: "500" and "200" give "300". Text that is
            // not a number, such as "", also counts as 0, and "100.00" keeps its decimal part.
            for (index in 0 until row) {
                // Arguments are positional, so their order must match the OrderInfo constructor.
                // Column 2109 fills two slots, and the market type is fixed to UNDEFINE rather
                // than read from a column. Column 4001 feeds both status helpers, with 2128 also
                // passed still nullable. The row index is stored last.
                list.add(
                    OrderInfo(
                        (dataTable[2102] as Array<String?>?)?.get(index) ?: "",
                        (dataTable[2103] as Array<String?>?)?.get(index) ?: "",
                        "",
                        (dataTable[2140] as Array<String?>?)?.get(index) ?: "",
                        (dataTable[2127] as Array<String?>?)?.get(index) ?: "",
                        (dataTable[2129] as Array<String?>?)?.get(index) ?: "",
                        (dataTable[2126] as Array<String?>?)?.get(index) ?: "",
                        (dataTable[2128] as Array<String?>?)?.get(index) ?: "",
                        // 2126 与 2128 两列数量之差
                        (((dataTable[2126] as Array<String?>?)?.get(index)?.toBigDecimalOrNull()
                            ?: BigDecimal.ZERO) - ((dataTable[2128] as Array<String?>?)?.get(index)?.toBigDecimalOrNull()
                            ?: BigDecimal.ZERO)).toPlainString(),
                        (dataTable[2109] as Array<String?>?)?.get(index)?.trim() ?: "",
                        (dataTable[2109] as Array<String?>?)?.get(index)?.trim() ?: "",
                        (dataTable[2105] as Array<String?>?)?.get(index) ?: "",
                        (dataTable[2135] as Array<String?>?)?.get(index) ?: "",
                        "",
                        TradeMarketType.UNDEFINE, // 市场类型
                        StockOrderInfoHelper.hasTradedQuantity(
                            (dataTable[4001] as Array<String?>?)?.get(index) ?: "",
                            (dataTable[2128] as Array<String?>?)?.get(index)
                        ),
                        StockOrderInfoHelper.isEffectiveStatus((dataTable[4001] as Array<String?>?)?.get(index) ?: ""),
                        (dataTable[2930] as Array<String?>?)?.get(index),
                        index,
                    )
                )
            }
            // Titles are positional and must follow OrderInfoHead's constructor order; 时间 and 委托
            // each appear twice.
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
                "订单编号",
                "股东账号",
                "交易市场"
            )
            continuation.resume(Result.success(data = PageModelWithHead(list, head)))
        } else if (struct is StuffTextStruct) {
            // A text struct's content is passed on unchanged as the error message.
            continuation.resume(Result.error(errorMessage = struct.content))
        } else {
            // Any other struct type gets this fixed error text.
            continuation.resume(Result.error(errorMessage = "未知错误"))
        }
    }
}
