/*
 * Turns the reply to the available-amount request into an AfterHourResult and resumes the waiting
 * continuation with it exactly once.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.base.component.BaseTransactionViewModel
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.parseAmountAndUnit
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlin.coroutines.Continuation

internal class InsertOrderAmountResultHandler(
    private val continuation: Continuation<AfterHourResult<BaseTransactionViewModel.OrderAvailableAmount>>
) : (StuffBaseStruct) -> Unit {
    override fun invoke(data: StuffBaseStruct) {
        // Success needs a control struct whose control 36614 parses into an amount and unit. A
        // non-control reply or a null parse gives an error whose message is the text content, or
        // empty when the reply isn't text.
        val result = (data as? StuffCtrlStruct)
            ?.let { parseAmountAndUnit(it.getCtrlContent(36614)) }
            ?.let { (amount, unit) ->
                AfterHourResult.success(BaseTransactionViewModel.OrderAvailableAmount(amount, unit))
            }
            ?: AfterHourResult.error(
                message = (data as? StuffTextStruct)?.content.orEmpty()
            )
        continuation.resumeWith(Result.success(result))
    }
}
