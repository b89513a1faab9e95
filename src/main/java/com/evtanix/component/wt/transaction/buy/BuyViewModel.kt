/*
 * Specializes the base transaction view model for buy orders. It reports the BUY direction, takes
 * the automatic input price from the stock quote through the buy price helper, supplies the
 * buy-side empty-input messages, and leaves preset price and quantity to the inherited
 * preSettingManager. The constructor passes its twelve injected dependencies to
 * BasePTTransactionViewModel in the order received. The class is open, which lets
 * BuyElderViewModel reuse all of this with an elder holding view model.
 */
package com.evtanix.component.wt.transaction.buy

import android.app.Application
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.transaction.base.CurveViewModel
import com.evtanix.component.wt.transaction.base.StockInfoViewModel
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.util.StockPriceBuyHelper
import com.evtanix.component.wt.transaction.base.datasource.PTTransactionRepository
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionViewModel
import com.evtanix.component.wt.transaction.transaction.IBuyTransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler
import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler
import com.evtanix.component.wt.transaction.transaction.TransactionHoldingViewModel
import com.evtanix.plat.android.R
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

open class BuyViewModel @Inject constructor(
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
) :
    BasePTTransactionViewModel(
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
     * Fixed at BUY for this class and for BuyElderViewModel, which does not override it.
     */
    override val transactionDirection: TransactionDirection
        get() {
            return TransactionDirection.BUY
        }

    /**
     * A null result from the helper is returned as is, so callers must handle the case where there
     * is no automatic price.
     */
    override fun getAutoInputPrice(stockPrice: StockPrice): Double? {
        return StockPriceBuyHelper.getBuyPrice(stockPrice)
    }

    /**
     * Both empty-input tips are string resource ids specific to the buy side.
     */
    override fun getPriceEmptyTips(): Int {
        return R.string.hx_wt_transaction_input_price_no_tip_buy
    }

    override fun getQuantityEmptyTips(): Int {
        return R.string.hx_wt_transaction_input_quantity_no_tip_buy
    }

    /**
     * Replaces a null stockDetailedInfo with AbsStockDetailedInfo.empty, so resolvePrice always
     * receives a non-null detail object. stockPrice and detailedHqMarketId are forwarded even when
     * null, and the result may be null.
     */
    override fun getPreSettingsPrice(
        defaultPrice: Double, stockDetailedInfo: AbsStockDetailedInfo?,
        stockPrice: StockPrice?, detailedHqMarketId: String?
    ): BigDecimal? {
        return preSettingManager.resolvePrice(
            defaultPrice,
            stockDetailedInfo ?: AbsStockDetailedInfo.empty,
            stockPrice,
            detailedHqMarketId
        )

    }

    /**
     * Forwards all five arguments unchanged to calculateTradableQuantity, including a null
     * availableQuantity or price. That method decides how step, minQuantity and isBond affect the
     * result, and its nullable result is returned as is.
     */
    override fun getPreSettingsQuantity(
        availableQuantity: Long?,
        price: Double?,
        step: Int,
        minQuantity: Int,
        isBond: Boolean
    ): Long? {

        return preSettingManager.calculateTradableQuantity(
            availableQuantity,
            price,
            step,
            minQuantity,
            isBond
        )
    }

}
