/*
 * Declares a buy amount, a maximum amount and an availability flag for subclasses to supply. EMPTY
 * returns zero for both amounts and false for isAvailable.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data

abstract class WtBuyAmount {

    abstract val amount: Double

    abstract val maxAmount: Double

    abstract val isAvailable: Boolean

    companion object {
        @JvmStatic
        val EMPTY = object : WtBuyAmount() {
            override val amount: Double
                get() = 0.0
            override val maxAmount: Double
                get() = 0.0
            override val isAvailable: Boolean
                get() = false

        }

    }
}
