/*
 * Carries out self-stock operations for the UI layer: adding and removing single stocks, batch
 * copying and removing, and creating, renaming and deleting groups. Each operation forwards the
 * request to SelfStockManager and handles the returned status in a matching private result method.
 * On success, changes to a type-0 group are also written to SelfStockDatabaseHelper and
 * IInternalSelfStockHelper, and stock changes are pushed into every registered editor through
 * editorMap. Batch and create results are found by snapshotting SelfStockManager.groups by code
 * before the request and comparing it with the groups when the callback arrives. Read methods use
 * an owner's editor data first and fall back to SelfStockManager.groups.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal

import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.component.hq.selfstock.MarketTransformer
import com.evtanix.android.component.hq.selfstock.SelfStockManager
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.status.SelfStockStatus
import com.evtanix.android.component.hq.selfstock.status.SelfStockStatusCallback
import com.evtanix.android.component.hq.selfstock.status.isFail
import com.evtanix.android.component.hq.selfstock.status.isSuccess
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil
import com.evtanix.android.component.hq.selfstock.ui.interf.OptionCallback
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.CommonSelfStockEditor
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.ISelfStockEditor
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.SelfStockOwner
import com.evtanix.android.component.hq.selfstock.ui.internal.util.SelfStockDatabaseHelper
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType0Group
import com.evtanix.android.component.hq.selfstock.ui.util.CollectionsUtil
import java.util.concurrent.ConcurrentHashMap

internal class CommonSelfStockCenter(selfStockOwner: SelfStockOwner) : BaseSelfStockCenter(selfStockOwner) {

    /**
     * The map lives in the companion object, so every CommonSelfStockCenter instance reads and
     * writes the same owner-to-editor entries; ConcurrentHashMap lets editors be registered while
     * notify loops iterate.
     */
    companion object {
        /**
         * 保存[LifecycleOwner]和[ISelfStockEditor]的映射关系，每个页面独享一个[ISelfStockEditor]
         */
        private val editorsByOwner: ConcurrentHashMap<LifecycleOwner, ISelfStockEditor> = ConcurrentHashMap()
    }

    /**
     * 添加自选股
     * @param selfStockGroupId 自选股分组Id
     */
    override fun addSelfStock(
        stockCode: String,
        stockMarket: String?,
        stockName: String?,
        selfStockGroupId: Int,
        callback: OptionCallback<Pair<SelfStockGroup?, StockInfo>?>
    ) {
        //获取Group 以及新增的 StockInfo
        val selfStockGroup = SelfStockManager.groups.find { it.code == selfStockGroupId }
        // A null name or market becomes an empty string, so the StockInfo passed to the manager
        // and to the callback never holds null for these fields.
        val stockInfo = StockInfo(
            stockName ?: "",
            stockCode,
            stockMarket ?: "",
        )
        //具柄回调 获取请求结果
        val handle = SelfStockStatusCallback { status, _ ->
            onAddSelfStockResult(selfStockGroup, stockInfo, callback, selfStockGroupId, status)
        }

        //找不到对应分组时不指定分组添加
        if (selfStockGroup != null) SelfStockManager.addStock(group = selfStockGroup, stock = stockInfo, handle = handle)
        else SelfStockManager.addStock(stock = stockInfo, handle = handle)
    }

    /**
     * 新增个股的结果
     */
    private fun onAddSelfStockResult(
        selfStockGroup: SelfStockGroup?,
        stockInfo: StockInfo,
        callback: OptionCallback<Pair<SelfStockGroup?, StockInfo>?>,
        selfStockGroupId: Int,
        status: SelfStockStatus
    ) {
        // Only success and failure are handled; any other status leaves the caller's callback
        // uncalled.
        when {
            status.isSuccess() -> {
                //数据库操作 是TypeO的自选股分组的才可以继续执行
                selfStockGroup?.takeIf { it.isType0Group() }?.run {
                    SelfStockDatabaseHelper.addStocks(stockInfo)
                    IInternalSelfStockHelper.addStock(stockInfo)
                }
                // Success is reported even when no group matched selfStockGroupId; the pair's
                // first element is then null, and the database and helper steps above were
                // skipped.
                callback.onResult(true, Pair(selfStockGroup, stockInfo))
                //即时刷新
                notifyStocksAdded(selfStockGroupId, listOf(stockInfo))
            }
            status.isFail() -> {
                // Failure here passes null data and no message, unlike the remove path, which
                // returns the pair and status.message.
                callback.onResult(false, null)
            }
        }
    }

    override fun getSelfStockGroups(lifecycleOwner: LifecycleOwner): List<SelfStockGroup> {
        //有编辑器时返回编辑器中的分组数据，否则返回自选分组数据
        return editorMap[lifecycleOwner]?.getGroups() ?: SelfStockManager.groups
    }

    /**
     * The first type-0 group in SelfStockManager.groups, or null when there is none.
     */
    override val currentGroup: SelfStockGroup?
        get() = SelfStockManager.groups.find { it.isType0Group() }

    override fun isSelfStock(stockCode: String, stockMarket: String?): Boolean {
        //做任何操作以及判断的时候都应该从Type0的Group中
        val group0 = SelfStockManager.groups.find { it.isType0Group() }
        // Markets are compared after MarketTransformer.toBigMarket, so two market codes that map
        // to the same big market count as a match; a missing group or empty stock list gives false
        // through the == true check.
        return group0?.stocks?.takeIf { it.isNotEmpty() }?.any {
            it.stockCode == stockCode && MarketTransformer.toBigMarket(it.stockMarket) == MarketTransformer.toBigMarket(stockMarket)
        } == true
    }

    /**
     * 判断个股是否在指定分组中
     * @param selfStockGroupId 自选股分组Id
     */
    override fun containsSelfStock(stockCode: String, stockMarket: String?, selfStockGroupId: Int): Boolean {
        // Same matching rule as isSelfStock, but the group is chosen by code, so an unknown id
        // always gives false.
        val group = SelfStockManager.groups.find { it.code == selfStockGroupId }
        return group?.stocks?.takeIf { it.isNotEmpty() }?.any {
            it.stockCode == stockCode && MarketTransformer.toBigMarket(it.stockMarket) == MarketTransformer.toBigMarket(stockMarket)
        } == true
    }


    override fun clear2() {
        // The type-0 group is copied with an empty stock list and only that group is passed to
        // updateGroups; no callback is given and neither the database helper nor the editors are
        // touched here.
        SelfStockManager.groups.find { it.isType0Group() }?.copy(stockList = listOf())?.run {
            SelfStockManager.updateGroups(listOf(this))
        }
    }


    /**
     * 删除个股
     * @param selfStockGroupId 自选股分组Id
     */
    override fun removeSelfStock(
        stockCode: String,
        stockMarket: String?,
        stockName: String?,
        selfStockGroupId: Int,
        callback: OptionCallback<Pair<SelfStockGroup?, StockInfo>?>
    ) {
        //获取Group 以及删除的 StockInfo
        val stockInfo = StockInfo(stockName ?: "", stockCode, stockMarket ?: "")
        val selfStockGroup = SelfStockManager.groups.find { it.code == selfStockGroupId }
        //具柄回调 获取请求结果
        val handle = SelfStockStatusCallback { status, _ ->
            onRemoveSelfStockResult(selfStockGroup, stockInfo, callback, selfStockGroupId, status)
        }
        //找不到对应分组时不指定分组删除
        if (selfStockGroup == null) SelfStockManager.removeStock(stock = stockInfo, handle = handle)
        //否则从该分组中删除
        else SelfStockManager.removeStocks(listOf(selfStockGroup), listOf(stockInfo), handle)

    }


    /**
     * 删除个股请求的结果
     */
    private fun onRemoveSelfStockResult(
        selfStockGroup: SelfStockGroup?,
        stockInfo: StockInfo,
        callback: OptionCallback<Pair<SelfStockGroup?, StockInfo>?>,
        selfStockGroupId: Int,
        status: SelfStockStatus
    ) {
        when {
            status.isSuccess() -> {
                //数据库操作
                if (selfStockGroup == null || selfStockGroup.isType0Group()) {
                    SelfStockDatabaseHelper.removeStocks(stockInfo)
                    IInternalSelfStockHelper.removeStock(stockInfo)
                }
                callback.onResult(true, Pair(selfStockGroup, stockInfo))
                //即时刷新
                notifyStocksRemoved(selfStockGroupId, listOf(stockInfo))
            }
            status.isFail() -> {
                callback.onResult(false, Pair(selfStockGroup, stockInfo), status.message)
            }
        }

    }


    /**
     * 通知指定分组的个股发生变化
     */
    fun notifyStocksAdded(selfStockGroupId: Int, stockInfo: List<StockInfo>) {
        // Every editor of every owner receives the change, one stock at a time, not only the
        // editor of the page that made the request.
        editorMap.forEach { (_, editor) ->
            stockInfo.forEach { info ->
                editor.addStock(selfStockGroupId, info)
            }
        }
    }

    /**
     * Each map entry is applied using its key group's code, so one call can update several groups
     * in every editor.
     */
    fun notifyAddedStockGroups(addedStockGroups: Map<SelfStockGroup, List<StockInfo>>) {
        editorMap.forEach { (_, editor) ->
            addedStockGroups.forEach {
                it.value.forEach { stock ->
                    editor.addStock(it.key.code, stock)
                }
            }
        }
    }

    fun notifyStocksRemoved(selfStockGroupId: Int, stockInfo: List<StockInfo>) {
        editorMap.forEach { (_, editor) ->
            stockInfo.forEach { info ->
                editor.removeStock(selfStockGroupId, info)
            }
        }
    }

    fun notifyRemovedStockGroups(removedStockGroups: Map<SelfStockGroup, List<StockInfo>>) {
        editorMap.forEach { (_, editor) ->
            removedStockGroups.forEach { entry ->
                entry.value.forEach {
                    editor.removeStock(entry.key.code, it)
                }
            }
        }
    }

    fun notifyGroupsChanged(editAfterSelfStockGroups: List<SelfStockGroup>) {
        // Listeners are the keys of selfStockChangeListeners; each receives the same edited list.
        selfStockChangeListeners.keys.forEach {
            it.onGroupsChanged(editAfterSelfStockGroups)
        }
    }

    override fun getSelfStockList(group: SelfStockGroup, lifecycleOwner: LifecycleOwner): List<StockInfo> {
        //优先从编辑器缓存中取，其次取[SelfStockManager]中该分组最新的数据
        val stockList = editorMap[lifecycleOwner]?.getStockList(group)
        // Three-step fallback: the owner's editor cache, then the manager's latest group with the
        // same code, then the stocks already held by the passed group object.
        return stockList ?: SelfStockManager.groups.find { it.code == group.code }?.stocks ?: group.stocks
    }

    override fun removeSelfStocks(
        stockList: List<StockInfo>,
        groupList: List<SelfStockGroup>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    ) {
        //k->code v->Group
        val beforeRemoveGroups = SelfStockManager.groups.associateByTo(LinkedHashMap()) { it.code }
        SelfStockManager.removeStocks(groupList, stockList, SelfStockStatusCallback { status, _ ->
            onRemoveMultiResult(callback, groupList, beforeRemoveGroups, status)
        })
    }

    /**
     * 批量删除个股的结果
     */
    private fun onRemoveMultiResult(
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>,
        groupList: List<SelfStockGroup>,
        beforeRemoveGroups: Map<Int, SelfStockGroup>,
        status: SelfStockStatus
    ) {
        // Failure reports an empty map with the status message; a status that is neither fail nor
        // success returns without calling back.
        if (status.isFail()) {
            callback.onResult(false, emptyMap(), status.message)
            return
        }
        if (!status.isSuccess()) {
            return
        }
        val afterRemoveGroups = SelfStockManager.groups.associateBy { it.code }
        val removedStockGroups = HashMap<SelfStockGroup, List<StockInfo>>()
        for (group in groupList) {
            //删除前的个股去掉删除后仍存在的个股，剩下的就是被删除的个股
            val removedStocks = beforeRemoveGroups[group.code]?.stocks?.toMutableList() ?: continue
            val afterGroup = afterRemoveGroups[group.code] ?: continue
            val afterRemovedStocks = afterGroup.stocks.associateBy { SelfStockUtil.getStockKey(it) }
            // Stocks are matched by SelfStockUtil.getStockKey. Example: before [A, B, C], after
            // [A] leaves removedStocks = [B, C], even if the request named only B.
            removedStocks.removeAll { afterRemovedStocks.containsKey(SelfStockUtil.getStockKey(it)) }
            // Local storage is only updated for the type-0 group, and all of its removed stocks go
            // to the database in one call.
            if (group.isType0Group()) {
                SelfStockDatabaseHelper.removeStocks(*removedStocks.toTypedArray())
                removedStocks.forEach {
                    IInternalSelfStockHelper.removeStock(it)
                }
            }
            // The result is keyed by the group object from after the removal, not by the group
            // passed in groupList.
            removedStockGroups[afterGroup] = removedStocks
        }
        // Editors are updated before the caller hears of success; the batch add path uses the
        // opposite order.
        notifyRemovedStockGroups(removedStockGroups)
        callback.onResult(true, removedStockGroups)
    }

    override fun addGroup(groupName: String, callback: OptionCallback<SelfStockGroup>) {
        val group = SelfStockGroup.create(groupName)
        // Only group codes are needed afterwards, to find the group that did not exist before.
        val beforeCreateGroups = SelfStockManager.groups.associateByTo(LinkedHashMap()) { it.code }
        SelfStockManager.createGroup(group, SelfStockStatusCallback { status, _ ->
            onCreateGroupResult(beforeCreateGroups, callback, group, status)
        })
    }

    /**
     * 新建分组的结果
     */
    private fun onCreateGroupResult(
        beforeCreateGroups: Map<Int, SelfStockGroup>,
        callback: OptionCallback<SelfStockGroup>,
        group: SelfStockGroup,
        status: SelfStockStatus
    ) {
        when {
            status.isSuccess() -> {
                //新建后的分组去掉新建前已有的分组，剩下的就是新建的分组
                val afterCreateGroups = CollectionsUtil.toKeyMap(SelfStockManager.groups) { it.code }
                beforeCreateGroups.keys.forEach {
                    afterCreateGroups.remove(it)
                }
                if (afterCreateGroups.isEmpty()) {
                    callback.onResult(false, group, "新建分组失败")
                } else {
                    callback.onResult(true, afterCreateGroups.values.first())
                }
            }
            status.isFail() -> {
                callback.onResult(false, group, status.message)
            }
        }
    }

    override fun renameGroup(group: SelfStockGroup, newGroupName: String, callback: OptionCallback<SelfStockGroup>) {
        // If the group's code is not in SelfStockManager.groups, no request is sent and the
        // callback is never invoked.
        SelfStockManager.groups.indexOfFirst { it.code == group.code }.takeIf { it >= 0 }?.run {
            // Both groupName and displayName take the new name; the code is kept so the manager
            // can match the group.
            val renamedGroup = group.copy(groupName = newGroupName, displayName = newGroupName)
            SelfStockManager.renameGroup(renamedGroup, SelfStockStatusCallback { status, changedGroups ->
                onRenameGroupResult(callback, renamedGroup, status, changedGroups)
            })
        }
    }

    /**
     * 重命名分组的结果
     */
    private fun onRenameGroupResult(
        callback: OptionCallback<SelfStockGroup>,
        renamedGroup: SelfStockGroup,
        status: SelfStockStatus,
        changedGroups: List<SelfStockGroup>
    ) {
        when {
            status.isSuccess() -> {
                // On success the caller gets the manager's first changed group rather than the
                // locally built renamedGroup.
                callback.onResult(true, changedGroups[0])
            }
            status.isFail() -> {
                callback.onResult(false, renamedGroup, status.message)
            }
        }
    }

    override fun updateGroup(group: SelfStockGroup, callback: OptionCallback<SelfStockGroup>) {
        // The request sent to the manager is deleteGroup for the passed group, and the result is
        // reported through onDeleteGroupResult.
        SelfStockManager.deleteGroup(group, SelfStockStatusCallback { status, _ ->
            onDeleteGroupResult(callback, group, status)
        })
    }

    /**
     * Both outcomes hand back the same group that was passed in; failure adds status.message.
     */
    private fun onDeleteGroupResult(
        callback: OptionCallback<SelfStockGroup>,
        group: SelfStockGroup,
        status: SelfStockStatus
    ) {
        when {
            status.isSuccess() -> {
                callback.onResult(true, group)
            }
            status.isFail() -> {
                callback.onResult(false, group, status.message)
            }
        }
    }

    override fun copySelfStocks(
        stockList: List<StockInfo>,
        groupList: List<SelfStockGroup>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    ) {
        //key->groupCode value ->Group
        val beforeAddGroups = SelfStockManager.groups.associateByTo(LinkedHashMap<Int, SelfStockGroup>()) { it.code }
        // The before snapshot taken just above is compared with the manager's groups once this
        // callback fires.
        SelfStockManager.addStocks(groupList, stockList, SelfStockStatusCallback { status, _ ->
            onAddMultiResult(callback, groupList, beforeAddGroups, status)
        })

    }

    /**
     * 批量添加个股的结果
     */
    private fun onAddMultiResult(
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>,
        groupList: List<SelfStockGroup>,
        beforeAddGroups: Map<Int, SelfStockGroup>,
        status: SelfStockStatus
    ) {
        if (status.isFail()) {
            callback.onResult(false, emptyMap(), status.message)
            return
        }
        if (!status.isSuccess()) {
            return
        }
        val afterAddGroups = SelfStockManager.groups.associateBy { it.code }
        val addedStockGroups = HashMap<SelfStockGroup, List<StockInfo>>()
        for (group in groupList) {
            // Groups absent before the request are skipped. Example: before [A], after [A, B]
            // gives addedStocks = [B] under the same getStockKey matching.
            val beforeAddStocks = beforeAddGroups[group.code]?.stocks?.associateBy { SelfStockUtil.getStockKey(it) } ?: continue
            val afterGroup = afterAddGroups[group.code] ?: continue
            //添加后的个股去掉添加前已有的个股，剩下的就是新添加的个股
            val addedStocks = afterGroup.stocks.toMutableList()
            addedStocks.removeAll { beforeAddStocks.containsKey(SelfStockUtil.getStockKey(it)) }
            if (group.isType0Group()) {
                // As with removal, only the type-0 group's new stocks are written to the database
                // and the internal helper.
                SelfStockDatabaseHelper.addStocks(*addedStocks.toTypedArray())
                addedStocks.forEach {
                    IInternalSelfStockHelper.addStock(it)
                }
            }
            addedStockGroups[afterGroup] = addedStocks
        }
        // The caller is answered first, then every editor receives the added stocks.
        callback.onResult(true, addedStockGroups)
        notifyAddedStockGroups(addedStockGroups)
    }

    override fun createEditor(owner: LifecycleOwner?, immediateCommitOnEdit: Boolean): ISelfStockEditor {
        // The editor receives this center and selfStockOwner, so its changes can flow back through
        // the same manager calls and notify methods.
        return CommonSelfStockEditor(owner, this, immediateCommitOnEdit, this.selfStockOwner)
    }

    /**
     * Returns the shared companion map, so editors created through any instance are seen by all
     * notify and read methods.
     */
    override val editorMap: ConcurrentHashMap<LifecycleOwner, ISelfStockEditor>
        get() = CommonSelfStockCenter.editorsByOwner

}
