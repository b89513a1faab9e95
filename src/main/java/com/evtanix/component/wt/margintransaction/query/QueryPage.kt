/*
 * Defines the query page. Its PageWtMarginTransactionQueryBinding is read from a ViewBindingLazy
 * on each access of viewBinding.
 */
package com.evtanix.component.wt.margintransaction.query

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginTransactionQueryBinding

/**
 * @ClassName:      QueryPage
 */
class QueryPage : HXBladePage() {
    private val viewBindingLazy = ViewBindingLazy(
        PageWtMarginTransactionQueryBinding::class, this, null
    )

    override val viewBinding: PageWtMarginTransactionQueryBinding get() =
        viewBindingLazy.value
}
