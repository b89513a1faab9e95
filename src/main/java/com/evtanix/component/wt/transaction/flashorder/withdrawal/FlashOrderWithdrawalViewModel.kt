/*
 * Withdrawal view model for the flash-order screen. Instead of running the inherited
 * continue-transaction step, it publishes the chosen order bean through LiveData so the observing
 * UI can react. Each call replaces the previous value, and observers get the latest bean.
 */
package com.evtanix.component.wt.transaction.flashorder.withdrawal

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean
import com.evtanix.component.wt.transaction.withdrawal.WithdrawalViewModel
import com.evtanix.component.wt.transaction.withdrawal.datasource.WithdrawalRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

open class FlashOrderWithdrawalViewModel @Inject constructor(
    application: Application,
    repository: WithdrawalRepository,
    dispatcher: CoroutineDispatcher
) : WithdrawalViewModel(
    application,
    repository,
    dispatcher
) {

    /**
     * Only withdrawalContinueTransaction writes this. Callers see it through the read-only
     * property below.
     */
    private val _withdrawalContinueTransactionInfo = MutableLiveData<AbsOrderInfoBean>()

    val withdrawalContinueTransactionInfo: LiveData<AbsOrderInfoBean>
        get() = _withdrawalContinueTransactionInfo

    override fun withdrawalContinueTransaction(context: Context, bean: AbsOrderInfoBean) {
        // Assigning value must happen on the main thread, because LiveData throws if it is set
        // from a background thread.
        _withdrawalContinueTransactionInfo.value = bean
    }
}
