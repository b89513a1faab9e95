/*
 * Turns a limit-up/down stats response into JSON. A non-null errorToJson result wins; otherwise
 * the serialized model is the whole object.
 */
@file:JvmName("HXQLimitUpDownDataInfoRequestKt")

package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.errorToJson
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONObject

fun HXQLimitUpDownDataInfoResponse.toJson(): JSONObject {
    return errorToJson(this) ?: JSONObject(Json.encodeToString(model))
}
