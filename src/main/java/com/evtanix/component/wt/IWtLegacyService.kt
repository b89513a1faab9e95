/*
 * Contract for storing and looking up trading accounts, filtered by account nature, including the
 * last logged-in account.
 */
package com.evtanix.component.wt

import com.evtanix.component.wt.account.WtAccount

interface IWtLegacyService {

    fun getLastLoginAccount(): WtAccount?

    fun getLastLoginAccount(accountNature: Int): WtAccount?

    fun setLastLoginAccount(account: WtAccount)

    fun resetAccounts()
    fun resetAccount(account: WtAccount)

    fun updateAccount(account: WtAccount)

    fun clearAccounts()

    fun addAccounts(vararg account: WtAccount)

    fun addAccount(account: WtAccount)

    fun removeAccount(account: WtAccount)

    fun getAccounts(accountNature: Int): List<WtAccount>

    @Throws(InterruptedException::class)
    fun getLoginAccounts(accountNature: Int): List<WtAccount>
}
