/*
 * Reuses the withdrawal view model's logic unchanged and replaces only the table header names with
 * the elder string array. The array is loaded from resources on first access and reused after
 * that.
 */
package com.evtanix.component.wt.transaction.withdrawal

import android.app.Application
import com.evtanix.component.wt.transaction.withdrawal.datasource.WithdrawalRepository
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class WithdrawalElderViewModel @Inject constructor(
    application: Application,
    repository: WithdrawalRepository,
    dispatcher: CoroutineDispatcher
) : WithdrawalViewModel(
    application, repository, dispatcher
) {
    private val elderTableHeaderName by lazy(LazyThreadSafetyMode.NONE) {
        application.resources.getStringArray(
            R.array.hx_wt_transaction_withdrawal_table_header_name_elder
        )
    }

    /**
     * Returns the cached array, so the resources are read only once per view model.
     */
    override val tableHeaderName: Array<String> get() {
        return elderTableHeaderName
    }
}
