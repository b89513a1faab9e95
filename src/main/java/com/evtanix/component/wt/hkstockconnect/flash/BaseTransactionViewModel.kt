/*
 * Extends BaseHKTransactionViewModel with a reset step that also raises a finish signal, passing
 * every constructor argument through unchanged.
 */
package com.evtanix.component.wt.hkstockconnect.flash

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.HKHoldingRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.HKTransactionRepository
import com.evtanix.component.wt.hkstockconnect.transaction.BaseHKTransactionPage
import com.evtanix.component.wt.hkstockconnect.transaction.BaseHKTransactionViewModel
import kotlinx.coroutines.CoroutineDispatcher

abstract class BaseTransactionViewModel(
    application: Application,
    coroutineDispatcher: CoroutineDispatcher,
    appropriateService: IAppropriateService,
    repository: HKTransactionRepository,
    holdingRepository: HKHoldingRepository,
    stockPriceViewModel: BaseStockPriceViewModel,
    actionType: BaseHKTransactionPage.ActionType
) : BaseHKTransactionViewModel(
    application,
    coroutineDispatcher,
    appropriateService,
    repository,
    holdingRepository,
    stockPriceViewModel,
    actionType
) {

    /**
     * Only ever set to true here; because LiveData keeps its last value, observers that attach
     * later still receive it.
     */
    private val _finishFlag = MutableLiveData<Boolean?>()
    val finishFlag: LiveData<Boolean?> = _finishFlag

    /**
     * Clears the stock info first, then the data model, and only then signals finish, so observers
     * reacting to finishFlag see the state already reset. postValue can be called from any thread
     * and is delivered on the main thread later.
     */
    fun clearData() {
        clearStockInfo()
        clearDataModel()
        _finishFlag.postValue(true)
    }

}
