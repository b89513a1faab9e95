/*
 * Works like the disuse call but posts to Constants.ACCOUNT_FLOW_SYNCHRONIZE_INFO and also carries
 * the new mobile number.
 */
package com.obdatro.business.opening.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.imaster.basics.network.IMasterApi

suspend fun flowSynchronizeInfo(
    accountId: String,
    oldMobileno: String,
    newMobileno: String,
    idno: String          //身份证号码
): NetResponse<String> {
    // Besides the four caller values, a fixed infocolectChannel of "5" is always sent, and callers
    // cannot change it.
    return IMasterApi.post(Constants.ACCOUNT_FLOW_SYNCHRONIZE_INFO)
        .body("accountId", accountId)
        .body("oldMobileno", oldMobileno)    //原手机号
        .body("newMobileno", newMobileno)
        .body("idno", idno)
        .body("infocolectChannel", "5")
        .observable(String::class.java)
        .await()
}
