/*
 * Declares an injectable open view model that adds no behavior of its own and passes the
 * repository, application and capital service on to BaseHoldingViewModel.
 */
package com.evtanix.component.wt.margintransaction.holding

import android.app.Application
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import javax.inject.Inject

open class HoldingViewModel @Inject constructor(
    dataRepository: DataRepository,
    application: Application,
    private val capitalService: ICapitalService
) : BaseHoldingViewModel(dataRepository,application ,capitalService)
