/*
 * Common base for sector panels: reads the elder flag from layout attributes once at construction
 * and ties theme listening to the component lifecycle, registering with ThemeManager when the page
 * finishes inflating and unregistering on removal. Subclasses supply their view and override the
 * empty hooks they need, calling super.onPageFinishInflate so registration still happens.
 */
package com.evtanix.hq.uicomponent.bankuai

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.theme.OnThemeChangeListener
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.component.IComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

abstract class AbsBanKuaiComponent(context: Context, attrs: AttributeSet?) : HXUILinearLayout(context, attrs), IComponent, OnThemeChangeListener {

    private var isElder = false

    init {
        init(context, attrs)
    }

    /**
     * Reads HXUIElder_isElder, defaulting to false when the attribute is absent; the typed array
     * is recycled right after reading.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HXUIElder)
        isElder = ta.getBoolean(R.styleable.HXUIElder_isElder, false)
        ta.recycle()
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        ThemeManager.addThemeChangeListener(this)
    }

    override fun onBackground() {}

    override fun onForeground() {}

    override fun onRemove() {
        ThemeManager.removeThemeChangeListener(this)
    }

    override fun onActivity() {}

    override fun notifyThemeChanged() {

    }

    override fun parseRuntimeParam(param: EQParam?) {}

    abstract fun getItemView(context: Context): View

    /**
     * 极简版
     */
    fun isElder(): Boolean {
        return isElder
    }

}
