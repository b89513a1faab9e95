/*
 * A page navigation component that only supplies the common default navigation layout as its
 * binding, which is created lazily on first access.
 */
package com.evtanix.component.wt.afterhours.base.component

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePageNavi
import com.evtanix.component.base.databinding.PageBaseCommonDefaultPageNaviBinding

class DefaultBladePageNavi : HXBladePageNavi() {

    private val viewBindingLazy = ViewBindingLazy(PageBaseCommonDefaultPageNaviBinding::class, this, null)

    override val viewBinding: PageBaseCommonDefaultPageNaviBinding
        get() = viewBindingLazy.value

}
