/*
 * Stands in for the real Application so that the application context hands out
 * HXUIIgnoreFontSettingResource, a theme with the HXUI style applied, and a LayoutInflater bound
 * to this wrapper. Plain contexts share one lazily created instance held in the companion object.
 * HXUIIgnoreFontSettingContextWrapper reaches this wrapper through its getApplicationContext.
 * Lifecycle calls and listener registrations are forwarded to the real application, and every
 * other Context call reaches it through the base context attached at construction.
 */
package com.evtanix.lib.hxui.font.ignore

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import com.evtanix.plat.android.R

internal class HXUIIgnoreFontSettingApplicationWrapper(private val application: Application) :
    Application() {

    init {
        // Makes the real application the base context, so ContextWrapper methods not overridden
        // here delegate to it instead of failing on a missing base.
        this.attachBaseContext(application)
    }

    companion object {
        // Shared wrapper created lazily for plain application contexts
        private var instance: HXUIIgnoreFontSettingApplicationWrapper? = null

        /**
         * Resolution order: the wrapper itself, then a context wrapper's application context, then
         * the shared instance. The first plain context creates that instance, and later calls
         * return it whatever context they pass. The cast on the third path throws if the
         * application context is not an Application.
         */
        fun from(context: Context): HXUIIgnoreFontSettingApplicationWrapper {
            if (context is HXUIIgnoreFontSettingApplicationWrapper) {
                return context
            }
            
            
            if (context is HXUIIgnoreFontSettingContextWrapper){
                return context.applicationContext as HXUIIgnoreFontSettingApplicationWrapper
            }
            
            val application = context.applicationContext as Application
            return instance ?: HXUIIgnoreFontSettingApplicationWrapper(application).also  {
                HXUIIgnoreFontSettingApplicationWrapper.instance = it
            }
        }
    }

    /**
     * Cloning with this wrapper as context makes inflated views read this wrapper's resources and
     * theme. None of the lazy fields synchronize their first access.
     */
    private val inflater by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(application).cloneInContext(this)
    }
    private val resource by lazy(LazyThreadSafetyMode.NONE) {
        HXUIIgnoreFontSettingResource(application.resources)
    }

    /**
     * Built once from the wrapped resources; applyStyle with force true lets the HXUI style
     * override attributes already set.
     */
    private val cachedTheme: Resources.Theme by lazy(LazyThreadSafetyMode.NONE) {
        resource.newTheme().also {  it.applyStyle(R.style.HXUI, true) }
    }

    override fun getResources(): Resources {
        return resource;
    }

    override fun getSystemService(name: String): Any {
        if (LAYOUT_INFLATER_SERVICE == name) {
            return inflater
        }
        return super.getSystemService(name)
    }

    override fun getTheme(): Resources.Theme {
        return cachedTheme
    }

    /**
     * Forwarded so the real application receives the callback and listeners registered through the
     * wrapper end up on the real application.
     */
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

    override fun sendBroadcastWithMultiplePermissions(
        intent: Intent,
        receiverPermissions: Array<String>
    ) {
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
}
