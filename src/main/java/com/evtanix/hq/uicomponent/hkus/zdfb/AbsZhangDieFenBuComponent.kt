/*
 * Abstract base for the gain/loss distribution components. It gives every IComponent and
 * ITCPClient callback an empty body. The one exception is onPageFinishInflate, which calls the
 * subclass's initView, so subclasses override only the hooks they need.
 */
package com.evtanix.hq.uicomponent.hkus.zdfb

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.app.event.param.EQParam
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.uiframework.component.IComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.middleware.data.StuffBaseStruct

abstract class AbsZhangDieFenBuComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HXUIConstraintLayout(context, attrs), IComponent, ITCPClient {

    abstract fun initView()

    override fun onPageFinishInflate(hxuiController: HXUIController) {
        initView()
    }

    override fun onBackground() {
    }

    override fun onForeground() {
    }

    override fun onRemove() {
    }

    override fun parseRuntimeParam(param: EQParam) {

    }

    override fun onActivity() {
    }

    override fun receive(struct: StuffBaseStruct) {
    }

    /**
     * 是否显示给用户
     * @return Boolean
     */
    open fun isVisible(): Boolean {
        // Only this view's own flag is checked, not its ancestors' flags, so both INVISIBLE and
        // GONE return false.
        return visibility == View.VISIBLE
    }

}
