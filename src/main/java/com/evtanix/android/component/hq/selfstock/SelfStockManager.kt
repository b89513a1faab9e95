/*
 * SelfStockManager is a process-wide entry point for managing self-stock groups and the stocks in
 * them, backed by one shared SourceRepository. Each mutating call first reports an InRequesting
 * status to its callback on the caller's thread. It then launches the repository work on a
 * one-thread coroutine scope, so operations are dispatched in the order they were submitted. The
 * resulting status goes through notifyStatus, which notifies every registered listener on Success
 * and hands the callback the stored groups whose ids match the groups it was given. Sync, account
 * and repository-update calls, plus a set of UI-facing aliases, forward to the same machinery.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.status.SelfStockStatus
import com.evtanix.android.component.hq.selfstock.status.SelfStockStatusCallback
import com.evtanix.android.component.hq.selfstock.strategy.DefaultStrategy
import com.evtanix.android.component.hq.selfstock.strategy.ISelfStockStrategy
import com.evtanix.android.component.hq.selfstock.utils.OemRequestHelper
import com.evtanix.component.base.Result
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * 自选股管理器
 */
object SelfStockManager {

    /**
     * A copy-on-write list lets notifyListeners iterate on the worker thread while other threads
     * add or remove listeners, without a ConcurrentModificationException; each loop sees a
     * snapshot.
     */
    private val listeners = CopyOnWriteArrayList<SelfStockChangeListener>()

    private val sourceRepository: SourceRepository = SourceRepository()

    /**
     * One thread means that repository work launched in the scope below never runs on two threads
     * at once.
     */
    private val executor = Executors.newFixedThreadPool(1)

    private val dispatcher = executor.asCoroutineDispatcher()

    /**
     * With SupervisorJob, an exception in one launched operation does not cancel the scope, so
     * operations queued later still run.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    var strategy: ISelfStockStrategy = DefaultStrategy(sourceRepository)

    /**
     * 获取自选股组列表
     */
    val currentGroups: List<SelfStockGroup>
        get() = sourceRepository.getGroups()

    /**
     * Same list as currentGroups, under the name most callers use.
     */
    val groups: List<SelfStockGroup>
        get() = currentGroups

    /**
     * 添加自选股
     */
    @JvmStatic
    @JvmOverloads
    fun addSelfStock(info: StockInfo, callback: SelfStockStatusCallback? = null) {
        // The InRequesting code identifies the kind of operation: 0 sync, 1 add stock, 2 delete
        // stock, 3 add group, 4 delete group, 5 modify, 6 clear. The group list is always empty at
        // this stage.
        callback?.onStatusChanged(SelfStockStatus.InRequesting(1), emptyList())
        scope.launch {
            // The receiver is evaluated before the argument, so currentGroups is read after the
            // add returns. The callback therefore gets every group the repository holds after the
            // operation.
            sourceRepository.addSelfStock(info).notifyStatus(callback, currentGroups)
        }
    }

