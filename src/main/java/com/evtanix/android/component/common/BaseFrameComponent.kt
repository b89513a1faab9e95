/*
 * Provides a FrameLayout that implements every Component callback as a no-op, so subclasses
 * override only the hooks they need.
 */
package com.evtanix.android.component.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evtanix.android.ui.Component
import com.evtanix.app.event.param.EQParam
import com.evtanix.lib.uiframework.uicontroller.HXUIController

/**
 * HXML 结构中 ` <FrameLayout>` 组件的基类，实现组件 [Component] 所有相关方法。
 * 客户可以继承该实现类方便实现 HXML 结构中的组件。
 */
open class BaseFrameComponent(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), Component {
    override fun onPageFinishInflate(uiController: HXUIController?) {
    }

    override fun onRemove() {
    }

    override fun parseRuntimeParam(param: EQParam?) {
    }

    /**
     * Returns 0 for every notification without reading it. A subclass that reacts to notifications
     * must override this method.
     */
    override fun OnNotifyProcess(notify: String?): Int {
        return 0
    }

    override fun onForeground() {
    }

    override fun onBackground() {
    }

    override fun lock() {
    }

    override fun unlock() {
    }

    override fun onActivity() {
    }
}
