/*
 * Mutable string-keyed set of event parameters backed by a HashMap; put returns this so calls can
 * be chained, and the typed getters return null when the key is missing or holds another type.
 */
package com.evtanix.component.eventcollect.bean

/**
 * EventParam
 */
class EventParam {

    companion object {
        const val EVENT_FROM_KEY = "event_from"
    }

    private val data: HashMap<String, Any?> = HashMap()

    constructor()

    constructor(eventFrom: String) {
        data[EVENT_FROM_KEY] = eventFrom
    }

    fun put(key: String, value: Any?): EventParam {
        data[key] = value
        return this
    }

    operator fun get(key: String): Any? {
        return data[key]
    }

    fun getDouble(key: String): Double? {
        // The as? cast returns null instead of converting, so an Int 3 stored under a key reads as
        // null here, not as 3.0.
        return data[key] as? Double
    }

    fun getInt(key: String): Int? {
        return data[key] as? Int
    }

    fun getString(key: String): String? {
        return data[key] as? String
    }

    fun getBoolean(key: String): Boolean? {
        return data[key] as? Boolean
    }

    override fun toString(): String {
        return data.toString()
    }

    fun clear() {
        data.clear()
    }

    fun putAll(dataMap: Map<String, Any?>) {
        data.putAll(dataMap)
    }

    /**
     * Returns the live backing map, so later put or clear calls show through it.
     */
    fun getDataMap(): Map<String, Any?> {
        return data
    }
}
