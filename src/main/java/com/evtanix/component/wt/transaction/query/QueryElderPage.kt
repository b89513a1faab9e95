/*
 * Elder-mode variant of the query menu page: it attaches the title bar with the flag set to true
 * and reports useElderTitle as true.
 */
package com.evtanix.component.wt.transaction.query

import com.evtanix.component.wt.transaction.common.service.ITransactionTitleBarService

internal class QueryElderPage : QueryPage() {

    override fun initTitle() {
        ITransactionTitleBarService.attachTitleBar(context, node, titleBar, true)
    }

    override fun useElderTitle(): Boolean {
        return true
    }
}
