@file:JvmName("HXQHSGTFundInflowRequestKt")

package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.errorToJson
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

// Uses the error JSON when there is one, otherwise the three series as JSON arrays.
fun HXQHSGTFundInflowResponse.toJson(): JSONObject = errorToJson(this) ?: JSONObject().apply {
    // Each list is encoded to JSON text and then parsed into a JSONArray; an empty list gives [].
    put("time", JSONArray(Json.encodeToString(time)))
    put("hgt", JSONArray(Json.encodeToString(hgt)))
    put("sgt", JSONArray(Json.encodeToString(sgt)))
}
