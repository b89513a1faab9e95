/*
 * Describes account opening progress: identity ids, witness prompts, reject reasons and progress
 * steps, with a derived under-review flag.
 */
package com.obdatro.business.opening.bean

/**
 * 开户进度
 */
class OpenAccountOpenProgressBean {
    var subAuditDate = ""
    var auditInHand: String? = ""
    var isFinish = false // 是否完全结束
    var userName: String? = ""
    var clientId: String? = ""
    var fundId: String? = ""
    var witnessType: String? = ""
    var witnessTitle: String? = ""
    var witnessTips: String? = ""
    var rejectInfoList: List<RejectInfoResponseBean>? = ArrayList()
    var openProgList: List<openProgListBean>? = ArrayList()
    var isShTrAccount: String? = "N"

    /**
     * True only when auditInHand is exactly "Y", so null or any other value reads as false.
     */
    val isUnderReview: Boolean
        get() = "Y" == auditInHand
}
