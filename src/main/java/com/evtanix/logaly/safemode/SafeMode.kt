/*
 * Keeps safe-mode state in one preference file: a flag, the app version, the start time and a
 * count of exit attempts. Construction checks this state at once. startSafeMode sets the flag and
 * records the version and current time. exitSafeMode clears the flag and adds one attempt. clear
 * resets the version, time and count but leaves the flag alone. Because isSafeMode only reads the
 * flag, callers see the result of the constructor's check.
 */
package com.evtanix.logaly.safemode

import android.app.Application
import com.evtanix.base.util.SpUtil
import java.util.Calendar

/**
 * @Description: 安全模式
 */
class SafeMode(private val application: Application, private val appVersion: String) {
    companion object {
        /**
         * 尝试退出时间为12小时
         */
        private const val EXIT_TRY_DELAY_TIME = 1000 * 60 * 60 * 12

        /**
         * 尝试退出次数最大为3次
         */
        private const val EXIT_TRY_MAX_COUNT = 3

        private const val SP_NAME_SAFE_MODE = "sp_name_safe_mode"

        private const val SP_KEY_SAFE_MODE = "sp_key_safe_mode"

        private const val SP_KEY_APP_VERSION = "sp_key_app_version"

        private const val SP_KEY_START_TIME = "sp_key_start_time"

        private const val SP_KEY_EXIT_TRY_COUNT = "sp_key_exit_try_count"

        /**
         * 非安全模式下，记录超过48小时则清除
         */
        private const val SAFE_EXIT_TIME = 1000 * 60 * 60 * 48
    }

    /**
     * Runs on every construction, so each new instance may exit safe mode or wipe old records
     * before any caller reads isSafeMode.
     */
    init {
        checkSafeMode()
    }

    private fun checkSafeMode() {
        if (isSafeMode()) {
            val lastAppVersion = SpUtil.getString(application, SP_NAME_SAFE_MODE, SP_KEY_APP_VERSION)
            if (lastAppVersion != appVersion) {
                // exitSafeMode adds an attempt and then clear resets the count to 0, so a new app
                // version starts with no attempts counted.
                exitSafeMode()
                clear()
            } else {
                val exitTryCount = SpUtil.getInt(
                    application,
                    SP_NAME_SAFE_MODE,
                    SP_KEY_EXIT_TRY_COUNT
                )
                // With <, counts 0 to 2 pass, so automatic exits stop after three have been
                // recorded for this version.
                if (exitTryCount < EXIT_TRY_MAX_COUNT) {
                    //获取当前时间
                    val calendar = Calendar.getInstance()
                    //当前小时
                    val hour = calendar[Calendar.HOUR_OF_DAY]
                    //上一次进入安全模式的时间
                    val lastStartTime = SpUtil.getLong(application, SP_NAME_SAFE_MODE, SP_KEY_START_TIME)
                    //下午4点之后，且距上次进入安全模式超过12小时
                    if (calendar.timeInMillis - lastStartTime > EXIT_TRY_DELAY_TIME && hour >= 16) {
                        // Example: started at 09:00, checked at 22:00 the same day, 13 hours have
                        // passed and the hour is 22, so it exits. Checked the next day at 15:00,
                        // the hour check fails even though 30 hours have passed.
                        exitSafeMode()
                    }
                }
            }
        } else {
            // Outside safe mode, only stale records are cleared; the flag is already false.
            val lastStartTime = SpUtil.getLong(application, SP_NAME_SAFE_MODE, SP_KEY_START_TIME)
            val calendar = Calendar.getInstance()
            // A start time of 0, as written by clear, is skipped here.
            if (lastStartTime > 0 && calendar.timeInMillis - lastStartTime > SAFE_EXIT_TIME) {
                clear()
            }
        }
    }

    fun clear() {
        SpUtil.putString(application, SP_NAME_SAFE_MODE, SP_KEY_APP_VERSION, "")
        SpUtil.putLong(application, SP_NAME_SAFE_MODE, SP_KEY_START_TIME, 0L)
        SpUtil.putInt(application, SP_NAME_SAFE_MODE, SP_KEY_EXIT_TRY_COUNT, 0)
    }

    /**
     * Leaves the start time and version in place, so the 48-hour rule later clears them.
     */
    fun exitSafeMode() {
        SpUtil.putBoolean(application, SP_NAME_SAFE_MODE, SP_KEY_SAFE_MODE, false)
        //记录尝试安全模式退出次数
        val exitTryCount = SpUtil.getInt(application, SP_NAME_SAFE_MODE, SP_KEY_EXIT_TRY_COUNT)
        SpUtil.putInt(application, SP_NAME_SAFE_MODE, SP_KEY_EXIT_TRY_COUNT, exitTryCount + 1)
    }

    fun isSafeMode(): Boolean {
        return SpUtil.getBoolean(application, SP_NAME_SAFE_MODE, SP_KEY_SAFE_MODE, false)
    }

    /**
     * Does not reset the attempt count, so re-entering safe mode on the same version keeps earlier
     * exits counted toward the limit of three.
     */
    fun startSafeMode() {
        SpUtil.putBoolean(application, SP_NAME_SAFE_MODE, SP_KEY_SAFE_MODE, true)
        SpUtil.putString(application, SP_NAME_SAFE_MODE, SP_KEY_APP_VERSION, appVersion)
        SpUtil.putLong(
            application,
            SP_NAME_SAFE_MODE,
            SP_KEY_START_TIME,
            System.currentTimeMillis()
        )
    }
}
