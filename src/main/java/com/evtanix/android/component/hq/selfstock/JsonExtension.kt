package com.evtanix.android.component.hq.selfstock

import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON array helpers for the group converter: map each element as an object (non-objects give
 * null) and append mapped items.
 */
internal fun <T> JSONArray.mapJSONObject(transform: (JSONObject?) -> T): List<T> {
    return (0 until length()).map { transform(optJSONObject(it)) }
}

internal fun <T> JSONArray.putMap(items: List<T>, transform: (T) -> Any?): JSONArray {
    items.forEach { put(transform(it)) }
    return this
}
