/*
 * Reads the last login account from the IWtLegacyService found through Router and exposes its
 * account and accountNature, falling back to an empty string and 0 when the service or the account
 * is null.
 */
package com.evtanix.component.wt.bondtransaction.common

import com.evtanix.component.wt.IWtLegacyService
import com.evtanix.component.wt.account.WtAccount
import com.evtanix.router.Router

/**
 * 获取转债交易账号信息
 */
object BondTradingAccountHelper {

    /**
     * Resolved once when the object is initialized, while the getters ask the service again on
     * every read, so their values follow later logins.
     */
    private val legacyService: IWtLegacyService? =
        Router.getService(IWtLegacyService::class.java)

    /**
     * 获取当前登录账号信息
     */
    val loginAccount: WtAccount?
        get() {
            return legacyService?.getLastLoginAccount()
        }

    /**
     * 获取账号
     */
    val accountName: String
        get() = loginAccount?.account ?: ""

    /**
     * 获取账号类型
     */
    val accountType: Int
        get() = loginAccount?.accountNature ?: 0

    /**
     * 账号类型是否为2
     */
    val isSecondAccountType: Boolean
        get() = accountType == 2
}
