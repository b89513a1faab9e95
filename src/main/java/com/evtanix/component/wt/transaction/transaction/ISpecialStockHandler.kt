/*
 * Decides whether the stock behind a transaction view model needs special handling, and checks a
 * request's parameters against that.
 */
package com.evtanix.component.wt.transaction.transaction

import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam

interface ISpecialStockHandler<
        ReqParamType : TransactionParam,
        RspStockInfo : AbsStockDetailedInfo,
        ViewModel : BaseCommonTransactionViewModel<ReqParamType, RspStockInfo>> {
    fun isSpecialStock(viewModel: ViewModel): Boolean
    /**
     * By default every request is accepted. OEMSpecialStockHandler returns false to reject one
     * after posting a message.
     */
    fun checkSpecialStock(viewModel: ViewModel, param: ReqParamType): Boolean {
        return true
    }
}
