package com.evtanix.component.wt.transaction.bjs.datasource

import com.evtanix.component.wt.transaction.withdrawal.datasource.IWithdrawalDataSource
import com.evtanix.component.wt.transaction.withdrawal.datasource.WithdrawalRepository
import javax.inject.Inject

/**
 * 北交所委托查询仓库
 * 继承自 [WithdrawalRepository]，查询工具注入 [IBJSTransactionQueryDataSource]
 */
class BJSWithdrawalRepository @Inject constructor(
    queryDataSource: IBJSTransactionQueryDataSource,
    withdrawalSource: IWithdrawalDataSource
) : WithdrawalRepository(queryDataSource, withdrawalSource)
