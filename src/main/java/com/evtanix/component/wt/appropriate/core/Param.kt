/*
 * Holds loosely typed values in one mutable string-keyed map: typed put methods store values, and
 * typed get methods read them back only when the stored type matches exactly.
 */
package com.evtanix.component.wt.appropriate.core

open class Param {
    /**
     * Every accessor shares this one map, and callers can also write it directly; a put under an
     * existing key replaces the earlier value, whatever its type.
     */
    val data: MutableMap<String, Any> = mutableMapOf()

    fun putString(key: String, value: String) {
        data[key] = value
    }

    fun putChar(key: String, value: Char) {
        data[key] = value
    }

    fun putObject(key: String, value: Any) {
        data[key] = value
    }

    fun putByte(key: String, value: Byte) {
        data[key] = value
    }

    fun putShort(key: String, value: Short) {
        data[key] = value
    }

    fun putInt(key: String, value: Int) {
        data[key] = value
    }

    fun putLong(key: String, value: Long) {
        data[key] = value
    }

    fun putFloat(key: String, value: Float) {
        data[key] = value
    }

    fun putDouble(key: String, value: Double) {
        data[key] = value
    }

    fun putBoolean(key: String, value: Boolean) {
        data[key] = value
    }

    /**
     * No getter converts between types, so after putInt("n", 5), getLong("n") returns the default,
     * which is null unless one is given; a missing key also gives the default, since null fails
     * every is check.
     */
    fun getChar(key: String, default: Char? = null): Char? {
        return when (val v = data[key]) {
            is Char -> v
            else -> default
        }
    }

    fun getByte(key: String, default: Byte? = null): Byte? {
        return when (val v = data[key]) {
            is Byte -> v
            else -> default
        }
    }

    fun getShort(key: String, default: Short? = null): Short? {
        return when (val v = data[key]) {
            is Short -> v
            else -> default
        }
    }

    fun getInt(key: String, default: Int? = null): Int? {
        return when (val v = data[key]) {
            is Int -> v
            else -> default
        }
    }

    fun getLong(key: String, default: Long? = null): Long? {
        return when (val v = data[key]) {
            is Long -> v
            else -> default
        }
    }

    fun getFloat(key: String, default: Float? = null): Float? {
        return when (val v = data[key]) {
            is Float -> v
            else -> default
        }
    }

    fun getDouble(key: String, default: Double? = null): Double? {
        return when (val v = data[key]) {
            is Double -> v
            else -> default
        }
    }

    fun getBoolean(key: String, default: Boolean? = null): Boolean? {
        return when (val v = data[key]) {
            is Boolean -> v
            else -> default
        }
    }

    fun getString(key: String, default: String? = null): String? {
        return when (val v = data[key]) {
            is String -> v
            else -> default
        }
    }

    /**
     * Reified T lets one method read any type, and because the check is is T, subtypes match too,
     * so get<Any> returns any stored value; the function is inline, so data must stay public.
     */
    inline fun <reified T : Any> get(key: String, default: T? = null): T? {
        return when (val v = data[key]) {
            is T -> v
            else -> default
        }
    }
}
