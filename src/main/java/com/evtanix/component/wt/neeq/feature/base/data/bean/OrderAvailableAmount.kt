/*
 * Pairs a Double available amount with a unit string; equality is by identity.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

class OrderAvailableAmount(private val availableAmount: Double, private val unit: String) {
    fun getAvailableAmount(): Double {
        return availableAmount
    }

    fun getUnit(): String {
        return unit
    }
}
