/*
 * Declares lookups for the current trading account's data and for its fund account filtered by
 * account nature.
 */
package com.evtanix.component.auth

/**
 * 账户相关数据服务。
 */
interface IAccountDataService {
    fun getCurWtAccountData(): WtAccountData?

    /**
     * 获取指定账户性质的资金账户，性质不匹配时返回空串
     */
    fun getCurFundAccount(accountNature: Int): String
}
