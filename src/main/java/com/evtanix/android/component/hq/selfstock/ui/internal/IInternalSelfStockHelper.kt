/*
 * Defines the internal self-stock helper contract and, in its companion, the process-wide state
 * behind it: listener lists, the selected group, page data and cached helper instances. Callers
 * get a helper through resolveHelper or its aliases. It returns a temporary-user helper unless the
 * service reports an HQ login, and the common helper otherwise. Group updates go through
 * onGroupsUpdated, which refills the database cache from the type-0 group and then tells sync
 * listeners. Single adds and removes fan out to change listeners, whose list every implementation
 * shares through the interface's default add and remove methods.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal

import android.content.Context
import com.evtanix.android.component.hq.selfstock.SelfStockChangeListener
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockOptResultToastHelper
import com.evtanix.android.component.hq.selfstock.ui.interf.OptionCallback
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.CommonSelfStockEditor
import com.evtanix.android.component.hq.selfstock.ui.internal.editor.OnSelfStockOwnerChangeListener
import com.evtanix.android.component.hq.selfstock.ui.internal.interf.ISelfStockCenter
import com.evtanix.android.component.hq.selfstock.ui.internal.util.SelfStockDatabaseHelper
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType0Group
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockHelper
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.android.component.hq.selfstock.ui.service.OnSelfStockChangeListener
import com.evtanix.android.component.hq.selfstock.ui.service.OnSelfStockSyncSuccessListener
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic

interface IInternalSelfStockHelper : ISelfStockHelper {

    /**
     * 获取自选操作编辑者
     *
     * @return 自选操作者
     */
    fun getSelfStockCenter(): ISelfStockCenter

    /** The same center, for callers that ask for it under this name. */
    fun getSelfStockCenter2(): ISelfStockCenter = getSelfStockCenter()

    /** Loads the groups when none are held yet. */
    fun refreshSelfStock()

    /**
     * A trade account logged in; the self stocks follow it where the property allows. The two
     * names lead to one another, so each helper overrides one of them.
     */
    fun onWtAccountChange(account: String) {
        switchAccount(account)
    }

    override fun switchAccount(account: String) {
        onWtAccountChange(account)
    }

    /**
     * 添加自选编辑者修改监听接口
     *
     * @param listener 编辑者修改监听接口
     */
    fun addOwnerChangeListener(listener: OnSelfStockOwnerChangeListener)

    fun removeOwnerChangeListener(listener: OnSelfStockOwnerChangeListener)

    fun addSelfStockChangeListener(listener: SelfStockChangeListener)

    /**
     * Registration goes into the companion's single list, so a listener added through any helper
     * instance hears every notifyStockAdded and notifyStockRemoved call, whichever helper is
     * current.
     */
    override fun addSelfStockChangeListener(listener: OnSelfStockChangeListener) {
        selfStockChangeListeners.add(listener)
    }

    fun removeSelfStockChangeListener(listener: SelfStockChangeListener)

    override fun removeSelfStockChangeListener(listener: OnSelfStockChangeListener) {
        selfStockChangeListeners.remove(listener)
    }

    /**
     * 查询股票组
     */
    fun queryGroupStocks(
        context: Context, allStocks: List<StockInfo>, groups: List<SelfStockGroup>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    )

    val groups: List<SelfStockGroup>

    fun refresh() {
        refreshSelfStock()
    }

    fun queryGroupStocksAsync(
        context: Context, groups: List<StockInfo>, list: List<SelfStockGroup>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    )

    companion object {

        // Runs once, when the companion is first touched, so the editor is set up before any
        // listener, cache or helper below is used.
        init {
            // 先初始化自选编辑器
            CommonSelfStockEditor.init()
        }

        // 同步自选回调
        private val syncSuccessListeners = CopyOnWriteArrayList<WeakReference<OnSelfStockSyncSuccessListener>>()

        // 自选变更回调
        private val selfStockChangeListeners = CopyOnWriteArrayList<OnSelfStockChangeListener>()

        // Only a weak reference is kept. A listener no longer reachable elsewhere is skipped at
        // notify time, but its empty entry stays in the list until a later
        // removeSyncSuccessListener call prunes it.
        fun addSyncSuccessListener(listener: OnSelfStockSyncSuccessListener) {
            syncSuccessListeners.add(WeakReference(listener))
        }

        fun removeSyncSuccessListener(listener: OnSelfStockSyncSuccessListener) {
            // Besides the given listener, this also drops every entry whose referent is already
            // gone.
            syncSuccessListeners.removeAll {
                it.get() == null || it.get() == listener
            }
        }

        fun onGroupsUpdated(groups: List<SelfStockGroup>) {
            // Clearing first leaves the cache holding only the new type-0 group's stocks. If no
            // group is type 0, or that group has no stocks, the cache stays empty.
            SelfStockDatabaseHelper.clearCache()
            // 缓存默认组自选
            val type0StockGroup = groups.firstOrNull { isType0Group(it) }
            val stocks = type0StockGroup?.stocks
            if (!stocks.isNullOrEmpty()) {
                SelfStockDatabaseHelper.addStocks(*stocks.toTypedArray())
            }
            // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener that adds or
            // removes listeners inside onSyncSuccess does not disturb this loop.
            for (listener in syncSuccessListeners) {
                listener.get()?.onSyncSuccess(groups)
            }
        }

        fun notifyStockAdded(stockInfo: StockInfo) {
            for (listener in selfStockChangeListeners) {
                listener.onSelfStockAdd(stockInfo.stockCode, stockInfo.stockMarket, stockInfo.stockName)
            }
        }

        fun notifyStockRemoved(stockInfo: StockInfo) {
            for (listener in selfStockChangeListeners) {
                listener.onSelfStockRemove(
                    stockInfo.stockCode, stockInfo.stockMarket,
                    stockInfo.stockName
                )
            }
        }

        // Returns true, after showing the limit toast, when no more groups may be added. One group
        // is left out of the count: with a maximum of 10, 11 groups give 10 >= 10 and block, while
        // 10 groups give 9 and pass. The count comes from whichever helper resolveHelper returns
        // at that moment.
        fun checkGroupLimit(context: Context): Boolean {
            val groupCount = resolveHelper().groups.size
            val maxGroupCount = context.resources.getInteger(R.integer.hx_hq_selfstock_max_group_num)
            if (groupCount - 1 >= maxGroupCount) {
                val tips = context.getString(R.string.hx_hq_selfstock_group_max)
                SelfStockOptResultToastHelper.showToast(context, tips)
                return true
            }
            return false
        }

        val emptyPageData = ISelfStockHelper.CurrSelfPageStockDataForGGPage(0, emptyList())
        // LazyThreadSafetyMode.NONE adds no locking around the first lookup. A null result makes
        // every login check below read as logged out.
        val selfStockService: ISelfStockService? by lazy(LazyThreadSafetyMode.NONE) {
            Router.getService(ISelfStockService::class.java)
        }
        var currPageData: ISelfStockHelper.CurrSelfPageStockDataForGGPage = emptyPageData
        // Helpers are held softly, so under memory pressure the instance can be cleared, and the
        // next request builds a fresh one without the old one's state.
        private var commonHelperRef: SoftReference<IInternalSelfStockHelper?>? = null
        var currGroup: SelfStockGroup? = null
        private var tempHelperRef: SoftReference<IInternalSelfStockHelper?>? = null

        // The names other callers use for the operations above.

        fun addStock(stockInfo: StockInfo) = notifyStockAdded(stockInfo)

        fun removeStock(stockInfo: StockInfo) = notifyStockRemoved(stockInfo)

        fun updateGroups(groups: List<SelfStockGroup>) = onGroupsUpdated(groups)

        fun getSelectedGroup(): SelfStockGroup? = currGroup

        fun getCurrPageStockData(): ISelfStockHelper.CurrSelfPageStockDataForGGPage = currPageData

        fun emptyPageStockData(): ISelfStockHelper.CurrSelfPageStockDataForGGPage = emptyPageData

        // True only when the service exists and reports an HQ login.
        fun isLoggedIn(context: Context): Boolean = selfStockService?.isLogin(OnLoginCallback.LoginType.HQ) == true

        @JvmStatic
        fun getInstance(): IInternalSelfStockHelper = resolveHelper()

        @JvmStatic
        fun getSelfStockHelper(): IInternalSelfStockHelper = resolveHelper()

        @JvmStatic
        fun getHelper(): IInternalSelfStockHelper = resolveHelper()

        @JvmStatic
        fun resolveHelper(): IInternalSelfStockHelper {
            // The choice is made on every call, so after login or logout the same call moves
            // between the two cached helpers with no further notice.
            return if (selfStockService?.isLogin(OnLoginCallback.LoginType.HQ) != true) {
                getTempUserHelper()
            } else {
                getCommonHelper()
            }
        }

        // Reuses the softly cached instance while it is alive; otherwise it creates one and caches
        // it.
        fun getTempUserHelper(): IInternalSelfStockHelper {
            val tempUserHelper = tempHelperRef?.get();
            if (tempUserHelper != null) return tempUserHelper
            val helper = TempUserSelfStockHelperImpl()
            tempHelperRef = SoftReference(helper)
            return helper
        }

        // Same caching as getTempUserHelper, for the logged-in helper.
        fun getCommonHelper(): IInternalSelfStockHelper {
            val commonHelper = commonHelperRef?.get();
            if (commonHelper != null) return commonHelper
            val helper = CommonSelfStockHelperImpl()
            commonHelperRef = SoftReference(helper)
            return helper
        }

    }
}
