/*
 * Wraps string key/value pairs as holding signature data and accepts every stock code as a match.
 */
package com.evtanix.component.wt.afterhours.oem.base.data

import com.evtanix.component.wt.afterhours.base.data.holding.HoldingSignature
import kotlin.Pair

class OEMSignature(data: List<Pair<String, String>>) :
    HoldingSignature<List<Pair<String, String>>>(data) {
    override fun isMatch(stockCode: String): Boolean {
        return true
    }
}
