package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShortSecurityInfo
import com.evtanix.component.wt.margintransaction.feature.extension.withCode
import com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.bean.RPCShortSecurityInfo
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.umsdb.assit.TableManager

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * 返回做空标的
 */
private class ShortSecurityReplyHandler(
    private val continuation: CancellableContinuation<Result<List<ShortSecurityInfo>>>,
) : (GateWayReply) -> Unit {
    /**
     * Resumes with the mapped list on success, or with the gateway's error code on failure.
     */
    override fun invoke(requestTradeMulti: GateWayReply) {
        val parseResultList =
            parseResultList(requestTradeMulti, ShortSecurityBytesParser)
        // Each item becomes an RPCShortSecurityInfo, and the reply order is kept.
        if (parseResultList.success) {
            val shortSecurityList = parseResultList.data
            shortSecurityList?.let {
                continuation.resume(Result.success(
                    it.map { rsp -> RPCShortSecurityInfo(rsp) }))
            }
        } else {
            // The failure message comes from TableManager.msg, not from the parse result.
            continuation.resume(Result.withCode(requestTradeMulti.codeValue, TableManager.msg))
        }
    }
}
