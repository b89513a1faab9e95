/*
 * Copies a StuffTableStruct's header names and header IDs into lists once at construction and
 * returns them unchanged as the field names and field IDs.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.withdrawasl.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfoHeadBean
import com.evtanix.middleware.data.mobile.StuffTableStruct

/**
 * 委托信息标题对象
 */
class OrderInfoHeadBeanOEM(struct: StuffTableStruct) :
    OrderInfoHeadBean() {
    private val tableHeadNames: List<String> = struct.tableHead.toList()
    /**
     * Kept separately from the names. Nothing here checks that the two lists have the same length.
     */
    private val tableHeadIds: List<Int> = struct.tableHeadId.toList()

    override fun getFieldIds(): List<Int> = tableHeadIds

    override fun getFieldNames(): List<String> = tableHeadNames

}
