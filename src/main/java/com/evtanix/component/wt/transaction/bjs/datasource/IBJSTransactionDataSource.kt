package com.evtanix.component.wt.transaction.bjs.datasource

import com.evtanix.component.wt.transaction.base.datasource.IPTTransactionDataSource

/**
 * 北交所数据源接口类
 */
interface IBJSTransactionDataSource : IPTTransactionDataSource
