/*
 * Collects key-value pairs in a map, where a repeated key keeps its last value, and turns them
 * into a JSONObject, or into null when the map is empty.
 */
package com.evtanix.logaly.behavior

import org.json.JSONObject

class JsonBuilder {
    private val map = HashMap<String, Any?>()

    fun append(key: String, value: Any?): JsonBuilder {
        map[key] = value
        return this
    }

    fun append(map: Map<String, Any?>): JsonBuilder {
        this.map.putAll(map)
        return this
    }

    fun build(): JSONObject? {
        return if (map.isEmpty()) null else JSONObject(map)
    }

    override fun toString(): String {
        return build()?.toString() ?: ""
    }
}
