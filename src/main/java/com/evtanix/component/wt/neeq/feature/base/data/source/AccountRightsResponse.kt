/*
 * Turns a gateway reply for the account rights query into a page with a header and hands it to a
 * waiting coroutine. onResponse decodes the reply as a list through AccountRightsRspParser and
 * maps each entry to a FundAccountRights row. It then resumes the continuation with that page, or
 * with the error's code and message.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.parseResultList
import com.evtanix.component.wt.neeq.feature.base.data.bean.FundAccountRights
import com.evtanix.component.wt.neeq.feature.base.data.bean.FundAccountRightsHead
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 账户权限结果应答
 */
class AccountRightsResponse(private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<FundAccountRights, FundAccountRightsHead>>>) :
    IResponse {
    override fun onResponse(reply: GateWayReply) {
        val result = reply.parseResultList(AccountRightsRspParser)
        if (result is RequestResult.Success) {
            val rights = result.data
            // Field order here matches the header columns below: holder, right type, exchange. An
            // empty list still yields a page that carries its header.
            val data = rights.map {
                FundAccountRights(
                    it.stockHolder,
                    it.rightTypeName,
                    it.exchangeName
                )
            }
            val pageModel = PageModelWithHead(
                data,
                FundAccountRightsHead("股东号", "权限类别", "市场"),
                ""
            )
            continuation.resume(
                RequestResult.success(pageModel)
            )
        }
        if (result is RequestResult.Error) {
            continuation.resume(RequestResult.error(result.codeValue, result.message))
        }
    }
}
