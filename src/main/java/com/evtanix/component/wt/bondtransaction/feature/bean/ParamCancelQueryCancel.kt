package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * 撤单查询分页参数
 */

data class ParamCancelQueryCancel(val startRow: Int = 0, val rowCount: Int = 20, val positionString: String? = null, val needFilterFromServer: Boolean? = null) {
    // Names the data sources read (property and get-function forms).
    val positionStringValue: String? get() = positionString
    val needFilterFromServerValue: Boolean? @JvmName("needFilterFromServerValueProperty") get() = needFilterFromServer
    val rowCountValue: Int @JvmName("rowCountValueProperty") get() = rowCount
    val startRowValue: Int @JvmName("startRowValueProperty") get() = startRow
}
