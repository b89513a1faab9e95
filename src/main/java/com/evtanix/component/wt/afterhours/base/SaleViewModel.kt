/*
 * Sell-side trade view model that fixes the action to ActionType.Sell and hands every injected
 * dependency unchanged to BaseTradeViewModel. It adds no state or methods, so all curve,
 * stock-info, holding, repository and connection handling comes from the base class.
 */
package com.evtanix.component.wt.afterhours.base

import android.app.Application
import com.evtanix.component.wt.afterhours.base.component.StockInfoViewModel
import com.evtanix.component.wt.afterhours.base.component.fenshi.CurveViewModel
import com.evtanix.component.wt.afterhours.data.repository.TradeDataRepository
import com.evtanix.component.wt.afterhours.holding.HoldingViewModel
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.lib.communication.IConnectionService
import javax.inject.Inject

/**
 * Constructor injection supplies the ActionType.Sell instance, which is what separates this model
 * from other BaseTradeViewModel subclasses.
 */
class SaleViewModel @Inject constructor(
    actionType: ActionType.Sell,
    curveViewModel: CurveViewModel,
    transactionViewModel: StockInfoViewModel,
    holdingViewModel: HoldingViewModel,
    repository: TradeDataRepository,
    application: Application,
    processorFactory: ProcessorFactory,
    appropriateService: IAppropriateService,
    connectionService: IConnectionService
) : BaseTradeViewModel(
    actionType,
    curveViewModel,
    transactionViewModel,
    holdingViewModel,
    repository,
    application,
    processorFactory,
    appropriateService,
    connectionService
)
