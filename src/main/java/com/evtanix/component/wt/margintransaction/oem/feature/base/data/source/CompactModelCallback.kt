/*
 * Resumes a waiting coroutine with an HXQueryModel of unrepaid contracts, built by
 * buildFilteredQueryModel with compatRowCreator. The query type is QueryType_FinUnRepaid when
 * isFinPosition is true and QueryType_SloUnRepaid otherwise.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CompactModelCallback(private val isFinPosition: Boolean,private val continuation: CancellableContinuation<Result<HXQueryModel>>) : Function1<StuffBaseStruct, Unit> {
    public override fun invoke(p1: StuffBaseStruct) {
        when (p1) {
            is StuffTableStruct -> {
                continuation.resume(Result.success(data = buildFilteredQueryModel(p1,if(isFinPosition) QueryListType.QueryType_FinUnRepaid else QueryListType.QueryType_SloUnRepaid, f = compatRowCreator)))
            }
            is StuffTextStruct -> {
                // Unlike the content-only errors of the other callbacks, a text reply here passes
                // its id, caption and content to Result.error.
                continuation.resume(Result.error(p1.id, p1.caption, p1.content))
            }
        }
    }
}
