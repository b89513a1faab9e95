/*
 * Converts accounts saved by the older local store into WtAccount and writes the deduplicated
 * result to LocalAccountStorage on a background coroutine. doTransfer reads three sources in a
 * fixed order: OEM branch accounts, then general accounts, then the nested RPC map. When two
 * sources share a fund account, the earlier source wins. Nothing is written if no account is
 * found.
 */
package com.evtanix.component.wt.account.trans

import android.util.SparseArray
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.datastore.LocalAccountStorage
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 旧版账号迁移通用逻辑
 */
class LocalWtAccountTranser @Inject constructor(private val localAccountStorage: LocalAccountStorage) {

    fun doTransfer() {
        // Returns at once because the load and save run inside the launched coroutine, so callers
        // can't assume the new store is filled when doTransfer returns.
        GlobalScope.launch {

            val allAccounts = mutableListOf<WtAccount>()

            val localAccount = LocalWtAccount()
            localAccount.loadAll()

            //OEM帐号
            localAccount.yybList.takeIf { it!!.isNotEmpty() }
                    ?.forEach { yybInfo ->
                        yybInfo.accounts.takeIf { it!!.isNotEmpty() }
                                ?.map {
                                    // Each account is converted together with the yybInfo entry
                                    // that holds it.
                                    it.toWtAccount(yybInfo)
                                }
                                ?.toList()
                                ?.let {
                                    allAccounts.addAll(it)
                                }
                    }

            //通用帐号
            localAccount.multiAccountList.takeIf { it!!.isNotEmpty() }
                    ?.map {
                        it.toWtAccount()
                    }
                    ?.let {
                        allAccounts.addAll(it)
                    }

            //RPC证券帐号
            val rpcAccounts: SparseArray<SparseArray<ArrayList<WeituoUserInfo>>> = localAccount.userInfoMap
            // Both SparseArray levels are walked by position, not by key, so every inner list is
            // taken whatever its keys are.
            for (i in 0 until rpcAccounts.size()) {
                val yybs = rpcAccounts.valueAt(i)
                for (j in 0 until yybs.size()) {
                    val yybAccounts = yybs.valueAt(j)
                    yybAccounts.map {
                        it.toWtAccount()
                    }.let {
                        allAccounts.addAll(it)
                    }
                }
            }

            //去除重复部分
            val cache = hashSetOf<String>()
            val allDist = ArrayList<WtAccount>()
            for (account in allAccounts) {
                // HashSet.add returns false for a fund account already seen, so only the first
                // occurrence is kept; e.g. an OEM entry and a later RPC entry that both have fund
                // account A leave just the OEM one.
                if (cache.add(account.fundAccount)) {
                    allDist.add(account)
                }
            }

            //保存到新的数据文件中
            if (allDist.isNotEmpty()) {
                // Skipped when the list is empty, so a migration that finds nothing leaves the new
                // store untouched.
                localAccountStorage.saveWtAccounts(allDist)
            }
        }
    }
}
