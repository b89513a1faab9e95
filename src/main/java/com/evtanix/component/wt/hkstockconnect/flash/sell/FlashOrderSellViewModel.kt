/*
 * Sell-side ViewModel that forwards every injected dependency to BaseTransactionViewModel and
 * fixes the action type to SELL, adding no behavior of its own.
 */
package com.evtanix.component.wt.hkstockconnect.flash.sell

import android.app.Application
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.HKHoldingRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.HKTransactionRepository
import com.evtanix.component.wt.hkstockconnect.flash.BaseTransactionViewModel
import com.evtanix.component.wt.hkstockconnect.transaction.BaseHKTransactionPage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The SELL passed here is BaseHKTransactionPage.ActionType, a different type from the
 * BaseTransactionPage.ActionType the pages return.
 */
class FlashOrderSellViewModel @Inject constructor(
    application: Application,
    coroutineDispatcher: CoroutineDispatcher,
    appropriateService: IAppropriateService,
    repository: HKTransactionRepository,
    holdingRepository: HKHoldingRepository,
    stockPriceViewModel: BaseStockPriceViewModel,
) : BaseTransactionViewModel(application, coroutineDispatcher, appropriateService, repository, holdingRepository, stockPriceViewModel, BaseHKTransactionPage.ActionType.SELL)
