/*
 * Forwards the application's lifecycle hooks to an HXApplicationDelegate that is built in
 * attachBaseContext. Every later hook relies on that delegate already existing. Resource lookups
 * take the delegate's font-adjusted Resources, and fall back to the plain resources when it
 * returns null.
 */
package com.evtanix.plat.android

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import androidx.multidex.MultiDexApplication

import com.evtanix.app.frame.HXApplicationDelegate

open class HexinApplication : MultiDexApplication() {
    lateinit var applicationDelegate: HXApplicationDelegate

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This is the earliest hook, so the delegate is assigned here; reading the lateinit field
        // before this line throws UninitializedPropertyAccessException.
        applicationDelegate = HXApplicationDelegate(this)
        applicationDelegate.attachBaseContext(base)
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        return applicationDelegate.getFontAdjustedResources(res)
            ?: super.getResources()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applicationDelegate.applyFontConfig(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        applicationDelegate.initAppFrame()
    }
}
