/*
 * Carries a paged holdings query: a required type, a start row of 0 and 20 rows by default, and a
 * position string that defaults to empty but may be null.
 */
package com.evtanix.component.wt.bondtransaction.feature.bean

data class ParamQueryHolding(
    val type: String,
    val startRow: Int = 0,
    val rowCount: Int = 20,
    val positionString: String? = ""
) {
    // Names the data sources read (property and get-function forms).
    val typeValue: String get() = type
    val positionStringValue: String? get() = positionString
    val rowCountValue: Int @JvmName("rowCountValueProperty") get() = rowCount
    val startRowValue: Int @JvmName("startRowValueProperty") get() = startRow
}
