package com.evtanix.component.wt.transaction.holding.datasource

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import dagger.Lazy
import javax.inject.Inject

/**
 * 持仓数据的代理类，根据 Environment 在 OEM 实现和 RPC 实现之间切换。
 */
class HoldingDataSourceProxy @Inject constructor(
    @OEMChannel oemImplLazy: Lazy<IHoldingDataSource>,
    @RPCChannel rpcImplLazy: Lazy<IHoldingDataSource>,
) : BaseHoldingDataSourceProxy(oemImplLazy, rpcImplLazy)
