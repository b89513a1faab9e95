package com.evtanix.component.wt.transaction.bjs.viewmodel

import android.app.Application
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.transaction.base.CurveViewModel
import com.evtanix.component.wt.transaction.base.StockInfoViewModel
import com.evtanix.component.wt.transaction.bjs.datasource.BJSTransactionRepository
import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler
import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.transaction.ISaleTransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * description: 卖出交易，北交所业务
 */
class SaleViewModel @Inject constructor(
    application: Application,
    transactionViewModel: StockInfoViewModel,
    holdingViewModel: TransactionHoldingViewModel,
    stockPriceViewModel: BaseStockPriceViewModel,
    curveViewModel: CurveViewModel,
    transactionRepository: BJSTransactionRepository,
    salePriceHandler: ISaleTransactionPriceHandler,
    transactionResultHandler: ITransactionResultHandler,
    transactionInitHandler: ITransactionInitHandler,
    transactionStatusChangeHandler: IPTTransactionConnectStatusChangeHandler,
    coroutineDispatcher: CoroutineDispatcher,
    specialStockHandler: IPTSpecialStockHandler,
) : com.evtanix.component.wt.transaction.sale.SaleViewModel(
    application,
    transactionViewModel,
    holdingViewModel,
    stockPriceViewModel,
    curveViewModel,
    transactionRepository,
    salePriceHandler,
    transactionResultHandler,
    transactionInitHandler,
    transactionStatusChangeHandler,
    coroutineDispatcher,
    specialStockHandler,
)
