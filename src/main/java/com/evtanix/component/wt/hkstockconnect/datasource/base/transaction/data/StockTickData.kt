/*
 * A tick record with an optional StockPrice, a price, a volume, a time and a validity flag. EMPTY
 * is a shared placeholder with a null StockPrice, zero numbers and an empty time.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data

import com.evtanix.component.stockprice.bean.StockPrice

abstract class StockTickData {

    /**
     * This value is nullable and is null in EMPTY, so readers must check it before use.
     */
    abstract val stockPrice: StockPrice?

    abstract val price: Double

    abstract val volume: Int

    abstract val time: String

    abstract val isValid: Boolean

    companion object {

        @JvmStatic
        val EMPTY = object : StockTickData() {
            override val stockPrice: StockPrice?
                get() = null
            override val price: Double
                get() = 0.0
            override val volume: Int
                get() = 0
            override val time: String
                get() = ""
            // EMPTY is the only instance shown here, and it reports false.
            override val isValid: Boolean
                get() = false
        }

    }
}
