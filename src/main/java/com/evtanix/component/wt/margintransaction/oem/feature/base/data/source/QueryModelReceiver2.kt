/*
 * Resolves a suspended query for an HXQueryModel from one reply: a table struct yields a query
 * model filtered by type, and a text struct yields an error with its id, caption and content;
 * other struct types do not resume the caller.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class QueryModelReceiver2(
    private val type: QueryListType,
    private val continuation: CancellableContinuation<Result<HXQueryModel>>,
) :
    ITCPClient {
    override fun receive(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTableStruct -> {

                // Same construction OrderListReceiver uses, but no rows are mapped; the model is
                // the whole result.
                val queryModel = struct.buildFilteredQueryModel(type)

                continuation.resume(
                    Result.success<HXQueryModel>(
                        data = queryModel
                    )
                )
            }

            is StuffTextStruct -> {
                continuation.resume(Result.error<HXQueryModel>(struct.id, struct.caption, struct.content))
            }

        }
    }
}
