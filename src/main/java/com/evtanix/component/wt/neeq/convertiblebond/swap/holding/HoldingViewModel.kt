/*
 * Adds no behaviour of its own and only passes the given IDataRepository to BaseHoldingViewModel.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.holding

import com.evtanix.component.wt.neeq.convertiblebond.base.holding.BaseHoldingViewModel
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataRepository

class HoldingViewModel(dataRepository: IDataRepository) :
    BaseHoldingViewModel(dataRepository)
