/*
 * Generic Gson envelope that pairs a status code and message with a typed payload.
 */
package com.evtanix.hq.uicomponent.hkus.plate.us

import com.google.gson.annotations.SerializedName

data class HttpData<T>(
    @SerializedName("status_code")
    val statusCode:Int,
    @SerializedName("status_msg")
    val statusMsg:String?,
    @SerializedName("data")
    val data:T
)
