/*
 * Declares an exchange rate and its change as abstract values for subclasses to supply; EMPTY is a
 * shared placeholder whose two getters always return 0.0.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data

abstract class ExchangeRateData {

    abstract val rate: Double

    abstract val rateChange: Double

    companion object {

        @JvmStatic
        val EMPTY: ExchangeRateData = object : ExchangeRateData() {
            override val rate: Double
                get() = 0.0
            override val rateChange: Double
                get() = 0.0

        }

    }

}
