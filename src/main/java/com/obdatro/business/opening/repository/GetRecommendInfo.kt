/*
 * Posts the account id to the recommend-info endpoint and suspends until the reply is parsed into
 * a broker object, which comes back wrapped in a network response.
 */
package com.obdatro.business.opening.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.OpeningBrokerJson
import com.obdatro.imaster.basics.network.IMasterApi

internal suspend fun getRecommendInfo(accountId: String): NetResponse<OpeningBrokerJson> {
    return IMasterApi.post(Constants.ACCOUNT_GET_RECOMMEND_INFO_URL)
        .body("accountId", accountId)
        .observable<OpeningBrokerJson>(OpeningBrokerJson::class.java).await()
}
