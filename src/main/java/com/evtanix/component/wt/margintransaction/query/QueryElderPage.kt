/*
 * Defines the elder variant of the query page. Its binding is read from a ViewBindingLazy on each
 * access of viewBinding, and useElderTitle returns true.
 */
package com.evtanix.component.wt.margintransaction.query

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginTransactionQueryElderBinding

/**
 * @ClassName:      QueryElderPage
 */
class QueryElderPage : HXBladePage() {
    private val elderViewBindingLazy = ViewBindingLazy(
        PageWtMarginTransactionQueryElderBinding::class, this, null
    )

    override val viewBinding: PageWtMarginTransactionQueryElderBinding get() =
        elderViewBindingLazy.value

    override fun useElderTitle() = true

}
