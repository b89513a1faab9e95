/*
 * Converts the reply to an account-rights query into a page of FundAccountRights rows plus column
 * headings, and resumes the waiting coroutine. A table struct is parsed through
 * AccountRightsTable. Each heading falls back to a fixed label where the table supplies none, and
 * each missing row field becomes an empty string. A text struct resumes with its content as an
 * error message, and any other struct type is ignored.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.FundAccountRights
import com.evtanix.component.wt.neeq.feature.base.data.bean.FundAccountRightsHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.AccountRightsTable
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class QueryAccountRightsCallback(
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<FundAccountRights, FundAccountRightsHead>>>
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTableStruct -> {
                val table = AccountRightsTable.create(struct)
                // Each heading is read from listHead when present and otherwise uses the default
                // label, so a head is built even when the table has no heading row.
                val head = FundAccountRightsHead(
                    stockHolder = table.listHead?.capitalCodeName ?: "证券账号",
                    rightTypeName = table.listHead?.capitalTypeName ?: "投资者类型",
                    exchangeName = table.listHead?.marketName ?: "市场"
                )

                // A null or empty row list resumes with requestSuccess(null) rather than a page
                // with zero rows.
                if (!table.listData.isNullOrEmpty()) {
                    val data = table.listData.map {
                        FundAccountRights(
                            stockHolder = it.capitalCode ?: "",
                            rightTypeName = it.capitalType ?: "",
                            exchangeName = it.market ?: ""
                        )
                    }

                    // totalRow is taken from the table's extraCount rather than from the number of
                    // mapped rows.
                    continuation.resume(
                        RequestResult.success(
                            PageModelWithHead(
                                data = data,
                                head = head,
                                totalRow = table.extraCount
                            )
                        )
                    )

                } else {
                    continuation.resume(RequestResult.requestSuccess(null))
                }
            }
            is StuffTextStruct -> {
                continuation.resume(RequestResult.error(msg = struct.content))
            }
        }
    }
}
