/*
 * Bridges one TCP reply to a suspended coroutine. A table reply is searched with findMarketCode
 * for type and code, and its result resumes the caller.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TableTextStreamClient(
    private val continuation: CancellableContinuation<String?>,
    private val type: TradeMarketType,
    private val code: String,
) : ITCPClient {

    override fun receive(struct: StuffBaseStruct?) {
        // A null or non-table reply resumes with null instead of leaving the caller suspended.
        val result = if (struct !is StuffTableStruct) {
            null
        } else {
            struct.findMarketCode(type, code)
        }
        continuation.resume(result)
    }
}
