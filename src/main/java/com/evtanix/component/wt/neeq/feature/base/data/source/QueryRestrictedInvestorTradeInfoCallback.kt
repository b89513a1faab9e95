/*
 * Completes a suspended query for restricted investor trade info from one middleware reply.
 * RestrictedInvestorTradeInfoTable wraps a table reply. Each row becomes a bean of code, name,
 * shareholder account and fund account, with nulls mapped to empty strings. Header labels get
 * fixed fallbacks, and the rows, head and total resume the continuation as a success. Absent or
 * empty rows resume with success(null), and a text reply resumes with an error holding its
 * content.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.RestrictedInvestorTradeInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.RestrictedInvestorTradeInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.RestrictedInvestorTradeInfoTable
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation

/**
 * Bridges the listener-style reply to the coroutine; a given instance may resume its continuation
 * only once.
 */
internal class QueryRestrictedInvestorTradeInfoCallback(
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>?>>
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTableStruct -> {

                val table = RestrictedInvestorTradeInfoTable.create(struct)

                val rows = table.rows
                // Both a null and an empty row list take the else branch, so the caller must treat
                // a null payload as no data.
                if (rows != null && rows.isNotEmpty()) {

                    val dataList = ArrayList<RestrictedInvestorTradeInfo>()
                    for (data in rows) {
                        val stockCode = data.field2102 ?: ""
                        val stockName = data.field2103 ?: ""
                        // Both account fields default to empty strings, and the four values are
                        // passed by position, so their order must follow the constructor.
                        val shareholderAccount = data.field2106 ?: ""
                        val fundAccount = data.field2908 ?: ""
                        val item = RestrictedInvestorTradeInfo(stockCode, stockName, shareholderAccount, fundAccount)
                        dataList.add(item)
                    }

                    val header = table.header
                    // Each column's label falls back independently, so a header with only some
                    // labels still yields a complete head.
                    val head = RestrictedInvestorTradeInfoHead(
                        header?.field2102 ?: "证券代码",
                        header?.field2103 ?: "证券名称",
                        header?.field2106 ?: "股东账号",
                        header?.field2908 ?: "资金账号",
                        )
                    // The total row count comes from the table, independent of how many rows were
                    // built here.
                    val totalRow = table.totalCount
                    val pageModel: PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead> =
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
                // Text replies become RequestResult.error wrapped in a successful Result, so the
                // coroutine resumes normally.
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
