/*
 * Persists the account list as one JSON string in the shared Storage. saveWtAccounts flattens each
 * WtAccount, including its YYBInfo, optional fingerprint binding and optional second-level
 * accounts, into a serializable SavableField. loadWtAccounts rebuilds WtAccount objects from the
 * same key. Both run on Dispatchers.IO, so callers may invoke them from the main thread. Only the
 * fields mapped here survive a round trip; anything else on WtAccount, such as login state or
 * login parameters, is not written by this mapping.
 */
package com.evtanix.component.wt.datastore

import com.evtanix.component.wt.data.model.MarginSecondAccount
import com.evtanix.component.wt.data.model.OptionSecondAccount
import com.evtanix.component.wt.data.model.SavableField
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.data.model.YYBInfo
import com.evtanix.component.wt.fingerprint.FingerprintBindInfo
import com.evtanix.component.wtauth.common.Storage
import com.evtanix.component.wtauth.common.StorageImp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class LocalAccountStorageImpl @Inject constructor() : LocalAccountStorage {

    private val storage: Storage = StorageImp()

    override suspend fun saveWtAccounts(wtAccounts: List<WtAccount>) = withContext(Dispatchers.IO) {
        val savableFields = wtAccounts.map {
            SavableField(
                accountNature = it.accountNature,
                user_id = it.userId,
                client_name = it.clientName,
                investorId = it.investorId,
                account = it.fundAccount,
                accountTypeIndex = it.accountTypeIndex,
                yybIndex = it.yybInfo.index,
                yybName = it.yybInfo.name,
                yybType = it.yybInfo.type,
                yybCode = it.yybInfo.code,
                accountTypeWithoutIndexList = it.yybInfo.accountTypeWithoutIndexList,
                devId = it.fingerprintBindInfo?.devId,
                bindTime = it.fingerprintBindInfo?.bindTime,
                encryptedToken = it.fingerprintBindInfo?.encryptedToken,
                mEncryptedPasswordMap = it.fingerprintBindInfo?.encryptedPasswordMap,
                marginSecondAccount = it.marginSecondAccount?.getAccountValue(),
                optionSecondAccount = it.optionSecondAccount?.getAccountValue(),
            )
        }
        // An empty list is stored as an empty string, which loadWtAccounts turns back into an
        // empty list without parsing.
        storage.write(WT_INFO_KEY, if (savableFields.isNotEmpty()) Json.encodeToString(savableFields) else "")
        // withContext returns its block's last value, so ending with Unit makes the inferred
        // return type Unit, matching the interface whatever storage.write returns.
        Unit
    }

    override suspend fun loadWtAccounts(): List<WtAccount> = withContext(Dispatchers.IO) {
        val infos = storage.readStr(WT_INFO_KEY)
        if (infos.isNotEmpty()) {
            // Malformed JSON makes decodeFromString throw, and the exception propagates to the
            // caller because nothing here catches it.
            Json.decodeFromString<List<SavableField>>(infos).map {
                WtAccount(
                    accountNature = it.accountNature,
                    account = it.account,
                    accountTypeIndex = it.accountTypeIndex,
                    yybInfo = YYBInfo(
                        index = it.yybIndex,
                        name = it.yybName,
                        type = it.yybType,
                        code = it.yybCode,
                        accountTypeWithoutIndexList = it.accountTypeWithoutIndexList,
                    ),
                    fingerprintBindInfo = if (it.devId != null && it.bindTime != null && it.encryptedToken != null && it.mEncryptedPasswordMap != null) {
                        // A binding is restored only when all four saved parts are non-null; if
                        // any one is missing, the account loads with no fingerprint binding at
                        // all.
                        FingerprintBindInfo(
                            devId = it.devId,
                            bindTime = it.bindTime,
                            encryptedToken = it.encryptedToken,
                            encryptedPasswordMap = it.mEncryptedPasswordMap,
                        )
                    } else {
                        null
                    },
                    marginSecondAccount = it.marginSecondAccount?.let { MarginSecondAccount(it) },
                    optionSecondAccount = it.optionSecondAccount?.let { OptionSecondAccount(it) },
                ).apply {
                    // These three values are assigned on the built object rather than passed to
                    // the constructor.
                    userId = it.user_id
                    clientName = it.client_name
                    investorId = it.investorId
                }
            }.toList()
        } else {
            listOf()
        }
    }


    companion object {
        /**
         * Storage key under which the whole JSON account list is kept; save and load both use it.
         */
        const val WT_INFO_KEY = "compat_wt_info_data"
    }
}
