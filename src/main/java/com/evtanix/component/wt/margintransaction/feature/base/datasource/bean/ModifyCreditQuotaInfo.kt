/*
 * Holds the same eight fields as ModifyCreditQuotaHead, except that modifyType and quotaStatus are
 * Int here rather than String.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

data class ModifyCreditQuotaInfo(
    val investorId: String,
    val fundAccount: String,
    val orderNo: String,
    val validDate: String,
    val modifyType: Int,
    val quotaStatus: Int,
    val notes: String,
    val positionString: String,
)
