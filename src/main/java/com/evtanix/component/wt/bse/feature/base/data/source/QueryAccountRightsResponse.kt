/*
 * Builds a headed page of account rights from the gateway reply to an account-rights query and
 * resumes the waiting coroutine with it. The reply body is parsed as a list of rights records,
 * each mapped to a FundAccountRights row, and a fixed header is attached. An error reply forwards
 * its code and message instead.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import com.evtanix.component.wt.bse.base.data.PageModelWithHead
import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.toRequestResultList
import com.evtanix.component.wt.bse.feature.base.data.bean.FundAccountRights
import com.evtanix.component.wt.bse.feature.base.data.bean.FundAccountRightsHead
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlinx.coroutines.CancellableContinuation
import stock.neeq.StockNeeq
import kotlin.coroutines.resume

internal class QueryAccountRightsResponse(
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<FundAccountRights, FundAccountRightsHead>>>
) : IResponse {

    override fun onResponse(reply: GateWayReply) {
        val requestResult =
            reply.toRequestResultList { data -> StockNeeq.NEEQQueryAccountRightsRsp.parseFrom(data) }
        if (requestResult is RequestResult.Success) {
            // The record's stockHolder field fills fundAccount. An empty list still yields a page
            // with the header.
            val list = requestResult.getDataValue().map {
                FundAccountRights(
                    fundAccount = it.stockHolder,
                    rightTypeName = it.rightTypeName,
                    exchangeName = it.exchangeName
                )
            }
            // Fixed Chinese column labels for account, investor type and market, matching the
            // three row fields.
            val head = FundAccountRightsHead(
                fundAccount = "证券账号", rightTypeName = "投资者类型", exchangeName = "市场"
            )
            val result = PageModelWithHead(list, head, "")
            continuation.resume(RequestResult.success(result))
        }
        if (requestResult is RequestResult.Error) {
            continuation.resume(RequestResult.error(requestResult.getErrorCode(), requestResult.getErrorMsg()))
        }
    }
}
