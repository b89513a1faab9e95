/*
 * Stands in for the real Application whenever a font-ignoring context hands out its application
 * context, so callers get the adjusted resources, theme and inflater. The real application becomes
 * the base context, and each lifecycle and registration override forwards to it, so listeners
 * reach the real application. Resources, theme and inflater are built lazily from the real
 * application's resources. getInstanceFor returns a context's existing wrapper or one shared
 * instance.
 */
package com.evtanix.component.wt.ipo.common.ignore

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import com.evtanix.plat.android.R

internal class HXUIIgnoreFontSettingApplicationWrapper(private val application: Application) : Application() {

    /**
     * Cloning the inflater with this wrapper as its context makes inflated views resolve resources
     * and theme through the overrides below.
     */
    private val inflaterLazy = lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(application).cloneInContext(this)
    }

    private val resourceLazy = lazy(LazyThreadSafetyMode.NONE) {
        HXUIIgnoreFontSettingResource(application.resources)
    }

    private val themeLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Starts a fresh theme on the wrapped resources and forces the ignore-font style over it;
        // unlike the context wrapper, it copies no existing theme.
        resource.newTheme().apply {
            applyStyle(R.style.HXUI_IPOIgnoreFontSetting, true)
        }
    }

    private val resource: HXUIIgnoreFontSettingResource
        get() = resourceLazy.value

    private val inflater: LayoutInflater
        get() = inflaterLazy.value

    private val ignoreFontTheme: Resources.Theme
        get() = themeLazy.value

    init {
        // Without a base context, ContextWrapper methods not overridden here, such as
        // getPackageName, would have nothing to delegate to.
        attachBaseContext(application)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        application.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        application.onCreate()
    }

    override fun onLowMemory() {
        application.onLowMemory()
    }

    override fun onTerminate() {
        application.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        application.onTrimMemory(level)
    }

    override fun registerActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks?) {
        application.registerActivityLifecycleCallbacks(callback)
    }

    override fun registerComponentCallbacks(callback: ComponentCallbacks?) {
        application.registerComponentCallbacks(callback)
    }

    override fun registerOnProvideAssistDataListener(callback: OnProvideAssistDataListener?) {
        application.registerOnProvideAssistDataListener(callback)
    }

    override fun sendBroadcastWithMultiplePermissions(intent: Intent, receiverPermissions: Array<out String>) {
        application.sendBroadcastWithMultiplePermissions(intent, receiverPermissions)
    }

    override fun unregisterActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks?) {
        application.unregisterActivityLifecycleCallbacks(callback)
    }

    override fun unregisterComponentCallbacks(callback: ComponentCallbacks?) {
        application.unregisterComponentCallbacks(callback)
    }

    override fun unregisterOnProvideAssistDataListener(callback: OnProvideAssistDataListener?) {
        application.unregisterOnProvideAssistDataListener(callback)
    }

    override fun getSystemService(name: String): Any {
        return if (Context.LAYOUT_INFLATER_SERVICE == name) {
            inflater
        } else {
            super.getSystemService(name)
        }
    }

    override fun getResources(): Resources {
        return resource
    }

    override fun getTheme(): Resources.Theme {
        return ignoreFontTheme
    }

    companion object {
        private var sInstance: HXUIIgnoreFontSettingApplicationWrapper? = null

        fun getInstanceFor(context: Context): HXUIIgnoreFontSettingApplicationWrapper {
            if (context is HXUIIgnoreFontSettingContextWrapper) {
                // A context wrapper's applicationContext is its shared application wrapper, so the
                // cast holds.
                return context.applicationContext as HXUIIgnoreFontSettingApplicationWrapper
            }
            if (context is HXUIIgnoreFontSettingApplicationWrapper) {
                return context
            }
            val application = context.applicationContext as Application
            // The first application seen creates the shared instance, and later calls reuse it,
            // whatever application their context belongs to.
            return sInstance ?:
                HXUIIgnoreFontSettingApplicationWrapper(application).also {
                    sInstance = it
                }
        }
    }

}
