/*
 * Hooks run when a transaction result arrives. onResultReceived is an optional notice that accepts
 * any common view model. handleResult must be implemented and receives the PT view model and the
 * MessageInfo.
 */
package com.evtanix.component.wt.transaction.transaction

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam

interface ITransactionResultHandler {

    /**
     * 交易结果到达时通知
     */
    fun onResultReceived(viewModel: BaseCommonTransactionViewModel<out TransactionParam, out AbsStockDetailedInfo>){

    }

    /**
     * 子类交易结果处理
     */
    fun handleResult(viewModel: BasePTTransactionViewModel, result: MessageInfo): Boolean
}
