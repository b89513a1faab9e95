/*
 * Stores any named values in one mutable map, with typed setters that write it and typed getters
 * that read them back. When the key is missing or holds a value of another type, the getter falls
 * back to a default. Cell and Column extend this class and inherit the storage.
 */
package com.evtanix.component.base.page.query.v3

/**
 * 该类内部封装了一个 Map 变量，提供了一些便捷的 get, set 方法
 *
 * @see [LinkedHashMap]
 */
open class Entity {

    /**
     * mutableMapOf creates a LinkedHashMap, so keys iterate in insertion order, and setting an
     * existing key replaces its value.
     */
    val attributes = mutableMapOf<String, Any>()

    operator fun set(key: String, value: Any) {
        attributes[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defaultValue: T? = null): T? {
        // Returns the stored value, or defaultValue when the key is absent.
        return attributes[key] as? T? ?: defaultValue
    }


    fun setString(key: String, value: String) {
        attributes[key] = value
    }

    fun getString(key: String, defaultValue: String? = null): String? {
        return attributes[key] as? String ?: defaultValue
    }

    fun setShort(key: String, value: Short) {
        attributes[key] = value
    }

    fun getShort(key: String, defaultValue: Short? = 0): Short? {
        return attributes[key] as? Short ?: defaultValue
    }

    /**
     * This reified extension can only be used inline; it returns defaultValue when the key is
     * missing or its value is not a T.
     */
    inline fun <reified T> Map<String, Any>.getFromMap(key: String, defaultValue: T): T {
        val value = this[key]
        return if (value is T) value else defaultValue
    }

    fun setInt(key: String, value: Int) {
        attributes[key] = value
    }

    /**
     * The typed getters use a safe cast, so a value stored under another type yields the default:
     * after setLong("n", 5L), getInt("n") returns 0, because a Long is not an Int.
     */
    fun getInt(key: String, defaultValue: Int? = 0): Int? {
        return attributes[key] as? Int ?: defaultValue
    }

    fun setLong(key: String, value: Long) {
        attributes[key] = value
    }

    fun getLong(key: String, defaultValue: Long? = 0): Long? {
        return attributes[key] as? Long ?: defaultValue
    }

    fun setFloat(key: String, value: Float) {
        attributes[key] = value
    }

    fun getFloat(key: String, defaultValue: Float? = 0f): Float? {
        return attributes[key] as? Float ?: defaultValue
    }

    fun setDouble(key: String, value: Double) {
        attributes[key] = value
    }

    fun getDouble(key: String, defaultValue: Double? = 0.0): Double? {
        return attributes[key] as? Double ?: defaultValue
    }

    fun setBoolean(key: String, value: Boolean) {
        attributes[key] = value
    }

    fun getBoolean(key: String, defaultValue: Boolean? = false): Boolean? {
        return attributes[key] as? Boolean ?: defaultValue
    }
}
