/*
 * Specializes the flash-order margin transaction view model for selling. Hilt injects the
 * dependencies, the super call passes them to BaseMarginFlashOrderTransactionViewModel, and the
 * single override fixes the direction to SELL.
 */
package com.evtanix.component.wt.margintransaction.sale

import android.app.Application
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.margintransaction.base.CurveViewModel
import com.evtanix.component.wt.margintransaction.base.component.BaseMarginFlashOrderTransactionViewModel
import com.evtanix.component.wt.margintransaction.base.component.StockInfoViewModel
import com.evtanix.component.wt.margintransaction.base.interfaces.ISaleTransactionHelper
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionDirection
import javax.inject.Inject

/**
 * The super call puts curveViewModel third and stockPriceViewModel fourth, so the order differs
 * from this constructor's. Edits to either signature must keep each argument matched by type.
 */
class MarginFlashOrderTransactionSaleViewModel @Inject constructor(
    application: Application,
    transactionViewModel: StockInfoViewModel,
    stockPriceViewModel: BaseStockPriceViewModel,
    dataRepository: DataRepository,
    transactionHelper: ISaleTransactionHelper,
    curveViewModel: CurveViewModel
) : BaseMarginFlashOrderTransactionViewModel(
    application,
    transactionViewModel,
    dataRepository,
    curveViewModel,
    stockPriceViewModel,
    transactionHelper
) {
    /**
     * Being a getter with no backing field, this returns SELL even if read from the base
     * constructor before subclass fields are set.
     */
    override val transactionDirection get() = TransactionDirection.SELL
}
