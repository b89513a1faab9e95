/*
 * Concrete trade history (历史成交) query page: it only supplies a view model factory built on the
 * repository from ServiceLocator, and takes all other behavior from its base page.
 */
package com.evtanix.component.wt.bse.feature.query

import androidx.lifecycle.ViewModelProvider

import com.evtanix.component.wt.bse.feature.base.ServiceLocator
import com.evtanix.component.wt.bse.feature.base.data.DataRepositoryViewModelFactory
import com.evtanix.component.wt.bse.feature.query.transaction.BaseHistoryTransactionQueryPage

/**
 * 历史成交查询
 */
class HistoryTransactionQueryPage : BaseHistoryTransactionQueryPage() {

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return DataRepositoryViewModelFactory(ServiceLocator.getRepository())
    }
}
