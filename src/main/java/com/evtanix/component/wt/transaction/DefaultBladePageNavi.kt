/*
 * Supplies the default page navigation bar, whose binding is created through ViewBindingLazy on
 * the first read and then returned unchanged.
 */
package com.evtanix.component.wt.transaction

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePageNavi
import com.evtanix.component.base.databinding.PageBaseCommonDefaultPageNaviBinding

/**
 * 默认的 Navi。
 */
class DefaultBladePageNavi : HXBladePageNavi() {

    private val viewBindingDelegate: Lazy<PageBaseCommonDefaultPageNaviBinding> =
        ViewBindingLazy(PageBaseCommonDefaultPageNaviBinding::class, this, null)

    /**
     * This is a getter over the Lazy rather than a stored value, so nothing is built until the
     * binding is first read.
     */
    override val viewBinding: PageBaseCommonDefaultPageNaviBinding get() {
        return viewBindingDelegate.value
    }
}
