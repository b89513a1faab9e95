/*
 * Sends the caller's map as the whole request body to Constants.IDCARD_COMMIT_URL and suspends
 * until the String-typed response arrives.
 */
package com.obdatro.business.opening.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.business.opening.Constants
import com.obdatro.imaster.basics.network.IMasterApi

suspend fun confirmIDCardInfo(map: Map<String, Any>) =
        IMasterApi.post(Constants.IDCARD_COMMIT_URL)
                .body(map)
                .observable(String::class.java)
                .await()
