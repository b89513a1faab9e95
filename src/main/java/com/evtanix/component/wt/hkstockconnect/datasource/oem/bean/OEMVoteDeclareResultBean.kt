/*
 * Holds one vote declare result row, keyed by field id, and returns it as the column titles.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.bean

import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteDeclareResultBean

class OEMVoteDeclareResultBean(tempData: Map<Int, String>) : AbsVoteDeclareResultBean() {
    private val dataMap = tempData
    override fun getColumnTitles(): Map<Int, String> {
        return dataMap
    }
}
