/*
 * Clears the logaly log folders when the app id or device id differs from the pair stored in
 * private shared preferences, then stores the new pair. Deletion walks each folder recursively and
 * stops at the first entry that cannot be removed. The new ids are saved only when both folders
 * were cleared, so a failed cleanup is tried again on the next check.
 */
package com.evtanix.logaly.log

import android.content.Context
import android.content.SharedPreferences
import com.evtanix.logaly.core.log.LogConfig
import java.io.File

class AppInfoManager {

    /**
     * Deletes the directory's contents but keeps the directory itself. A missing path or a plain
     * file counts as success, and any exception returns false.
     */
    private fun checkAndDeleteFile(cachedir: String): Boolean {
        try {
            val logDir: File = File(cachedir)
            if (logDir.exists() && logDir.isDirectory()) {
                val children: Array<File>? = logDir.listFiles()
                if (children != null) {
                    for (i in children.indices) {
                        if (!deleteFile(children.get(i))) {
                            return false
                        }
                    }
                }
            }
            return true
        } catch (e: Exception) {
            Log.printErrorStackTrace("Logaly.Log", e, "")
            return false
        }
    }

    private fun checkAndDeleteLogFile(config: LogConfig): Boolean {
        // Because && short-circuits, the logdir folder is left untouched when clearing the
        // cachedir folder fails.
        return (checkAndDeleteFile(config.cachedir.toString() + "/logaly") && checkAndDeleteFile(
            config.logdir.toString() + "/logaly"
        ))
    }

    /**
     * Children are removed before their parent because File.delete fails on a non-empty directory.
     * The first child that fails stops the walk and leaves the remaining entries in place.
     */
    private fun deleteFile(file: File): Boolean {
        var flag = true
        if (file.isDirectory()) {
            val child = file.listFiles()
            if (child != null) {
                for (fi in child) {
                    if (!deleteFile(fi)) {
                        flag = false
                        break
                    }
                }
            }
            if (!flag) {
                return flag
            }
        }
        return file.delete()
    }

    /**
     * 获取缓存数据
     */
    private fun getStringSPValue(
        context: Context,
        spName: String?,
        key: String?,
        default: String? = null
    ): String? {
        val value = default
        val sp: SharedPreferences? =
            context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        if (null != sp) {
            return sp.getString(key, value)
        }
        return value
    }

    /**
     * 保存缓存数据
     */
    private fun saveStringSPValue(
        context: Context,
        spName: String?,
        key: String?,
        value: String?
    ) {
        val sp: SharedPreferences =
            context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sp.edit()
        editor.putString(key, value)
        // apply commits in memory at once and writes to disk in the background.
        editor.apply()
    }


    fun checkAppInfo(appId: String, deviceId: String, config: LogConfig) {

        // Missing values become "", so on a first run any non-empty appId, such as "a", counts as
        // a change and triggers cleanup.
        val oldAppId = getStringSPValue(config.context, SP_NAME_LOGALY, SP_KEY_LOG_APP_ID) ?: ""
        val oldDeviceId =
            getStringSPValue(config.context, SP_NAME_LOGALY, SP_KEY_LOG_DEVICE_ID) ?: ""

        if (appId != oldAppId || deviceId != oldDeviceId) {
            if (checkAndDeleteLogFile(config)) {
                saveStringSPValue(config.context, SP_NAME_LOGALY, SP_KEY_LOG_APP_ID, appId)
                saveStringSPValue(config.context, SP_NAME_LOGALY, SP_KEY_LOG_DEVICE_ID, deviceId)
            }
        }
    }

    companion object {
        private const val SP_KEY_LOG_DEVICE_ID = "sp_key_log_device_id"
        private const val SP_KEY_LOG_APP_ID = "sp_key_log_app_id"
        private const val SP_NAME_LOGALY = "sp_name_logaly"
    }

}
