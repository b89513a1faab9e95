/*
 * Supplies the option trade home page's menu sections from bundled resource arrays, not from the
 * network. Each section is a ContentItem that pairs the node items read by getNodeItemsFromConfig
 * with a tid from ProviderManager. loadMenus returns the nine-grid transaction menu and then the
 * business list, or, when isElder is set, the elder quick-entry grid and then the business list.
 * Its force, isIgnoreCacheExpired and cacheOnly flags do not change the result.
 */
package com.evtanix.component.wt.homepage.source

import com.evtanix.component.wt.homepage.ProviderManager
import com.evtanix.component.wt.homepage.getNodeItemsFromConfig
import com.evtanix.component.wt.homepage.node.ContentItem
import com.evtanix.component.wt.homepage.node.NodeItemData
import com.evtanix.plat.android.R
import java.util.concurrent.CopyOnWriteArrayList

class OptionTradeHomeLocalDataSource : ITradeHomeSource {
    private fun getQuickEntryMenu(elder: Boolean = false): List<NodeItemData> {
        return getNodeItemsFromConfig(
            if (elder) R.array.homepage_quick_entry_option_menu_elder else R.array.homepage_quick_entry_option_menu
        )
    }

    private val ordinaryTransactionMenu: List<NodeItemData>
        get() = getNodeItemsFromConfig(R.array.homepage_option_transaction_menu)
    private val businessListMenu: List<NodeItemData>
        get() = getNodeItemsFromConfig(R.array.homepage_business_list_option_menu)

    /**
     * Lazy, so the config array and the tid are read only once per instance, on first access.
     * Later changes to either are not picked up by this entry.
     */
    private val businessListEntryData = lazy {
        ContentItem(
            nodeItems = businessListMenu,
            tid = ProviderManager.instance.getBusinessMenuListTid().toString()
        )
    }
    val businessListEntry: ContentItem
        get() = businessListEntryData.value
    private val ordinaryTransactionEntryData = lazy {
        ContentItem(
            nodeItems = ordinaryTransactionMenu,
            tid = ProviderManager.instance.getNineGridTid().toString()
        )
    }
    val ordinaryTransactionEntry: ContentItem
        get() = ordinaryTransactionEntryData.value
    private val quickEntryElderData = lazy {
        ContentItem(
            nodeItems = getQuickEntryMenu(true),
            tid = ProviderManager.instance.getFourGridTid().toString()
        )
    }
    val quickEntryElder: ContentItem
        get() = quickEntryElderData.value

    override suspend fun loadMenus(
        force: Boolean,
        isIgnoreCacheExpired: Boolean,
        cacheOnly: Boolean,
        isElder: Boolean
    ): CopyOnWriteArrayList<ContentItem> {

        // A new list on each call, though the ContentItem objects in it are the same shared,
        // lazily built instances every time.
        return CopyOnWriteArrayList<ContentItem>().apply {
            clear()
            if (!isElder) {
                add(ordinaryTransactionEntry)
            }

            if (isElder) {
                add(quickEntryElder)
            }
            add(businessListEntry)
        }
    }

    override fun isCacheSupported(): Boolean {
        return true
    }
}
