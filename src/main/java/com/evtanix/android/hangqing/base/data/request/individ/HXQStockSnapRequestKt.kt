/*
 * Turns a stock snapshot response into JSON. A non-null errorToJson result wins; otherwise the
 * snapshot's toJsonObject form goes under stockSnap.
 */
@file:JvmName("HXQStockSnapRequestKt")

package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.bean.toJsonObject
import com.evtanix.android.hangqing.base.data.request.errorToJson
import org.json.JSONObject

fun HXQStockSnapResponse.toJson(): JSONObject {
    return errorToJson(this) ?: JSONObject().apply {
        put("stockSnap", stockSnap.toJsonObject())
    }
}
