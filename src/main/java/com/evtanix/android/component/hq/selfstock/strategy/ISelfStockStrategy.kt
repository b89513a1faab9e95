package com.evtanix.android.component.hq.selfstock.strategy

import com.evtanix.android.component.hq.selfstock.UserType

/**
 * 自选股策略
 *
 * 根据账户切换做的处理
 */
interface ISelfStockStrategy {

    /**
     * 根据账户切换更新后对应账户自选股
     *
     * @param account 新的 account
     */
    fun updateAccount(account: String, @UserType userType: Int)
}
