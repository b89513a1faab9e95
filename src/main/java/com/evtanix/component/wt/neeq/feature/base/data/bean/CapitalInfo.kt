/*
 * Holds total and available BigDecimal amounts behind getters; it is not a data class, so equality
 * is by identity.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

import java.math.BigDecimal

class CapitalInfo(private val totalAssets: BigDecimal, private val available: BigDecimal) {
    fun getAvailable(): BigDecimal {
        return available
    }

    fun getTotalAssets(): BigDecimal {
        return totalAssets
    }
}
