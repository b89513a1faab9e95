/*
 * Connects the self-stock UI helper to SelfStockManager. Group lists come from the manager and the
 * current selection from IInternalSelfStockHelper, while adds and removes go through a lazily
 * built CommonSelfStockCenter. Its callbacks either hand the result to the caller's
 * OnModifyStockCallback or post a toast through GlobalHandler. Account changes and account removal
 * switch the owner on GlobalExecutor, then attach a change listener that copies the next group
 * list into IInternalSelfStockHelper and then detaches itself. Overloads without a group id target
 * the first type-0 group, or -1 when there is none.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal

import android.content.Context
import com.evtanix.android.component.hq.selfstock.SelfStockChangeListener
import com.evtanix.android.component.hq.selfstock.SelfStockManager
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.HxHqSelfStockPropertyUtils
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockOptResultToastHelper
import com.evtanix.android.component.hq.selfstock.ui.interf.BaseOptionCallback
import com.evtanix.android.component.hq.selfstock.ui.interf.OnModifyStockCallback
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.SelfStockOwner
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType0Group
import com.evtanix.android.component.hq.selfstock.ui.service.OnSelfStockSyncSuccessListener
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import java.util.concurrent.atomic.AtomicBoolean

internal class CommonSelfStockHelperImpl : BaseSelfStockHelperImpl() {

    /**
     * Built once, on first access, from whatever currentOwner is at that moment; later owner
     * changes do not rebuild it. Initialisation is synchronized, so concurrent first accesses
     * share one instance.
     */
    private val _selfStockCenter =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CommonSelfStockCenter(getCurrentOwner()) }
    /**
     * True while the listener from addSyncSelfStockChangeListener is attached, so refreshSelfStock
     * and removeAccount never stack two of these listeners.
     */
    private val syncListenerAdded = AtomicBoolean(false)

    private fun addSyncSelfStockChangeListener() {
        // compareAndSet lets only one caller register; others return until the listener has fired
        // and reset the flag.
        if (!syncListenerAdded.compareAndSet(false, true)) {
            return
        }
        SelfStockManager.addChangeListener(
            object : SelfStockChangeListener {
                override fun onGroupsChanged(groups: List<SelfStockGroup>) {
                    IInternalSelfStockHelper.updateGroups(groups)
                    // Removal and the flag reset run later as a separate executor task. After
                    // that, a new call can register again; until then, more notifications may
                    // still reach this listener.
                    GlobalExecutor.getLazyInstance().execute {
                        SelfStockManager.removeChangeListener(this)
                        syncListenerAdded.set(false)
                    }
                }
            }
        )
    }

    override val groups: List<SelfStockGroup>
        get() {
            return SelfStockManager.groups
        }

    override fun getCurrentGroup(): SelfStockGroup? {
        return IInternalSelfStockHelper.getSelectedGroup()
    }

    override fun getDefaultGroup(): SelfStockGroup? {
        // The first type-0 group in manager order is the default; if no group is type-0 this
        // yields null.
        return groups.firstOrNull { it.isType0Group() }
    }

    override fun getSelfStockCenter2(): BaseSelfStockCenter {
        // Returns the same lazily built CommonSelfStockCenter, typed as its base class.
        return getSelfStockCenter()
    }

    override fun getSelfStockCenter(): CommonSelfStockCenter {
        return _selfStockCenter.value
    }

    override fun sync() {
        super.sync()
        // After the base sync, a copy of the type-0 group with an empty stock list is sent to
        // SelfStockManager.updateGroups; with no type-0 group nothing is sent.
        groups.firstOrNull { it.isType0Group() }
            ?.copy(stockList = emptyList())
            ?.let { group ->
                SelfStockManager.updateGroups(listOf(group))
            }
    }

    override fun refreshSelfStock() {
        // A load runs only when the manager holds no groups; the listener is attached in the same
        // background task right after loadSelfStock returns.
        if (groups.isEmpty()) {
            GlobalExecutor.getLazyInstance().execute {
                SelfStockManager.loadSelfStock()
                addSyncSelfStockChangeListener()
            }
        }
    }

    override fun addSyncSuccessListener(
        listener: OnSelfStockSyncSuccessListener,
        isStick: Boolean
    ) {
        super.addSyncSuccessListener(listener, isStick)
        // A sticky listener is also called at once with the manager's current groups, but only if
        // that list is not empty; otherwise it waits like a normal listener.
        if (isStick) {
            SelfStockManager.let {
                if (it.groups.isNotEmpty()) {
                    listener.onSyncSuccess(it.groups)
                }
            }
        }
    }

    override fun removeSelfStock(
        context: Context,
        stockCode: String,
        stockMarket: String,
        stockName: String?,
        callback: OnModifyStockCallback?
    ) {
        // With no type-0 group the id falls back to -1, and that value is passed unchanged to the
        // center.
        val id = groups.firstOrNull { it.isType0Group() }?.code ?: -1
        removeSelfStock(
            context = context,
            stockCode = stockCode,
            stockMarket = stockMarket,
            stockName = stockName,
            selfStockGroupId = id,
            callback = callback
        )
    }

    override fun removeSelfStock(
        context: Context,
        stockCode: String,
        stockMarket: String,
        stockName: String?,
        selfStockGroupId: Int,
        callback: OnModifyStockCallback?
    ) {
        getSelfStockCenter().removeSelfStock(
            stockCode,
            stockMarket,
            stockName,
            selfStockGroupId,
            object : BaseOptionCallback<Pair<SelfStockGroup?, StockInfo>?>() {
                override fun onSuccess(data: Pair<SelfStockGroup?, StockInfo>?) {
                    notifyRemoved(context, callback)
                }

                override fun onFailure(data: Pair<SelfStockGroup?, StockInfo>?, message: String?) {
                    notifyRemoveFailed(context, callback)
                }
            }
        )
    }

    private fun notifyRemoved(context: Context, callback: OnModifyStockCallback?) {
        // A callback returning true consumes the result and no toast is shown; a null callback, or
        // one returning false, leads to a posted toast. For example, onCallback(false) still shows
        // the removed message.
        if (callback != null && callback.onCallback(true)) {
            return
        }
        GlobalHandler.post {
            SelfStockOptResultToastHelper.showMessageToast(
                context,
                R.string.hx_hq_selfstock_removed_from_self_stock
            )
        }
    }

    private fun notifyRemoveFailed(context: Context, callback: OnModifyStockCallback?) {
        // Same rule as notifyRemoved, but with the failure flag and the failure message.
        if (callback != null && callback.onCallback(false)) {
            return
        }
        GlobalHandler.post {
            SelfStockOptResultToastHelper.showMessageToast(
                context,
                R.string.hx_hq_selfstock_remove_self_stock_fail
            )
        }
    }

    override fun addSelfStock(
        context: Context,
        stockCode: String,
        stockMarket: String,
        stockName: String?,
        callback: OnModifyStockCallback?
    ) {
        val id = groups.firstOrNull { it.isType0Group() }?.code ?: -1
        addSelfStock(
            context = context,
            stockCode = stockCode,
            stockMarket = stockMarket,
            stockName = stockName,
            selfStockGroupId = id,
            callback = callback
        )
    }

    override fun addSelfStock(
        context: Context,
        stockCode: String,
        stockMarket: String,
        stockName: String?,
        selfStockGroupId: Int,
        callback: OnModifyStockCallback?
    ) {
        getSelfStockCenter().addSelfStock(
            stockCode,
            stockMarket,
            stockName,
            selfStockGroupId,
            object : BaseOptionCallback<Pair<SelfStockGroup?, StockInfo>?>() {
                override fun onSuccess(data: Pair<SelfStockGroup?, StockInfo>?) {
                    notifyAdded(context, data, callback)
                }

                override fun onFailure(data: Pair<SelfStockGroup?, StockInfo>?, message: String?) {
                    notifyAddFailed(context, callback)
                }
            }
        )
    }

    private fun notifyAdded(
        context: Context,
        data: Pair<SelfStockGroup?, StockInfo>?,
        callback: OnModifyStockCallback?
    ) {
        if (callback != null && callback.onCallback(true)) {
            return
        }
        // Once the callback has not consumed the result, a null result still ends here without any
        // toast.
        if (data == null) {
            return
        }
        val (group, stockInfo) = data
        // Without a group the plain added message is shown; with a group, the edit-group toast
        // gets both the group and the added stock.
        if (group == null) {
            GlobalHandler.post {
                SelfStockOptResultToastHelper.showMessageToast(
                    context,
                    R.string.hx_hq_selfstock_added_to_self_stock
                )
            }
        } else {
            GlobalHandler.post {
                SelfStockOptResultToastHelper.showEditGroupToast(context, group, stockInfo)
            }
        }
    }

    private fun notifyAddFailed(context: Context, callback: OnModifyStockCallback?) {
        // Same consume-or-toast rule as the other notify methods, using the add-failure message.
        if (callback != null && callback.onCallback(false)) {
            return
        }
        GlobalHandler.post {
            SelfStockOptResultToastHelper.showMessageToast(
                context,
                R.string.hx_hq_selfstock_add_self_stock_fail
            )
        }
    }

    override fun release() {
        super.release()
        // The base helper is released first, then the shared manager.
        SelfStockManager.release()
    }

    override fun onWtAccountChange(account: String) {
        // When the self-stock property is disabled, account changes are ignored completely.
        if (!HxHqSelfStockPropertyUtils.getInstance().enabled) {
            return
        }
        GlobalExecutor.getLazyInstance().execute {
            // The local owner is set to type 1 before the manager switches owner, so both agree on
            // the account before new groups arrive.
            setSelfStockOwner(SelfStockOwner(1, account, false))
            SelfStockManager.changeOwner(account, 1)
            // Unlike addSyncSelfStockChangeListener, this registration has no flag, so each
            // account change adds its own listener, which removes itself after its first
            // notification.
            SelfStockManager.addChangeListener(object : SelfStockChangeListener {
                override fun onGroupsChanged(groups: List<SelfStockGroup>) {
                    IInternalSelfStockHelper.updateGroups(groups)
                    GlobalExecutor.getLazyInstance().execute {
                        SelfStockManager.removeChangeListener(this)
                    }
                }
            })
        }
    }

    override fun removeAccount(account: String) {
        GlobalExecutor.getLazyInstance().execute {
            // Owner type 0 is set first. Then the temporary cache is cleared and an empty group
            // list is pushed, so observers see no groups before the manager loads the new owner's
            // data.
            setSelfStockOwner(SelfStockOwner(0, account, false))
            TempUserSelfStockCenter.clearCache()
            // 触发自选股数据清空
            getSelfStockCenter().notifyGroupsChanged(listOf())
            SelfStockManager.changeOwner(account, 0)
            // Registered after changeOwner, and guarded by syncListenerAdded against duplicate
            // registration.
            addSyncSelfStockChangeListener()
        }
    }
}
