/*
 * Extends OrderInfoHeadBean so that its field id list and its field name list are both always
 * empty.
 */
package com.evtanix.component.wt.hkstockconnect.withdrawals.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfoHeadBean

class OrderInfoHeadBeanRPC : OrderInfoHeadBean() {
    override fun getFieldIds(): List<Int> = emptyList()

    override fun getFieldNames(): List<String> = emptyList()
}
