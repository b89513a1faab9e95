/*
 * Supplies the cancel-query screen to the shared bond-trading query page by overriding its
 * viewBinding with a lazily created binding, while all query behaviour comes from
 * HXUIBondTradingCommonQueryPage.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.query

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingTransactionCancelQueryBinding
import com.evtanix.component.wt.bondtransaction.query.HXUIBondTradingCommonQueryPage

class QueryPage : HXUIBondTradingCommonQueryPage() {

    private val queryBindingLazy =
        ViewBindingLazy(PageWtBondTradingTransactionCancelQueryBinding::class, this, null)

    override val viewBinding: PageWtBondTradingTransactionCancelQueryBinding
        get() = queryBindingLazy.value
}
