/*
 * Carries the dealer code, subject code and subject type for a trader-code query, each nullable
 * and exposed both as a property and as a get-function.
 */
package com.evtanix.component.wt.bondtransaction.feature.bean

data class ParamInfoQueryTraderCode(
    val dealerCode: String? = null,
    val subjectCode: String? = null,
    val subjectType: String? = null
) {
    // Names the data sources read (property and get-function forms).
    val dealerCodeValue: String? @JvmName("dealerCodeValueProperty") get() = dealerCode
    val subjectCodeValue: String? @JvmName("subjectCodeValueProperty") get() = subjectCode
    val subjectTypeValue: String? @JvmName("subjectTypeValueProperty") get() = subjectType
    fun getDealerCodeValue(): String? = dealerCode
    fun getSubjectCodeValue(): String? = subjectCode
    fun getSubjectTypeValue(): String? = subjectType
}
