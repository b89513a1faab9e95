/*
 * Immutable available order amount with a fixed amount and unit string; withAvailableAmount
 * returns a new instance that keeps the unit.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import kotlin.jvm.JvmStatic

class OEMAvailableOrderAmount(
    private val amount: Double,
    private val quantityUnitString: String
) : AbsAvailableOrderAmount() {

    companion object {
        /**
         * A single shared zero instance with unit "股"; default returns this same object on every
         * call.
         */
        private val ZERO: OEMAvailableOrderAmount = OEMAvailableOrderAmount(0.0, "股")

        @JvmStatic
        val default: OEMAvailableOrderAmount
            get() = ZERO
    }

    override val availableAmount: Double
        get() = amount

    override val unit: String
        get() = quantityUnitString

    @Suppress("NewApi")
    override fun withAvailableAmount(availableAmount: Double): AbsAvailableOrderAmount =
        OEMAvailableOrderAmount(availableAmount, unit)
}
