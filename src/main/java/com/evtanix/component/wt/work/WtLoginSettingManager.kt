/*
 * Keeps the user's chosen keep-online option and schedules WtLoginKeepWorker to run after that
 * option's minutes. The options come from a string array resource of "name:minutes" entries.
 * selectIndex is read from and written to shared preferences through a vetoable delegate that
 * rejects out-of-range indexes. selectedOption falls back to the last option when the stored index
 * is invalid. Scheduling uses a single unique work name with REPLACE, so at most one pending
 * logout job exists at a time. cancelKeepWork removes it.
 */
package com.evtanix.component.wt.work

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.properties.Delegates
import kotlin.reflect.KProperty

object WtLoginSettingManager {
    private const val KEEP_WORKER_TAG = "wt_auth_login_keep_worker"

    const val SETTINGS_PREF_NAME = "hx_wt_keep_online_setting"

    const val KEEP_ONLINE_TIME_KEY = "key_keep_online_time"

    private const val UNIQUE_WORK_NAME = "unique_login_keep_work_name"

    /**
     * Each entry is split on ":" into a name and an Int of minutes, so "A:30" becomes ("A", 30).
     * An entry without ":" or with a non-numeric part throws when this object is first
     * initialized.
     */
    private val KEEP_ONLINE_OPTIONS = Utils.getContext().resources.getStringArray(R.array.hx_wt_login_keep_online_setting).map {
        val (timeName, durationString) = it.split(":")
        timeName to durationString.toInt()
    }

    // 只接受有效下标, 并写入本地存储
    private val SELECT_INDEX_DELEGATE =
            Delegates.vetoable(SPUtils.getInstance(SETTINGS_PREF_NAME).getInt(KEEP_ONLINE_TIME_KEY, KEEP_ONLINE_OPTIONS.size - 1)) { _: KProperty<*>, old: Int, new: Int ->
                if (new in options.indices) {
                    SPUtils.getInstance(SETTINGS_PREF_NAME).putInt(KEEP_ONLINE_TIME_KEY, new)
                    true
                } else
                    false
            }

    var selectIndex by SELECT_INDEX_DELEGATE

    val optionName: String
        get() = selectedOption.first

    val optionMinutes: Int
        get() = selectedOption.second

    val options get() = KEEP_ONLINE_OPTIONS

    val isSelectIndexValid get() = selectIndex in options.indices

    /**
     * A stored index of 5 with three options falls back to index 2.
     */
    val selectedOption
        get() = options[if (isSelectIndexValid) {
            selectIndex
        } else {
            max(options.size - 1, 0)
        }]

    /**
     * REPLACE drops any pending job with the same name, so a new call restarts the countdown. The
     * default delay is 15 minutes.
     */
    fun scheduleKeepWork(duration: Long = 15, timeUnit: TimeUnit = TimeUnit.MINUTES) {
        val request = OneTimeWorkRequestBuilder<WtLoginKeepWorker>()
                .setInitialDelay(duration, timeUnit)
                .build()
        WorkManager.getInstance(Utils.getContext()).enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * A selected option with 30 minutes schedules the logout 30 minutes from now.
     */
    fun rescheduleWithSelected() = scheduleKeepWork(optionMinutes.toLong())

    fun cancelKeepWork() {
        WorkManager.getInstance(Utils.getContext()).cancelUniqueWork(UNIQUE_WORK_NAME)
    }
}
