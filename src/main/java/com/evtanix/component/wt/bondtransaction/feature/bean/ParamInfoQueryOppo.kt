package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * dealerCode defaults to null, so an instance built without arguments carries no dealer.
 */
data class ParamInfoQueryOppo(
    val dealerCode: String? = null
)
