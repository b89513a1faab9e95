/*
 * Converts a restricted-trade query reply into display rows for a suspended caller. Each entry
 * keeps its symbol, name, stockholder account and fund account, and the rows are paired with fixed
 * column labels. The continuation then resumes with the page and the next paging cursor. A gateway
 * or parse failure resumes with RequestResult.error inside a successful Result instead of throwing
 * an exception.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.onError
import com.evtanix.component.wt.neeq.base.data.onSuccess
import com.evtanix.component.wt.neeq.base.data.parseResultList
import com.evtanix.component.wt.neeq.feature.base.data.bean.RestrictedInvestorTradeInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.RestrictedInvestorTradeInfoHead
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlinx.coroutines.CancellableContinuation
import stock.neeq.StockNeeq

class RestrictedTradeResponseHandler(
    private val position: String?,
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<RestrictedInvestorTradeInfo, RestrictedInvestorTradeInfoHead>>>
) : IResponse {

    override fun onResponse(reply: GateWayReply) {
        val result = reply.parseResultList { bytes ->
            StockNeeq.NEEQQueryRestrictedTradeRsp.parseFrom(bytes)
        }
        result.onSuccess { list ->
            val tradeInfoList = list.map {
                RestrictedInvestorTradeInfo(
                    symbol = it.symbol,
                    symbolName = it.symbolName,
                    stockHolder = it.stockHolder,
                    fundAccount = it.fundAccount
                )
            }
            // The header labels are constants and do not depend on the content of the reply.
            val head = RestrictedInvestorTradeInfoHead(
                symbol = "证券代码",
                symbolName = "证券名称",
                stockHolder = "股东账号",
                fundAccount = "资金账号"
            )
            // A non-empty reply moves the cursor to its last entry's positionString. An empty one
            // repeats the caller's position, or falls back to an empty string when that is null.
            val newPosition = if (list.isNotEmpty()) list.last().positionString else position ?: ""
            continuation.resumeWith(Result.success(RequestResult.success(PageModelWithHead(
                data = tradeInfoList,
                head = head,
                positionString = newPosition
            ))))
        }
        result.onError { code, message ->
            continuation.resumeWith(Result.success(RequestResult.error(code, message)))
        }
    }
}
