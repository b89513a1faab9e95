/*
 * Converts a table response from the middleware into a Result holding a PageModel of compact
 * records, then resumes the waiting coroutine with it. For a table struct, each row index from 0
 * to row-1 becomes an OEMCompactInfo built from the response and that index. Its fields are then
 * filled by taking the column keyed by a numeric id in dataTable and reading that row's cell. An
 * empty table or a zero row count resumes with success and null data. A text struct resumes with
 * an error from its content, and any other struct with a generic error text. Resuming a
 * continuation twice throws, so each instance handles one response.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean.OEMCompactInfo
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class QueryDeferCompactCallback(
    private val continuation: CancellableContinuation<Result<PageModel<CompactInfo>>>
) : (StuffBaseStruct) -> Unit {

    override fun invoke(response: StuffBaseStruct) {
        when (response) {
            is StuffTableStruct -> {
                val dataTable: Map<Int, Array<String>>? = response.dataTable
                val row: Int = response.row
                // A null map, an empty map or a row count of zero or less all skip the loop. They
                // report success with null data rather than an empty page.
                if (!dataTable.isNullOrEmpty() && row > 0) {
                    val list = mutableListOf<CompactInfo>()
                    // Every column array is indexed by row position, so each array present must
                    // hold at least row entries.
                    for (i in 0 until row) {
                        val data = OEMCompactInfo(response, i)

                        // A missing text column gives an empty string rather than null, so these
                        // fields are never null.
                        data.compactNo = dataTable[2102]?.get(i) ?: ""// 合约编号
                        data.stockCode = dataTable[2103]?.get(i) ?: ""// 证券代码
                        data.deferReasonNo = dataTable[3744]?.get(i) ?: ""// 展期原因编号
                        data.market = dataTable[2278]?.get(i) ?: ""// 证券交易市场
                        data.stockAmount = dataTable[1009]?.get(i)?.toDoubleOrNull() ?: 0.0// 证券数量
                        data.deferIn = dataTable[3850]?.get(i)?.toDoubleOrNull() ?: 0.0// 展期数进
                        data.deferOut = dataTable[3849]?.get(i)?.toDoubleOrNull() ?: 0.0// 展期数出
                        data.entrustDate = dataTable[2135]?.get(i) ?: ""// 委托日期
                        data.borrowFrozenAmount = dataTable[2127]?.get(i)?.toDoubleOrNull() ?: 0.0// 融入冻结数量
                        data.borrowRemainAmount = dataTable[2126]?.get(i)?.toDoubleOrNull() ?: 0.0// 融入剩余数量
                        data.lendDealAmount = dataTable[2128]?.get(i)?.toDoubleOrNull() ?: 0.0// 融出成交数量
                        data.lendRemainAmount = dataTable[2131]?.get(i)?.toDoubleOrNull() ?: 0.0// 融出剩余数量

                        data.stockDeferFrozenAmount = dataTable[4020]?.get(i)?.toDoubleOrNull() ?: 0.0// 股票展期冻结数量
                        data.stockDeferSuccessAmount = dataTable[4021]?.get(i)?.toDoubleOrNull() ?: 0.0// 股票展期成功数量
                        data.fundDeferFrozenAmount = dataTable[4022]?.get(i)?.toDoubleOrNull() ?: 0.0// 资金展期冻结金额
                        data.fundDeferSuccessAmount = dataTable[4023]?.get(i)?.toDoubleOrNull() ?: 0.0// 资金展期成功金额

                        data.entrustedQuantity = dataTable[1005]?.get(i)?.toDoubleOrNull() ?: 0.0// 委托数量
                        data.dealAmount = dataTable[1011]?.get(i)?.toDoubleOrNull() ?: 0.0// 成交数量
                        data.dealPrice = dataTable[1002]?.get(i)?.toDoubleOrNull() ?: 0.0// 成交价格

                        data.deferInterestFrozen = dataTable[4024]?.get(i)?.toDoubleOrNull() ?: 0.0// 展期利息冻结
                        data.deferInterestSuccess = dataTable[4025]?.get(i)?.toDoubleOrNull() ?: 0.0// 展期利息成功
                        data.directRepayAmount = dataTable[4026]?.get(i)?.toDoubleOrNull() ?: 0.0// 直接还款金额

                        // deferInterest is kept as raw text, while the other interest fields are
                        // parsed as numbers.
                        data.deferInterest = dataTable[3630]?.get(i) ?: ""// 展期利息
                        data.orderNo = dataTable[2143]?.get(i) ?: ""// 委托编号

                        list.add(data)
                    }
                    // The rows go into the page model in table order, one entry per row index.
                    val pageModel = PageModel(list)
                    continuation.resume(Result.success(data = pageModel))
                } else {
                    // The explicit type argument is needed because a null data argument gives the
                    // compiler nothing to infer the type from.
                    continuation.resume(Result.success<PageModel<CompactInfo>>(data = null))
                }
            }

            is StuffTextStruct -> {
                // Only the content is forwarded. The struct's id and caption are not part of this
                // error.
                continuation.resume(Result.error(errorMessage = response.content))
            }

            else -> {
                // Any other struct type still resumes the caller, with a fixed message, so the
                // coroutine does not stay suspended.
                continuation.resume(Result.error(errorMessage = "未知错误"))
            }
        }
    }
}
