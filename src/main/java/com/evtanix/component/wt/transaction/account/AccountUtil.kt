/*
 * Reads the current trading account from IAccountDataService and derives two facts from its
 * accountType: which fund account applies, and whether it is a credit account.
 */
package com.evtanix.component.wt.transaction.account

import com.evtanix.component.auth.IAccountDataService
import com.evtanix.router.Router

object AccountUtil {

    /**
     * 获取当前使用的资金账号
     */
    fun getFundAccount(accountDataSource: IAccountDataService): String? {
        val curWtAccountData = accountDataSource.getCurWtAccountData() ?: return null
        val curAccountType = curWtAccountData.accountType
        // Account types 0, 2 and 3 give no fund account; any other type, such as 1, is looked up
        // by its type.
        return if (curAccountType == 0 || curAccountType == 2 || curAccountType == 3) {
            null
        } else {
            //根据当前券商账号类型，获取资金账号
            accountDataSource.getCurFundAccount(curAccountType)
        }
    }

    //判断当前账户是否为融资融券账户
    fun isCreditAccount():Boolean{
        // The !! assertion throws if the router has no IAccountDataService.
        val accountDataSource =
            Router.getService(IAccountDataService::class.java)!!
        val curWtAccountData = accountDataSource.getCurWtAccountData() ?: return false
        return curWtAccountData.accountType == 1
    }
}
