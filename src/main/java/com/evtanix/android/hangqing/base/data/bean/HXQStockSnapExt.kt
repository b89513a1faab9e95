/*
 * Writes each stored entry as {"value": text} under its element's request key, using "--" for null
 * values and dropping colorInt.
 */
package com.evtanix.android.hangqing.base.data.bean

import org.json.JSONObject

public fun HXQStockSnap.toJsonObject(): JSONObject {
    val json = JSONObject()
    keys.forEach {
        json.put(it.getRequestKey(), JSONObject().put("value", this.getValue(it)?.value ?: "--"))
    }
    return json
}
