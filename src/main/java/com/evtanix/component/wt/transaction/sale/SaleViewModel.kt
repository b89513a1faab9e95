/*
 * Specializes the shared transaction view model for selling: every constructor dependency is
 * passed straight to BasePTTransactionViewModel, and the overrides supply the sell direction, the
 * sale-specific empty-input prompts, and how the price and quantity fields are prefilled.
 * Automatic prices come from StockPriceSaleHelper, while preset prices and quantities are
 * delegated to the inherited preSettingManager through its secondary-side methods.
 */
package com.evtanix.component.wt.transaction.sale

import android.app.Application
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.transaction.base.CurveViewModel
import com.evtanix.component.wt.transaction.base.StockInfoViewModel
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.util.StockPriceSaleHelper
import com.evtanix.component.wt.transaction.base.datasource.PTTransactionRepository
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionViewModel
import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler
import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.transaction.ISaleTransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler
import com.evtanix.component.wt.transaction.transaction.TransactionHoldingViewModel
import com.evtanix.plat.android.R
import kotlinx.coroutines.CoroutineDispatcher
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Created by injection; the arguments are forwarded in the order they are declared, so any change
 * to the base constructor's parameters must be mirrored here.
 */
open class SaleViewModel @Inject constructor(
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
    specialStockHandler: IPTSpecialStockHandler,
) : BasePTTransactionViewModel(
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
     * Can return null, as the Double? type allows, when the helper yields no sale price for this
     * quote.
     */
    override fun getAutoInputPrice(stockPrice: StockPrice): Double? {
        return StockPriceSaleHelper.getSalePrice(stockPrice)
    }

    /**
     * The result, including a possible null, comes straight from preSettingManager, and
     * defaultPrice is passed through unchanged.
     */
    override fun getPreSettingsPrice(
        defaultPrice: Double,
        stockDetailedInfo: AbsStockDetailedInfo?,
        stockPrice: StockPrice?,
        detailedHqMarketId: String?
    ): BigDecimal? {
        return preSettingManager.resolveSecondaryPrice(
            defaultPrice,
            stockDetailedInfo ?: AbsStockDetailedInfo.empty,
            stockPrice,
            detailedHqMarketId
        )
    }

    /**
     * All five inputs are forwarded unchanged; availableQuantity and price may be null, and
     * handling those nulls is left to calculateSecondaryTradableQuantity.
     */
    override fun getPreSettingsQuantity(
        availableQuantity: Long?,
        price: Double?,
        step: Int,
        minQuantity: Int,
        isBond: Boolean
    ): Long? {
        return preSettingManager.calculateSecondaryTradableQuantity(availableQuantity, price, step, minQuantity, isBond)
    }

    /**
     * String resource id for the prompt about an empty sale price; the quantity prompt follows
     * below.
     */
    override fun getPriceEmptyTips(): Int {
        return R.string.hx_wt_transaction_input_price_no_tip_sale
    }

    override fun getQuantityEmptyTips(): Int {
        return R.string.hx_wt_transaction_input_quantity_no_tip_sale
    }

    /**
     * Constant SELL whatever the view model's state, marking this subclass as the selling side.
     */
    override val transactionDirection: TransactionDirection
        get() {
            return TransactionDirection.SELL
        }
}
