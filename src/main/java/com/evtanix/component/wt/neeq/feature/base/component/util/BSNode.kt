/*
 * One price level of an order book: a nullable price and its volume kept as text.
 */
package com.evtanix.component.wt.neeq.feature.base.component.util

import java.math.BigDecimal

data class BSNode(
    private val price: BigDecimal?,
    private val volume: String?
) {

    fun getPriceValue(): BigDecimal? {
        return price
    }

    fun getVolumeValue(): String? {
        return volume
    }
}
