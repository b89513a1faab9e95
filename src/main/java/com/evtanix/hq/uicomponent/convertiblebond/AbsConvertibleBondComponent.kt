/*
 * Base class that makes an HXUILinearLayout into an IComponent. It gives empty bodies for the
 * lifecycle hooks, so a subclass overrides only the hooks it needs. Each subclass must still
 * supply getItemView.
 */
package com.evtanix.hq.uicomponent.convertiblebond

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.app.event.param.EQParam
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.component.IComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController

/**
 * 可转债标头组件
 * 可转债基础组件，可将此类实现成不同的子类进行扩展项目
 */
abstract class AbsConvertibleBondComponent(context: Context, attrs: AttributeSet?) : HXUILinearLayout(context, attrs), IComponent {
    /**
     * These hooks do nothing here, so a subclass's super calls are harmless no-ops.
     */
    override fun onForeground() {
    }

    override fun onBackground() {
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {}
    override fun parseRuntimeParam(param: EQParam?) {}
    override fun onActivity() {}
    override fun onRemove() {}

    /**
     * Returns the view to place for this item. Both subclasses in this document return themselves.
     */
    abstract fun getItemView(context: Context): View
}
