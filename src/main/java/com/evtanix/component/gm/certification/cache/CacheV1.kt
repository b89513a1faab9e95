/*
 * Handles the legacy account cache, which keeps one file per account in the internal cache dir,
 * named CT_ plus the account id. Each file holds account JSON encrypted by HXSecurityManager.
 * GMCertificationCache reads and deletes these entries while migrating them into CacheV2.
 * saveAccount still writes this format: it deletes the old file, serializes with Gson, encrypts
 * and writes.
 */
package com.evtanix.component.gm.certification.cache

import com.evtanix.component.gm.certification.GMCertificationAccountInfo
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.securitylib.HXSecurityManager
import java.io.File
import java.nio.charset.StandardCharsets

/**
 * 老版本缓存
 */
internal class CacheV1 : ICache {

    /**
     * Lists the CT_ files, strips the prefix to get the id, and loads each account. The map is
     * keyed by the account field inside the JSON, not by the file name; for example, file CT_42
     * whose JSON has account "42" gives key "42". Entries that fail to load or have a blank
     * account are dropped. An unavailable directory gives an empty map.
     */
    override fun loadAll(): Map<String, GMCertificationAccountInfo> {
        // 获取当前存在的所有账户
        CacheUtil.getCacheDir()?.list { dir, filename ->
            isCacheFile(dir, filename)
        }?.map {
            // 去掉CT_前缀就是用户id
            it.substring(FILE_PREFIX.length)
        }?.map {
            loadAccount(it)
        }?.filterNotNull()?.collectInto { accountInfo, map ->
            accountInfo.account?.takeIf { it.isNotBlank() }?.let {
                map[it] = accountInfo
            }
        }?.also {
            return it
        }
        return emptyMap()
    }

    override fun deleteAccount(account: String?) {
        CacheUtil.deleteCacheFile(getFileName(account))
    }

    /**
     * A blank account gives a null name, which CacheUtil treats as no file, so load returns null
     * and delete does nothing.
     */
    fun getFileName(account: String?) = if (!account.isNullOrBlank()) "${FILE_PREFIX}${account}" else null

    override fun loadAccount(account: String?): GMCertificationAccountInfo? {
        val cacheBytes = CacheUtil.readCacheBytes(getFileName(account)) ?: return null
        try {
            HXSecurityManager.getInstance().decryptBytes(cacheBytes)
                ?.let { bytes: ByteArray ->
                    return GsonUtils.fromJsonToClass(
                        String(bytes, StandardCharsets.UTF_8),
                        GMCertificationAccountInfo::class.java
                    )
                } ?: run {
                Logger.error("CacheV1#loadAccount:intercept[decryptBytes is null!]")
            }
        } catch (e: Exception) {
            Logger.error("CacheV1#loadAccount:intercept[loadAccount failed!]", e)
        }
        return null
    }

    override fun saveAccount(accountInfo: GMCertificationAccountInfo?) {
        if (accountInfo?.account?.isNotBlank() != true) return
        try {
            // Because the old file is deleted first, a failure in serializing or encrypting leaves
            // no file for this account.
            deleteAccount(accountInfo.account)
            GsonUtils.toJson2(accountInfo)?.let { jsonString ->
                val jsonBytes = jsonString.toByteArray(StandardCharsets.UTF_8)
                HXSecurityManager.getInstance().encryptBytes(jsonBytes)?.let { bytes ->
                    CacheUtil.writeCacheBytes(getFileName(accountInfo.account), bytes)
                } ?: run {
                    Logger.error("CacheV1#saveAccount:intercept[encryptBytes is null!]")
                }
            }
        } catch (e: Exception) {
            Logger.error("CacheV1#saveAccount:intercept[saveAccount failed!]", e)
        }
    }

    companion object {
        const val TAG = "GMCertificationCache"
        const val FILE_PREFIX = "CT_"

        /**
         * 判断文件是哪种版本的缓存
         */
        @JvmStatic
        fun isCacheFile(@Suppress("UNUSED_PARAMETER") dir: File?, filename: String) =
            filename.startsWith(FILE_PREFIX)
    }
}
