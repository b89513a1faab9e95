/*
 * Commission query whose default table headers come from the repository's statusOptions, captured
 * once when the view model is built. Whether paging is supported follows
 * QueryPageHelper.isExportEnabled.
 */
package com.evtanix.component.wt.transaction.query.viewmodel

import android.app.Application
import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository
import com.evtanix.component.wt.transaction.query.helper.QueryPageHelper
import javax.inject.Inject

open class HistoryCommissionQueryViewModel @Inject constructor(
    application: Application,
    repository: TransactionQueryRepository
) :
    CommissionQueryViewModel(application, repository) {
    /**
     * This is read during construction, so getDefaultHeader returns this same value for the whole
     * life of the instance.
     */
    private val defaultHeader = repository.statusOptions

    override fun isSupportPageLoad(): Boolean = QueryPageHelper.isExportEnabled()

    override fun getDefaultHeader(): List<String> = defaultHeader
}
