/*
 * Reads and writes single typed values in named private SharedPreferences files, looking up the
 * file by name on each call. Readers return defValue when the preferences object is null or the
 * key is absent. Writers use apply, so a later read in the same process sees the new value at
 * once, while the disk write happens afterwards. Keys have no type checks, so reading a key with a
 * getter of a different type than the one used to save it fails inside SharedPreferences.
 */
package com.evtanix.logaly.core.util

import android.content.Context

//扩展SharePreference的get方法，当key不存在时，返回传入的默认值
object SpUtil {

    fun getBooleanSPValue(context: Context, spName: String, key: String, defValue: Boolean = false): Boolean {
        var spValue: Boolean
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)

        spValue =
            if (sp != null) {
                // The null branch is only a guard; a key that is absent is handled by passing
                // defValue through to getBoolean.
                sp.getBoolean(key, defValue)
            } else {
                defValue
            }
        return spValue
    }

    fun getIntSPValue(context: Context, spName: String, key: String, defValue: Int = 0): Int {
        var spValue: Int
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)

        spValue =
            if (sp != null) {
                sp.getInt(key, defValue)
            } else {
                defValue
            }
        return spValue
    }

    /**
     * The default is 0 when the caller gives no defValue.
     */
    fun getLongSPValue(context: Context, spName: String, key: String, defValue: Long = 0): Long {
        var spValue: Long
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)

        spValue =
            if (sp != null) {
                sp.getLong(key, defValue)
            } else {
                defValue
            }
        return spValue
    }

    fun getStringSPValue(context: Context, spName: String, key: String, defValue: String? = null): String? {
        var spValue: String?
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)

        spValue =
            if (sp != null) {
                // The default defValue is null, so callers that need a non-null String must supply
                // their own fallback, as Permission does.
                sp.getString(key, defValue)
            } else {
                defValue
            }
        return spValue
    }

    fun saveBooleanSPValue(context: Context, spName: String, key: String, value: Boolean) {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean(key, value)
        // apply returns at once and does not report failure, and the write to disk may still be
        // pending after the call returns.
        editor.apply()
    }

    fun saveIntSPValue(context: Context, spName: String, key: String, value: Int) {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun saveLongSPValue(context: Context, spName: String, key: String, value: Long) {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * The value must be non-null; to clear a key, a caller needs another way, because this method
     * cannot store null.
     */
    fun saveStringSPValue(context: Context, spName: String, key: String, value: String) {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString(key, value)
        editor.apply()
    }
}
