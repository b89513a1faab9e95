/*
 * Wraps one result row, given as a field-id-to-text map, and returns that map as its column
 * titles.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.bean

import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsBehaviorDeclareResultBean

class OEMBehaviorDeclareResultBean(tempData: Map<Int, String>) : AbsBehaviorDeclareResultBean() {
    private val dataMap = tempData
    override fun getColumnTitles(): Map<Int, String> {
        return dataMap
    }
}
