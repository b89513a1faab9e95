/*
 * Binds the generic proxy to the OEM- and RPC-qualified data source implementations, so injection
 * sites get the environment-based routing of its base class.
 */
package com.evtanix.component.wt.transaction.query.datasource

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import dagger.Lazy
import javax.inject.Inject

class TransactionQueryDataSourceProxy @Inject constructor(
    @OEMChannel oemImplLazy: Lazy<ITransactionQueryDataSource>,
    @RPCChannel rpcImplLazy: Lazy<ITransactionQueryDataSource>
) : BaseTransactionQueryDataSourceProxy(oemImplLazy, rpcImplLazy)
