/*
 * Copies the head names and head ids from a StuffTableStruct into lists at construction. The
 * getters return these lists, which pair each name with an id by index; no length check is made.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.bean

import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteBulletinHeadBean
import com.evtanix.middleware.data.mobile.StuffTableStruct

class OEMVoteBulletinHeadBean(struct: StuffTableStruct) : AbsVoteBulletinHeadBean() {

    private val headNames = struct.tableHead.toList()
    private val headIds = struct.tableHeadId.toList()

    override fun getFieldIds(): List<Int> {
        return headIds
    }

    override fun getFieldNames(): List<String> {
        return headNames
    }

}
