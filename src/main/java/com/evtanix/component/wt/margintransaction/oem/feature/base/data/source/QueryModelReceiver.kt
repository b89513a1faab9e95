/*
 * Passes a query reply to a waiting coroutine. A table becomes a query model built with the owning
 * remote's context and filter, and a text reply becomes an error carrying its id and content.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.buildQueryModelWithFilter
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 查询组件接收器
 */
class QueryModelReceiver(
    private val continuation: CancellableContinuation<Result<HXQueryModel>>,
    private val remote: DataSourceRemote
) : ITCPClient {
    override fun receive(struct: StuffBaseStruct?) {
        when (struct) {
            is StuffTableStruct -> {
                // The filter is read from the remote when the reply arrives, so a filter changed
                // before then applies to this model. The third argument is passed as null.
                val model = struct.buildQueryModelWithFilter(remote.context, remote.queryFilter, null)
                continuation.resume(Result.success(data = model))
            }
            is StuffTextStruct -> {
                continuation.resume(Result.error(struct.id, struct.content))
            }
            else -> {}
        }
    }
}
