package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * All three codes default to null; an instance built without arguments sets none of them.
 */
data class ParamInfoQueryTraderCode(
    val dealerCode: String? = null,
    val subjectCode: String? = null,
    val subjectType: String? = null
)
