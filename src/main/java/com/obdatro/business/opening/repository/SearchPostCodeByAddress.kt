/*
 * Looks up a post code for a free-text address, which is sent as addr, and returns the server's
 * reply as a string.
 */
package com.obdatro.business.opening.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.imaster.basics.network.IMasterApi

internal suspend fun searchPostCodeByAddress(address: String): NetResponse<String> {
    return IMasterApi.post(Constants.SEARCH_POST_CODE_BY_ADDRESS_URL)
        .body("addr", address)
        .observable<String>(String::class.java).await()
}
