package com.evtanix.component.wt.transaction.sale

import android.app.Application

import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.transaction.base.CurveViewModel
import com.evtanix.component.wt.transaction.base.StockInfoViewModel
import com.evtanix.component.wt.transaction.base.datasource.PTTransactionRepository
import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler
import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.transaction.ISaleTransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler
import com.evtanix.component.wt.transaction.transaction.TransactionHoldingElderViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

/**
 * 卖出逻辑
 */
class SaleElderViewModel @Inject constructor(
    application: Application,
    transactionViewModel: StockInfoViewModel,
    holdingViewModel: TransactionHoldingElderViewModel,
    stockPriceViewModel: BaseStockPriceViewModel,
    curveViewModel: CurveViewModel,
    transactionRepository: PTTransactionRepository,
    salePriceHandler: ISaleTransactionPriceHandler,
    transactionResultHandler: ITransactionResultHandler,
    transactionInitHandler: ITransactionInitHandler,
    transactionStatusChangeHandler: IPTTransactionConnectStatusChangeHandler,
    coroutineDispatcher: CoroutineDispatcher,
    specialStockHandler: IPTSpecialStockHandler
) : SaleViewModel(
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
    specialStockHandler
)
