/*
 * Looks up a broker by phone number, sent as brokerPhone, and parses the reply as a broker object.
 */
package com.obdatro.business.opening.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.OpeningBrokerJson
import com.obdatro.imaster.basics.network.IMasterApi

internal suspend fun searchBrokerByPhone(mobilePhone: String): NetResponse<OpeningBrokerJson> {
    return IMasterApi.post(Constants.BROKER_SEARCH_URL)
        .body("brokerPhone", mobilePhone)
        .timeout(30 * 1000)
        .observable<OpeningBrokerJson>(OpeningBrokerJson::class.java).await()
}
