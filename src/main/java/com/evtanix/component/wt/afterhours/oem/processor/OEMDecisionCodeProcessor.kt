/*
 * Reads a two-part decision code from the holding signatures. It picks the "kcbph" entry when
 * isKCB() is true and the "cybph" entry otherwise.
 */
package com.evtanix.component.wt.afterhours.oem.processor

import com.evtanix.component.wt.afterhours.base.BaseTradeViewModel
import com.evtanix.component.wt.afterhours.holding.HoldingViewModel
import com.evtanix.component.wt.afterhours.oem.base.data.OEMSignature
import com.evtanix.component.wt.afterhours.processors.IDecisionCodeProcessor
import javax.inject.Inject
import kotlin.Pair

class OEMDecisionCodeProcessor @Inject constructor(): IDecisionCodeProcessor {

    override fun getDecisionCode(holdingViewModel: HoldingViewModel, baseTradeViewModel: BaseTradeViewModel): Pair<String, String> {
        val holdSign = holdingViewModel.holderSignatures as? OEMSignature
        val row = holdSign?.data?.firstOrNull {
            it.first == if (baseTradeViewModel.isKCB()) "kcbph" else "cybph"
        }?.second?.split("|")
        // A value of "X|Y|Z" gives Pair("X", "Y"). A missing key, a holder that is not an
        // OEMSignature, or a value without "|" such as "X" gives Pair("", "").
        return if (row.isNullOrEmpty() || row.size < 2) {
            Pair("", "")
        } else {
            Pair(row[0], row[1])
        }
    }
}
