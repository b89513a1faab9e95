/*
 * Turns the reply to a trade-info query into a page of TradeInfo rows with a fixed column header,
 * then resumes a suspended coroutine. A table struct with rows gives a success page, a table
 * struct with no rows gives requestSuccess(null), and a text struct gives an error carrying its
 * content. Other struct types resume nothing.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.TradeInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.TradeInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.TradeInfoTable
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private class QueryTradeInfoCallback(
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<TradeInfo, TradeInfoHead>>>,
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTableStruct -> {
                // The total row count is read from the table, not from the row list, so totalRow
                // can exceed the size of this page.
                val tradeInfoTable = TradeInfoTable.create(struct)
                val tradeInfos = tradeInfoTable.rows
                // A null row list and an empty one are treated alike, so the caller gets no page
                // rather than an empty one.
                if (tradeInfos != null && tradeInfos.isNotEmpty()) {
                    val tradeInfoList = tradeInfos.map {
                        TradeInfo(
                            tradeTime = it.field2141.orEmpty(), // 时间
                            symbol = it.field2102.orEmpty(), // 代码
                            symbolName = it.field2103.orEmpty(), // 名称
                            tradeDate = it.field2142.orEmpty(), // 状态
                            price = it.field2129.orEmpty(), // 成交价
                            quantity = it.field2128.orEmpty(), // 成交量
                            tradeAmount = it.field2131.orEmpty(), // 成交额
                            actionName = it.field2109.orEmpty(),
                        )
                    }
                    // The header labels are fixed strings and do not depend on the reply, so every
                    // non-empty page shows the same column titles.
                    val tradeInfoHead = TradeInfoHead(
                        symbol = "代码",
                        symbolName = "名称",
                        tradeTime = "时间",
                        tradeDate = "日期",
                        price = "成交价",
                        quantity = "成交量",
                        actionName = "状态",
                        tradeAmount = "成交额",
                    )
                    continuation.resume(
                        RequestResult.success(
                            PageModelWithHead(
                                data = tradeInfoList,
                                head = tradeInfoHead,
                                totalRow = tradeInfoTable.totalCount,
                            )
                        )
                    )
                } else {
                    // requestSuccess(null) reports the query as successful with no data, unlike
                    // the error branch below.
                    continuation.resume(RequestResult.requestSuccess(null))
                }
            }
            is StuffTextStruct -> {
                // 查询成交信息出现错误
                continuation.resume(
                    RequestResult.error(
                        message = struct.content
                    )
                )
            }
        }
    }
}
