/*
 * Sends the after-hours order confirmation and reports its text reply through a coroutine
 * continuation. The stock code, price and volume go in directly, with the volume's parameter id
 * chosen from the action by remote.selectIntByAction. The margin and normal blocks are passed to
 * the aliased helpers, and both ids given to sendRequest also vary with the action.
 * InsertOrderConfirmResultHandler resumes the continuation once the reply arrives.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.oem.base.data.applyAfterHoursHeaders as marginParam
import com.evtanix.component.wt.afterhours.oem.base.data.whenNotAuthorized as normalParam
import com.evtanix.component.wt.afterhours.oem.base.data.sendRequest
import kotlin.coroutines.Continuation

internal class InsertOrderConfirmRequest(
    private val stockCode: String,
    private val stockPrice: String,
    private val remote: OEMTradeDataSourceRemote,
    private val action: String,
    private val stockVolume: String,
    private val decisionCode: String,
    private val decisionName: String
) : (Continuation<AfterHourResult<String>>) -> Unit {
    override fun invoke(
        oemRequest: Continuation<AfterHourResult<String>>
    ) {
        // Unlike InsertOrderAmountRequest, no action is turned away before sending: every action
        // builds and sends a request.
        ConnectionHelper.newRequestParam()
            .addParam(2102, stockCode)
            .addParam(2127, stockPrice)
            .addParam(
                remote.selectIntByAction(
                    action,
                    36615,
                    36621,
                    36615,
                    36615,
                ),
                stockVolume
            )
            .marginParam(InsertOrderConfirmMarginBlock(decisionCode, decisionName))
            .normalParam(InsertOrderConfirmNormalBlock(remote, action, decisionCode))
            .sendRequest(
                remote.selectByAction(action, 3237, 3238).toInt(),
                remote.selectIntByAction(
                    action,
                    1804,
                    1805,
                    21882,
                    21884,
                ),
                false,
                callBack = InsertOrderConfirmResultHandler(oemRequest)
            )
    }
}
