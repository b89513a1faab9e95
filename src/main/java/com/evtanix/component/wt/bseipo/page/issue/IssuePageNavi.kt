/*
 * Navigation bar for the issue page, whose view binding is built by ViewBindingLazy the first time
 * viewBinding is read.
 */
package com.evtanix.component.wt.bseipo.page.issue

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePageNavi
import com.evtanix.component.wt.bseipo.databinding.HxWtBseipoIssuePageNaviBinding

class IssuePageNavi : HXBladePageNavi() {

    val bindingLazy: Lazy<HxWtBseipoIssuePageNaviBinding> =
        ViewBindingLazy(HxWtBseipoIssuePageNaviBinding::class, this, null)

    /**
     * Every read goes through the same Lazy, so the same binding instance is returned.
     */
    override val viewBinding: HxWtBseipoIssuePageNaviBinding
        get() = bindingLazy.value
}
