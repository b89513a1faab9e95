package com.evtanix.component.auth

/**
 * 当前在线交易资金账户的数据：账号与账户性质。
 */
data class WtAccountData(
    val account: String,
    val accountNature: Int
) {
    /** The name the trade callers read the account nature under. */
    val accountType: Int get() = accountNature
}
