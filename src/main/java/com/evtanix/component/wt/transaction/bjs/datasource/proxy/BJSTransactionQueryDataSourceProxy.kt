package com.evtanix.component.wt.transaction.bjs.datasource.proxy

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.transaction.bjs.datasource.IBJSTransactionQueryDataSource
import com.evtanix.component.wt.transaction.query.datasource.BaseTransactionQueryDataSourceProxy
import dagger.Lazy
import javax.inject.Inject

/**
 * 北交所交易查询数据源代理类
 * 对外暴露 [IBJSTransactionQueryDataSource] 接口
 */
class BJSTransactionQueryDataSourceProxy @Inject constructor(
    @OEMChannel oemImplLazy: Lazy<IBJSTransactionQueryDataSource>,
    @RPCChannel rpcImplLazy: Lazy<IBJSTransactionQueryDataSource>
) : BaseTransactionQueryDataSourceProxy(oemImplLazy, rpcImplLazy), IBJSTransactionQueryDataSource
