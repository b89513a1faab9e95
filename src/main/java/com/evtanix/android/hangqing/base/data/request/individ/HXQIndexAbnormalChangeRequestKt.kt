/*
 * Turns an index abnormal-change response into JSON. A non-null errorToJson result is returned as
 * is.
 */
@file:JvmName("HXQIndexAbnormalChangeRequestKt")

package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.errorToJson
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

fun HXQIndexAbnormalChangeResponse.toJson(): JSONObject {
    return errorToJson(this) ?: JSONObject().apply {
        // The encoded list is JSON array text, parsed back so it nests under data as a real array.
        this.put("data", JSONArray(Json.encodeToString(data)))
    }
}
