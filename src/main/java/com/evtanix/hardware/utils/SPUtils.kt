/*
 * Reads and writes string and boolean values in private SharedPreferences files named by the
 * caller, and holds key constants for device identifiers. Each accessor has an overload taking a
 * Context and one that passes Hardware.application instead, so the short forms depend on that
 * field being set first. A null context makes reads return null or the given default and makes
 * writes do nothing. Writes go through commit(), which blocks until the value is stored.
 */
package com.evtanix.hardware.utils

import android.content.Context
import android.content.SharedPreferences
import com.evtanix.hardware.Hardware

internal class SPUtils {
    companion object {
        const val hardwareInfoFile = "hardwareinfo.dat"

        /*===================================以下为设备标识符的key值===========================================*/
        /**
         * 设备mac地址的key
         */
        const val macKey = "sp_key_hardware_mac"

        /**
         * 设备IMEI的key
         */
        const val imeiKey = "sp_key_hardware_imei"

        /**
         * 新版IMEI的key
         */
        const val imeiNewKey = "sp_key_hardware_imei_new"

        const val iccidKey = "sp_key_hardware_iccid"
        const val imsiKey = "sp_key_hardware_imsi"

        /**
         * 唯一标示的key
         */
        const val uniqueKey = "sp_key_hardware_unique"

        /*===================================获取SharedPreferences内容======================================*/

        fun getString(spName: String, key: String): String? {
            // Delegates with Hardware.application; while that is null, the result is null.
            return getString(Hardware.application, spName, key)
        }

        fun getString(context: Context?, spName: String, key: String?): String? {
            if (context == null) {
                return null
            }
            // Each call looks the file up again by spName with MODE_PRIVATE, so reads and writes
            // that use the same name share one store.
            val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            var result: String? = null
            // A null key or an absent key yields null.
            if (sp != null && key != null) {
                result = sp.getString(key, null)
            }
            return result
        }

        /*===================================保存信息到SharedPreferences中======================================*/

        fun putBoolean(context: Context?, spName: String, key: String, value: Boolean) {
            if (context == null) {
                return
            }
            val editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit()
            editor.putBoolean(key, value)
            // commit() writes synchronously on the calling thread; its success flag is not passed
            // back to the caller.
            editor.commit()
        }

        fun putBoolean(spName: String, key: String, value: Boolean) {
            putBoolean(Hardware.application, spName, key, value)
        }

        fun putString(context: Context?, spName: String, key: String, value: String) {
            if (context == null) {
                return
            }
            val editor = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit()
            editor.putString(key, value)
            // Uses the same synchronous commit as putBoolean; any existing value under key is
            // replaced.
            editor.commit()
        }

        fun putString(spName: String, key: String, value: String) {
            putString(Hardware.application, spName, key, value)
        }


        /*===================================获取SharedPreferences内容======================================*/

        fun getBoolean(context: Context?, spName: String, key: String, defaultValue: Boolean): Boolean {
            if (context == null) {
                return defaultValue
            }
            val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            // defaultValue is returned both for a null context and for a key that is absent.
            var result = defaultValue
            if (sp != null) {
                result = sp.getBoolean(key, defaultValue)
            }
            return result
        }

        fun getBoolean(spName: String, key: String, defaultValue: Boolean): Boolean {
            return getBoolean(Hardware.application, spName, key, defaultValue)
        }
    }
}
