/*
 * Elder-mode variant of the buy view model. It forwards the same injected dependencies unchanged
 * to BuyViewModel and only turns isElder on. All query and stock-change behaviour is inherited.
 */
package com.evtanix.component.wt.margintransaction.buy

import android.app.Application
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.margintransaction.base.CurveViewModel
import com.evtanix.component.wt.margintransaction.base.component.StockInfoViewModel
import com.evtanix.component.wt.margintransaction.base.interfaces.IBuyTransactionHelper
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import javax.inject.Inject

class ElderBuyViewModel @Inject constructor(
    application: Application,
    transactionViewModel: StockInfoViewModel,
    stockPriceViewModel: BaseStockPriceViewModel,
    curveViewModel: CurveViewModel,
    dataRepository: DataRepository,
    transactionHelper: IBuyTransactionHelper
) : BuyViewModel(application, transactionViewModel, stockPriceViewModel, curveViewModel, dataRepository, transactionHelper) {

    /**
     * A stored value set once per instance, so elder mode stays on for the life of this view
     * model.
     */
    override val isElder: Boolean = true
}
