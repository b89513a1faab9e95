/*
 * Gives the today-commission query its default headers from the repository's typeOptions and ties
 * paged loading to QueryPageHelper.isFilterEnabled(), replacing the base check.
 */
package com.evtanix.component.wt.transaction.query.viewmodel

import android.app.Application
import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository
import com.evtanix.component.wt.transaction.query.helper.QueryPageHelper
import javax.inject.Inject

/**
 *  简介：当日委托VM
 */
open class DayCommissionQueryViewModel @Inject constructor(
    application: Application, repository: TransactionQueryRepository
) : CommissionQueryViewModel(application, repository) {

    /**
     * Read once when the view model is built, so later empty tables reuse this same list.
     */
    private val defaultHeader: List<String> = repository.typeOptions

    override fun getDefaultHeader(): List<String> {
        return defaultHeader
    }

    /**
     * Overrides the base class, which uses isExportEnabled() instead.
     */
    override fun isSupportPageLoad(): Boolean {
        return QueryPageHelper.isFilterEnabled()
    }
}
