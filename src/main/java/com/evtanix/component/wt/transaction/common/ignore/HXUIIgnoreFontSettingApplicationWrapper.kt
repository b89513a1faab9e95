/*
 * Stands in for the app's Application, so code that reaches the application context gets
 * resources, a theme and a LayoutInflater built on HXUIIgnoreFontSettingResource with the
 * HXUI_IgnoreFontSetting style. Other context calls go to the real application through the base
 * context attached at construction. Lifecycle and callback-registration methods are forwarded to
 * the real application, so registered listeners land in its lists rather than in this object's.
 * The companion keeps one shared instance, which HXUIIgnoreFontSettingContextWrapper returns from
 * getApplicationContext.
 */
package com.evtanix.component.wt.transaction.common.ignore

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import com.evtanix.plat.android.R

class HXUIIgnoreFontSettingApplicationWrapper(
    private val application: Application
) : Application() {

    /**
     * The inflater is cloned into this wrapper, so the views it inflates get this context and
     * therefore its resources and theme. It is built lazily without locking, on first request.
     */
    private val inflater by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(application).cloneInContext(this)
    }

    private val resource by lazy(LazyThreadSafetyMode.NONE) {
        HXUIIgnoreFontSettingResource(application.resources)
    }

    /**
     * Passing true forces the style's attributes over any attributes already set in the new theme.
     */
    private val ignoreFontTheme by lazy(LazyThreadSafetyMode.NONE) {
        resource.newTheme().apply {
            applyStyle(R.style.HXUI_IgnoreFontSetting, true)
        }
    }

    init {
        // Without a base context, ContextWrapper calls such as getPackageName, and system services
        // other than the inflater, would have nothing to delegate to.
        attachBaseContext(application)
    }

    override fun getResources(): Resources {
        return resource
    }

    override fun getTheme(): Resources.Theme {
        return ignoreFontTheme
    }

    override fun getSystemService(name: String): Any {
        return when {
            LAYOUT_INFLATER_SERVICE == name -> {
                inflater
            }
            else -> {
                // 除拦截的 LayoutInflater 外，都交由原 Application 响应
                super.getSystemService(name)
            }
        }
    }

    override fun onCreate() {
        application.onCreate()
    }

    override fun onTerminate() {
        application.onTerminate()
    }

    override fun onLowMemory() {
        application.onLowMemory()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        application.onConfigurationChanged(newConfig)
    }

    override fun onTrimMemory(level: Int) {
        application.onTrimMemory(level)
    }

    override fun registerComponentCallbacks(callback: ComponentCallbacks?) {
        application.registerComponentCallbacks(callback)
    }

    override fun unregisterComponentCallbacks(callback: ComponentCallbacks?) {
        application.unregisterComponentCallbacks(callback)
    }

    override fun registerActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks?) {
        application.registerActivityLifecycleCallbacks(callback)
    }

    override fun unregisterActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks?) {
        application.unregisterActivityLifecycleCallbacks(callback)
    }

    override fun registerOnProvideAssistDataListener(callback: OnProvideAssistDataListener?) {
        application.registerOnProvideAssistDataListener(callback)
    }

    override fun unregisterOnProvideAssistDataListener(callback: OnProvideAssistDataListener?) {
        application.unregisterOnProvideAssistDataListener(callback)
    }

    override fun sendBroadcastWithMultiplePermissions(
        intent: Intent,
        receiverPermissions: Array<String>
    ) {
        application.sendBroadcastWithMultiplePermissions(intent, receiverPermissions)
    }

    companion object {

        /**
         * It is created on the first wrapperOf call that needs it and then reused for every later
         * call, whatever context is passed.
         */
        private var instance: HXUIIgnoreFontSettingApplicationWrapper? = null

        fun wrapperOf(
            context: Context
        ): HXUIIgnoreFontSettingApplicationWrapper {
            // That wrapper's getApplicationContext returns the shared application wrapper, so this
            // cast holds.
            if (context is HXUIIgnoreFontSettingContextWrapper) {
                return context.applicationContext as HXUIIgnoreFontSettingApplicationWrapper
            }
            if (context is HXUIIgnoreFontSettingApplicationWrapper) {
                return context
            }
            val application = context.applicationContext as Application
            return instance ?: HXUIIgnoreFontSettingApplicationWrapper(application).also {
                instance = it
            }
        }
    }
}
