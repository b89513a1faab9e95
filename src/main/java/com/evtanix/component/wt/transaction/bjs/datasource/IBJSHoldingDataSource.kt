package com.evtanix.component.wt.transaction.bjs.datasource

import com.evtanix.component.wt.transaction.holding.datasource.IHoldingDataSource

/**
 * 北交所持仓查询数据源接口
 */
interface IBJSHoldingDataSource : IHoldingDataSource
