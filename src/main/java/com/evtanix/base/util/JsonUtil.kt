package com.evtanix.base.util

import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns JSON into maps for the tree viewer: objects by key, arrays by index ("0", "1", ...).
 * Nested objects and arrays stay as JSONObject / JSONArray values, to be expanded later.
 */
object JsonUtil {

    /** Text that is not a JSON object gives an empty map. */
    fun transferJsonToMap(json: String?): MutableMap<String, Any?> {
        if (json.isNullOrBlank()) return mutableMapOf()
        return try {
            transferJsonToMap(JSONObject(json))
        } catch (e: Exception) {
            mutableMapOf()
        }
    }

    fun transferJsonToMap(json: JSONObject): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = json.opt(key).takeUnless { it == JSONObject.NULL }
        }
        return map
    }

    fun transferJsonArrayToMap(array: JSONArray): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        for (i in 0 until array.length()) {
            map[i.toString()] = array.opt(i).takeUnless { it == JSONObject.NULL }
        }
        return map
    }
}
