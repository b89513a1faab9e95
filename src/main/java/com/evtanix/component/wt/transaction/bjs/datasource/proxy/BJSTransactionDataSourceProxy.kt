package com.evtanix.component.wt.transaction.bjs.datasource.proxy

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.datasource.BaseTransactionDataSourceProxy
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.bjs.datasource.IBJSTransactionDataSource
import dagger.Lazy
import javax.inject.Inject

/**
 * 北交所数据源 代理类
 * 对外暴露 [IBJSTransactionDataSource] 接口
 */
class BJSTransactionDataSourceProxy @Inject constructor(
    @OEMChannel private val oemImplLazy: Lazy<IBJSTransactionDataSource>,
    @RPCChannel private val rpcImplLazy: Lazy<IBJSTransactionDataSource>
) : BaseTransactionDataSourceProxy<TransactionParam, AbsStockDetailedInfo>(
    oemImplLazy, rpcImplLazy
), IBJSTransactionDataSource
