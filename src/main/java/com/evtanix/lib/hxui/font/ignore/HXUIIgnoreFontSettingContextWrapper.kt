/*
 * Wraps one context so that its resources, theme and layout inflater come from
 * HXUIIgnoreFontSettingResource and the HXUI style, while its application context is the shared
 * application wrapper.
 */
package com.evtanix.lib.hxui.font.ignore

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.LayoutInflater
import com.evtanix.plat.android.R

internal class HXUIIgnoreFontSettingContextWrapper(base: Context) : ContextWrapper(base) {

    /**
     * Resolved eagerly at construction; a plain base context yields the shared instance from the
     * companion object.
     */
    private val applicationWrapper: HXUIIgnoreFontSettingApplicationWrapper =
        HXUIIgnoreFontSettingApplicationWrapper.from(base)
    /**
     * Inflated views get this wrapper as their context, so they read this wrapper's resources and
     * theme.
     */
    private val inflater by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(baseContext).cloneInContext(this)
    }
    private val resource: HXUIIgnoreFontSettingResource by lazy(LazyThreadSafetyMode.NONE) {
        HXUIIgnoreFontSettingResource(base.resources)
    }

    private val cachedTheme: Resources.Theme by lazy(LazyThreadSafetyMode.NONE) {
        resource.newTheme().also { it.applyStyle(R.style.HXUI, true) }
    }

    override fun getResources(): Resources {
        return resource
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
     * Returning the wrapper lets HXUIIgnoreFontSettingApplicationWrapper.from resolve this context
     * on its second branch.
     */
    override fun getApplicationContext(): Context {
        return applicationWrapper
    }
}
