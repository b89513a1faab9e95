/*
 * Asks the server for the amount available to an after-hours buy order and delivers the answer
 * through a coroutine continuation. invoke builds one RequestParam carrying the price and passes
 * the margin and normal blocks to the aliased helpers before sending.
 * InsertOrderAmountResultHandler later resumes the same continuation, so nothing is returned from
 * invoke itself.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.afterhours.base.component.BaseTransactionViewModel
import com.evtanix.component.wt.afterhours.base.component.util.AuthHelper
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.oem.base.data.applyAfterHoursHeaders as marginParam
import com.evtanix.component.wt.afterhours.oem.base.data.whenNotAuthorized as normalParam
import com.evtanix.component.wt.afterhours.oem.base.data.sendRequest
import kotlin.coroutines.Continuation

internal class InsertOrderAmountRequest(
    private val action: String,
    private val price: String,
    private val symbol: String,
    private val decisionCode: String
) : (Continuation<AfterHourResult<BaseTransactionViewModel.OrderAvailableAmount>>) -> Unit {
    override fun invoke(
        oemRequest: Continuation<AfterHourResult<BaseTransactionViewModel.OrderAvailableAmount>>
    ) {
        // Only the buy action "B" is queried; any other action resumes at once with an error, and
        // no request is built or sent.
        if (action != "B") {
            oemRequest.resumeWith(Result.success(AfterHourResult.error()))
            return
        }
        // The second id given to sendRequest depends on AuthHelper.hasAuth(): 21881 when it
        // returns true, 1804 otherwise.
        ConnectionHelper.newRequestParam()
            .addParam(2127, price)
            .marginParam(InsertOrderAmountMarginBlock(symbol, decisionCode))
            .normalParam(InsertOrderAmountNormalBlock(decisionCode))
            .sendRequest(
                3237,
                if (AuthHelper.hasAuth()) 21881 else 1804,
                callBack = InsertOrderAmountResultHandler(oemRequest)
            )
    }
}
