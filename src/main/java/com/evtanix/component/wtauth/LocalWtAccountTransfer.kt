/*
 * A one-time migration of saved fund accounts. The presence of the rpc_info_data file in the app's
 * filesDir is the only trigger. The JSON is then read through StorageImp under the same key,
 * decoded into WtFundAccount objects held in fundAccounts, converted with toWtAccount, and saved
 * to LocalAccountStorage. The file is deleted afterwards, so later calls find nothing to do.
 */
package com.evtanix.component.wtauth

import com.evtanix.component.wt.datastore.LocalAccountStorage
import com.evtanix.component.wtauth.common.SavableField
import com.evtanix.component.wtauth.common.Storage
import com.evtanix.component.wtauth.common.StorageImp
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.lib.utils.Utils
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class LocalWtAccountTransfer @Inject constructor(
    private val localAccountStorage: LocalAccountStorage,
) {
    private val rpcInfoDataKey = "rpc_info_data"
    private val storage: Storage = StorageImp()
    /**
     * A staging list filled only by loadFundAccounts and read right after it inside the same
     * launched block.
     */
    private val fundAccounts = CopyOnWriteArrayList<WtFundAccount>()

    // Moves the accounts kept in the old rpc_info_data file into LocalAccountStorage, then deletes the file
    fun doTransfer() {
        // Launched on GlobalScope, so doTransfer returns at once and the work is bound to no
        // lifecycle. Two quick calls can run the migration concurrently.
        GlobalScope.launch {
            val legacyRpcInfoFile = File(Utils.getApp().filesDir, rpcInfoDataKey)
            if (legacyRpcInfoFile.exists()) {
                loadFundAccounts()
                // When loadFundAccounts returns early because the data is empty or unparseable,
                // fundAccounts keeps its previous contents (empty on a first run), so an empty
                // list is saved before the file is deleted.
                localAccountStorage.saveWtAccounts(fundAccounts.map { it.toWtAccount() })
                // The Boolean from delete is ignored; if deletion fails, the next doTransfer
                // repeats the migration.
                legacyRpcInfoFile.delete()
            }
        }
    }

    private fun loadFundAccounts() {
        val savedRpcInfoData =
            storage.readStr(rpcInfoDataKey)
                .takeIf {
                    // An empty stored string counts as no data, and the method returns before any
                    // JSON parsing.
                    it.isNotEmpty()
                } ?: return
        // Malformed JSON counts as nothing stored, and fundAccounts is not touched.
        val savedFields = try {
            // Serialization errors in kotlinx.serialization extend IllegalArgumentException, so
            // decode failures are caught by the handler below.
            Json.decodeFromString<List<SavableField>>(savedRpcInfoData)
        } catch (e: IllegalArgumentException) {
            return
        }
        // The mapping is positional, so the SavableField values must stay in WtFundAccount's
        // constructor order: client_name, investorId, fund_account, user_id, type, business,
        // token.
        val wtAccounts = savedFields.map {
            WtFundAccount(
                it.client_name,
                it.investorId,
                it.fund_account,
                it.user_id,
                it.type,
                it.business,
                it.token
            )
        }
        // Clearing first makes this a replacement rather than an append, so a repeated load never
        // duplicates accounts.
        fundAccounts.clear()
        fundAccounts.addAll(wtAccounts)
    }
}
