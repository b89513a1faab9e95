/*
 * Declares the three block-trade withdrawal operations a backend channel supplies: pre-check,
 * submit, and query of withdrawable entries. Each returns a Future wrapping a Result, so callers
 * must wait for completion to read the outcome. isRzrq is passed on every call.
 */
package com.evtanix.component.wt.blocktrade.withdrawal

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.data.WithdrawalDataBean
import java.util.concurrent.Future

interface IWithdrawDataSource {
    /**
     * 大宗交易撤单请求
     */
    fun submitWithdrawal(isRzrq: Boolean, withdrawalDataBean: WithdrawalDataBean?): Future<Result<MessageInfo>>

    /**
     * 大宗交易成交可撤单查询
     */
    fun queryWithdrawals(isRzrq: Boolean, userId: String, investorId: String): Future<Result<PageModel<QueryData<WithdrawalDataBean>>>>

    /**
     * 预校验
     */
    fun prepareWithdrawal(isRzrq: Boolean, withdrawalDataBean: WithdrawalDataBean?): Future<Result<MessageInfo>>
}
