/*
 * Handles the delivery order query reply. Rows decoded by QueryDeliveryOrderRspParser are shaped
 * by createQueryModel with dealHeaders and the caller's QueryListType. The resulting model is then
 * attached to a freshly constructed PageModel before the coroutine resumes.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.DeliveryOrder
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.createQueryModel
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.dealHeaders
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 查询交割单
 */
internal class QueryDeliveryOrderCallback(
    /** 查询类型 */
    private val queryListType: QueryListType,

    private val continuation: CancellableContinuation<Result<PageModel<DeliveryOrder>>>,
) : (GateWayReply) -> Unit {

    override fun invoke(requestTradeMulti: GateWayReply) {
        val result = requestTradeMulti.parseResultList(QueryDeliveryOrderRspParser)
        if (result.isSuccess) {
            // queryListType is passed through unchanged; this callback does not inspect it.
            val model = createQueryModel(
                result4Rsp = result,
                headers = dealHeaders,
                queryType = queryListType,
            )
            // No DeliveryOrder objects are created here, so the decoded rows are handed on only
            // inside queryModel.
            val pageModel = PageModel<DeliveryOrder>().apply {
                queryModel = model
            }
            continuation.resume(Result.success(data = pageModel))
        } else {
            // The failure carries both the reply code and the message.
            continuation.resume(Result.error(result.code, result.message))
        }
    }
}
