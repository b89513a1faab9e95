/*
 * Turns the reply to a capital query into a CapitalInfo that holds available funds and total
 * assets, and resumes the waiting coroutine. Only the first row of the parsed capital table is
 * used. A text reply becomes an error, and other struct types are ignored.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.CapitalInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.CapitalTable
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class QueryCapitalCallback(
    private val continuation: CancellableContinuation<RequestResult<CapitalInfo>>
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTableStruct -> {
                val list = CapitalTable.create(struct).getCapitalList()

                // A null or empty list resumes with requestSuccess(null), the same outcome as an
                // unparseable number below.
                if (!list.isNullOrEmpty()) {
                    // Both values must parse as BigDecimal. For example, "1000.50" gives 1000.50,
                    // while "12,345" gives null because of the comma.
                    val capital = list[0].getCapitalAmount().toBigDecimalOrNull()
                    val assets = list[0].getCapitalCode().toBigDecimalOrNull()
                    if (capital == null || assets == null) {
                        continuation.resume(RequestResult.requestSuccess(null))
                    } else {
                        val capitalInfo =
                            CapitalInfo(available = capital, totalAssets = assets)
                        continuation.resume(RequestResult.success(capitalInfo))
                    }
                } else {
                    continuation.resume(RequestResult.requestSuccess(null))
                }
            }
            is StuffTextStruct -> {
                continuation.resume(RequestResult.error(msg = struct.content))
            }
        }
    }
}
