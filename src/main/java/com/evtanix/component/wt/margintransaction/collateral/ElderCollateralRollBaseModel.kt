/*
 * Adds nothing to CollateralRollBaseModel. It differs only in the holding view models Hilt
 * injects, ElderBaseHoldingViewModel and ElderPTHoldingViewModel, which it passes on with the
 * application, StockInfoViewModel and repository.
 */
package com.evtanix.component.wt.margintransaction.collateral

import android.app.Application

import com.evtanix.component.wt.margintransaction.base.component.StockInfoViewModel
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.holding.ElderBaseHoldingViewModel

import javax.inject.Inject

class ElderCollateralRollBaseModel @Inject constructor(
    private val application: Application,
    transactionViewModel: StockInfoViewModel,
    marginholdingViewModel: ElderBaseHoldingViewModel,
    ptwtholdingViewModel: ElderPTHoldingViewModel,
    dataRepository: DataRepository

): CollateralRollBaseModel(application,transactionViewModel,marginholdingViewModel,ptwtholdingViewModel,dataRepository) {
}
