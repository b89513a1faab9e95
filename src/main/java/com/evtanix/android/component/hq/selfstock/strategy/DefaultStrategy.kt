/*
 * Handles an account switch by giving the new account and user type to the repository, then
 * calling SelfStockManager.refresh(). The repository is updated before the refresh is triggered.
 */
package com.evtanix.android.component.hq.selfstock.strategy

import com.evtanix.android.component.hq.selfstock.ISelfCodeRepository
import com.evtanix.android.component.hq.selfstock.SelfStockManager
import com.evtanix.android.component.hq.selfstock.UserType

open class DefaultStrategy(private val repository: ISelfCodeRepository): ISelfStockStrategy {

    override fun updateAccount(account: String, @UserType userType: Int) {
        repository.updateAccount(account, userType)
        SelfStockManager.refresh()
    }
}
