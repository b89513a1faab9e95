/*
 * Reads the reply to an available-amount query and resumes the waiting coroutine with one
 * OrderAvailableAmount. The trade direction given at construction chooses which field of the
 * parsed control struct is returned.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.ActionType
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderAvailableAmount
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.AvailableAmountCtrlInfo
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class QueryAvailableAmountCallback(
    private val action: ActionType,
    private val continuation: CancellableContinuation<RequestResult<OrderAvailableAmount>>
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        if (struct is StuffCtrlStruct) {
            // The control struct is parsed once, and the action then picks which of its values is
            // sent back.
            val availableAmountCtrlInfo = AvailableAmountCtrlInfo.create(struct)

            // BUY returns availableAmount and SELL returns maxAmount. Any other action, and any
            // struct that is not a StuffCtrlStruct, resumes nothing, so the caller stays suspended
            // until it is cancelled.
            when (action) {
                ActionType.BUY -> {
                    continuation.resume(
                        RequestResult.success(
                            data = availableAmountCtrlInfo.availableAmount
                        )
                    )
                }
                ActionType.SELL -> {
                    continuation.resume(
                        RequestResult.success(data = availableAmountCtrlInfo.maxAmount)
                    )
                }
                else -> {}
            }
        }
    }
}
