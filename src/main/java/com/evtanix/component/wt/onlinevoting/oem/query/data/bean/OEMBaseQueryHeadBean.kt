/*
 * Supplies the header titles and field codes for base query results, copying both arrays from the
 * StuffTableStruct into lists when the object is built. Unlike the advance-payment header, it
 * keeps no column widths.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryHeadBean
import com.evtanix.middleware.data.mobile.StuffTableStruct

class OEMBaseQueryHeadBean(struct: StuffTableStruct) : AbsBaseQueryHeadBean() {

    private val headTitles: List<String> = parseTableHead(struct)
    private val headIds: List<Int> = parseTableHeadId(struct)

    override fun getHeaders(): List<String> {
        return headTitles
    }

    override fun getFieldCodes(): List<Int> {
        return headIds
    }

    private fun parseTableHead(struct: StuffTableStruct): List<String> {
        return struct.tableHead.toList()
    }

    private fun parseTableHeadId(struct: StuffTableStruct): List<Int> {
        return struct.tableHeadId.toList()
    }

}
