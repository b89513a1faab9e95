/*
 * Navigation page that only supplies its view binding: viewBinding reads a
 * PageCommonDefaultPageNaviBinding from a ViewBindingLazy created for this page. All other
 * behaviour is inherited unchanged from HXBladePageNavi.
 */
package com.evtanix.component.wt.margintransaction.base.widget.navibar

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePageNavi
import com.evtanix.component.wt.margintransaction.base.widget.navibar.PageCommonDefaultPageNaviBinding

class MvvmPageNaviEx : HXBladePageNavi() {

    val viewBindingLazy: Lazy<PageCommonDefaultPageNaviBinding> =
        ViewBindingLazy(PageCommonDefaultPageNaviBinding::class, this, null)

    override val viewBinding: PageCommonDefaultPageNaviBinding get() {
        return viewBindingLazy.value
    }

}
