package com.evtanix.component.wt.transaction.presettings.migrate

import android.content.Context
import com.evtanix.component.wt.transaction.presettings.util.PreSettingConstants
import com.evtanix.lib.utils.Utils

/**
 * Brings stored trade pre-settings up to the current storage version when the app starts.
 * Version 1 is the per-account JSON file written by PreSettingsUtil; there is no older layout to
 * convert, so the step only records the version once.
 */
object PreSettingMigrateUtil {

    private const val KEY_VERSION = "pre_settings_storage_version"
    private const val CURRENT_VERSION = 1

    @JvmStatic
    fun migrateAll() {
        val app = Utils.getApp() ?: return
        val preferences = app.getSharedPreferences(PreSettingConstants.TRADE_SETTING_KEY, Context.MODE_PRIVATE)
        val storedVersion = preferences.getInt(KEY_VERSION, 0)
        if (storedVersion >= CURRENT_VERSION) return
        preferences.edit().putInt(KEY_VERSION, CURRENT_VERSION).apply()
    }
}
