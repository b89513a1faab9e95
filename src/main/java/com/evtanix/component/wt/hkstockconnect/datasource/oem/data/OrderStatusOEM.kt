/*
 * Wraps a raw state string as an OrderStatus whose description is that string unchanged.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.data.OrderStatus

class OrderStatusOEM(private val state: String) : OrderStatus() {

    override fun getDescription(): String {
        return state
    }
}
