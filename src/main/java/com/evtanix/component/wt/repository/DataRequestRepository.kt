/*
 * Picks one request source when built and caches the YYB info list it returns. syncYYBInfo reloads
 * only when forced or when the cache is empty. On a successful load it first marks each account
 * that verifyAccount returns as logged out, then replaces the cache. login passes straight through
 * to the chosen source.
 */
package com.evtanix.component.wt.repository

import com.evtanix.component.wt.account.IAccountManager
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.LoginState
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.data.model.YYBInfo
import com.evtanix.component.wt.data.model.YYBResult
import com.evtanix.component.wt.datasource.RequestSource
import com.evtanix.component.wt.datasource.oem.OEMRequestSource
import com.evtanix.component.wt.datasource.rpc.RPCRequestSource
import com.evtanix.component.wt.util.envFlag
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataRequestRepository @Inject constructor(
    private val rpcDataSource: RPCRequestSource,
    private val oemDataSource: OEMRequestSource,
    private val accountManager: IAccountManager,
) {

    /**
     * envFlag is read once here, so the singleton keeps this source for its whole life.
     */
    private val dataSource: RequestSource = if (envFlag) rpcDataSource else oemDataSource

    private val yybInfos = arrayListOf<YYBInfo>()

    /**
     * 远端获取所有立即登录情况
     */
    suspend fun syncYYBInfo(forceUpdate: Boolean): List<YYBInfo> {
        if (forceUpdate || yybInfos.isEmpty()) {
            when (val result = dataSource.loadYybResult()) {
                is YYBResult.WTLoggedIn -> {
                    // The cache is returned unchanged, so this gives an empty list if nothing was
                    // loaded before.
                    return yybInfos.toList()
                }
                is YYBResult.YYBSuccess -> {
                    val accounts = accountManager.loadAccounts()
                    if (accounts.isNotEmpty()) {
                        // 将原来所有未注销的账户数据更新为注销状态，注销账号
                        val verifyAccount = arrayListOf<WtAccount>().apply {
                            // Null results from verifyAccount are dropped, so only those accounts
                            // are logged out.
                            accounts.forEach { accountManager.verifyAccount(it)?.let { w -> add(w) } }
                        }
                        verifyAccount.forEach {
                            it.loginState = LoginState.LogOut
                            // The current account is cleared only if it equals a logged-out
                            // account.
                            if (it == accountManager.getCurrentAccount()) {
                                accountManager.clearCurrentAccount()
                            }
                        }
                    }
                    // Clearing before addAll makes the cache hold exactly the new list, with no
                    // entries left from an earlier sync.
                    yybInfos.clear()
                    yybInfos.addAll(result.yybInfoList)
                    return result.yybInfoList
                }
                else -> return emptyList()
            }
        }
        return yybInfos.toList()
    }

    suspend fun login(accountNature: Int): LoginResult {
        return dataSource.login(accountNature)
    }
}
