/*
 * Builds the trade homepage menu sections only from bundled resource arrays, with no network or
 * disk cache. Each section is a lazily built ContentItem that pairs node items from
 * getNodeItemsFromConfig with a tid from ProviderManager, so each one is built at most once per
 * instance. loadMenus ignores the force and cache flags and uses isElder only to choose which
 * sections appear and in what order.
 */
package com.evtanix.component.wt.homepage.source

import com.evtanix.component.wt.homepage.ProviderManager
import com.evtanix.component.wt.homepage.getNodeItemsFromConfig
import com.evtanix.component.wt.homepage.node.ContentItem
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.plat.android.R
import java.util.concurrent.CopyOnWriteArrayList

class TradeHomeLocalDataSource : ITradeHomeSource {
    /**
     * Always true, because this data comes from local resources and is never fetched.
     */
    override fun isCacheSupported(): Boolean {
        return true
    }

    override suspend fun loadMenus(
        force: Boolean, isIgnoreCacheExpired: Boolean,
        cacheOnly: Boolean, isElder: Boolean
    ): CopyOnWriteArrayList<ContentItem> {
        // A new list is made on each call, but it holds the same lazily built ContentItem
        // instances every time.
        val contentList = CopyOnWriteArrayList<ContentItem>()
        contentList.clear()
        contentList.add(if (isElder) ordinaryTransactionEntryElderData else ordinaryTransactionEntryData)
        // Standard mode gives four sections in this order: ordinary, second business list, quick
        // entry, business list. Elder mode leaves out the second business list and gives three.
        if (!isElder) {
            contentList.add(businessListEntrySecondData)
        }
        contentList.add(if (isElder) quickEntryElderData else quickEntryData)
        contentList.add(businessListEntryData)
        return contentList
    }

    /**
     * Used in both modes, with the business-menu tid rather than the business-list tid that
     * businessListEntrySecondData uses.
     */
    private val businessListEntryData: ContentItem by lazy {
        val afterData =
            ProviderManager.instance.getBusinessMenuListTid().toString()
        val nodeItems = buildBusinessListMenusLocal()
        ContentItem(nodeItems = nodeItems, tid = afterData)
    }

    val businessListEntrySecondData: ContentItem by lazy {
        val afterData =
            ProviderManager.instance.getBusinessListTid().toString()
        val nodeItems = buildBusinessListSecondMenus()
        ContentItem(nodeItems = nodeItems, tid = afterData)
    }

    private fun buildBusinessListSecondMenus(): List<NodeItemData> {
        return getNodeItemsFromConfig(R.array.homepage_business_list_menu_second_stock)
    }

    private fun buildBusinessListMenusLocal(): List<NodeItemData> {
        return getNodeItemsFromConfig(R.array.homepage_business_list_menu)
    }

    private val ordinaryTransactionEntryData: ContentItem by lazy {
        val afterData = ProviderManager.instance.getNineGridTid().toString()
        val nodeItems = buildOrdinaryTransactionMenus()
        ContentItem(nodeItems = nodeItems, tid = afterData)
    }

    /**
     * Uses the same nine-grid tid as the standard variant; only the resource array differs.
     */
    val ordinaryTransactionEntryElderData: ContentItem by lazy {
        val afterData = ProviderManager.instance.getNineGridTid().toString()
        val nodeItems = buildOrdinaryTransactionMenus(true)
        ContentItem(nodeItems = nodeItems, tid = afterData)
    }

    private fun buildOrdinaryTransactionMenus(isElder: Boolean = false): List<NodeItemData> {
        return getNodeItemsFromConfig(if (isElder) R.array.homepage_ordinary_transaction_menu_elder else R.array.homepage_ordinary_transaction_menu)
    }

    val quickEntryData: ContentItem by lazy {
        val afterData = ProviderManager.instance.getFourGridTid().toString()
        val nodeItems = buildQuickEntryMenus()
        ContentItem(nodeItems = nodeItems, tid = afterData)
    }

    /**
     * Uses the same four-grid tid as quickEntryData; only the elder resource array differs.
     */
    private val quickEntryElderData: ContentItem by lazy {
        val afterData = ProviderManager.instance.getFourGridTid().toString()
        val nodeItems = buildQuickEntryMenus(true)
        ContentItem(nodeItems = nodeItems, tid = afterData)
    }

    private fun buildQuickEntryMenus(isElder: Boolean = false): List<NodeItemData> {
        return getNodeItemsFromConfig(if (isElder) R.array.homepage_quick_entry_menu_elder else R.array.homepage_quick_entry_menu)
    }
}
