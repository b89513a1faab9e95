/*
 * Copies every account from one cache into another and deletes the source copy only after the
 * account can be read back from the target.
 */
package com.evtanix.component.gm.certification.cache

/**
 * 缓存迁移
 */
internal class DefaultCacheMigrate : ICacheMigrate {
    override fun migrate(from: ICache, to: ICache) {
        from.loadAll()?.values?.forEach {
            to.saveAccount(it)
            if (to.loadAccount(it.account) != null) {
                from.deleteAccount(it.account)
            }
        }
    }
}
