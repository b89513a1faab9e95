/*
 * Turns a short-line abnormal-change response into JSON. A non-null errorToJson result wins.
 * Otherwise result and stock_list are copied over, and the encoded stock list goes under a key
 * that depends on the request type.
 */
@file:JvmName("HXQStockShortLineAbnormalChangeRequestKt")

package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.errorToJson
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

fun HXQStockShortLineAbnormalChangeResponse.toJson(): JSONObject {
    return errorToJson(this) ?: JSONObject().apply {
        put("result",model.result)
        put("stock_list",model.stockListString)
        // This when covers every enum value, so a new request type won't compile until it gets a
        // key.
        val field = when (request.type) {
            HXQStockShortLineAbnormalChangeRequestType.NORMAL -> "dxjl"
            HXQStockShortLineAbnormalChangeRequestType.BLOCK -> "block_dxjl"
            HXQStockShortLineAbnormalChangeRequestType.KCB -> "dxjl_kcb"
        }
        put(field,JSONArray(Json.encodeToString(model.stockList)))
    }
}
