/*
 * Provides a navigation page whose binding is created lazily from the common default navigation
 * layout and returned through the inherited viewBinding property.
 */
package com.evtanix.component.wt.etf.base.compat

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePageNavi
import com.evtanix.component.base.databinding.PageBaseCommonDefaultPageNaviBinding

/**
 * 默认的导航页面
 */
class DefaultBladePageNavi : HXBladePageNavi() {

    private val binding by ViewBindingLazy(PageBaseCommonDefaultPageNaviBinding::class, this, null)
    override val viewBinding: PageBaseCommonDefaultPageNaviBinding
        get() = binding
}
