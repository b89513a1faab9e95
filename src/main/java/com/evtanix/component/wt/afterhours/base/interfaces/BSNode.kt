/*
 * Holds one order-book level: its price and the volume there.
 */
package com.evtanix.component.wt.afterhours.base.interfaces

data class BSNode(val price: Double, val volume: Long)
