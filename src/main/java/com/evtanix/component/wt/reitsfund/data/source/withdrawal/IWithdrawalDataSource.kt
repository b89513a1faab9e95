/*
 * Declares the withdrawal operations as Futures of Result: loading the order list, fetching the
 * message for one row by its index, and submitting a confirmed order for withdrawal.
 */
package com.evtanix.component.wt.reitsfund.data.source.withdrawal

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.reitsfund.data.bean.ConfirmMessageInfo
import com.evtanix.component.wt.reitsfund.data.bean.OrderListModel
import java.util.concurrent.Future

interface IWithdrawalDataSource {

    fun fetchOrderList(): Future<Result<List<OrderListModel>>>

    fun fetchRowMessage(row: Int): Future<Result<MessageInfo>>

    fun submitWithdrawal(orderInfo: ConfirmMessageInfo): Future<Result<String>>
}
