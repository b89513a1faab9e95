/*
 * Sends an account id, the old mobile number and an ID number to
 * Constants.ACCOUNT_FLOW_DISUSE_INFO and suspends for a String response.
 */
package com.obdatro.business.opening.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.imaster.basics.network.IMasterApi

suspend fun flowDisuseInfo(
    accountId: String,
    oldMobileno: String,
    idno: String          //身份证号码
): NetResponse<String> {
    // Each body call adds one named field, observable(String::class.java) sets the payload type,
    // and await() suspends the caller until the result is ready.
    return IMasterApi.post(Constants.ACCOUNT_FLOW_DISUSE_INFO)
        .body("accountId", accountId)
        .body("oldMobileno", oldMobileno)    //原手机号
        .body("idno", idno)
        .observable(String::class.java)
        .await()
}
