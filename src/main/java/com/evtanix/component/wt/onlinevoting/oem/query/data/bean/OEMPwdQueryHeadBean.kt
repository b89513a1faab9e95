/*
 * Holds the header titles and field codes of a password-management query table, copied from the
 * StuffTableStruct into lists at construction and returned unchanged by both getters.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryHeadBean
import com.evtanix.middleware.data.mobile.StuffTableStruct

class OEMPwdQueryHeadBean(struct: StuffTableStruct): BasePwdManagerQueryHeadBean() {

    private val headTitles: List<String> = struct.tableHead.toList()
    private val headIds: List<Int> = struct.tableHeadId.toList()

    override fun getHeaders(): List<String> {
        return headTitles
    }

    override fun getFieldCodes(): List<Int> {
        return headIds
    }

}
