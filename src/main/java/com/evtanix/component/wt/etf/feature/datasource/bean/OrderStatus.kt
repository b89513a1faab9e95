/*
 * Display text for an order status. It has one shared empty-text instance, which the empty
 * OrderInfo placeholder uses.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

abstract class OrderStatus {
    abstract val text: String
    companion object {
        fun getEmpty(): OrderStatus {
            return EMPTY
        }
        private val EMPTY: OrderStatus = object : OrderStatus() {
            override val text = ""
        }
    }
}
