/*
 * Posts four string fields to Constants.UPDATE_ACCOUNT_PROGRESS_URL and suspends until a
 * NetResponse<String> returns.
 */
package com.obdatro.business.opening.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.imaster.basics.network.IMasterApi

suspend fun updateAccountProgress(mobilephone:String,channelFlag:String,channelId:String,progress:String): NetResponse<String> {
    return (
        IMasterApi.post(Constants.UPDATE_ACCOUNT_PROGRESS_URL).let {
            // The server receives the key spellings exactly as written, such as the lowercase
            // mobilephone. Values are sent with no checks, so empty strings go through as they
            // are.
            it.body("mobilephone",mobilephone)
            .body("channelFlag",channelFlag)
            .body("channelId",channelId)
            .body("progress",progress)
            .observable(String::class.java)
        }
    ).await()
}
