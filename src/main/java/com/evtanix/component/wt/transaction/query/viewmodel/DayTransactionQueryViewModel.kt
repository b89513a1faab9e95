/*
 * Gives the today-trade query its default headers from the repository's marketOptions and makes
 * paged loading depend on QueryPageHelper.isTodayQueryAllowed().
 */
package com.evtanix.component.wt.transaction.query.viewmodel

import android.app.Application
import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository
import com.evtanix.component.wt.transaction.query.helper.QueryPageHelper
import javax.inject.Inject

/**
 *  简介：当日成交VM
 */
open class DayTransactionQueryViewModel @Inject constructor(
    application: Application, repository: TransactionQueryRepository
) : TransactionQueryViewModel(application, repository) {

    /**
     * Read once at construction, and returned by getDefaultHeader() each time an empty model is
     * built.
     */
    private val defaultHeader: List<String> = repository.marketOptions

    override fun getDefaultHeader(): List<String> {
        return defaultHeader
    }

    override fun isSupportPageLoad(): Boolean {
        return QueryPageHelper.isTodayQueryAllowed()
    }
}
