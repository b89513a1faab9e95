/*
 * Shows the same commission history as its parent but splits table headers across lines: every "/"
 * becomes a line break, so "A/B" is shown as "A" over "B".
 */
package com.evtanix.component.wt.transaction.query.viewmodel

import android.app.Application
import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository
import javax.inject.Inject

class HistoryCommissionQueryElderViewModel @Inject constructor(
    application: Application,
    repository: TransactionQueryRepository
) :
    HistoryCommissionQueryViewModel(application, repository) {

    override fun convertTableHeadName(headNames: List<String>): List<String> {
        return headNames.map { name -> name.replace("/", "\n") }
    }
}
