/*
 * Provides self-stock operations for a guest user (the class doc's 游客版) by checking login before
 * each add, remove, group query and classify call. checkLogin starts an HQ login through the
 * router service when needed, and the call stops if the user is not logged in. Edits go to a
 * single TempUserSelfStockCenter that is built lazily from the owner current at first use. Its one
 * current group serves as the default group, the current group and the only entry of groups. Add
 * and remove results reach the caller's OnModifyStockCallback first, and a toast is posted only
 * when that callback is absent or does not return true.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal

import android.content.Context
import com.evtanix.android.component.hq.selfstock.SelfStockManager
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.HxHqSelfStockPropertyUtils
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockOptResultToastHelper
import com.evtanix.android.component.hq.selfstock.ui.interf.BaseOptionCallback
import com.evtanix.android.component.hq.selfstock.ui.interf.OnModifyStockCallback
import com.evtanix.android.component.hq.selfstock.ui.interf.OptionCallback
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.SelfStockOwner
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import kotlin.LazyThreadSafetyMode
import kotlin.collections.Map

/**
 * 游客版的自选股帮助类
 */
internal class TempUserSelfStockHelperImpl : BaseSelfStockHelperImpl() {
    private val logTag2 = "TempUserSelfStockHelperImpl"
    /**
     * The lazy block runs once, so the center keeps the owner from its first access even after
     * later setSelfStockOwner calls. LazyThreadSafetyMode.NONE adds no locking, so first access
     * must not happen on two threads at once.
     */
    private val selfStockCenterLazy = lazy(LazyThreadSafetyMode.NONE) {
        TempUserSelfStockCenter(getCurrentOwner())
    }

    override fun refreshSelfStock() {
        // Do nothing
    }

    override fun switchAccount(account: String) {
        Logger.tag(logTag2).e("检查代码逻辑，自选股回调中行情帐号未登录状态下，登录了委托帐号")
        // When the feature is disabled, neither the owner nor SelfStockManager changes, but the
        // error log above has already been written.
        if (!HxHqSelfStockPropertyUtils.getInstance().isSelfStockEnabled) {
            return
        }
        // The type given to SelfStockManager matches the owner's accountType, so both see the same
        // account type for this account.
        setSelfStockOwner(SelfStockOwner(1, account, false))
        SelfStockManager.onAccountChanged(account, 1)
    }

    override fun removeAccount(account: String) {
        // Unlike switchAccount, this runs whether or not the feature is enabled. The owner becomes
        // a temp user with type 0, and the center is told of the change before SelfStockManager
        // is.
        setSelfStockOwner(SelfStockOwner(0, account, true))
        getSelfStockCenter().notifySelfStockChanged(true)
        SelfStockManager.onAccountChanged(account, 0)
    }

    override fun getDefaultGroup(): SelfStockGroup {
        return getSelfStockCenter().currentGroup
    }

    override fun getCurrentGroup(): SelfStockGroup {
        return getSelfStockCenter().currentGroup
    }

    /**
     * A new one-element list is built on each read, so callers always see exactly the center's
     * current group.
     */
    override val groups: List<SelfStockGroup>
        get() {
            return listOf(getDefaultGroup())
        }

    override fun getSelfStockCenter(): TempUserSelfStockCenter {
        return selfStockCenterLazy.value
    }

    override fun addSelfStock(
        context: Context,
        stockCode: String,
        stockMarket: String,
        stockName: String?,
        onModifyStockCallback: OnModifyStockCallback?
    ) {
        // Forwards to the group-aware overload with group id -1.
        addSelfStock(context, stockCode, stockMarket, stockName, -1, onModifyStockCallback)
    }

