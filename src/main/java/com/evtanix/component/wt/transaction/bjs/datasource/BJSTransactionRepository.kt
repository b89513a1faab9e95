package com.evtanix.component.wt.transaction.bjs.datasource

import com.evtanix.component.auth.IAccountDataService
import com.evtanix.component.wt.transaction.base.datasource.PTTransactionRepository
import javax.inject.Inject

/**
 * 北交所领域仓库类
 * 继承自 [PTTransactionRepository]，注入北交所专属数据源 [IBJSTransactionDataSource]
 */
class BJSTransactionRepository @Inject constructor(
    transactionDataSource: IBJSTransactionDataSource,
    accountDataSource: IAccountDataService
) : PTTransactionRepository(transactionDataSource, accountDataSource)
