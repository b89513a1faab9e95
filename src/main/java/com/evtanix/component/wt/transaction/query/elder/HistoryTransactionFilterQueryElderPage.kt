/*
 * Elder-mode version of the filtered history transaction query page: it keeps all of the parent's
 * behaviour and only switches to the elder title and the elder list adapter.
 */
package com.evtanix.component.wt.transaction.query.elder

import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.wt.transaction.common.adapter.HXCommonQueryElderAdapter
import com.evtanix.component.wt.transaction.query.HistoryTransactionFilterQueryPage

class HistoryTransactionFilterQueryElderPage : HistoryTransactionFilterQueryPage() {

    override fun useElderTitle(): Boolean {
        return true
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryElderAdapter(context)
    }
}
