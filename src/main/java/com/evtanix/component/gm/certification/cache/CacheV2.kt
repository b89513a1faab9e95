/*
 * Stores each account as an AES-encrypted JSON file named CT2_ plus the account id. Writes go to
 * the internal cache dir and fall back to the external files dir only when the internal write
 * fails. Reads check internal first and then external, and deletes remove both copies. loadAll
 * merges both directories, keyed by the account field in each decoded file.
 */
package com.evtanix.component.gm.certification.cache

import com.evtanix.component.gm.certification.GMCertificationAccountInfo
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GsonUtils
import java.io.File
import java.nio.charset.StandardCharsets

/**
 * 读很多地方的
 * 写兜底
 */
internal class CacheV2 : ICache {

    override fun loadAll(): Map<String, GMCertificationAccountInfo> {

        // Walks the CT2_ files in the external dir. Each id goes through loadAccount, which tries
        // the internal copy first, so an account stored in both places is read from internal even
        // here.
        val externalCacheMap = mutableMapOf<String, GMCertificationAccountInfo>().apply {
            CacheUtil.getExternalCacheDir()?.list { dir, filename ->
                isCacheV2File(dir, filename)
            }?.toList()?.map {
                // 去掉CT2_前缀就是用户id
                it.substring(FILE_PREFIX.length)
            }?.map {
                loadAccount(it)
            }?.filterNotNull()?.forEach { accountInfo ->
                accountInfo.account?.takeIf { it.isNotBlank() }?.let {
                    put(it, accountInfo)
                }
            }
        }
        // Does the same walk over the internal dir. The keys again come from the decoded account
        // field, not from the file name.
        val pureCacheMap = mutableMapOf<String, GMCertificationAccountInfo>().apply {
            CacheUtil.getCacheDir()?.list { dir, filename ->
                isCacheFileName(dir, filename)
            }?.toList()?.map {
                // 去掉CT2_前缀就是用户id
                it.substring(FILE_PREFIX.length)
            }?.map {
                loadAccount(it)
            }?.filterNotNull()?.forEach { accountInfo ->
                accountInfo.account?.takeIf { it.isNotBlank() }?.let {
                    put(it, accountInfo)
                }
            }
        }

        // 内部缓存覆盖外部缓存
        return mutableMapOf<String, GMCertificationAccountInfo>().apply {
            externalCacheMap.forEach { pair -> put(pair.key, pair.value) }
            pureCacheMap.forEach { pair -> put(pair.key, pair.value) }
        }
    }

    private fun getFileName(account: String?) = if (!account.isNullOrBlank()) "${FILE_PREFIX}${account}" else null

    /**
     * Both locations are cleared so that a later load cannot fall back to a stale external copy.
     */
    override fun deleteAccount(account: String?) {
        CacheUtil.deleteExternalCacheFile(getFileName(account))
        CacheUtil.deleteCacheFile(getFileName(account))
    }

    override fun loadAccount(account: String?): GMCertificationAccountInfo? {
        // Only a null internal read, meaning a missing file or a read error, falls back to
        // external. An internal file that exists but fails to decrypt returns null without trying
        // the external copy.
        val cacheBytes = CacheUtil.readCacheBytes(getFileName(account))
            ?: CacheUtil.readExternalCacheBytes(getFileName(account))
            ?: return null
        try {
            CacheEncryptUtil.decrypt(cacheBytes)
                ?.let { bytes: ByteArray ->
                    return GsonUtils.fromJsonToClass(
                        String(bytes, StandardCharsets.UTF_8),
                        GMCertificationAccountInfo::class.java
                    )
                } ?: run {
                Logger.error("CacheV2#loadAccount:intercept[decrypt failed!]")
            }
        } catch (e: Exception) {
            Logger.error("CacheV2#loadAccount:intercept[loadAccount failed!]", e)
        }
        return null
    }

    override fun saveAccount(accountInfo: GMCertificationAccountInfo?) {
        if (accountInfo?.account?.isNotBlank() != true) return
        try {
            // Removing both copies before writing leaves at most one location holding the account
            // afterwards.
            deleteAccount(accountInfo.account)
            GsonUtils.toJson2(accountInfo)?.let { jsonString ->
                val jsonBytes = jsonString.toByteArray(StandardCharsets.UTF_8)
                CacheEncryptUtil.encrypt(jsonBytes)?.let { bytes ->
                    if (!CacheUtil.writeCacheBytes(getFileName(accountInfo.account), bytes)) {
                        CacheUtil.writeExternalCacheBytes(getFileName(accountInfo.account), bytes)
                    }
                } ?: run {
                    Logger.error("CacheV2#saveAccount:intercept[encryptBytes failed!]")
                }
            }
        } catch (e: Exception) {
            Logger.error("CacheV2#saveAccount:intercept[saveAccount failed!]", e)
        }
    }

    companion object {
        const val TAG = "GMCertificationCache"
        const val FILE_PREFIX = "CT2_"

        /**
         * 判断文件是哪种版本的缓存
         */
        @JvmStatic
        fun isCacheFileName(@Suppress("UNUSED_PARAMETER") dir: File?, filename: String) =
            filename.startsWith(FILE_PREFIX)

        /**
         * 判断文件是哪种版本的缓存
         */
        @JvmStatic
        private fun isCacheV2File(@Suppress("UNUSED_PARAMETER") dir: File?, filename: String) =
            filename.startsWith(FILE_PREFIX)
    }
}
