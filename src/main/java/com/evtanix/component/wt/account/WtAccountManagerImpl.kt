/*
 * Keeps an in-memory list of trading accounts and an atomic reference to the current account, and
 * writes the list through LocalAccountStorage after most changes. The list fills lazily from
 * storage on the first suspend read when local accounts are enabled, and a mutex guards that load.
 * The current account is used as a fallback and a tie-breaker in shareholder queries, and logout
 * clears it.
 */
package com.evtanix.component.wt.account

import com.evtanix.component.property.AuthServicePropertyUtils
import com.evtanix.component.wt.data.model.LoginState
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.datastore.LocalAccountStorage
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.lib.log.Logger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import stock.tag.StockEnum

class WtAccountManagerImpl @Inject constructor(
    private val storage: LocalAccountStorage
) : IAccountManager {
    private val accountList = CopyOnWriteArrayList<WtAccount>()

    private val currentAccount: AtomicReference<WtAccount?> = AtomicReference()

    private val mutex = Mutex()

    override fun getCurrentAccount(): WtAccount? {
        return currentAccount.get()
    }

    override suspend fun resetAccount(account: WtAccount) {
        //添加到默认登录WtInfo
        mutex.withLock {
            // Removing and re-adding moves an equal account to the end, so the list stays ordered
            // by last login; queryShareHolderList searches it reversed to prefer recent entries.
            accountList.remove(account)
            accountList.add(account)
        }
        Logger.tag("AuthService").debug("login  do addLoginWtInfo ${account.fundAccount}")
        currentAccount.getAndSet(account)
        storage.saveWtAccounts(accountList)
    }

    override suspend fun isAccountLoggedIn(wtAccount: WtAccount?): Boolean {
        wtAccount ?: return false
        // The boolean result is dropped. The call clears the current account if it equals
        // wtAccount, and marks wtAccount LogOut whenever any current account exists.
        containsAccount(wtAccount)
        // Returns true only if the account was in the list; storage is saved either way.
        return accountList.remove(wtAccount).also {
            storage.saveWtAccounts(accountList)
        }
    }

    override suspend fun updateAccount(account: WtAccount) {
        // The list entry and the current account may be the same object, so its fingerprint info
        // can be cleared twice.
        accountList.find {
            it == account
        }?.apply {
            fingerprintBindInfo = null
        }
        currentAccount.get()?.apply {
            if (this == account) {
                fingerprintBindInfo = null
            }
        }
        storage.saveWtAccounts(accountList)
    }

    /**
     * 加载最新的账号账号信息
     */
    private suspend fun getAccountList(): CopyOnWriteArrayList<WtAccount> {
        //内存没有读接口
        if (accountList.isNotEmpty() || !AuthServicePropertyUtils.getProperty().localAccountEnabled) {
            return accountList
        }

        // The emptiness check is repeated under the lock, so concurrent callers load from storage
        // only once.
        mutex.withLock {
            if (accountList.isEmpty()) {
                accountList.addAll(storage.loadWtAccounts())
                val sb = StringBuilder()
                sb.append("WtAccount     ")
                accountList.forEach {
                    sb.appendLine("${it.accountTypeIndex}  ${it.fundAccount}  ${it.accountNature}")
                }
                Logger.e("WtAccountManagerImpl $sb")
            }
        }
        return accountList
    }

    override suspend fun refreshAccounts() {
        //刷新账户信息
        accountList.forEach { wtAccount ->
            wtAccount.fingerprintBindInfo = null
        }
        currentAccount.get()?.apply {
            fingerprintBindInfo = null
        }
        storage.saveWtAccounts(accountList)
    }

    override suspend fun loadAccounts(): List<WtAccount> {
        return getAccountList()
    }


    override fun getAccounts(accountNature: Int): List<WtAccount> {
        // An accountNature of 0 means no nature filter. This reads only the in-memory list and
        // never loads it.
        return accountList.filter {
            (accountNature == 0 || it.accountNature == accountNature) && it.isLoggedIn()
        }
    }

    /**
     * 这里对最后登录的账号进行限制
     */
    override fun queryShareHolderList(
        fundAccount: String?,
        marketType: StockEnum.MarketType?
    ): MutableList<WtShareHolderAccount> {
        var accountIndex = fundAccount
        if (accountIndex.isNullOrBlank()) {
            // With a blank argument and no current account, the key stays null or blank and will
            // likely match nothing.
            accountIndex = currentAccount.get()?.fundAccount ?: accountIndex
        }
        Logger.tag("AuthService")
            .info("queryShareHolderList " + " : account " + " $accountIndex" + ",marketType " + " ${marketType?.name}" + ",lastAccount ${currentAccount.get()?.fundAccount} ,lastAccount accountNature ${currentAccount.get()?.accountNature} ")
        // The first pass prefers the newest entry whose fund account matches and whose nature
        // matches the current account's. For example, with [A/nature1, A/nature2] and a current
        // nature of 1, it returns A/nature1 even though A/nature2 is newer.
        val wtAccount = accountList.reversed().firstOrNull {
            it.fundAccount == accountIndex
                    && currentAccount.get()?.let { last -> it.accountNature == last.accountNature } == true
        } ?: accountList.reversed().firstOrNull {
            it.fundAccount == accountIndex
        }
        var shareHolderAccountList = wtAccount?.holderList ?: return mutableListOf()
        // A null or UNRECOGNIZED market returns every holder unfiltered.
        if (marketType != null && marketType != StockEnum.MarketType.UNRECOGNIZED) {
            shareHolderAccountList = shareHolderAccountList.filter {
                it.exchange_id == marketType
            }.toMutableList()
        }

        return shareHolderAccountList
    }

    override suspend fun verifyAccount(account: WtAccount): WtAccount? {
        return getAccountList().find {
            it == account
        }
    }

    override fun addAccount(account: WtAccount) {
        // Sets only the current account; the list and storage are left unchanged.
        currentAccount.getAndSet(account)
    }

    /**
     * 存在当前登录账户时，如果当前登录账户是wtAccount，则清除缓存，并将wtAccount置为登出
     * @param wtAccount WtAccount
     */
    override fun containsAccount(wtAccount: WtAccount): Boolean {
        // True whenever a current account exists, whether or not it equals wtAccount.
        var contain = false
        currentAccount.get()?.let {
            contain = true

            if (wtAccount == it) {
                clearCurrentAccount()
            }
            wtAccount.loginState = LoginState.LogOut
        }
        return contain
    }

    /**
     * 清除内存变量：当前登录账号
     */
    override fun clearCurrentAccount() {
        Logger.tag("AuthService").debug("login  do clearruntimeData")
        currentAccount.getAndSet(null)
    }

    override suspend fun clearAccounts() {
        // May first load from storage, then empties memory only; stored accounts remain.
        getAccountList().clear()
    }
}
