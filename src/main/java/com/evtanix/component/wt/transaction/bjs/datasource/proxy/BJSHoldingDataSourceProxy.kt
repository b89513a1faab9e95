package com.evtanix.component.wt.transaction.bjs.datasource.proxy

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.transaction.bjs.datasource.IBJSHoldingDataSource
import com.evtanix.component.wt.transaction.holding.datasource.BaseHoldingDataSourceProxy
import dagger.Lazy
import javax.inject.Inject

/**
 * 北交所持仓查询数据源 代理类
 * 对外暴露 [IBJSHoldingDataSource] 接口
 */
class BJSHoldingDataSourceProxy @Inject constructor(
    @OEMChannel oemImplLazy: Lazy<IBJSHoldingDataSource>,
    @RPCChannel rpcImplLazy: Lazy<IBJSHoldingDataSource>
) : BaseHoldingDataSourceProxy(oemImplLazy, rpcImplLazy), IBJSHoldingDataSource
