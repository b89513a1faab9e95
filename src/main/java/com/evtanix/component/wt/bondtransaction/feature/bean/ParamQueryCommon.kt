package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * Only type is required. startRow and rowCount default to -1.
 */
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
)
