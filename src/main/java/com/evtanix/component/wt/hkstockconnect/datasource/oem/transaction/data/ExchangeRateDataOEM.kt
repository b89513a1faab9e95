/*
 * Wraps one rate string as a number: both rate and rateChange return that same parsed value, or
 * 0.0 when it is null or not numeric.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.transaction.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.ExchangeRateData

class ExchangeRateDataOEM(huilv: String?) : ExchangeRateData() {
    private val buyRate = huilv?.toDoubleOrNull() ?: 0.0
    private val sellRate = huilv?.toDoubleOrNull() ?: 0.0
    override val rate get() = buyRate

    override val rateChange get() = sellRate
}
