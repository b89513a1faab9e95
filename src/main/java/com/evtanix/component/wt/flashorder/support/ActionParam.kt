/*
 * Loosely typed key-value bag carried by an Action. The put methods store a value under a string
 * key, and the get methods return it only when its runtime type matches, otherwise the caller's
 * default.
 */
package com.evtanix.component.wt.flashorder.support

class ActionParam {
    /**
     * Public and mutable, so callers may also edit entries directly; putting an existing key
     * replaces the old value whatever its type.
     */
    val values: MutableMap<String, Any> = mutableMapOf()

    fun putString(key: String, value: String) {
        values[key] = value
    }

    fun putChar(key: String, value: Char) {
        values[key] = value
    }

    fun putObject(key: String, value: Any) {
        values[key] = value
    }

    fun putByte(key: String, value: Byte) {
        values[key] = value
    }

    fun putShort(key: String, value: Short) {
        values[key] = value
    }

    fun putInt(key: String, value: Int) {
        values[key] = value
    }

    fun putLong(key: String, value: Long) {
        values[key] = value
    }

    fun putFloat(key: String, value: Float) {
        values[key] = value
    }

    fun putDouble(key: String, value: Double) {
        values[key] = value
    }

    fun putBoolean(key: String, value: Boolean) {
        values[key] = value
    }

    /**
     * Each getter checks the exact boxed type with no numeric widening: after putInt("n", 5),
     * getLong("n") returns the default, which is null unless one is given. A missing key falls to
     * the default the same way.
     */
    fun getCharacter(key: String, defaultValue: Char? = null): Char? {
        return if (values[key] is Char) values[key] as Char else defaultValue
    }

    fun getByte(key: String, defaultValue: Byte? = null): Byte? {
        return if (values[key] is Byte) values[key] as Byte else defaultValue
    }

    fun getShort(key: String, defaultValue: Short? = null): Short? {
        return if (values[key] is Short) values[key] as Short else defaultValue
    }

    fun getInteger(key: String, defaultValue: Int? = null): Int? {
        return if (values[key] is Int) values[key] as Int else defaultValue
    }

    fun getLong(key: String, defaultValue: Long? = null): Long? {
        return if (values[key] is Long) values[key] as Long else defaultValue
    }

    fun getFloat(key: String, defaultValue: Float? = null): Float? {
        return if (values[key] is Float) values[key] as Float else defaultValue
    }

    fun getDouble(key: String, defaultValue: Double? = null): Double? {
        return if (values[key] is Double) values[key] as Double else defaultValue
    }

    fun getBoolean(key: String, defaultValue: Boolean? = null): Boolean? {
        return if (values[key] is Boolean) values[key] as Boolean else defaultValue
    }

    fun getString(key: String, defaultValue: String? = null): String? {
        return if (values[key] is String) values[key] as String else defaultValue
    }

    /**
     * The reified T lets the type check run at the call site. If T is nullable, a missing key
     * passes the check because null is T, so getValue<String?>("x", "d") returns null rather than
     * "d".
     */
    inline fun <reified T> getValue(key: String, defaultValue: T): T {
        return if (values[key] is T) values[key] as T else defaultValue
    }
}
