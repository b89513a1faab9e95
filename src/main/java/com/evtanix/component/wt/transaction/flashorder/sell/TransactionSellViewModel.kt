/*
 * Sell-side view model for the flash-order page. It receives all its collaborators by injection
 * and forwards them unchanged to BaseTransactionViewModel, which holds the shared trading logic.
 * Only four members are overridden: the trade direction, the price filled in automatically from a
 * quote, and the two empty-input tip strings.
 */
package com.evtanix.component.wt.transaction.flashorder.sell

import android.app.Application

import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.transaction.base.CurveViewModel
import com.evtanix.component.wt.transaction.base.StockInfoViewModel
import com.evtanix.component.wt.transaction.base.component.util.StockPriceSaleHelper
import com.evtanix.component.wt.transaction.base.datasource.PTTransactionRepository
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.flashorder.BaseTransactionViewModel
import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler
import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.transaction.ISaleTransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler
import com.evtanix.component.wt.transaction.transaction.TransactionHoldingViewModel
import com.evtanix.plat.android.R

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

open class TransactionSellViewModel @Inject constructor(
    application: Application,
    transactionViewModel: StockInfoViewModel,
    holdingViewModel: TransactionHoldingViewModel,
    stockPriceViewModel: BaseStockPriceViewModel,
    curveViewModel: CurveViewModel,
    transactionRepository: PTTransactionRepository,
    salePriceHandler: ISaleTransactionPriceHandler,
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
    salePriceHandler,
    transactionResultHandler,
    transactionInitHandler,
    transactionStatusChangeHandler,
    coroutineDispatcher,
    specialStockHandler
) {

    /**
     * This is a getter with no backing field, and each read returns the same SELL constant.
     */
    override val transactionDirection get() = TransactionDirection.SELL

    /**
     * The sale price helper picks the price from the quote, and its result is returned as is, null
     * included.
     */
    override fun getAutoInputPrice(stockPrice: StockPrice): Double? {
        return StockPriceSaleHelper.getSalePrice(stockPrice)
    }

    /**
     * This and the next override return sell-worded string resource ids for the empty-quantity tip
     * and the empty-price tip.
     */
    override fun getQuantityEmptyTips(): Int {
        return R.string.hx_wt_transaction_input_quantity_no_tip_sale
    }

    override fun getPriceEmptyTips(): Int {
        return R.string.hx_wt_transaction_input_price_no_tip_sale
    }
}
