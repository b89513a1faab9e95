/*
 * Binds a common bond-trading query page to the purchase-deal query layout, creating the binding
 * lazily the first time viewBinding is read.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.query

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingPurchaseDealQueryBinding
import com.evtanix.component.wt.bondtransaction.query.HXUIBondTradingCommonQueryPage

import kotlin.Lazy

class QueryPage : HXUIBondTradingCommonQueryPage() {
    /**
     * Kotlin Lazy keeps its first value, so every viewBinding read returns the same binding
     * object.
     */
    private val bindingLazy: Lazy<PageWtBondTradingPurchaseDealQueryBinding> = ViewBindingLazy(PageWtBondTradingPurchaseDealQueryBinding::class, this, null)

    override val viewBinding: PageWtBondTradingPurchaseDealQueryBinding
        get() = bindingLazy.value
}
