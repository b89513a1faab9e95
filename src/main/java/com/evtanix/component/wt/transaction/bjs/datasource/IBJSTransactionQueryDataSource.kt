package com.evtanix.component.wt.transaction.bjs.datasource

import com.evtanix.component.wt.transaction.query.datasource.ITransactionQueryDataSource

/**
 * 北交所交易查询数据源接口
 */
interface IBJSTransactionQueryDataSource : ITransactionQueryDataSource
