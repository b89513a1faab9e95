/*
 * Fixes ISpecialStockHandler's type parameters to TransactionParam, AbsStockDetailedInfo and
 * BasePTTransactionViewModel, so implementers such as OEMSpecialStockHandler need no generics.
 */
package com.evtanix.component.wt.transaction.transaction

import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam

interface IPTSpecialStockHandler :
    ISpecialStockHandler<TransactionParam, AbsStockDetailedInfo, BasePTTransactionViewModel>
