/*
 * Supplies home-page menu sections as a list of ContentItem from a suspend call, and reports
 * whether its results may be cached.
 */
package com.evtanix.component.wt.homepage.source

import com.evtanix.component.wt.homepage.node.ContentItem
import java.util.concurrent.CopyOnWriteArrayList

interface ITradeHomeSource {
    suspend fun loadMenus(force: Boolean = false, isIgnoreCacheExpired: Boolean = false, cacheOnly: Boolean = false,isElder: Boolean = false): CopyOnWriteArrayList<ContentItem>
    fun isCacheSupported(): Boolean
}
