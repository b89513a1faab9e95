/*
 * Converts the table reply of a contract-list query into a page of CompactInfo rows with a fixed
 * header, and resumes the waiting coroutine with it. The table's dataTable maps column ids to
 * string arrays. For each row index, an OEMCompactInfo is built from the struct and filled from
 * those columns. A text reply resumes with an error carrying its content. The continuation can be
 * resumed only once, so each instance handles a single reply.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfoHead
import com.evtanix.component.wt.margintransaction.feature.extension.toDoubleOrZero
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean.OEMCompactInfo
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CompactExCallback(private val continuation: CancellableContinuation<Result<PageModelWithHead<CompactInfo, CompactInfoHead>>>) : Function1<StuffBaseStruct, Unit> {
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(p1: StuffBaseStruct) {
        when (p1) {
            is StuffTableStruct -> {
                val list = p1.dataTable
                val size = p1.row
                // A missing table, an empty table or no rows is reported as a success with null
                // data, not as an error, so an empty result is told apart from a failure by the
                // null data.
                if (list == null || list.isEmpty() || size <= 0) {
                    continuation.resume(Result.success(data = null))
                } else {
                    val items = mutableListOf<CompactInfo>()
                    // Every present column array is indexed up to row - 1, so it needs at least
                    // row entries; with row = 3, indices 0, 1 and 2 are read from each column.
                    for (i in 0 until size) {
                        items.add(OEMCompactInfo(p1,i).apply {
                            stockCode = (list[2102] as Array<String>?)?.get(i) ?: ""
                            stockName = (list[2103] as Array<String>?)?.get(i) ?: ""
                            marketType = (list[2167] as Array<String>?)?.get(i)?.parseTradeMarketType() ?: TradeMarketType.UNDEFINE
                            // This list has no exchange code or account id, so both are left empty.
                            exchangeCode = ""
                            accountId = ""
                            setColumn1024((list[1024] as Array<String>?)?.get(i).toDoubleOrZero())
                            setColumn1011((list[1011] as Array<String>?)?.get(i).toDoubleOrZero())
                            setColumn1022((list[1022] as Array<String>?)?.get(i).toDoubleOrZero())
                            setColumn1007((list[1007] as Array<String>?)?.get(i).toDoubleOrZero())
                            setColumn1021((list[1021] as Array<String>?)?.get(i).toDoubleOrZero())
                            setColumn1004((list[1004] as Array<String>?)?.get(i).toDoubleOrZero())
                            setColumn1023((list[1023] as Array<String>?)?.get(i).toDoubleOrZero())
                            setColumn2126((list[2126] as Array<String>?)?.get(i).toDoubleOrZero())
                            setColumn2131((list[2131] as Array<String>?)?.get(i).toDoubleOrZero())
                            setTextColumn2139((list[2139] as Array<String>?)?.get(i) ?: "")
                            setTextColumn1017((list[1017] as Array<String>?)?.get(i) ?: "")
                            setTextColumn2135((list[2135] as Array<String>?)?.get(i) ?: "")
                            setColumn1018((list[1018] as Array<String>?)?.get(i).toDoubleOrZero())
                        })
                    }
                    // The header holds fifteen fixed titles, the same for every reply whatever
                    // columns came back.
                    continuation.resume(Result.success(data = PageModelWithHead(items, CompactInfoHead("代码", "名称", "开仓日", "到期日", "未还金额", "未还利息", "未还数量", "已还金额", "已还利息", "已还数量", "合约数量", "合约金额", "合约编号", "盈亏", "状态"))))
                }
            }
            is StuffTextStruct -> {
                continuation.resume(Result.error(errorMessage = p1.content))
            }
        }
    }
}
