/*
 * Provides the elder-mode variant of SaleViewModel. Hilt injects the same six dependencies, which
 * are forwarded to the parent constructor unchanged and in the same order.
 */
package com.evtanix.component.wt.margintransaction.sale

import android.app.Application
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.margintransaction.base.CurveViewModel
import com.evtanix.component.wt.margintransaction.base.component.StockInfoViewModel
import com.evtanix.component.wt.margintransaction.base.interfaces.ISaleTransactionHelper
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import javax.inject.Inject

class ElderSaleViewModel @Inject constructor(
    application: Application,
    transactionViewModel: StockInfoViewModel,
    stockPriceViewModel: BaseStockPriceViewModel,
    curveViewModel: CurveViewModel,
    dataRepository: DataRepository,
    transactionHelper: ISaleTransactionHelper
) : SaleViewModel(
    application,
    transactionViewModel,
    stockPriceViewModel,
    curveViewModel,
    dataRepository,
    transactionHelper
) {

    /**
     * The only member this class adds; everything else is inherited from SaleViewModel.
     */
    override val isElder = true
}
