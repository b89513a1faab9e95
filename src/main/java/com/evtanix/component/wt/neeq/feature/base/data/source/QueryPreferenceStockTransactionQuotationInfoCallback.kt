/*
 * Completes a suspended query for preference stock transaction quotations from a single middleware
 * reply. A table reply is wrapped by PreferenceStockTransactionQuotationInfoTable. Each row
 * becomes a bean whose missing fields are empty strings, and header labels fall back to fixed
 * Chinese column names. The rows, head and total count then resume the continuation as a success.
 * No rows resumes with success(null), and a text reply resumes with an error carrying its content.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockTransactionQuotationInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockTransactionQuotationInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.PreferenceStockTransactionQuotationInfoTable
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation

/**
 * Holds the caller's continuation and serves as a (StuffBaseStruct) -> Unit listener; each handled
 * invoke resumes that continuation once, so one instance must not be invoked for a second reply.
 */
internal class QueryPreferenceStockTransactionQuotationInfoCallback(
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<PreferenceStockTransactionQuotationInfo, PreferenceStockTransactionQuotationInfoHead>?>>
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTableStruct -> {

                val table = PreferenceStockTransactionQuotationInfoTable.create(struct)

                val rows = table.rows
                // A null list and an empty list are handled alike, so the caller gets
                // success(null) rather than a page with zero rows, and the header and total are
                // not read.
                if (rows != null && rows.isNotEmpty()) {

                    val dataList = ArrayList<PreferenceStockTransactionQuotationInfo>()
                    for (data in rows) {
                        // Absent cells become empty strings so the bean never holds null; the ten
                        // values are passed by position below, so this order must match the
                        // constructor's parameter order.
                        val stockCode = data.field2102 ?: ""
                        val stockName = data.field2103 ?: ""
                        val dealTime = data.field2142 ?: ""
                        val seatNo = data.field3812 ?: ""
                        val counterpartSeatNo = data.field2001 ?: ""
                        val dealVolume = data.field2129 ?: ""
                        val dealPrice = data.field2128 ?: ""
                        val buyBranchName = data.field2002 ?: ""
                        val sellBranchName = data.field2003 ?: ""
                        val reserveFlag = data.field2105 ?: ""
                        val item = PreferenceStockTransactionQuotationInfo(stockCode, stockName, dealTime, seatNo, counterpartSeatNo, dealVolume, dealPrice, buyBranchName, sellBranchName, reserveFlag)
                        dataList.add(item)
                    }

                    val header = table.header
                    // The fallback applies per column: a null header, or one null label inside it,
                    // uses the fixed name only for the labels that are missing.
                    val head = PreferenceStockTransactionQuotationInfoHead(
                        header?.field2102 ?: "证券代码",
                        header?.field2103 ?: "证券简称",
                        header?.field2142 ?: "成交时间",
                        header?.field3812 ?: "席位号",
                        header?.field2001 ?: "对方席位号",
                        header?.field2129 ?: "成交数量",
                        header?.field2128 ?: "成交价格",
                        header?.field2002 ?: "买入营业部名称",
                        header?.field2003 ?: "卖出营业部名称",
                        header?.field2105 ?: "备用标志",
                        )
                    // The total is taken from the table as is and is not counted from dataList.
                    val totalRow = table.totalCount

                    val pageModel: PageModelWithHead<PreferenceStockTransactionQuotationInfo, PreferenceStockTransactionQuotationInfoHead> =
                        PageModelWithHead(dataList, head, totalRow = totalRow)
                    continuation.resumeWith(Result.success(RequestResult.success(pageModel)))
                } else {
                    // 返回空值
                    continuation.resumeWith(
                        Result.success(
                            RequestResult.success(
                                null
                            )
                        )
                    )
                }
            }
            is StuffTextStruct -> {
                // The server text arrives as RequestResult.error inside a successful Result, so
                // the awaiting coroutine returns normally instead of throwing.
                continuation.resumeWith(
                    Result.success(
                        RequestResult.error(
                            message = struct.content
                        )
                    )
                )
            }
        }
    }
}
