/*
 * Binds the shared withdrawal view model to its own repository type and passes the injected
 * dispatcher through unchanged, adding no behavior.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel

import android.app.Application
import com.evtanix.component.wt.transaction.bjs.datasource.BJSWithdrawalRepository
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class WithdrawalViewModel @Inject constructor(
    application: Application,
    repository: BJSWithdrawalRepository,
    dispatcher: CoroutineDispatcher,
) : com.evtanix.component.wt.transaction.withdrawal.WithdrawalViewModel(
    application, repository, dispatcher,
)
