/*
 * Holds the action name used to signal that an order was placed.
 */
package com.evtanix.component.wt.flashorder.event

internal class FlashOrderEvent {
    companion object {
        /**
         * 下单
         */
        const val INSERT_ORDER_ACTION = "INSERT_ORDER"
    }
}
