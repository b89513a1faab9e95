/*
 * Binds ITransactionConnectStatusChangeHandler to the common view model over TransactionParam and
 * AbsStockDetailedInfo, so implementers receive that exact type in onConnectStatusChanged.
 */
package com.evtanix.component.wt.transaction.transaction

import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam

interface IPTTransactionConnectStatusChangeHandler :
    ITransactionConnectStatusChangeHandler<BaseCommonTransactionViewModel<TransactionParam, AbsStockDetailedInfo>>