    override fun addSelfStock(
        context: Context,
        stockCode: String,
        stockMarket: String,
        stockName: String?,
        selfStockGroupId: Int,
        onModifyStockCallback: OnModifyStockCallback?
    ) {
        // When not logged in, onModifyStockCallback is never invoked, so the caller gets no
        // failure result for this case, only the login prompt.
        if (!checkLogin(context)) {
            return
        }
        getSelfStockCenter().addSelfStock(
            stockCode,
            stockMarket,
            stockName,
            selfStockGroupId,
            object : BaseOptionCallback<Pair<SelfStockGroup?, StockInfo>?>() {
                override fun onSuccess(data: Pair<SelfStockGroup?, StockInfo>?) {
                    // The != true test treats a null callback like one that returns false. For
                    // example, a callback returning true suppresses the toast, while no callback
                    // or false shows it. The toast is posted through GlobalHandler rather than
                    // shown on the thread the center calls back on.
                    if (onModifyStockCallback?.onCallback(true) != true) {
                        GlobalHandler.post {
                            showAddSuccessToast(context)
                        }
                    }
                }

                override fun onFailure(data: Pair<SelfStockGroup?, StockInfo>?, message: String?) {
                    // The failure message from the center is not used; the same
                    // true-suppresses-toast rule applies.
                    if (onModifyStockCallback?.onCallback(false) != true) {
                        GlobalHandler.post {
                            showAddFailToast(context)
                        }
                    }
                }

                private fun showAddSuccessToast(context: Context) {
                    SelfStockOptResultToastHelper.showMessageToast(
                        context, R.string.hx_hq_selfstock_added_to_self_stock
                    )
                }

                private fun showAddFailToast(context: Context) {
                    SelfStockOptResultToastHelper.showMessageToast(
                        context, R.string.hx_hq_selfstock_add_self_stock_fail
                    )
                }
            })
    }

    override fun removeSelfStock(
        context: Context,
        stockCode: String,
        stockMarket: String,
        stockName: String?,
        onModifyStockCallback: OnModifyStockCallback?
    ) {
        // Forwards to the group-aware overload with group id -1.
        removeSelfStock(context, stockCode, stockMarket, stockName, -1, onModifyStockCallback)
    }

    override fun removeSelfStock(
        context: Context,
        stockCode: String,
        stockMarket: String,
        stockName: String?,
        selfStockGroupId: Int,
        onModifyStockCallback: OnModifyStockCallback?
    ) {
        if (!checkLogin(context)) {
            return
        }
        getSelfStockCenter().removeSelfStock(
            stockCode,
            stockMarket,
            stockName,
            selfStockGroupId,
            object : BaseOptionCallback<Pair<SelfStockGroup?, StockInfo>?>() {
                override fun onSuccess(data: Pair<SelfStockGroup?, StockInfo>?) {
                    // This mirrors the add path: the toast appears unless the caller's callback
                    // returns true.
                    if (onModifyStockCallback?.onCallback(true) != true) {
                        GlobalHandler.post {
                            showRemoveSuccessToast(context)
                        }
                    }
                }

                override fun onFailure(data: Pair<SelfStockGroup?, StockInfo>?, message: String?) {
                    if (onModifyStockCallback?.onCallback(false) != true) {
                        GlobalHandler.post {
                            showRemoveFailToast(context)
                        }
                    }
                }

                private fun showRemoveSuccessToast(context: Context) {
                    SelfStockOptResultToastHelper.showMessageToast(
                        context, R.string.hx_hq_selfstock_removed_from_self_stock
                    )
                }

                private fun showRemoveFailToast(context: Context) {
                    SelfStockOptResultToastHelper.showMessageToast(
                        context, R.string.hx_hq_selfstock_remove_self_stock_fail
                    )
                }
            })
    }

    override fun queryGroupStocksAsync(
        context: Context,
        stockList: List<StockInfo>,
        groupList: List<SelfStockGroup>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    ) {
        // This and the next three overrides share one pattern: if not logged in, the callback is
        // never called and super is skipped.
        if (!checkLogin(context)) {
            return
        }
        super.queryGroupStocksAsync(context, stockList, groupList, callback)
    }

    override fun classifyStocksByGroup(
        context: Context,
        stockList: List<StockInfo>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    ) {
        if (!checkLogin(context)) {
            return
        }
        super.classifyStocksByGroup(context, stockList, callback)
    }

    override fun removeStocksByGroup(
        context: Context,
        stockList: List<StockInfo>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    ) {
        if (!checkLogin(context)) {
            return
        }
        super.removeStocksByGroup(context, stockList, callback)
    }

    override fun queryGroupStocks(
        context: Context,
        stockList: List<StockInfo>,
        groupList: List<SelfStockGroup>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    ) {
        if (!checkLogin(context)) {
            return
        }
        super.queryGroupStocks(context, stockList, groupList, callback)
    }

    /**
     * Returns the flag read before any login attempt, so a login started here never makes this
     * call return true, and the caller has to retry afterwards. If the router has no
     * ISelfStockService, no login starts and false is still returned.
     */
    fun checkLogin(context: Context): Boolean {
        val isLoggedIn = HxHqSelfStockPropertyUtils.getInstance().isLoggedIn
        if (!isLoggedIn) {
            val service = Router.getService(ISelfStockService::class.java)
            service?.callLogin(
                context, OnLoginCallback.LoginType.HQ, OnLoginCallback.defaultCallback
            )
        }
        return isLoggedIn
    }
}
