/*
 * Variant of the flash-order withdrawal view model that keeps all inherited behaviour and replaces
 * only the table header names. It loads them from the elder string array in resources on first
 * access.
 */
package com.evtanix.component.wt.transaction.flashorder.withdrawal

import android.app.Application
import com.evtanix.component.wt.transaction.withdrawal.datasource.WithdrawalRepository
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class FlashOrderWithdrawalElderViewModel @Inject constructor(
    application: Application,
    repository: WithdrawalRepository,
    dispatcher: CoroutineDispatcher
) : FlashOrderWithdrawalViewModel(
    application,
    repository,
    dispatcher
) {
    /**
     * NONE does no locking, so the first read should happen on a single thread, such as the UI
     * thread.
     */
    override val tableHeaderName: Array<String> by lazy(LazyThreadSafetyMode.NONE) {
        application.resources.getStringArray(R.array.hx_wt_transaction_withdrawal_table_header_name_elder)
    }
}
