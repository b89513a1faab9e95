/*
 * Describes a general query with a required type, paging fields startRow and rowCount that default
 * to -1, a selection index, a time range that defaults to empty strings and a nullable
 * server-filter flag, each echoed by a read-only property.
 */
package com.evtanix.component.wt.bondtransaction.feature.bean

data class ParamQueryCommon (
    val type: Int,
    val startRow: Int = -1,
    val rowCount: Int = -1,
    val positionString: String? = null,
    val isBjs: Boolean = false,
    val querySelectIndex: Int = 0,
    val startTime: String = "",
    val endTime: String = "",
    val needFilterFromServer: Boolean? = null
) {
    // Names the data sources read (property and get-function forms).
    val typeValue: Int get() = type
    val positionStringValue: String? get() = positionString
    val isBjsValue: Boolean get() = isBjs
    val querySelectIndexValue: Int get() = querySelectIndex
    val startTimeValue: String get() = startTime
    val endTimeValue: String get() = endTime
    val needFilterFromServerValue: Boolean? @JvmName("needFilterFromServerValueProperty") get() = needFilterFromServer
    val rowCountValue: Int @JvmName("rowCountValueProperty") get() = rowCount
    val startRowValue: Int @JvmName("startRowValueProperty") get() = startRow
}
