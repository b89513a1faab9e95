/*
 * Wraps a context so its resources come from HXUIIgnoreFontSettingResource, its theme carries the
 * ignore-font style, and its inflater uses both, while other calls go to the base context.
 */
package com.evtanix.component.wt.ipo.common.ignore

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.LayoutInflater
import com.evtanix.plat.android.R

internal class HXUIIgnoreFontSettingContextWrapper(base: Context) : ContextWrapper(base) {

    /**
     * Built at construction, so getApplicationContext returns the shared application wrapper.
     */
    private val appWrapper = HXUIIgnoreFontSettingApplicationWrapper.getInstanceFor(base)

    private val inflaterLazy = lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(baseContext).cloneInContext(this)
    }

    private val resourceLazy = lazy(LazyThreadSafetyMode.NONE) {
        HXUIIgnoreFontSettingResource(base.resources)
    }

    private val themeLazy = lazy (LazyThreadSafetyMode.NONE) {
        ignoreFontResource.newTheme().apply {
            // Copies the base theme first so its attributes survive, then forces the ignore-font
            // style over them.
            setTo(baseContext.theme)
            applyStyle(R.style.HXUI_IPOIgnoreFontSetting, true)
        }
    }

    private val inflater: LayoutInflater
        get() = inflaterLazy.value

    private val ignoreFontResource: HXUIIgnoreFontSettingResource
        get() = resourceLazy.value

    private val ignoreFontTheme: Resources.Theme
        get() = themeLazy.value

    override fun getSystemService(name: String): Any {
        return if (Context.LAYOUT_INFLATER_SERVICE == name) {
            inflater
        } else {
            super.getSystemService(name)
        }
    }

    override fun getResources(): Resources {
        return ignoreFontResource
    }

    override fun getTheme(): Resources.Theme {
        return ignoreFontTheme
    }

    override fun getApplicationContext(): Context {
        return appWrapper
    }
}
