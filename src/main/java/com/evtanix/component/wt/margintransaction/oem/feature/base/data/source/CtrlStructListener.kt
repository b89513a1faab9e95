/*
 * Resumes a waiting coroutine with the control struct from a TCP reply, or with null when the
 * reply is null or another struct type, so callers must handle null themselves.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 控件数据回调，非StuffCtrlStruct时回调null
 *
 * @param continuation
 */
internal class CtrlStructListener(
    private val continuation: CancellableContinuation<StuffCtrlStruct?>,
) : ITCPClient {
    override fun receive(struct: StuffBaseStruct?) {
        val result = struct as? StuffCtrlStruct
        continuation.resume(result)
    }
}
