/*
 * Open page-navigation base that binds the common default navi layout lazily. It carries a mutable
 * map of extras that callers fill with putExtra, read with getExtra and empty with clearExtras.
 */
package com.evtanix.component.wt.bondtransaction.widget.navibar

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePageNavi
import com.evtanix.component.base.databinding.PageBaseCommonDefaultPageNaviBinding

open class MvvmPageNavi : HXBladePageNavi() {

    private val viewBindingLazy: Lazy<PageBaseCommonDefaultPageNaviBinding> =
        ViewBindingLazy(PageBaseCommonDefaultPageNaviBinding::class, this, null)

    /**
     * Public and mutable, so code may also edit it directly; putting a duplicate key replaces the
     * earlier value.
     */
    val pageNavExtras: HashMap<String, Any> = HashMap()

    fun putExtra(key: String, value: Any) {
        pageNavExtras[key] = value
    }

    fun getExtra(key: String): Any? {
        // An absent key gives null; the elvis branch only repeats that result.
        return pageNavExtras[key] ?: return null
    }

    fun clearExtras() {
        pageNavExtras.clear()
    }
    override val viewBinding: PageBaseCommonDefaultPageNaviBinding
        get() = viewBindingLazy.getValue(this, this::viewBinding)
}
