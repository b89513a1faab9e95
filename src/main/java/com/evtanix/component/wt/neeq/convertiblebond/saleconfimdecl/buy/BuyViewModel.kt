/*
 * Builds the buy-side transaction view model. It passes the BUY data source type, the shared stock
 * info view model, the holding view model and the repository to BaseTransactionViewModel, and adds
 * no behaviour of its own.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.buy

import android.content.Context

import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.BaseTransactionViewModel
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.DataSourceRemote
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.IDataRepository
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.holding.HoldingViewModel
import com.evtanix.component.wt.neeq.feature.base.component.StockInfoViewModel

import dagger.hilt.android.qualifiers.ApplicationContext

class BuyViewModel
    /**
     * The ApplicationContext qualifier makes Hilt supply the application context rather than an
     * activity context.
     */
    constructor(
        @ApplicationContext context: Context,
        transactionViewModel: StockInfoViewModel,
        holdingViewModel: HoldingViewModel,
        dataRepository: IDataRepository
    ) : BaseTransactionViewModel(context, DataSourceRemote.Type.BUY, transactionViewModel, holdingViewModel, dataRepository)
