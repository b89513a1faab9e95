/*
 * Shared self-stock helper logic on top of a subclass-supplied BaseSelfStockCenter, to which most
 * stock queries, group edits and change listeners are delegated. init runs dependency injection
 * through SelfStockManager and then initializes SelfStockDataBase with the context. The current
 * SelfStockOwner and the owner-change listeners sit in the companion, so every helper instance
 * shares them. setSelfStockOwner pushes a new owner to the center's editors and then notifies
 * those listeners. Sync-success listeners are forwarded to IInternalSelfStockHelper, and sync and
 * release both clear the SelfStockDatabaseHelper cache.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal

import android.content.Context
import com.evtanix.android.component.hq.selfstock.SelfStockChangeListener
import com.evtanix.android.component.hq.selfstock.SelfStockDataBase
import com.evtanix.android.component.hq.selfstock.SelfStockManager
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.common.DaggerSelfStockComponent
import com.evtanix.android.component.hq.selfstock.ui.interf.OptionCallback
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.OnSelfStockOwnerChangeListener
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.SelfStockOwner
import com.evtanix.android.component.hq.selfstock.ui.internal.util.SelfStockDatabaseHelper
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockHelper
import com.evtanix.android.component.hq.selfstock.ui.service.OnSelfStockSyncSuccessListener
import java.util.concurrent.ConcurrentHashMap

/**
 *功能：自选签功能管理类
 */
internal abstract class BaseSelfStockHelperImpl : IInternalSelfStockHelper {

    override fun init(context: Context) {
        SelfStockManager.inject {
            //内部依赖注入
            DaggerSelfStockComponent.create().inject(this)
        }
        SelfStockDataBase.init(context)
    }

    /**
     * 查看某只股票是否为自选股
     */
   override fun isSelfStock(stockCode: String, stockMarket: String?): Boolean {
        return getSelfStockCenter().isSelfStock(stockCode, stockMarket)
    }

    companion object {
        /**
         * Owner in effect before any setSelfStockOwner call; an owner equal to this one is
         * ignored.
         */
        private var currentOwner= SelfStockOwner(0, "", true)
        private val ownerChangeListeners = ConcurrentHashMap<
                OnSelfStockOwnerChangeListener, Any
                >()

    }

    abstract override fun getSelfStockCenter(): BaseSelfStockCenter

    override fun addOwnerChangeListener(listener: OnSelfStockOwnerChangeListener) {
        // Keyed by the listener, so adding the same listener twice still notifies it once.
        ownerChangeListeners[listener] = listener
    }

    override fun removeOwnerChangeListener(listener: OnSelfStockOwnerChangeListener) {
        ownerChangeListeners.remove(listener)
    }

   fun getCurrentOwner(): SelfStockOwner {
       return currentOwner
   }


    fun setSelfStockOwner(selfStockOwner: SelfStockOwner) {
        // An equal owner is a no-op, so editors and listeners are touched only on a real change.
        if (selfStockOwner == currentOwner) {
            return
        }
        currentOwner = selfStockOwner
        // The center and its cached editors are updated before any owner-change listener is
        // notified.
        getSelfStockCenter().updateOwner(selfStockOwner = selfStockOwner)
        ownerChangeListeners.entries.forEach {
            it.key.onOwnerChanged(selfStockOwner)
        }
    }


    override fun queryGroupStocksAsync(
        context: Context,
        stockList: List<StockInfo>,
        groupList: List<SelfStockGroup>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    ) {
        val selfStockCenter = getSelfStockCenter()
        // Results reach the caller through callback from copySelfStocks, not as a return value.
        selfStockCenter.copySelfStocks(stockList, groupList, callback)
    }

    override fun removeStocksByGroup(
        context: Context,
        stockList: List<StockInfo>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    ) {
        // Works only on the default group. If it cannot be found, the callback gets false, an
        // empty map and an error message, and no stock is touched.
        val group = getDefaultGroup()
        if (group == null ) {
            callback.onResult(false, emptyMap(), "获取默认自选分组失败")
        }else{
            // Through queryGroupStocks, this removes the stocks from the default group with the
            // center's removeSelfStocks.
            queryGroupStocks(context,stockList, listOf(group),callback)
        }

    }

    override fun classifyStocksByGroup(
        context: Context,
        stockList: List<StockInfo>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    ) {
        val group = getDefaultGroup()
        if (group == null ) {
            callback.onResult(false, emptyMap(), "获取默认自选分组失败")
        }else{
            // Through queryGroupStocksAsync, this copies the stocks into the default group with
            // copySelfStocks.
            queryGroupStocksAsync(context,stockList, listOf(group),callback)
        }

    }

    override fun queryGroupStocks(
        context: Context,
        stockList: List<StockInfo>,
        groupList: List<SelfStockGroup>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    ) {
        val selfStockCenter = getSelfStockCenter()
        // Removes stockList from the groups in groupList and reports the outcome through callback.
        selfStockCenter.removeSelfStocks(stockList, groupList, callback)

    }

    override fun release() {
        // Clears only the database helper cache; sync makes the same call.
        SelfStockDatabaseHelper.clearCache()
    }

    override fun isInGroup(stockCode: String, stockMarket: String?, selfStockGroupId: Int): Boolean {
        val selfStockCenter = getSelfStockCenter()
        return selfStockCenter.containsSelfStock(stockCode, stockMarket, selfStockGroupId)
    }

    override fun addSelfStockChangeListener(listener: SelfStockChangeListener) {
        getSelfStockCenter().addListener(listener)
    }

    override fun removeSelfStockChangeListener(listener: SelfStockChangeListener) {
        getSelfStockCenter().removeListener(listener)
    }

    protected val logTag = "SimpleSelfStockHelperImpl"

    override fun getCurrPageStockData(): ISelfStockHelper.CurrSelfPageStockDataForGGPage {
         return IInternalSelfStockHelper.getCurrPageStockData()
    }

    override fun addSyncSuccessListener(listener: OnSelfStockSyncSuccessListener) {
        IInternalSelfStockHelper.addSyncSuccessListener(listener)
    }

    override fun addSyncSuccessListener(listener: OnSelfStockSyncSuccessListener, isStick: Boolean) {
        IInternalSelfStockHelper.addSyncSuccessListener(listener)
    }

    override fun removeSyncSuccessListener(listener: OnSelfStockSyncSuccessListener) {
        IInternalSelfStockHelper.removeSyncSuccessListener(listener)
    }

    override fun sync() {
        SelfStockDatabaseHelper.clearCache()
    }
}
