/*
 * Transaction query whose default table headers come from the repository's accountOptions,
 * captured once when the view model is built. Whether paging is supported follows
 * QueryPageHelper.isRefreshEnabled.
 */
package com.evtanix.component.wt.transaction.query.viewmodel

import android.app.Application
import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository
import com.evtanix.component.wt.transaction.query.helper.QueryPageHelper
import javax.inject.Inject

open class HistoryTransactionQueryViewModel @Inject constructor(
    application: Application,
    repository: TransactionQueryRepository
) :
    TransactionQueryViewModel(application, repository) {
    /**
     * This is read during construction, so getDefaultHeader keeps returning this same value for
     * the whole life of the instance.
     */
    private val defaultHeader = repository.accountOptions

    override fun isSupportPageLoad(): Boolean = QueryPageHelper.isRefreshEnabled()

    override fun getDefaultHeader(): List<String> = defaultHeader

}
