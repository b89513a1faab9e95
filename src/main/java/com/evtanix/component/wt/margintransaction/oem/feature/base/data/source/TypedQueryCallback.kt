/*
 * Resumes a coroutine with a query table from a TCP reply, filtered by the query type given at
 * construction. A text reply is mapped instead to an error carrying its id, caption and content.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 查询结果回调，带有查询类型
 *
 * @param type 查询类型
 * @param continuation
 */
internal class TypedQueryCallback(private val type: QueryListType,
                           private val continuation: CancellableContinuation<Result<HXQueryModel>>,
) : ITCPClient {
    override fun receive(struct: StuffBaseStruct?) {
        // Null or any other struct type matches no branch, so this call leaves the continuation
        // unresumed.
        when (struct) {
            is StuffTableStruct -> {
                // No createRow is passed, unlike PagedQueryListener, so rows come from whatever
                // buildFilteredQueryModel does without that argument.
                val model: HXQueryModel = struct.buildFilteredQueryModel(type)
                continuation.resume(Result.success(data = model))
            }

            is StuffTextStruct -> continuation.resume(Result.error(
                struct.id,
                struct.caption,
                struct.content
            ))
        }
    }
}
