/*
 * Moves cached accounts from one ICache implementation into another.
 */
package com.evtanix.component.gm.certification.cache

/**
 * 缓存迁移
 */
internal interface ICacheMigrate {
    fun migrate(from: ICache, to: ICache)
}
