/*
 * Reads cells of the row at rowIndex from an implementer's StuffTableStruct, either one cell by
 * column id or the whole row as a map.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean

import com.evtanix.component.base.defaultIfEmpty
import com.evtanix.middleware.data.mobile.StuffTableStruct

interface OEMStuffTableStructParse {
    val stuffTable: StuffTableStruct

    val rowIndex: Int

    fun getData(tableId: Int): String? {
        return stuffTable.getData(tableId)?.get(rowIndex)
    }

    fun toMap(): Map<String, String> {
        val fields = LinkedHashMap<String, String>() // LinkedHashMap 有序
        val headerList = stuffTable.tableHead?.toMutableList()
        val headerIdList = stuffTable.tableHeadId?.toMutableList()

        // If the head names or ids are missing, or their counts differ, the map is empty.
        // Otherwise entries follow header order, keyed by column id, with values like "Name:cell".
        if (headerList == null || headerIdList == null || headerList.size != headerIdList.size) return fields

        for (index in headerList.indices) {
            fields[headerIdList[index].toString()] = "${headerList[index]}:${stuffTable.getData(headerIdList[index])[rowIndex].defaultIfEmpty()}"
        }
        return fields
    }
}
