/*
 * Serves the margin-trading home menu from bundled array resources instead of the network. Each
 * menu section is a ContentItem built lazily on first access, with its tid taken from
 * ProviderManager and its items parsed by getNodeItemsFromConfig, then kept for the life of this
 * instance. loadMenus picks the standard or elder sections and returns them in a fixed order in a
 * fresh list, ignoring its force and cache flags.
 */
package com.evtanix.component.wt.homepage.source

import com.evtanix.component.wt.homepage.ProviderManager
import com.evtanix.component.wt.homepage.getNodeItemsFromConfig
import com.evtanix.component.wt.homepage.node.ContentItem
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.plat.android.R
import java.util.concurrent.CopyOnWriteArrayList

class MarginTradeHomeLocalDataSource : ITradeHomeSource {

    /**
     * The tid is read once, on first access, so a later change in ProviderManager is not
     * reflected. Quick-entry sections in both modes share the four-grid tid.
     */
    private val quickEntryMarginData: Lazy<ContentItem> = lazy {
        val tid = "${ProviderManager.instance.getFourGridTid()}"
        ContentItem(
            tid = tid, nodeItems = loadQuickEntryMenu()
        )
    }

    private val quickEntryElderMarginData: Lazy<ContentItem> = lazy {
        val tid = "${ProviderManager.instance.getFourGridTid()}"
        ContentItem(
            tid = tid, nodeItems = loadQuickEntryMenu(true)
        )
    }

    /**
     * Transaction sections in both modes share the nine-grid tid but read different arrays.
     */
    private val ordinaryTransactionEntryMarginData: Lazy<ContentItem> = lazy {
        val tid = "${ProviderManager.instance.getNineGridTid()}"
        ContentItem(
            tid = tid, nodeItems = loadOrdinaryTransactionMenu()
        )
    }

    private val ordinaryTransactionEntryElderMarginData: Lazy<ContentItem> = lazy {
        val tid = "${ProviderManager.instance.getNineGridTid()}"
        ContentItem(
            tid = tid, nodeItems = loadOrdinaryTransactionMenu(true)
        )
    }

    private val businessListEntryMarginData: Lazy<ContentItem> = lazy {
        val tid = "${ProviderManager.instance.getBusinessMenuListTid()}"
        ContentItem(
            tid = tid, nodeItems = loadBusinessListMenu()
        )
    }
    /**
     * Uses getBusinessListTid, unlike the section above, which uses getBusinessMenuListTid.
     */
    private val businessListEntrySecondMarginData: Lazy<ContentItem> = lazy {
        val tid = "${ProviderManager.instance.getBusinessListTid()}"
        ContentItem(
            tid = tid, nodeItems = loadBusinessListSecondMenu()
        )
    }

    /**
     * These getters force the lazy build, so the first call parses the resource array and later
     * calls return the same ContentItem.
     */
    internal fun getBusinessListEntryMarginData() = businessListEntryMarginData.value

    private fun loadBusinessListSecondMenu(): List<NodeItemData> {
        return getNodeItemsFromConfig(R.array.homepage_margin_business_list_menu_second_margin)
    }

    internal fun getBusinessListEntrySecondMarginData() = businessListEntrySecondMarginData.value

    internal fun getOrdinaryTransactionEntryElderMarginData() = ordinaryTransactionEntryElderMarginData.value

    internal fun getOrdinaryTransactionEntryMarginData() = ordinaryTransactionEntryMarginData.value

    internal fun getQuickEntryElderMarginData() = quickEntryElderMarginData.value

    internal fun getQuickEntryMarginData() = quickEntryMarginData.value

    private fun loadQuickEntryMenu(isElder: Boolean = false): List<NodeItemData> {
        return getNodeItemsFromConfig(if (isElder) {
            R.array.homepage_margin_quick_entry_menu_elder
        } else {
            R.array.homepage_margin_quick_entry_menu
        })
    }

    private fun loadOrdinaryTransactionMenu(isElder: Boolean = false): List<NodeItemData> {
        return getNodeItemsFromConfig(if (isElder) {
            R.array.homepage_margin_transaction_menu_elder
        } else {
            R.array.homepage_margin_transaction_menu
        })
    }

    private fun loadBusinessListMenu(): List<NodeItemData> {
        return getNodeItemsFromConfig(R.array.homepage_margin_business_list_menu)
    }

    /**
     * A new list is built on each call, but it holds the same cached ContentItem objects. Standard
     * mode yields four sections in this order: transaction, second business list, quick entry,
     * business list; elder mode yields three: elder transaction, elder quick entry, business list.
     */
    override suspend fun loadMenus(force: Boolean, isIgnoreCacheExpired: Boolean, cacheOnly: Boolean, isElder: Boolean): CopyOnWriteArrayList<ContentItem> {
        val list = CopyOnWriteArrayList<ContentItem>()
        list.clear()
        list.add(if (isElder) {
            getOrdinaryTransactionEntryElderMarginData()
        } else {
            getOrdinaryTransactionEntryMarginData()
        })
        if (!isElder) {
            list.add(getBusinessListEntrySecondMarginData())
        }
        list.add(if (isElder) {
            getQuickEntryElderMarginData()
        } else {
            getQuickEntryMarginData()
        })
        list.add(getBusinessListEntryMarginData())
        return list
    }

    /**
     * Returns true unconditionally, although loadMenus itself never reads a cache.
     */
    override fun isCacheSupported(): Boolean {
        return true
    }
}
