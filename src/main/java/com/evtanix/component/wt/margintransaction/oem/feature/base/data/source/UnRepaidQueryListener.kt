/*
 * Resumes a coroutine with the unrepaid financing query result from a TCP reply. The query type is
 * fixed rather than passed in, rows use compatRowCreator, and a text reply becomes an error with
 * its id, caption and content.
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
 * 待偿融资金额查询结果回调，强制类型
 */
internal class UnRepaidQueryListener(
    private val continuation: CancellableContinuation<Result<HXQueryModel>>,
) : ITCPClient {
    override fun receive(struct: StuffBaseStruct?) {
        // When the reply is null or another struct type, no branch runs and the continuation is
        // not resumed by this call.
        when (struct) {
            is StuffTableStruct -> {
                // QueryType_FinUnRepaid_MQHK is hardcoded, so this listener cannot be reused for
                // other query types without changing the code.
                val model = struct.buildFilteredQueryModel(
                    type = QueryListType.QueryType_FinUnRepaid_MQHK,
                    createRow = compatRowCreator)
                continuation.resume(Result.success(data = model))
            }

            is StuffTextStruct -> continuation.resume(
                Result.error(
                    struct.id,
                    struct.caption,
                    struct.content
                )
            )
        }
    }
}
