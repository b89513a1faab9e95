/*
 * Fixes the base transaction proxy to TransactionParam and AbsStockDetailedInfo and hands it the
 * @OEMChannel and @RPCChannel implementations; as dagger.Lazy values, neither is created until its
 * get() is called.
 */
package com.evtanix.component.wt.transaction.base.datasource

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import javax.inject.Inject

open class PTTransactionDataSourceProxy @Inject constructor(
    @OEMChannel private val oemImplLazy: dagger.Lazy<IPTTransactionDataSource>,
    @RPCChannel private val rpcImplLazy: dagger.Lazy<IPTTransactionDataSource>
) : BaseTransactionDataSourceProxy<TransactionParam, AbsStockDetailedInfo>(
    oemImplLazy, rpcImplLazy
), IPTTransactionDataSource
