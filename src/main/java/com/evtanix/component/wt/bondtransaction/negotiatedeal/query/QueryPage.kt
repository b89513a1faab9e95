/*
 * Shows the negotiated deal query page by reusing the common bond trading query page and supplying
 * only this page's own layout binding.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.query

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingNegotiateDealQueryBinding
import com.evtanix.component.wt.bondtransaction.query.HXUIBondTradingCommonQueryPage

/**
 * #@suppress
 * 成交查询
 */
internal class QueryPage : HXUIBondTradingCommonQueryPage() {
    /**
     * The binding is created lazily, on the first read of viewBinding.
     */
    private val viewBindingLazy =
        ViewBindingLazy(PageWtBondTradingNegotiateDealQueryBinding::class, this, null)

    override val viewBinding: PageWtBondTradingNegotiateDealQueryBinding
        get() = viewBindingLazy.value
}
