/*
 * Supplies the click-deal query screen's view binding to the shared bond trading query page base
 * class, which it otherwise inherits unchanged.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.query

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingClickDealQueryBinding
import com.evtanix.component.wt.bondtransaction.query.HXUIBondTradingCommonQueryPage

/**
 * 点击成交-查询
 */
class QueryPage : HXUIBondTradingCommonQueryPage() {

    /**
     * Created lazily with this page as owner, so no binding exists until first read.
     */
    @JvmField
    val viewBindingLazy: Lazy<PageWtBondTradingClickDealQueryBinding> =
        ViewBindingLazy<PageWtBondTradingClickDealQueryBinding>(PageWtBondTradingClickDealQueryBinding::class, this, null)

    /**
     * Every read goes through the lazy holder and returns the same instance.
     */
    override val viewBinding: PageWtBondTradingClickDealQueryBinding get() =
        viewBindingLazy.value
}
