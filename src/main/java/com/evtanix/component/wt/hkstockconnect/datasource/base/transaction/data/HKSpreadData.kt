/*
 * Declares buy, sell and averaged spread values for subclasses to supply, with a shared EMPTY
 * instance whose three getters return 0.0.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data

abstract class HKSpreadData {

    /**
     * 每百港元手续费/买
     */
    abstract val buySpread: Double

    /**
     * 每百港元手续费/卖
     */
    abstract val sellSpread: Double

    /**
     * （买入+卖出）/2
     */
    abstract val spreadRate: Double

    companion object {
        @JvmStatic
        val EMPTY = object : HKSpreadData() {
            override val buySpread: Double
                get() = 0.0
            override val sellSpread: Double
                get() = 0.0
            // Zero here agrees with the documented (buySpread + sellSpread) / 2 rule, since both
            // spreads above are 0.0.
            override val spreadRate: Double
                get() = 0.0
        }

    }
}
