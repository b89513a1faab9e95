/*
 * Resumes a stock-info lookup with a StockInfoResult built from a StuffCtrlStruct, or with an
 * error carrying the content of a StuffTextStruct.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.bean.stuffstruct.StockInfoResult
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class QueryStockInfoCallback(
    private val continuation: CancellableContinuation<RequestResult<StockInfoResult>>
) : Function1<StuffBaseStruct, Unit> {
    /**
     * Any other struct type is ignored and leaves the request waiting; only the first matching
     * struct may resume it.
     */
    override fun invoke(struct: StuffBaseStruct) {
        if (struct is StuffCtrlStruct) {
            continuation.resume(RequestResult.success(StockInfoResult.create(struct)))
        } else if (struct is StuffTextStruct) {
            continuation.resume(RequestResult.error(msg = struct.content))
        }
    }
}
