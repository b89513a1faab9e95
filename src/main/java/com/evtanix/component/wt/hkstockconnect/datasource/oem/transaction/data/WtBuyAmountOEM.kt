/*
 * Carries a parsed buy amount, 0.0 when absent or non-numeric, while isAvailable is fixed at false
 * and maxAmount at 0.0 whatever the input.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.transaction.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.WtBuyAmount

class WtBuyAmountOEM constructor(maxBuyValue: String?) :
    WtBuyAmount() {
    private val maxBuyAmount = maxBuyValue?.toDoubleOrNull() ?: 0.0  //买入额度（历史剩余参考值）

    override val isAvailable: Boolean get() = false

    override val maxAmount: Double get() = 0.0

    override val amount: Double get() {
        return maxBuyAmount
    }
}
