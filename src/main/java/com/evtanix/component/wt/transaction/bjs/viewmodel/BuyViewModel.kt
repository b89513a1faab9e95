package com.evtanix.component.wt.transaction.bjs.viewmodel

import android.app.Application
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.transaction.base.CurveViewModel
import com.evtanix.component.wt.transaction.base.StockInfoViewModel
import com.evtanix.component.wt.transaction.bjs.datasource.BJSTransactionRepository
import com.evtanix.component.wt.transaction.transaction.IBuyTransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler
import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * description: 买入交易，北交所
 */
class BuyViewModel @Inject constructor(
    application: Application,
    transactionViewModel: StockInfoViewModel,
    holdingViewModel: TransactionHoldingViewModel,
    stockPriceViewModel: BaseStockPriceViewModel,
    curveViewModel: CurveViewModel,
    transactionRepository: BJSTransactionRepository,
    buyPriceHandler: IBuyTransactionPriceHandler,
    transactionResultHandler: ITransactionResultHandler,
    transactionInitHandler: ITransactionInitHandler,
    transactionStatusChangeHandler: IPTTransactionConnectStatusChangeHandler,
    coroutineDispatcher: CoroutineDispatcher,
    specialStockHandler: IPTSpecialStockHandler,
) : com.evtanix.component.wt.transaction.buy.BuyViewModel(
    application,
    transactionViewModel,
    holdingViewModel,
    stockPriceViewModel,
    curveViewModel,
    transactionRepository,
    buyPriceHandler,
    transactionResultHandler,
    transactionInitHandler,
    transactionStatusChangeHandler,
    coroutineDispatcher,
    specialStockHandler,
)
