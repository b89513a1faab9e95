package com.evtanix.component.wt.transaction.base.datasource

import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam

/**
 * 将传给[ITransactionDataSource]的泛型类型设置为两个抽象类的交易数据源接口
 */
interface IPTTransactionDataSource :
    ITransactionDataSource<TransactionParam, AbsStockDetailedInfo>
