/*
 * Builds the sale-side transaction view model by forwarding its dependencies to
 * BaseTransactionViewModel. It has the same shape as BuyViewModel, and all of its behaviour comes
 * from the base class.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.sale

import android.content.Context

import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.BaseTransactionViewModel
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.DataSourceRemote
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.IDataRepository
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.holding.HoldingViewModel
import com.evtanix.component.wt.neeq.feature.base.component.StockInfoViewModel

import dagger.hilt.android.qualifiers.ApplicationContext

class SaleViewModel constructor(
    @ApplicationContext context: Context,
    transactionViewModel: StockInfoViewModel,
    holdingViewModel: HoldingViewModel,
    dataRepository: IDataRepository
) :
    BaseTransactionViewModel(
        context,
        DataSourceRemote.Type.SALE,
        transactionViewModel,
        holdingViewModel,
        dataRepository
    )
