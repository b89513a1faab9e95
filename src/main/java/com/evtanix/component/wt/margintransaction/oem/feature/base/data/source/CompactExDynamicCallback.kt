/*
 * Resumes a waiting coroutine with an HXQueryModel built from a table reply of unrepaid contracts,
 * or with an error carrying a text reply's content. isFinPosition picks the query type: true gives
 * QueryType_FinUnRepaid and false gives QueryType_SloUnRepaid. Rows are made by the shared
 * compatRowCreator. Other reply types leave the coroutine suspended.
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

internal class CompactExDynamicCallback(private val isFinPosition: Boolean,private val continuation: CancellableContinuation<Result<HXQueryModel>>) : Function1<StuffBaseStruct, Unit> {
    public override fun invoke(p1: StuffBaseStruct) {
        when (p1) {
            is StuffTableStruct -> {
                continuation.resume(Result.success(data = buildFilteredQueryModel(p1,if(isFinPosition) QueryListType.QueryType_FinUnRepaid else QueryListType.QueryType_SloUnRepaid, f = compatRowCreator)))
            }
            is StuffTextStruct -> {
                continuation.resume(Result.error(errorMessage = p1.content))
            }
        }
    }
}
