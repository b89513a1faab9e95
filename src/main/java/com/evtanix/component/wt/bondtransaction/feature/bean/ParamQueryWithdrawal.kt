package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * needFilterFromServer is nullable, so leaving it unset (null) stays distinct from an explicit
 * false.
 */
data class ParamQueryWithdrawal(
    val type: String,
    val needFilterFromServer: Boolean? = null
) {
    // Names the data sources read (property and get-function forms).
    val typeValue: String get() = type
    val needFilterFromServerValue: Boolean? @JvmName("needFilterFromServerValueProperty") get() = needFilterFromServer
}
