/*
 * Fetches the basic account-opening information and parses the reply into OpeningConstantJson
 * inside a NetResponse.
 */
package com.obdatro.business.opening.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.OpeningConstantJson
import com.obdatro.imaster.basics.network.IMasterApi

/**
 * 获取开户基本信息
 */
suspend fun getAccountInfo(userId: String, idType: String): NetResponse<OpeningConstantJson> {

    // userId is sent under the key accountId and idType under the lowercase key idtype, so
    // renaming a parameter does not change the wire key.
    return IMasterApi.post(Constants.ACCOUNT_INFO_URL)
            .body("accountId", userId)
            .body("idtype", idType)
            .observable(OpeningConstantJson::class.java)
            .await()
}
