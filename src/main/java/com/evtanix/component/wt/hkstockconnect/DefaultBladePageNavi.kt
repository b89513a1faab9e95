/*
 * Supplies the concrete view binding that HXBladePageNavi requires, creating it through
 * ViewBindingLazy for PageBaseCommonDefaultPageNaviBinding with this page as owner.
 */
package com.evtanix.component.wt.hkstockconnect

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePageNavi
import com.evtanix.component.base.databinding.PageBaseCommonDefaultPageNaviBinding

import kotlin.Lazy

class DefaultBladePageNavi : HXBladePageNavi() {
    val viewBindingLazy: Lazy<PageBaseCommonDefaultPageNaviBinding> =
        ViewBindingLazy(PageBaseCommonDefaultPageNaviBinding::class, this, null)
    /**
     * Reads viewBindingLazy.value on every access.
     */
    override val viewBinding: PageBaseCommonDefaultPageNaviBinding
        get() = viewBindingLazy.value
}
