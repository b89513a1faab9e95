/*
 * Exposes a table struct's header names and header ids as two lists, each of which is empty when
 * the struct has none.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.query.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.query.data.TradeInfoHeadBean
import com.evtanix.middleware.data.mobile.StuffTableStruct

class TradeInfoHeadBeanOEM(struct: StuffTableStruct) : TradeInfoHeadBean() {

    /**
     * Names and ids are kept separately, and nothing checks that their lengths match.
     */
    private val tableHeadNames: List<String> = struct.tableHead?.toList() ?: emptyList() // 表头
    private val tableHeadIds: List<Int> = struct.tableHeadId?.toList() ?: emptyList() // 表头Id

    override fun getFieldNames(): List<String> = tableHeadNames
    override fun getFieldIds(): List<Int> = tableHeadIds
}
