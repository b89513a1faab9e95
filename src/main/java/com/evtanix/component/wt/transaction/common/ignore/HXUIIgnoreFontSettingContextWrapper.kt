/*
 * Wraps a single context, such as an activity, so that inflation, resources and theme come from
 * HXUIIgnoreFontSettingResource with the HXUI_IgnoreFontSetting style. Its getApplicationContext
 * hands back the shared application wrapper instead of the real application.
 */
package com.evtanix.component.wt.transaction.common.ignore

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.LayoutInflater
import com.evtanix.plat.android.R

class HXUIIgnoreFontSettingContextWrapper(
    base: Context
) : ContextWrapper(base) {

    /**
     * This is resolved eagerly at construction. If base is already a wrapper of either kind, the
     * existing application wrapper is reused.
     */
    private val applicationWrapper = HXUIIgnoreFontSettingApplicationWrapper.wrapperOf(base)

    private val inflater by lazy(LazyThreadSafetyMode.NONE) {
        // Cloned from the base context's inflater and bound to this wrapper, so inflated views see
        // its resources and theme.
        LayoutInflater.from(baseContext).cloneInContext(this)
    }

    private val resource by lazy(LazyThreadSafetyMode.NONE) {
        HXUIIgnoreFontSettingResource(base.resources)
    }

    private val ignoreFontTheme by lazy(LazyThreadSafetyMode.NONE) {
        resource.newTheme().apply {
            applyStyle(R.style.HXUI_IgnoreFontSetting, true)
        }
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
                // 除拦截的 LayoutInflater 外，都交由原 BaseContext 响应
                super.getSystemService(name)
            }
        }
    }

    override fun getApplicationContext(): Context {
        return applicationWrapper
    }
}
