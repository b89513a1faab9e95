/*
 * Sends every withdrawal call to one of two injected implementations, chosen on each call by
 * whether the environment is OEM. Both are held as Dagger Lazy, so an implementation is built only
 * on its first get and then reused. The one never chosen is never created.
 */
package com.evtanix.component.wt.transaction.withdrawal.datasource

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsOrderInfoBean
import dagger.Lazy
import java.util.concurrent.Future
import javax.inject.Inject

class WithdrawalDataSourceProxy@Inject constructor(
    @OEMChannel private val oemImplLazy: Lazy<IWithdrawalDataSource>,
    @RPCChannel private val rpcImplLazy: Lazy<IWithdrawalDataSource>,
) : IWithdrawalDataSource {
    // OEM 环境使用 oem 实现，否则使用 rpc 实现
    fun selectDelegate(): IWithdrawalDataSource {
        // This check runs on every call, not once at construction, so each call follows the
        // environment's current state.
        return if (Environment.isOem()) {
            oemImplLazy
        } else {
            rpcImplLazy
        }.get()
    }

    override fun prepareCancel(bean: AbsOrderInfoBean): Future<Result<CancelOrderResp>> {
        return selectDelegate().prepareCancel(bean)
    }

    override fun withdrawAll(
        list: List<AbsOrderInfoBean>,
        transactionDirection: TransactionDirection?
    ): Future<Result<WithdrawalAllResult>> {

        return selectDelegate().withdrawAll(list, transactionDirection)
    }

    override fun cancelOrder(bean: AbsOrderInfoBean): Future<Result<MessageInfo>> {
        return selectDelegate().cancelOrder(bean)
    }
}
