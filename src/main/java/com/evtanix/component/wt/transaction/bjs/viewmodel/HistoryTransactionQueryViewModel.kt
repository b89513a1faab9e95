package com.evtanix.component.wt.transaction.bjs.viewmodel

import android.app.Application
import com.evtanix.component.wt.transaction.bjs.datasource.BJSTransactionQueryRepository
import javax.inject.Inject

/**
 * description: 历史成交vm
 */
class HistoryTransactionQueryViewModel @Inject constructor(
    application: Application,
    repository: BJSTransactionQueryRepository,
) : com.evtanix.component.wt.transaction.query.viewmodel.HistoryTransactionQueryViewModel(
    application, repository,
)
