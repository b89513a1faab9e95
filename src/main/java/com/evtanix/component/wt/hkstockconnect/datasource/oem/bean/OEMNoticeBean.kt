/*
 * Wraps one notice row, keyed by field id, and returns the map unchanged as its column titles.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.bean

import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsNoticeBean

class OEMNoticeBean(tempData: Map<Int, String>) : AbsNoticeBean() {
    private val dataMap = tempData
    override fun getColumnTitles(): Map<Int, String> {
        return dataMap
    }
}
