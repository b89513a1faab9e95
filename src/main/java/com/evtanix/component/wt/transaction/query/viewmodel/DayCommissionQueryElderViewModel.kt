/*
 * Formats the today-commission table headers for the elder layout by turning each slash into a
 * line break.
 */
package com.evtanix.component.wt.transaction.query.viewmodel

import android.app.Application
import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository
import javax.inject.Inject

/**
 *  简介：当日委托长辈版VM
 */
class DayCommissionQueryElderViewModel @Inject constructor(
    application: Application, repository: TransactionQueryRepository
) : DayCommissionQueryViewModel(application, repository) {

    /**
     * For example, a header "A/B" becomes "A" and "B" on two lines. Every slash in a header is
     * replaced, not just the first.
     */
    override fun convertTableHeadName(headNames: List<String>): List<String> {
        return headNames.map { it.replace("/", "\n") }
    }
}
