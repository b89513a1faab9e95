/*
 * Keeps a watch-list of stocks for a user who is not logged in, held in one in-memory list that
 * every instance shares and that is mirrored to SelfStockDatabaseHelper. All stocks belong to a
 * single default group, and the group operations always fail with a login message. Each add or
 * remove first changes the in-memory list, then writes to the database, answers the callback,
 * notifies the change listeners and finally informs IInternalSelfStockHelper. Open editors from
 * editorMap, and immediateCommitEditor once tempEditor has been read, receive the same stock
 * changes so their views stay in step.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal

import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.component.hq.selfstock.MarketTransformer
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil
import com.evtanix.android.component.hq.selfstock.ui.interf.OptionCallback
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.ISelfStockEditor
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.SelfStockOwner
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.TempUserSelfStockEditor
import com.evtanix.android.component.hq.selfstock.ui.internal.util.SelfStockDatabaseHelper
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal class TempUserSelfStockCenter(selfStockOwner: SelfStockOwner) : BaseSelfStockCenter(selfStockOwner) {
    companion object{
        /**
         * Loaded from the database once, when the companion is first initialised, and shared by
         * every instance; later changes reach it only through this class or reloadSelfStocks.
         */
        private val allSelfStocks = CopyOnWriteArrayList(loadStocks())

        /**
         * Backs editorMap, so all instances share one editor per LifecycleOwner.
         */
        private val editors: ConcurrentHashMap<LifecycleOwner,ISelfStockEditor> = ConcurrentHashMap<LifecycleOwner,ISelfStockEditor>()

        private fun loadStocks():List<StockInfo>{
            return SelfStockDatabaseHelper.getStocks().map {
                // Null names and codes become empty strings, and the market is kept as its string
                // form.
                StockInfo(it.name?:"", it.code?:"", it.market.toString())
            }
        }

        /**
         * Empties both the shared list and the database helper's cache, but notifies no listener.
         */
        fun clearCache(){
            allSelfStocks.clear()
            SelfStockDatabaseHelper.clearCache()
        }
    }
    private var editorCreated = false
    /**
     * Refers to the same list as allSelfStocks, not a copy, so clearing or editing it here changes
     * it for all instances.
     */
    private val selfStocks: CopyOnWriteArrayList<StockInfo> = allSelfStocks

    /**
     * Built on first use from a string resource with the live selfStocks list; NONE means the lazy
     * value has no thread synchronisation.
     */
    private val defaultGroupLazy = lazy(LazyThreadSafetyMode.NONE){
        val dftGroupName = Utils.e().getString(R.string.hx_hq_selfstock_tempuser_default_group_name)
        return@lazy SelfStockGroup(dftGroupName, dftGroupName, 1, 0, selfStocks, "")
    }
    fun resolveDefaultGroup() = defaultGroupLazy.value

    fun reloadSelfStocks(){
        allSelfStocks.clear()
        allSelfStocks.addAll(TempUserSelfStockCenter.loadStocks())
        notifySelfStockChanged()
    }

    /**
     * Clears the shared list in memory only; the database rows stay.
     */
    override fun clear2() {
        selfStocks.clear()
    }

    override val currentGroup get() = resolveDefaultGroup()

    override fun addSelfStock(stockCode: String, stockMarket: String?, stockName: String?, selfStockGroupId: Int, callback: OptionCallback<Pair<SelfStockGroup?, StockInfo>?>) {
        val stockInfo = StockInfo(stockName?:"", stockCode, stockMarket?:"")
        // The group id is not checked, because there is only one group.
        if(containsSelfStock(stockCode,stockMarket,selfStockGroupId)){
            callback.onResult(false, Pair(resolveDefaultGroup(), stockInfo),"已经在自选股分组中")
        }else{
            // Added to the list right away at the head, so the newest stock comes first; the
            // database write, callback and notifications run later in the GlobalExecutor task.
            selfStocks.add(0,stockInfo)
            GlobalExecutor.getLazyInstance().execute {
                SelfStockDatabaseHelper.addStocks(stockInfo)
                callback.onResult(true, Pair(resolveDefaultGroup(),stockInfo))
                notifySelfStockChanged()
                IInternalSelfStockHelper.addStock(stockInfo)
            }
        }
    }

    override fun removeSelfStock(stockCode: String, stockMarket: String?, stockName: String?, selfStockGroupId: Int,callback: OptionCallback<Pair<SelfStockGroup?, StockInfo>?>) {
        val stockInfo = StockInfo(stockName?:"", stockCode, stockMarket?:"")
        // Matches on the exact market string, while isSelfStock compares markets through
        // toBigMarket.
        if(!selfStocks.removeAll {
            it.stockCode == stockCode && it.stockMarket == stockMarket
        }){
            // A stock that was not in the list is still reported as a success, with no database
            // write and no notification.
            callback.onResult(true, Pair(resolveDefaultGroup(), stockInfo))
        }else{
            GlobalExecutor.getLazyInstance().execute {
                SelfStockDatabaseHelper.removeStocks(stockInfo)
                callback.onResult(true, Pair(resolveDefaultGroup(),stockInfo))
                notifySelfStockChanged()
                IInternalSelfStockHelper.removeStock(stockInfo)
            }
        }
    }

    override val tempEditor: ISelfStockEditor
        get() {
            // Marks that the immediate-commit editor exists, so addToEditors and removeFromEditors
            // send changes to it from now on.
            editorCreated = true
            return super.tempEditor
        }

    override fun removeSelfStocks(stockList: List<StockInfo>, groupList: List<SelfStockGroup>, callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>) {
        val resultMap = LinkedHashMap<SelfStockGroup,List<StockInfo>>()
        // Keys taken from the current list decide which requested stocks are really removed.
        // Example: a request for [A, B] with a list of [A, C] gives removedStockList [A] and
        // leaves [C].
        val existStocks = selfStocks.associateBy { SelfStockUtil.toKey(it) }
        val removedStockList = stockList.toMutableList().apply {
            removeAll {
                !existStocks.containsKey(SelfStockUtil.toKey(it))
            }
        }
        selfStocks.removeAll {
            SelfStockUtil.containsStock(stockList,it)
        }
        // Only stocks that were present are deleted from the database, and this runs on the
        // caller's thread.
        SelfStockDatabaseHelper.removeStocks(*removedStockList.toTypedArray())

        val defaultGroup = resolveDefaultGroup()
        // A copy of the group is used as the map key, so the caller does not get the live group
        // object.
        resultMap[defaultGroup.copy()] = removedStockList
        removeFromEditors(removedStockList)

        /*开始通知调用方*/
        callback.onResult(true,resultMap)
        notifySelfStockChanged()
        removedStockList.forEach {
            IInternalSelfStockHelper.removeStock(it)
        }
    }
    /**
     * Sends the removals to the immediate-commit editor, if it was created, and to every
     * registered editor, always under the default group's code.
     */
    fun removeFromEditors(stockList: List<StockInfo>){
        if(editorCreated){
            stockList.forEach {
                immediateCommitEditor.removeStock(resolveDefaultGroup().code, it)
            }
        }
        editorMap.entries.forEach {
            stockList.forEach { st ->
                it.value.removeStock(resolveDefaultGroup().code,st)
            }
        }
    }

    override fun isSelfStock(stockCode: String, stockMarket: String?): Boolean {
        return selfStocks.any {
            it.stockCode == stockCode &&
                    MarketTransformer.toBigMarket(it.stockMarket) == MarketTransformer.toBigMarket(stockMarket)
        }
    }

    /**
     * Gives the same answer as isSelfStock, because selfStockGroupId is not used.
     */
    override fun containsSelfStock(stockCode: String, stockMarket: String?, selfStockGroupId: Int): Boolean {
        return selfStocks.any {
            it.stockCode == stockCode
                    && MarketTransformer.toBigMarket(it.stockMarket) == MarketTransformer.toBigMarket(stockMarket)
        }
    }

    override fun copySelfStocks(stockList: List<StockInfo>, groupList: List<SelfStockGroup>, callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>) {
        val result = LinkedHashMap<SelfStockGroup,List<StockInfo>>()
        val existStocks = selfStocks.associateBy { SelfStockUtil.toKey(it) }
        // Keeps only the requested stocks that are not yet in the list. Example: a request for [A,
        // B] with a list of [A] gives addedStockList [B].
        val addedStockList = stockList.toMutableList().apply {
            removeAll {
                existStocks.containsKey(SelfStockUtil.toKey(it))
            }
        }
        stockList.forEach {
            if(!SelfStockUtil.containsStock(selfStocks, it)){
                // Added at the end of the list, unlike addSelfStock, which inserts at the head.
                selfStocks.add(it)
            }
        }

        SelfStockDatabaseHelper.addStocks(*addedStockList.toTypedArray())

        val defaultGroup = resolveDefaultGroup()
        result[defaultGroup.copy()] = addedStockList
        addToEditors(addedStockList)

        /***开始通知调用方***/
        callback.onResult(true,result)
        notifySelfStockChanged()
        addedStockList.forEach {
            IInternalSelfStockHelper.addStock(it)
        }
    }

    override fun getSelfStockGroups(lifecycleOwner: LifecycleOwner): List<SelfStockGroup> {
        // An owner with a registered editor sees that editor's groups, which may hold uncommitted
        // edits; any other owner sees only the default group.
        return editorMap[lifecycleOwner]?.getGroups()?: listOf(resolveDefaultGroup())
    }

    fun addToEditors(stockList: List<StockInfo>){
        if(editorCreated){
            stockList.forEach {
                immediateCommitEditor.addStock(resolveDefaultGroup().code,it)
            }
        }
        editorMap.forEach {entry->
            stockList.forEach {
                entry.value.addStock(resolveDefaultGroup().code,it)
            }
        }
    }

    fun setSelfStocks(stockList:List<StockInfo>){
        selfStocks.clear()
        selfStocks.addAll(stockList)
        notifySelfStockChanged()
    }
    /**
     * When reloadFromDatabase is true, the listeners are notified by the nested call inside
     * reloadSelfStocks, so they still hear of the change only once.
     */
    fun notifySelfStockChanged(reloadFromDatabase:Boolean = false){
        val groupList = listOf(resolveDefaultGroup())
        if(reloadFromDatabase==true){
            reloadSelfStocks()
        }else{
            selfStockChangeListeners.keys.forEach {
                it.onGroupsChanged(groupList)
            }
        }
    }

    override fun addGroup(groupName: String, callback: OptionCallback<SelfStockGroup>) {
        // The temporary user has no groups of its own, so adding, renaming and updating a group
        // always fail with a login message.
        callback.onResult(false, SelfStockGroup.ofName(groupName),"请登录行情帐号")
    }

    override fun renameGroup(group: SelfStockGroup, newGroupName: String, callback: OptionCallback<SelfStockGroup>) {
        callback.onResult(false, group.copy(newGroupName),"请登录行情帐号")
    }

    override fun updateGroup(group: SelfStockGroup, callback: OptionCallback<SelfStockGroup>) {
        callback.onResult(false,group,"请登录行情帐号")
    }

    override fun createEditor(owner: LifecycleOwner?,immediateCommitOnEdit: Boolean): ISelfStockEditor {
        // The editor gets the shared list itself, together with the default group.
        return TempUserSelfStockEditor(owner,this,resolveDefaultGroup(),selfStocks,immediateCommitOnEdit,selfStockOwner)
    }

    override fun getSelfStockList(group: SelfStockGroup, lifecycleOwner: LifecycleOwner): List<StockInfo> {
        // Falls back to the shared list for an owner with no editor, whatever group is passed.
        return editorMap[lifecycleOwner]?.getStockList(group)?: selfStocks
    }

    override val editorMap: ConcurrentHashMap<LifecycleOwner, ISelfStockEditor>
        get() = editors
}
