/*
 * Declares no members of its own. It hands its dependencies to BaseTenderOfferViewModel and fixes
 * the type to YYType.EB, which RPCTenderOfferConstants maps to the cancel-offer action type.
 */
package com.evtanix.component.wt.neeq.tenderoffer.rescission

import android.content.Context
import com.evtanix.component.wt.neeq.tenderoffer.base.BaseTenderOfferViewModel
import com.evtanix.component.wt.neeq.tenderoffer.base.TenderOfferStockListQueryViewModel
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataRepository
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataSource
import dagger.hilt.android.qualifiers.ApplicationContext

class TenderOfferRescissionModel(
    @ApplicationContext context: Context,
    stockListQueryViewModel: TenderOfferStockListQueryViewModel,
    dataRepository: IDataRepository
) : BaseTenderOfferViewModel(context, IDataSource.YYType.EB, stockListQueryViewModel, dataRepository)
