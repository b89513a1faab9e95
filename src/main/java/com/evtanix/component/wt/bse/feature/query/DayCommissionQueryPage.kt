/*
 * Concrete day order (当日委托) query page: it only supplies a view model factory built on the
 * repository from ServiceLocator, and takes all other behavior from its base page.
 */
package com.evtanix.component.wt.bse.feature.query

import androidx.lifecycle.ViewModelProvider

import com.evtanix.component.wt.bse.feature.base.ServiceLocator
import com.evtanix.component.wt.bse.feature.base.data.DataRepositoryViewModelFactory
import com.evtanix.component.wt.bse.feature.query.commission.BaseDayCommissionQueryPage

/**
 * 当日委托查询
 */
class DayCommissionQueryPage : BaseDayCommissionQueryPage() {

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return DataRepositoryViewModelFactory(ServiceLocator.getRepository())
    }
}
