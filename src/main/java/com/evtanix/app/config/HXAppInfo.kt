/*
 * Holds fixed version strings, with FULL_VERSION joined at compile time from BASE_VERSION and
 * VERSION_SUFFIX, and reads the installed package's version name at runtime.
 */
package com.evtanix.app.config

import com.evtanix.lib.utils.Utils
import kotlin.jvm.JvmStatic

/**
 * APP信息
 */
object HXAppInfo {
    // APP版本
    const val BASE_VERSION = "G037.08.55"
    // 另一APP版本
    const val ALT_VERSION = "G037.08.123"
    // APP版本号的拼接后缀
    const val VERSION_SUFFIX = ".1.32"
    // oem打包前缀
    const val OEM_PREFIX = "oem_"
    // 软件完整版本号
    const val FULL_VERSION = BASE_VERSION + VERSION_SUFFIX

    @JvmStatic
    fun getVersionName() : String {
        // Any exception, such as a failed package lookup, yields an empty string.
        return try {
            Utils.getApp().packageManager
            val pm = Utils.getApp().packageManager.getPackageInfo(Utils.getApp().packageName, 0)
            pm.versionName
        } catch (e: Exception) {
            ""
        }
    }
}
