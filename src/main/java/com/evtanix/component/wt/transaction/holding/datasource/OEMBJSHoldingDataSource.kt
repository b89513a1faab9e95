package com.evtanix.component.wt.transaction.holding.datasource

import com.evtanix.component.wt.transaction.bjs.datasource.IBJSHoldingDataSource
import com.evtanix.component.wt.transaction.common.enums.ModuleType
import javax.inject.Inject

class OEMBJSHoldingDataSource @Inject constructor() : OEMHoldingDataSource(), IBJSHoldingDataSource {
    override val moduleType: ModuleType = ModuleType.BJS
}
