/*
 * Builds the table header for advance-payment query results from a StuffTableStruct. Titles, field
 * codes and column widths are copied into lists once, at construction, and the getters return
 * those same lists on every call.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data.bean

import com.evtanix.component.wt.onlinevoting.query.data.bean.AdvancePaymentQueryHeadBean
import com.evtanix.middleware.data.mobile.StuffTableStruct

class OEMAdvancePaymentQueryHeadBean(struct: StuffTableStruct) : AdvancePaymentQueryHeadBean() {

    private val headTitles: List<String> = parseTableHead(struct)

    private val headIds: List<Int> = parseTableHeadId(struct)

    private val colWidths: List<Int> = parseColWidths(struct)

    /**
     * A null colLens yields an empty list, so callers must not assume there is one width per
     * header.
     */
    private fun parseColWidths(struct: StuffTableStruct): List<Int> {
        return if (struct.colLens == null) {
            emptyList()
        } else {
            struct.colLens.toList()
        }
    }

    override fun getHeaders(): List<String> {
        return headTitles
    }

    override fun getFieldCodes(): List<Int> {
        return headIds
    }

    override fun getColumnWidths(): List<Int> {
        return colWidths
    }

    private fun parseTableHead(struct: StuffTableStruct): List<String> {
        return struct.tableHead.toList()
    }

    private fun parseTableHeadId(struct: StuffTableStruct): List<Int> {
        return struct.tableHeadId.toList()
    }



}
