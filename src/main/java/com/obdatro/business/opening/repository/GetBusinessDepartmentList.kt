/*
 * Fetches the business department list, parsed as OpeningBusinessJson.
 */
package com.obdatro.business.opening.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.OpeningBusinessJson
import com.obdatro.imaster.basics.network.IMasterApi

suspend fun getBusinessDepartmentList(): NetResponse<OpeningBusinessJson> {
    // An empty HashMap is set explicitly as the body, unlike the address call, which sets none.
    return IMasterApi.post(Constants.BUSINESS_DEPARTMENT_LIST_URL)
            .body(HashMap<String, Any>())
            .observable(OpeningBusinessJson::class.java)
            .await()
}
