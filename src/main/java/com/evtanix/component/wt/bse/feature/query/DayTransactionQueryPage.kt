/*
 * Concrete day trade (当日成交) query page: it only supplies a view model factory built on the
 * repository from ServiceLocator, and takes all other behavior from its base page.
 */
package com.evtanix.component.wt.bse.feature.query

import androidx.lifecycle.ViewModelProvider

import com.evtanix.component.wt.bse.feature.base.ServiceLocator
import com.evtanix.component.wt.bse.feature.base.data.DataRepositoryViewModelFactory
import com.evtanix.component.wt.bse.feature.query.transaction.BaseDayTransactionQueryPage

/**
 * 当日成交查询
 */
class DayTransactionQueryPage : BaseDayTransactionQueryPage() {

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return DataRepositoryViewModelFactory(ServiceLocator.getRepository())
    }
}
