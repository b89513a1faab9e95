/*
 * Declares the withdrawal operations: cancel one order, prepare a cancellation beforehand, and
 * withdraw a list of orders. Each returns a Future of a Result, so callers must wait on it or
 * suspend until it completes.
 */
package com.evtanix.component.wt.transaction.withdrawal.datasource

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean
import java.util.concurrent.Future

interface IWithdrawalDataSource {
    fun cancelOrder(bean: AbsOrderInfoBean): Future<Result<MessageInfo>>
    fun withdrawAll(
        list: List<AbsOrderInfoBean>,
        transactionDirection: TransactionDirection?
    ): Future<Result<WithdrawalAllResult>>
    fun prepareCancel(bean: AbsOrderInfoBean): Future<Result<CancelOrderResp>>
}
