package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * By default this asks for 20 rows starting at row 0, with queryPage off.
 */
data class ParamPurchaseQuery(
    val type: String? = null,
    val stockCode: String? = null,
    val startRow: Int = 0,
    val rowCount: Int = 20,
    val positionString: String? = null,
    val queryPage: Boolean = false
)
