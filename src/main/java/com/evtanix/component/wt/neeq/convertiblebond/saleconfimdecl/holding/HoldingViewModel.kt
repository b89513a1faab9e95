/*
 * Holding view model that adds nothing to BaseHoldingViewModel; it only hands this feature's
 * IDataRepository to the base class.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.holding

import com.evtanix.component.wt.neeq.convertiblebond.base.holding.BaseHoldingViewModel
import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.IDataRepository

class HoldingViewModel
    constructor(dataRepository: IDataRepository) : BaseHoldingViewModel(dataRepository)
