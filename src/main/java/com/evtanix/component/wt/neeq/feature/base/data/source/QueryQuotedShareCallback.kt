/*
 * Completes a suspended quoted-share query from one middleware reply. A table reply is read
 * through QuotedShareInfoTable, and each row yields a QuotedShareInfo of code, name and market,
 * with nulls turned into empty strings. The header supplies labels with fixed fallbacks, and the
 * page resumes the continuation as a success. No rows gives success(null), and a text reply gives
 * an error with its content.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.QuotedShareInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.QuotedShareInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.QuotedShareInfoTable
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation

/**
 * Each handled invoke resumes the held continuation once, so one instance serves exactly one
 * reply.
 */
internal class QueryQuotedShareCallback(
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>?>>
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTableStruct -> {

                val table = QuotedShareInfoTable.create(struct)

                val rows = table.rows
                // A null or empty row list both end in success(null), never in an empty page.
                if (rows != null && rows.isNotEmpty()) {

                    val dataList = ArrayList<QuotedShareInfo>()
                    for (data in rows) {
                        // Missing values become empty strings, so a row with only a code still
                        // yields an item with a blank name and market.
                        val stockCode = data.field2102 ?: ""
                        val stockName = data.field2103 ?: ""
                        val market = data.field2108 ?: ""
                        val item = QuotedShareInfo(stockCode, stockName, market)
                        dataList.add(item)
                    }

                    val header = table.header
                    // Each label falls back on its own when the header or that one field is null.
                    val head = QuotedShareInfoHead(
                        header?.field2102 ?: "证券代码",
                        header?.field2103 ?: "证券名称",
                        header?.field2108 ?: "交易市场"
                    )
                    val totalRow = table.totalCount

                    val pageModel: PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead> =
                        PageModelWithHead(dataList, head, totalRow = totalRow)
                    // The page carries the table's total count, not dataList.size.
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
                // The error rides inside Result.success, so the suspended caller receives a
                // RequestResult to inspect instead of an exception.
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
