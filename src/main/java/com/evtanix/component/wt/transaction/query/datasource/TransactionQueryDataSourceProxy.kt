package com.evtanix.component.wt.transaction.query.datasource

import dagger.Lazy
import javax.inject.Inject

/**
 * The first lazy is used when Environment.isOem is true, the second otherwise.
 */
class TransactionQueryDataSourceProxy @Inject constructor(
    oemImplLazy: Lazy<ITransactionQueryDataSource>,
    rpcImplLazy: Lazy<ITransactionQueryDataSource>
) : BaseTransactionQueryDataSourceProxy(oemImplLazy, rpcImplLazy)
