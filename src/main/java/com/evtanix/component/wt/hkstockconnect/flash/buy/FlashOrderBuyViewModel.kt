/*
 * Binds the shared transaction view model to buying. Every dependency arrives through the injected
 * constructor and goes straight to BaseTransactionViewModel, along with a fixed BUY action type.
 * The class adds no members of its own.
 */
package com.evtanix.component.wt.hkstockconnect.flash.buy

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
 * The action type here comes from BaseHKTransactionPage.ActionType. The pages return
 * BaseTransactionPage.ActionType instead, so each side sets its buy direction on its own.
 */
class FlashOrderBuyViewModel @Inject constructor(
    application: Application,
    coroutineDispatcher: CoroutineDispatcher,
    appropriateService: IAppropriateService,
    repository: HKTransactionRepository,
    holdingRepository: HKHoldingRepository,
    stockPriceViewModel: BaseStockPriceViewModel
) : BaseTransactionViewModel(application, coroutineDispatcher, appropriateService,repository, holdingRepository,stockPriceViewModel,
    BaseHKTransactionPage.ActionType.BUY)
