/*
 * Serves account data from the online fund account of the trade auth service found through Router,
 * querying it afresh on every call.
 */
package com.evtanix.component.auth

import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.router.Router

/**
 * 基于wt交易服务实现的账户数据服务。
 */
class WtAccountDataServiceCompat() : IAccountDataService {

    private val wtAuthService: ITradeAuthService by lazy {
        // Resolved on first use; the !! throws if Router returns no service.
        Router.getService(ITradeAuthService::class.java)!!
    }

    /**
     * 按交易账户性质返回相应交易账户值。
     */
    override fun getCurFundAccount(accountNature: Int): String {
        val wtAccount = wtAuthService.queryOnlineFundAccount() ?: return ""
        // A nature mismatch yields the same empty string as having no online account.
        return if (wtAccount.accountNature == accountNature) wtAccount.fundAccount else ""
    }


    override fun getCurWtAccountData(): WtAccountData? {
        val wtAccount = wtAuthService.queryOnlineFundAccount() ?: return null
        return WtAccountData(wtAccount.investorId, wtAccount.accountNature)
    }

}
