/*
 * Fixes the generic TransactionRepository to TransactionParam and AbsStockDetailedInfo, building
 * it from the injected transaction data source and account service, with no members of its own.
 */
package com.evtanix.component.wt.transaction.base.datasource

import com.evtanix.component.auth.IAccountDataService
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import javax.inject.Inject

open class PTTransactionRepository @Inject constructor(
    transactionDataSource: IPTTransactionDataSource,
    accountDataSource: IAccountDataService
) : TransactionRepository<TransactionParam, AbsStockDetailedInfo>(
    transactionDataSource, accountDataSource
)
