package com.evtanix.component.wt.transaction.base.datasource

import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import javax.inject.Inject

/**
 * dagger.Lazy delays creating each implementation until get() is called on it.
 */
open class PTTransactionDataSourceProxy @Inject constructor(
    private val oemImplLazy: dagger.Lazy<IPTTransactionDataSource>,
    private val rpcImplLazy: dagger.Lazy<IPTTransactionDataSource>
) : BaseTransactionDataSourceProxy<TransactionParam, AbsStockDetailedInfo>(
    oemImplLazy, rpcImplLazy
), IPTTransactionDataSource
