/*
 * Carries loosely typed parameters alongside an Action in an insertion-ordered LinkedHashMap,
 * which callers can also read or change directly through values. Every put method stores under its
 * key and replaces whatever was there before, whatever its type. Each typed getter looks the key
 * up and returns the value only if its runtime type matches exactly; otherwise it returns the
 * default, which is null unless given. No conversion happens: after putInt("n", 5),
 * getInteger("n") returns 5 but getLong("n") returns its default.
 */
package com.evtanix.android.framework.ui.dialog

/**
 * 透传的参数
 */
class ActionParam {
    /**
     * 内部数据结构
     */
    val values: MutableMap<String, Any> = LinkedHashMap()

    fun putString(key: String, value: String) {
        values[key] = value
    }

    fun putChar(key: String, value: Char) {
        values[key] = value
    }

    /**
     * Stores any non-null value; read it back with getValue or with a typed getter whose type
     * matches.
     */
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
     * A one-character String stored under the key, such as "a", is not a Char and yields the
     * default.
     */
    fun getCharacter(key: String, defaultValue: Char? = null): Char? {
        val value = values[key]
        return if (value is Char) value else defaultValue
    }

    fun getByte(key: String, defaultValue: Byte? = null): Byte? {
        val value = values[key]
        return if (value is Byte) value else defaultValue
    }

    fun getShort(key: String, defaultValue: Short? = null): Short? {
        val value = values[key]
        return if (value is Short) value else defaultValue
    }

    fun getInteger(key: String, defaultValue: Int? = null): Int? {
        val value = values[key]
        return if (value is Int) value else defaultValue
    }

    fun getLong(key: String, defaultValue: Long? = null): Long? {
        val value = values[key]
        return if (value is Long) value else defaultValue
    }

    fun getFloat(key: String, defaultValue: Float? = null): Float? {
        val value = values[key]
        return if (value is Float) value else defaultValue
    }

    fun getDouble(key: String, defaultValue: Double? = null): Double? {
        val value = values[key]
        return if (value is Double) value else defaultValue
    }

    fun getBoolean(key: String, defaultValue: Boolean? = null): Boolean? {
        val value = values[key]
        return if (value is Boolean) value else defaultValue
    }

    fun getString(key: String, defaultValue: String? = null): String? {
        val value = values[key]
        return if (value is String) value else defaultValue
    }

    /**
     * Reified so the is-check tests the caller's T at runtime; with T = Int and a stored Long,
     * defaultValue comes back.
     */
    inline fun <reified T> getValue(key: String, defaultValue: T): T {
        val value = values[key]
        return if (value is T) value else defaultValue
    }
}
