/*
 * Gives the shared bond trading query page a PageWtBondTradingQueryBinding layout binding, which
 * it reads through a ViewBindingLazy tied to this page.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.query

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingQueryBinding
import com.evtanix.component.wt.bondtransaction.query.HXUIBondTradingCommonQueryPage

class QueryPage: HXUIBondTradingCommonQueryPage() {
    private val viewBindingLazy = ViewBindingLazy(PageWtBondTradingQueryBinding::class, this, null)
    override val viewBinding: PageWtBondTradingQueryBinding get() = viewBindingLazy.value
}
