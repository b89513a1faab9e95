/*
 * Specialises the shared flash order view model for the buy side. The constructor receives its
 * dependencies through injection and hands every one of them, in the same order, to
 * BaseTransactionViewModel, and this class adds no state of its own. The body overrides four
 * members: the trade direction, the resource ids of the prompts for an empty price and an empty
 * quantity, and the price filled in automatically from a stock quote.
 */
package com.evtanix.component.wt.transaction.flashorder.buy

import android.app.Application

import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.transaction.base.CurveViewModel
import com.evtanix.component.wt.transaction.base.StockInfoViewModel
import com.evtanix.component.wt.transaction.base.component.util.StockPriceBuyHelper
import com.evtanix.component.wt.transaction.base.datasource.PTTransactionRepository
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.flashorder.BaseTransactionViewModel
import com.evtanix.component.wt.transaction.transaction.IBuyTransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler
import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler
import com.evtanix.component.wt.transaction.transaction.TransactionHoldingViewModel
import com.evtanix.plat.android.R

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Open so that other view models can extend it. The arguments are passed to the base constructor
 * by position, so their order must keep matching its parameter list.
 */
open class TransactionBuyViewModel @Inject constructor(
    application: Application,
    transactionViewModel: StockInfoViewModel,
    holdingViewModel: TransactionHoldingViewModel,
    stockPriceViewModel: BaseStockPriceViewModel,
    curveViewModel: CurveViewModel,
    transactionRepository: PTTransactionRepository,
    buyPriceHandler: IBuyTransactionPriceHandler,
    transactionResultHandler: ITransactionResultHandler,
    transactionInitHandler: ITransactionInitHandler,
    transactionStatusChangeHandler: IPTTransactionConnectStatusChangeHandler,
    coroutineDispatcher: CoroutineDispatcher,
    specialStockHandler: IPTSpecialStockHandler

) : BaseTransactionViewModel(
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
    specialStockHandler
) {

    /**
     * Computed on each read and always BUY.
     */
    override val transactionDirection: TransactionDirection
        get() = TransactionDirection.BUY

    /**
     * Returns a string resource id rather than text. The quantity prompt below follows the same
     * pattern.
     */
    override fun getPriceEmptyTips(): Int {
        return R.string.hx_wt_transaction_input_price_no_tip_buy
    }

    override fun getQuantityEmptyTips(): Int {
        return R.string.hx_wt_transaction_input_quantity_no_tip_buy
    }

    /**
     * Takes the buy price from the quote through StockPriceBuyHelper. A null from the helper is
     * returned unchanged.
     */
    override fun getAutoInputPrice(stockPrice: StockPrice): Double? {
        return StockPriceBuyHelper.getBuyPrice(stockPrice)
    }
}
