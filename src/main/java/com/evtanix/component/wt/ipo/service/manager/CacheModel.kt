package com.evtanix.component.wt.ipo.service.manager

/**
 * How winning data is read: only from the cache, from the cache first (network when stale), or
 * always from the network. value is the number the setting stock_tip_winning_data_cache_model holds.
 */
enum class CacheModel(val value: Int) {
    ONLY_CACHE(0),
    CACHE_FIRST(1),
    NO_CACHE(2)
}
