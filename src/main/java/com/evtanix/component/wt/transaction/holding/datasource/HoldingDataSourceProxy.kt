package com.evtanix.component.wt.transaction.holding.datasource

import dagger.Lazy
import javax.inject.Inject

/**
 * 持仓数据的代理类，根据 Environment 在 OEM 实现和 RPC 实现之间切换。
 */
class HoldingDataSourceProxy @Inject constructor(
    oemImplLazy: Lazy<IHoldingDataSource>,
    rpcImplLazy: Lazy<IHoldingDataSource>,
) : BaseHoldingDataSourceProxy(oemImplLazy, rpcImplLazy)
