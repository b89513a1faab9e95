/*
 * Callback for changes in the trading connection, typed by view model. The out projections let one
 * handler accept a view model built over any subtype of TransactionParam and AbsStockDetailedInfo.
 */
package com.evtanix.component.wt.transaction.transaction

import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam

interface ITransactionConnectStatusChangeHandler<
        ViewModel : BaseCommonTransactionViewModel<out TransactionParam, out AbsStockDetailedInfo>
        > {


    /**
     * 交易模块连接状态发生变化
     * @param connectionType 连接类型
     * @param status 状态
     */
    fun onConnectStatusChanged(viewModel: ViewModel, connectionType: Int, status: Int)
}
