package com.evtanix.component.wt.transaction.bjs.datasource

import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository
import javax.inject.Inject

/**
 * 北交所交易查询仓库
 * 继承自 [TransactionQueryRepository]，注入 [IBJSTransactionQueryDataSource]
 */
class BJSTransactionQueryRepository @Inject constructor(
    dataSource: IBJSTransactionQueryDataSource
) : TransactionQueryRepository(dataSource)
