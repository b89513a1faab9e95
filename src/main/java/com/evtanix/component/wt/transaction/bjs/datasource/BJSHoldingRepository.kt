package com.evtanix.component.wt.transaction.bjs.datasource

import com.evtanix.component.auth.IAccountDataService
import com.evtanix.component.wt.transaction.holding.datasource.HoldingRepository
import javax.inject.Inject

/**
 * 北交所持仓查询仓库
 * 继承自 [HoldingRepository]，注入 [IBJSHoldingDataSource]
 */
class BJSHoldingRepository @Inject constructor(
    holdingDataSource: IBJSHoldingDataSource,
    accountDataSource: IAccountDataService
) : HoldingRepository(holdingDataSource, accountDataSource)
