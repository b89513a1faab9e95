/*
 * Gives an Application class helpers to start the app frame and to apply font scaling from
 * HXUIFontSettingHelper. initAppFrame must run AppFrame.init before it runs the application tasks.
 * Both font helpers act only after the helper has been initialized.
 */
package com.evtanix.app.frame

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.evtanix.lib.hxui.font.HXUIFontSettingHelper

/**
 * Delegate for application lifecycle hooks.
 */
class HXApplicationDelegate(private val application: Application) {

    fun getApplication(): Application = application

    fun attachBaseContext(base: Context?) {
    }

    fun initAppFrame() {
        AppFrame.init(application)
        AppFrame.runApplicationTasks()
    }

    /**
     * Returns null when the font helper is uninitialized, so callers must handle null.
     */
    fun getFontAdjustedResources(originRes: Resources): Resources? {
        return if (HXUIFontSettingHelper.isInitialized()) {
            HXUIFontSettingHelper.wrapResources(originRes)
        } else {
            null
        }
    }

    fun applyFontConfig(newConfig: Configuration) {
        if (HXUIFontSettingHelper.isInitialized()) {
            HXUIFontSettingHelper.onConfigurationChanged(application, newConfig)
        }
    }
}
