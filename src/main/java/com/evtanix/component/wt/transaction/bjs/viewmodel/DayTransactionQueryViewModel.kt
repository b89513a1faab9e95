package com.evtanix.component.wt.transaction.bjs.viewmodel

import android.app.Application
import com.evtanix.component.wt.transaction.bjs.datasource.BJSTransactionQueryRepository
import javax.inject.Inject

/**
 * description: 当日成交vm
 */
class DayTransactionQueryViewModel @Inject constructor(
    application: Application,
    repository: BJSTransactionQueryRepository,
) : com.evtanix.component.wt.transaction.query.viewmodel.DayTransactionQueryViewModel(
    application, repository,
)