    /**
     * 添加自选股到所有自选股组
     */
    @JvmStatic
    @JvmOverloads
    fun addSelfStockToAllGroup(stockInfo: StockInfo, callback: SelfStockStatusCallback? = null) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(1), emptyList())
        scope.launch {
            sourceRepository.addSelfStockToAllGroup(stockInfo).notifyStatus(callback, currentGroups)
        }
    }

    /**
     * 删除自选股组中的股票
     */
    @JvmStatic
    @JvmOverloads
    fun deleteSelfStock(stockInfo: StockInfo, callback: SelfStockStatusCallback? = null) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(2), emptyList())
        scope.launch {
            sourceRepository.deleteSelfStock(stockInfo).notifyStatus(callback, currentGroups)
        }
    }

    /**
     * 从所有自选股组中删除股票
     */
    @JvmStatic
    @JvmOverloads
    fun deleteSelfStockFromAllGroup(stockInfo: StockInfo, callback: SelfStockStatusCallback? = null) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(2), emptyList())
        scope.launch {
            sourceRepository.deleteSelfStockFromAllGroup(stockInfo).notifyStatus(callback, currentGroups)
        }
    }

    /**
     * 判断是否为自选股
     */
    @JvmStatic
    fun isSelfStock(stockInfo: StockInfo): Boolean {
        // Only the code and market are used, so any other fields on the StockInfo play no part in
        // the check.
        return isSelfStock(stockInfo.stockCode, stockInfo.stockMarket)
    }

    /**
     * 判断是否为自选股
     */
    @JvmStatic
    fun isSelfStock(stockCode: String?, stockMarket: String?): Boolean {
        return sourceRepository.isSelfStock(stockCode, stockMarket)
    }

    /**
     * 添加自选股组
     */
    @JvmStatic
    @JvmOverloads
    fun addSelfStockGroup(group: SelfStockGroup, callback: SelfStockStatusCallback? = null) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(3), emptyList())
        scope.launch {
            // The callback receives the stored group with the same id rather than the caller's
            // object. If no stored group has that id, for example because the add failed, the
            // callback's list is empty.
            sourceRepository.addSelfStockGroup(group).notifyStatus(callback, listOf(group))
        }
    }

    /**
     * 删除自选股组
     */
    @JvmStatic
    @JvmOverloads
    fun deleteSelfStockGroup(group: SelfStockGroup, callback: SelfStockStatusCallback? = null) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(4), emptyList())
        scope.launch {
            // After a successful delete, the repository may no longer hold a group with this id,
            // in which case the callback's list is empty.
            sourceRepository.deleteSelfStockGroup(group).notifyStatus(callback, listOf(group))
        }
    }

    /**
     * 修改自选股组名称
     */
    @JvmStatic
    @JvmOverloads
    fun modifyGroupName(group: SelfStockGroup, callback: SelfStockStatusCallback? = null) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(5), emptyList())
        scope.launch {
            sourceRepository.modifyGroupName(group).notifyStatus(callback, listOf(group))
        }
    }

    /**
     * 修改自选股
     */
    @JvmStatic
    @JvmOverloads
    fun modifySelfStocks(stockInfos: List<StockInfo>, callback: SelfStockStatusCallback? = null) {
        // Code 5 is shared by every modify-style operation, so a callback cannot tell them apart
        // from the InRequesting code alone.
        callback?.onStatusChanged(SelfStockStatus.InRequesting(5), emptyList())
        scope.launch {
            sourceRepository.modifySelfStocks(stockInfos).notifyStatus(callback, currentGroups)
        }
    }

    /**
     * 查询自选股列表-包含股票名称
     */
    @JvmStatic
    @JvmOverloads
    fun getSelfStockListWithStockName(groups: SelfStockGroup, callback: SelfStockStatusCallback? = null) {
        // No InRequesting status is sent, and the result bypasses notifyStatus, so listeners are
        // never told about this query.
        scope.launch {
            val result: Result<SelfStockGroup> = OemRequestHelper.requestStockGroup(groups).get()
            // A success result with null data is reported as a failure. Success carries code -1
            // and the fetched group, failure carries code 1, and both pass an empty group list.
            if (result.isSuccess && result.data != null) {
                callback?.onStatusChanged(
                    SelfStockStatus.Success("请求成功", -1, result.data!!),
                    emptyList()
                )
            } else {
                callback?.onStatusChanged(SelfStockStatus.Fail("请求失败", 1), emptyList())
            }
        }
    }

    /**
     * 从自选股组列表删除股票
     */
    @JvmStatic
    @JvmOverloads
    fun deleteSelfStockFromGroups(groups: List<SelfStockGroup>, stockInfo: StockInfo, callback: SelfStockStatusCallback? = null) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(2), emptyList())
        scope.launch {
            // The caller's groups act only as an id filter. The callback gets the repository's
            // current versions of those groups.
            sourceRepository.deleteSelfStockFromGroups(groups, stockInfo).notifyStatus(callback, groups)
        }
    }

    /**
     * 更新用户信息
     */
    @JvmStatic
    @JvmOverloads
    fun updateAccount(
        account: String,
        @UserType userType: Int,
        @UserType loginType: Int = SelfStockUser.getCurrentUserType()
    ) {
        // The login runs at once on the caller's thread rather than on the worker, so it can take
        // effect before earlier queued operations finish. The default loginType is read from the
        // current user at call time.
        SelfStockUser.login(account, userType, loginType)
    }

    /**
     * 从自选股组列表中批量删除股票
     */
    @JvmStatic
    @JvmOverloads
    fun deleteSelfStocksFromGroups(
        groups: List<SelfStockGroup>,
        stockInfos: List<StockInfo>,
        callback: SelfStockStatusCallback? = null
    ) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(2), emptyList())
        scope.launch {
            // If groups is empty, the id filter matches nothing and the callback receives an empty
            // list, whatever the status.
            sourceRepository.deleteSelfStocksFromGroups(groups, stockInfos).notifyStatus(callback, groups)
        }
    }

    /**
     * 批量添加股票到自选股组列表
     */
    fun addSelfStocksToGroups(groups: List<SelfStockGroup>, stockInfos: List<StockInfo>, callback: SelfStockStatusCallback? = null) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(1), emptyList())
        scope.launch {
            sourceRepository.addSelfStocksToGroups(groups, stockInfos).notifyStatus(callback, groups)
        }
    }

    /**
     * 修改所有自选股组的排序和重命名
     */
    @JvmStatic
    @JvmOverloads
    fun modifyAllGroupSortRename(groups: List<SelfStockGroup>, callback: SelfStockStatusCallback? = null) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(5), emptyList())
        scope.launch {
            sourceRepository.modifyAllGroupSortRename(groups).notifyStatus(callback, groups)
        }
    }

    /**
     * 添加自选股到自选股组
     */
    @JvmStatic
    @JvmOverloads
    fun addSelfStockToGroup(group: SelfStockGroup, stockInfo: StockInfo, callback: SelfStockStatusCallback? = null) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(1), emptyList())
        scope.launch {
            // The single group is wrapped in a list and uses the same repository call as
            // addSelfStockToGroups.
            sourceRepository.addSelfStockToGroup(listOf(group), stockInfo).notifyStatus(callback, listOf(group))
        }
    }

    /**
     * 添加自选股到自选股组列表
     */
    @JvmStatic
    @JvmOverloads
    fun addSelfStockToGroups(groups: List<SelfStockGroup>, stockInfo: StockInfo, callback: SelfStockStatusCallback? = null) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(1), emptyList())
        scope.launch {
            sourceRepository.addSelfStockToGroup(groups, stockInfo).notifyStatus(callback, groups)
        }
    }

    /**
     * 修改自选股组中的自选股
     */
    @JvmStatic
    @JvmOverloads
    fun modifyGroupSelfStocks(
        group: SelfStockGroup,
        stockInfos: List<StockInfo>,
        callback: SelfStockStatusCallback? = null
    ) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(5), emptyList())
        scope.launch {
            sourceRepository.modifyGroupSelfStocks(group, stockInfos).notifyStatus(callback, listOf(group))
        }
    }

    /**
     * 一次性覆盖所有自选股组,包括自选股
     */
    @JvmStatic
    @JvmOverloads
    fun fullModifyAllGroupIncludeStocks(groups: List<SelfStockGroup>, callback: SelfStockStatusCallback? = null) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(5), emptyList())
        scope.launch {
            // The callback is filtered to the ids in the new groups, so stored groups missing from
            // this list are never passed to it.
            sourceRepository.fullModifyAllGroupIncludeStocks(groups).notifyStatus(callback, groups)
        }
    }

    /**
     * 清空所有自选股组列表
     */
    @JvmStatic
    @JvmOverloads
    fun clearAllSelfStocks(callback: SelfStockStatusCallback? = null) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(6), emptyList())
        scope.launch {
            sourceRepository.clearAllSelfStocks().notifyStatus(callback, currentGroups)
        }
    }

    /**
     * 同步自选股数据
     */
    @JvmStatic
    @JvmOverloads
    fun syncSelfStocks(callback: SelfStockStatusCallback? = null) {
        callback?.onStatusChanged(SelfStockStatus.InRequesting(0), emptyList())
        scope.launch {
            // Only the first element, the status, is used here. The groups are read back from the
            // repository afterwards.
            val pair = sourceRepository.fetchGroupsAndStatus()
            // Unlike notifyStatus, the callback gets every current group with no id filtering.
            callback?.onStatusChanged(pair.first, currentGroups)
            // Listeners are notified whatever the sync status is, whereas other operations notify
            // them only on Success.
            notifyListeners()
        }
    }

    /**
     * The list does not reject duplicates, so a listener added twice is called twice per change.
     */
    fun addListener(selfStockChangeListener: SelfStockChangeListener) {
        listeners.add(selfStockChangeListener)
    }

    /**
     * Only the first matching entry is removed, so a listener added twice stays registered once.
     */
    fun removeListener(selfStockChangeListener: SelfStockChangeListener) {
        listeners.remove(selfStockChangeListener)
    }

    /**
     * The groups are read once, so every listener in a round sees the same list. Both callers run
     * inside the scope, so listeners are invoked on the worker thread.
     */
    private fun notifyListeners() {
        val groups = this.currentGroups
        for (listener in listeners) {
            listener.onGroupsChanged(groups)
        }
    }

    /**
     * 成功时通知监听者，并将与传入分组对应的最新分组回调给调用方
     */
    private fun SelfStockStatus.notifyStatus(
        callback: SelfStockStatusCallback?,
        groups: List<SelfStockGroup> = emptyList()
    ) {
        // Fail and any other non-Success status leave listeners untouched but still reach the
        // callback below.
        if (this is SelfStockStatus.Success) {
            notifyListeners()
        }
        if (callback != null) {
            // Ids are used only as lookup keys, so duplicate ids collapse and the output follows
            // the repository's order. For example, passing ids [B, A] while the store holds [A, B,
            // C] yields the stored [A, B].
            val groupMap = groups.associateBy { it.id }
            val changedGroups = sourceRepository.getGroups().filter { groupMap.containsKey(it.id) }
            callback.onStatusChanged(this, changedGroups)
        }
    }

    // The names the self-stock UI layer calls, each mapped onto the operation above that does
    // the same work.

    @JvmStatic
    @JvmOverloads
    fun addStock(group: SelfStockGroup? = null, stock: StockInfo, handle: SelfStockStatusCallback? = null) {
        // A null group falls back to addSelfStock, which takes no group.
        if (group != null) {
            addSelfStockToGroup(group, stock, handle)
        } else {
            addSelfStock(stock, handle)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun addStocks(groups: List<SelfStockGroup>, stocks: List<StockInfo>, handle: SelfStockStatusCallback? = null) =
        addSelfStocksToGroups(groups, stocks, handle)

    /**
     * The stock is removed through deleteSelfStock, not through deleteSelfStockFromAllGroup.
     */
    @JvmStatic
    @JvmOverloads
    fun removeStock(stock: StockInfo, handle: SelfStockStatusCallback? = null) = deleteSelfStock(stock, handle)

    /**
     * The remaining aliases forward their arguments unchanged, with handle becoming the callback.
     */
    @JvmStatic
    @JvmOverloads
    fun removeStocks(groups: List<SelfStockGroup>, stocks: List<StockInfo>, handle: SelfStockStatusCallback? = null) =
        deleteSelfStocksFromGroups(groups, stocks, handle)

    @JvmStatic
    @JvmOverloads
    fun createGroup(group: SelfStockGroup, handle: SelfStockStatusCallback? = null) = addSelfStockGroup(group, handle)

    @JvmStatic
    @JvmOverloads
    fun renameGroup(group: SelfStockGroup, handle: SelfStockStatusCallback? = null) = modifyGroupName(group, handle)

    @JvmStatic
    @JvmOverloads
    fun deleteGroup(group: SelfStockGroup, handle: SelfStockStatusCallback? = null) = deleteSelfStockGroup(group, handle)

    /**
     * Each group's stock list replaces the stored one.
     */
    @JvmStatic
    @JvmOverloads
    fun updateGroups(groups: List<SelfStockGroup>, handle: SelfStockStatusCallback? = null) {
        // Each group launches its own operation, so for N groups the callback fires 2N times: one
        // InRequesting and one result per group. An empty list triggers no callback at all.
        groups.forEach { modifyGroupSelfStocks(it, it.stocks, handle) }
    }

    /**
     * The new owner's account becomes the selected one.
     */
    @JvmStatic
    fun changeOwner(account: String, @UserType userType: Int) = updateAccount(account, userType, userType)

    /**
     * Passes userType as both the user type and the login type, exactly as changeOwner does.
     */
    @JvmStatic
    fun onAccountChanged(account: String, @UserType userType: Int) = changeOwner(account, userType)

    /**
     * Neither this nor refresh passes a callback, so the sync result reaches only the registered
     * listeners.
     */
    @JvmStatic
    fun loadSelfStock() = syncSelfStocks()

    @JvmStatic
    fun refresh() = syncSelfStocks()

    fun addChangeListener(listener: SelfStockChangeListener) = addListener(listener)

    fun removeChangeListener(listener: SelfStockChangeListener) = removeListener(listener)

    /**
     * Drops every change listener; queued operations still finish.
     */
    @JvmStatic
    fun release() {
        // Neither the scope nor the executor is touched, and listeners added afterwards are
        // notified as before.
        listeners.clear()
    }

    /**
     * Lets the caller fill the repository's injected fields.
     */
    fun inject(injector: SourceRepository.() -> Unit) = updateRepository { it.injector() }

    /**
     * 具体更新数据
     */
    public fun updateRepository(manager: (SourceRepository) -> Unit) {
        // The lambda runs synchronously on the caller's thread, outside the worker, so it can
        // overlap queued repository work. Every update, including one made through inject, is
        // followed by an asynchronous market table request.
        manager(sourceRepository)
        MarketTableRequester.requestMarketTableAsync()
    }

}
