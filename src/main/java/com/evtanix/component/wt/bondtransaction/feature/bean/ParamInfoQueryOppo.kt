package com.evtanix.component.wt.bondtransaction.feature.bean

/**
 * dealerCode defaults to null, so an instance built without arguments carries no dealer.
 */
data class ParamInfoQueryOppo(
    val dealerCode: String? = null
) {
    // Names the data sources read (property and get-function forms).
    val dealerCodeValue: String? @JvmName("dealerCodeValueProperty") get() = dealerCode
    fun getDealerCodeValue(): String? = dealerCode
}
