/*
 * Bridges a one-shot TCP reply into a suspended coroutine that waits for the orderable amount.
 * receive parses the reply into an OEMAvailableOrderAmount and resumes the continuation with it.
 * The constructor flag is forwarded as isBuy, so one listener type serves both order sides.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean.OEMAvailableOrderAmount
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 可下单信息回调
 *
 * @param continuation
 */
internal class AvailableOrderAmountListener(
    private val flag: Boolean,
    private val continuation: CancellableContinuation<Result<AbsAvailableOrderAmount>>,
) : ITCPClient {
    override fun receive(struct: StuffBaseStruct?) {
        // Only a StuffCtrlStruct is parsed. Any other reply, null included, still resumes success
        // but with the amount from getEmpty, so this listener never reports an error.
        if (struct is StuffCtrlStruct) {
            continuation.resume(
                Result.success(
                    data = OEMAvailableOrderAmount.fromStruct(
                        isBuy = flag,
                        struct = struct,
                    )
                )
            )
        } else {
            continuation.resume(Result.success(data = OEMAvailableOrderAmount.getEmpty()))
        }
    }
}
