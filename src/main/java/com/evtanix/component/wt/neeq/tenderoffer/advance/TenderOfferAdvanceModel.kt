/*
 * Declares the advance view model, which adds no behaviour of its own and only selects the
 * data-source type passed to BaseTenderOfferViewModel.
 */
package com.evtanix.component.wt.neeq.tenderoffer.advance

import android.content.Context
import com.evtanix.component.wt.neeq.tenderoffer.base.BaseTenderOfferViewModel
import com.evtanix.component.wt.neeq.tenderoffer.base.TenderOfferStockListQueryViewModel
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataRepository
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataSource
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * The context, stock-list query model and repository go to the base class unchanged.
 * IDataSource.YYType.ES is the one value this subclass decides.
 */
class TenderOfferAdvanceModel(
    @ApplicationContext
    context: Context,
    stockListQueryViewModel: TenderOfferStockListQueryViewModel,
    dataRepository: IDataRepository
) : BaseTenderOfferViewModel(context, IDataSource.YYType.ES, stockListQueryViewModel, dataRepository)
