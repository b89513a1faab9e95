/*
 * Contract for managing trading accounts: tracking the current account, keeping and changing the
 * stored list, checking login, and looking up shareholder accounts. The suspend members must be
 * called from a coroutine, while reads such as getCurrentAccount, getAccounts and containsAccount
 * are ordinary calls.
 */
package com.evtanix.component.wt.account

import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import stock.tag.StockEnum

/**
 * Works on the data-model WtAccount, not com.evtanix.component.wt.account.WtAccount, which converts
 * through toDataModel.
 */
interface IAccountManager {

    fun getCurrentAccount(): WtAccount?

    suspend fun verifyAccount(account: WtAccount): WtAccount?

    suspend fun loadAccounts(): List<WtAccount>

    /**
     * @param accountNature 账号类型
     */
    fun getAccounts(accountNature: Int): List<WtAccount>

    /**
     * Both parameters have defaults, so callers can leave out either filter.
     */
    fun queryShareHolderList(
        fundAccount: String? = "",
        marketType: StockEnum.MarketType? = null,
    ): MutableList<WtShareHolderAccount>

    fun addAccount(account: WtAccount)

    suspend fun clearAccounts()

    fun clearCurrentAccount()

    fun containsAccount(wtAccount: WtAccount): Boolean

    suspend fun resetAccount(wtAccount: WtAccount)

    suspend fun refreshAccounts()

    suspend fun isAccountLoggedIn(wtAccount: WtAccount?): Boolean

    suspend fun updateAccount(account: WtAccount)
}
