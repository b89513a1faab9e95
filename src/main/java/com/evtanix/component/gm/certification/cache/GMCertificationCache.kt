/*
 * Delegates every call to a CacheV2 instance. loadAllAccounts first moves any CacheV1 files into
 * that cache, so the map it returns includes migrated legacy accounts. getAccount, saveAccount and
 * deleteAccount do not migrate. An account that exists only in the legacy cache is therefore not
 * seen by them until loadAllAccounts or migrateLegacyCache has run.
 */
package com.evtanix.component.gm.certification.cache

import com.evtanix.component.gm.certification.GMCertificationAccountInfo
import com.evtanix.lib.log.Logger

/**
 * 用户身份认证缓存信息
 */
internal class GMCertificationCache {
    val tag: String = "GMCertificationCache"
    val cache: ICache = CacheV2()

    /**
     * 迁移旧版本缓存后加载所有用户的缓存
     *
     * @return 以用户id为键的缓存对象
     */
    fun loadAllAccounts(): Map<String, GMCertificationAccountInfo>? {
        migrateLegacyCache()
        return cache.loadAll()
    }

    /**
     * 获取指定用户的缓存对象
     *
     * @param account 用户id
     */
    fun getAccount(account: String?): GMCertificationAccountInfo? = cache.loadAccount(account)

    fun migrateLegacyCache() {
        DefaultCacheMigrate().migrate(CacheV1(), cache)
    }

    /**
     * 保存指定用户的缓存对象
     *
     * @param accountInfo 用户缓存的对象
     */
    fun saveAccount(accountInfo: GMCertificationAccountInfo?) = cache.saveAccount(accountInfo)

    /**
     * 删除指定用户的缓存
     *
     * @param account 用户id
     */
    fun deleteAccount(account: String?) {
        Logger.info("GMCertificationCache#deleteCache: account[${account}]")
        cache.deleteAccount(account)
    }
}
