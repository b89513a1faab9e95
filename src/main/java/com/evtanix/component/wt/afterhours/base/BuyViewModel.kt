/*
 * Builds the buy-side trade view model by fixing the direction to ActionType.Buy and passing every
 * other injected dependency unchanged to BaseTradeViewModel, so all trading behaviour comes from
 * that base class.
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
 * Arguments reach the base constructor by position, so their order has to follow its parameter
 * list; injecting ActionType.Buy makes the action value "B".
 */
class BuyViewModel @Inject constructor(
    actionType: ActionType.Buy,
    curveViewModel: CurveViewModel,
    transactionViewModel: StockInfoViewModel,
    holdingViewModel: HoldingViewModel,
    repository: TradeDataRepository,
    application: Application,
    processorFactory: ProcessorFactory,
    appropriateService: IAppropriateService,
    connectionService: IConnectionService,
): BaseTradeViewModel(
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
