/*
 * Looks up the commission for a role at a broker and parses the reply into OpeningCommissionBean.
 */
package com.obdatro.business.opening.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.OpeningCommissionBean
import com.obdatro.imaster.basics.network.IMasterApi

/**
 * 获取协议佣金
 * @param roleId 角色id
 * @param brokerId 营业部id
 */
suspend fun getAgreementCommission(roleId: String, brokerId: String): NetResponse<OpeningCommissionBean> {
    // Both ids are added as fields named roleId and brokerId, and this function does no checks on
    // either, so empty values are passed on to the builder.
    return IMasterApi.post(Constants.ACCOUNT_AGREEMENT_COMMISSION_URL)
            .body("roleId", roleId)
            .body("brokerId", brokerId)
            .observable(OpeningCommissionBean::class.java)
            .await()
}
