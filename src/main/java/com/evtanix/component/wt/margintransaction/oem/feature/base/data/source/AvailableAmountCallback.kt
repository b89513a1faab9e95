/*
 * Completes a suspended available-amount query from one middleware response: a control struct
 * becomes a success holding an OEMAvailableOrderAmount, and a text struct becomes an error
 * carrying the struct's content.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean.OEMAvailableOrderAmount
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AvailableAmountCallback(
    private val continuation: CancellableContinuation<Result<AbsAvailableOrderAmount>>,
): (StuffBaseStruct) -> Unit {

    /**
     * A continuation may be resumed only once, so each instance handles a single response.
     */
    override fun invoke(struct: StuffBaseStruct) {
        if (struct is StuffCtrlStruct) {
            continuation.resume(
                Result.success(
                    data = OEMAvailableOrderAmount(
                        amount = struct.getCtrlContent(36728)
                            .toDoubleOrNull(),
                        reason = ""
                    ).apply {
                        orderAmount = struct.getCtrlContent(36638)
                            .toDoubleOrNull()
                    }
                )
            )
        } else if (struct is StuffTextStruct) {
            continuation.resume(Result.error(errorMessage = struct.content))
        }
    }
}
