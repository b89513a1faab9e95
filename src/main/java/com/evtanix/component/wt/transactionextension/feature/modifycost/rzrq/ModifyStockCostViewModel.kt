/*
 * Specialises BaseModifyStockCostViewModel for rzrq only through the injected
 * RzrqModifyCostDataSourceRepository; the class adds no members.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.rzrq

import android.app.Application
import com.evtanix.component.wt.transactionextension.feature.modifycost.base.BaseModifyStockCostViewModel
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.RzrqModifyCostDataSourceRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class ModifyStockCostViewModel @Inject constructor(
    application: Application,
    repository: RzrqModifyCostDataSourceRepository,
    dispatcher: CoroutineDispatcher
) : BaseModifyStockCostViewModel(application, repository, dispatcher)
