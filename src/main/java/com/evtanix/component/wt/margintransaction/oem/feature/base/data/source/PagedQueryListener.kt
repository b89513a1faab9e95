/*
 * Resumes a coroutine with a query table built from a TCP reply, or with an error built from a
 * text reply's id, caption and content. The table is filtered by the query type given at
 * construction, and compatRowCreator is passed as createRow.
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
 * 查询结果回调，带有查询类型，并使用兼容的行创建方式
 *
 * @param type 查询类型
 * @param continuation
 */
internal class PagedQueryListener(private val type: QueryListType,
                                  private val continuation: CancellableContinuation<Result<HXQueryModel>>,
) : ITCPClient {
    override fun receive(struct: StuffBaseStruct?) {
        // Null or any other struct type matches neither branch, so this call leaves the
        // continuation unresumed.
        when (struct) {
            is StuffTableStruct -> {
                val model = struct.buildFilteredQueryModel(type, createRow = compatRowCreator)
                continuation.resume(Result.success(data = model))
            }
            is StuffTextStruct -> continuation.resume(Result.error(struct.id, struct.caption, struct.content))
        }
    }
}
