/*
 * Carries eight string fields about a credit quota change; ModifyCreditQuotaInfo holds the same
 * fields but types modifyType and quotaStatus as Int.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

data class ModifyCreditQuotaHead(
    val investorId: String,
    val fundAccount: String,
    val orderNo: String,
    val validDate: String,
    val modifyType: String,
    val quotaStatus: String,
    val notes: String,
    val positionString: String,
)
