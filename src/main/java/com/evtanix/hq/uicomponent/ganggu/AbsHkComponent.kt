/*
 * Base linear layout for page components that implements the component lifecycle interface with
 * empty callbacks, so a subclass overrides only the lifecycle steps it needs and must supply its
 * own item view.
 */
package com.evtanix.hq.uicomponent.ganggu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.app.event.param.EQParam
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.component.IComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController

abstract class AbsHkComponent(context:Context?,attrs: AttributeSet?):HXUILinearLayout(context,attrs),IComponent {

    /**
     *
     * Page层布局加载完成
     */
    override fun onPageFinishInflate(uiController: HXUIController?) {
    }

    /**
     * 申明运行参数
     */
    override fun parseRuntimeParam(param: EQParam?) {}

    /**
     * 页面变成获取焦点状态
     */
    override fun onForeground() {}

    /**
     * 页面变成失去焦点状态
     */
    override fun onBackground() {}

    /**
     * 释放资源
     */
    override fun onRemove() {}

    override fun onActivity() {}

    /**
     * Each subclass builds and returns its item view from the given context.
     */
    abstract fun getItemView(context: Context):View

}
