/*
 * Gives tender-offer pages a navigation bar that uses the common default navi layout and never
 * shows a sub-title bar.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePageNavi
import com.evtanix.component.base.databinding.PageBaseCommonDefaultPageNaviBinding

class TenderOfferPageNavi: HXBladePageNavi() {

    @JvmField
    val viewBindingLazy: Lazy<PageBaseCommonDefaultPageNaviBinding>

    override val viewBinding: PageBaseCommonDefaultPageNaviBinding
        get() = viewBindingLazy.value

    init {
        // viewBinding reads through this Lazy, so the binding is made on first access, not at
        // construction.
        viewBindingLazy = ViewBindingLazy(PageBaseCommonDefaultPageNaviBinding::class, this, null)
    }

    override fun shouldSkipSubTitleBar(): Boolean {
        return true
    }

}
