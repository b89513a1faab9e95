/*
 * Connects the shared cost-correction view model to the pt data source: injection supplies an
 * Application, a PtModifyCostDataSourceRepository and a CoroutineDispatcher.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.pt

import android.app.Application
import com.evtanix.component.wt.transactionextension.feature.modifycost.base.BaseModifyStockCostViewModel
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.PtModifyCostDataSourceRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * All three are passed unchanged to BaseModifyStockCostViewModel, which adds no behaviour; both pt
 * pages use this type, so changes affect normal and elder modes.
 */
class ModifyStockCostViewModel @Inject constructor(
    application: Application,
    repository: PtModifyCostDataSourceRepository,
    dispatcher: CoroutineDispatcher
) : BaseModifyStockCostViewModel(application, repository, dispatcher)
