/*
 * Handles the reply to a listed-stock query by turning each entry into a QuotedShareInfo row of
 * symbol, name and exchange name. It then resumes the waiting coroutine with a page that also
 * carries fixed column labels and a paging cursor. Errors from parsing or from the gateway are
 * delivered as RequestResult.error wrapped in Result.success, so the suspended caller receives
 * them as values.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.onError
import com.evtanix.component.wt.neeq.base.data.onSuccess
import com.evtanix.component.wt.neeq.base.data.parseResultList
import com.evtanix.component.wt.neeq.feature.base.data.bean.QuotedShareInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.QuotedShareInfoHead
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlinx.coroutines.CancellableContinuation
import stock.neeq.StockNeeq

/**
 * position is the cursor of the request being answered, and continuation is the suspended caller
 * that this reply resumes.
 */
class QuotedShareResponseHandler(
    private val position: String?,
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>>>
) : IResponse {

    override fun onResponse(reply: GateWayReply) {
        val result = reply.parseResultList { bytes ->
            StockNeeq.NEEQQueryListingStockRsp.parseFrom(bytes)
        }
        result.onSuccess { list ->
            val tradeInfoList = list.map {
                QuotedShareInfo(
                    symbol = it.symbol,
                    symbolName = it.symbolName,
                    exchangeName = it.exchangeName
                )
            }
            val head = QuotedShareInfoHead(
                symbol = "证券代码",
                symbolName = "证券名称",
                exchangeName = "交易市场"
            )
            // The next cursor is the last raw entry's positionString when the page has rows.
            // Otherwise it is the incoming position, or an empty string if that is null too.
            val newPosition = if (list.isNotEmpty()) list.last().positionString else position ?: ""
            continuation.resumeWith(
                Result.success(
                    RequestResult.success(
                        PageModelWithHead(
                            data = tradeInfoList,
                            head = head,
                            positionString = newPosition
                        )
                    )
                )
            )
        }
        result.onError { code, message ->
            continuation.resumeWith(
                Result.success(RequestResult.error(code, message))
            )
        }
    }
}
