/*
 * Serves positions, trade reports and capital updates by running one CapitalTask per request
 * against the injected repository, with per-account position and trade-report caches keyed by
 * account nature. Position and trade-report queries first look up the cache for the last logged-in
 * account from the legacy service. If that entry is fresh, they answer synchronously and return a
 * do-nothing Closeable. Otherwise they start a task, stamp its result with server time, store it
 * and forward it. Capital queries share the mutable capitalTask field, and each new one closes the
 * task before it; init and updateCapitalRuleConfig only reach tasks created after them.
 */
package com.evtanix.component.wt.capital.oem.service

import android.content.Context
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.wt.IWtLegacyService
import com.evtanix.component.wt.account.WtAccount
import com.evtanix.component.wt.capital.CapitalTask
import com.evtanix.component.wt.capital.OnCapitalUpdateListener
import com.evtanix.component.wt.capital.config.CapitalRuleConfig
import com.evtanix.component.wt.capital.config.CapitalServiceConfig
import com.evtanix.component.wt.capital.config.CapitalTaskConfig
import com.evtanix.component.wt.capital.data.IRepository
import com.evtanix.component.wt.capital.debug.IDumpListener
import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.capital.model.TradeReportInfo
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.io.Closeable
import javax.inject.Inject

class OEMCapitalServiceDelegate @Inject constructor(
    @OEMChannel private val repository: IRepository,
) : ICapitalService {

    /**
     * Looked up once at construction; when it is null no account is known, so every cache read and
     * write is skipped and each query goes straight to a CapitalTask.
     */
    private val legacyService: IWtLegacyService? =
        Router.getService(IWtLegacyService::class.java)

    // 按账户类型缓存持仓与成交数据，账号变更时重建
    private val accountCaches = mutableMapOf<Int, WTFundAccountCacheData>()

    override fun getCurrentAccountPositionCache(): List<PositionInfo> {
        // Empty when there is no legacy service, no logged-in account, or nothing cached for that
        // account.
        val lastLoginAccount = legacyService?.getLastLoginAccount() ?: return emptyList()

        // getPositionCache returns null when the entry stored under this account nature belongs to
        // a different account number.
        return getPositionCache(lastLoginAccount)?.data ?: emptyList()
    }

    /**
     * The dump task is separate from the capitalTask field, so it neither replaces nor is replaced
     * by a running capital query; only the returned handle closes it.
     */
    override fun dump(listener: IDumpListener): Closeable {
        val capitalTask = CapitalTask(repository)
        capitalTask.dump(listener)

        return Closeable {
            capitalTask.close()
        }
    }

    /**
     * One instance lives for the whole delegate; updateCapitalRuleConfig edits it in place and
     * queryCapitalBasic hands this same reference to each capital task.
     */
    private val ruleConfig = CapitalRuleConfig()

    override fun updateCapitalRuleConfig(callback: CapitalRuleConfig.() -> Unit) {
        // Runs with ruleConfig as receiver, so changes from successive calls add up rather than
        // reset.
        ruleConfig.callback()
    }

    override fun queryCapital(isSubscribeHQ: Boolean, listener: OnCapitalUpdateListener): Closeable {
        return queryCapitalBasic(isSubscribeHQ, listener)
    }

    /**
     * The margin flag comes from the config, and the whole config is passed on as the task config.
     */
    override fun queryCapital(capitalTaskConfig: CapitalTaskConfig, listener: OnCapitalUpdateListener): Closeable {
        return queryCapitalBasic(
            capitalTaskConfig.cacheEnabled,
            listener,
            capitalTaskConfig.marginEnabled,
            capitalTaskConfig
        )
    }

    override fun queryMarginPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable {
        // Same as the four-argument form with requestHq set to false.
        return queryMarginPosition(useCache, cacheInvalidInterval, false, listener)
    }

    override fun queryMarginPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        requestHq: Boolean,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable {
        // A cached answer needs all of: useCache, a logged-in account, an entry for that exact
        // account, and a syncTime still within cacheInvalidInterval.
        if (useCache) {
            val lastLoginAccount = legacyService?.getLastLoginAccount()
            if (lastLoginAccount != null) {
                val cacheData = getPositionCache(lastLoginAccount)

                if (cacheData != null && isCacheValid(cacheData.syncTime, cacheInvalidInterval)) {
                    listener.invoke(cacheData.data)
                    // The listener has already been called synchronously, and no task was started,
                    // so closing this handle has nothing to release.
                    return Closeable {

                    }
                }
            }
        }

        val capitalTask = CapitalTask(repository)
        // Margin and ordinary position results are written to the same per-account slot, so a
        // cached read returns whichever of the two was stored last.
        capitalTask.queryMarginPosition(requestHq) {
            // The cache is written before the listener runs, under whatever account is logged in
            // when the result arrives.
            savePositionCache(
                CacheData(
                    WeituoDateTimeManager.getInstance().getServerTimeMillis(),
                    it
                )
            )

            listener.invoke(it)
        }

        return Closeable {
            capitalTask.close()
        }
    }

    override fun queryMarginTradeReport(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<TradeReportInfo>) -> Unit
    ): Closeable {
        // forceUseCache is false here, so only a fresh cache entry is used.
        return queryMarginTradeReport(false, useCache, cacheInvalidInterval, listener)
    }

    override fun queryMarginTradeReport(
        forceUseCache: Boolean,
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<TradeReportInfo>) -> Unit
    ): Closeable {
        // forceUseCache only matters when useCache is set and an account is logged in; in every
        // other case the query runs.
        if (useCache) {
            val lastLoginAccount = legacyService?.getLastLoginAccount()
            if (lastLoginAccount != null) {
                val cacheData = getTradeReportCache(lastLoginAccount)

                if (cacheData != null) {
                    // forceUseCache skips the age check; for example, with syncTime 1000, server
                    // time 7000 and interval 5000, the age 6000 is stale and a query runs unless
                    // forced.
                    if (forceUseCache || isCacheValid(cacheData.syncTime, cacheInvalidInterval)) {
                        listener.invoke(cacheData.data)
                        return Closeable {

                        }
                    }
                } else if (forceUseCache) {
                    // A forced read with nothing cached reports an empty list at once and starts
                    // no query.
                    listener.invoke(emptyList())
                    return Closeable {

                    }
                }
            }
        }

        val capitalTask = CapitalTask(repository)
        capitalTask.queryMarginTradeReport {
            // Trade reports are cached whatever the result, unlike queryPosition, which caches
            // only on success.
            saveTradeReportCache(
                CacheData(
                    WeituoDateTimeManager.getInstance().getServerTimeMillis(),
                    it
                )
            )

            listener.invoke(it)
        }

        return Closeable {
            capitalTask.close()
        }
    }

    override fun queryPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable {
        // Same as the four-argument form with requestHq set to false.
        return queryPosition(useCache, cacheInvalidInterval, false, listener)
    }

    override fun queryPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        requestHq: Boolean,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable {
        if (useCache) {
            val lastLoginAccount = legacyService?.getLastLoginAccount()
            if (lastLoginAccount != null) {
                val cacheData = getPositionCache(lastLoginAccount)

                if (cacheData != null && isCacheValid(cacheData.syncTime, cacheInvalidInterval)) {
                    listener.invoke(cacheData.data)
                    return Closeable {

                    }
                }
            }
        }


        val capitalTask = CapitalTask(repository)
        capitalTask.queryPosition(requestHq) {
            // A null payload becomes an empty list, so the listener always gets a list.
            val data = it.data ?: emptyList()

            // A failed query still reports its data but leaves the previous cache untouched, so a
            // later cached read can return older successful results.
            if (it.isSuccess) {
                savePositionCache(
                    CacheData(
                        WeituoDateTimeManager.getInstance().getServerTimeMillis(),
                        data
                    )
                )
            }

            listener.invoke(data)
        }

        return Closeable {
            capitalTask.close()
        }
    }

    override fun queryTradeReport(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<TradeReportInfo>) -> Unit
    ): Closeable {
        // forceUseCache is false here, so only a fresh cache entry is used.
        return queryTradeReport(false, useCache, cacheInvalidInterval, listener)
    }

    /**
     * Follows the same cache rules as queryMarginTradeReport and writes to the same trade-report
     * slot, so margin and ordinary reports replace each other in the cache.
     */
    override fun queryTradeReport(
        forceUseCache: Boolean,
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (List<TradeReportInfo>) -> Unit
    ): Closeable {
        if (useCache) {
            val lastLoginAccount = legacyService?.getLastLoginAccount()
            if (lastLoginAccount != null) {
                val cacheData = getTradeReportCache(lastLoginAccount)
                if (cacheData != null) {
                    if (forceUseCache || isCacheValid(cacheData.syncTime, cacheInvalidInterval)) {
                        listener.invoke(cacheData.data)
                        return Closeable {

                        }
                    }
                } else if (forceUseCache) {
                    listener.invoke(emptyList())
                    return Closeable {

                    }
                }
            }
        }

        val capitalTask = CapitalTask(repository)
        capitalTask.queryTradeReport {
            saveTradeReportCache(
                CacheData(
                    WeituoDateTimeManager.getInstance().getServerTimeMillis(),
                    it
                )
            )

            listener.invoke(it)
        }

        return Closeable {
            capitalTask.close()
        }
    }

    override fun showDayProfitLossTip(context: Context) {
        // If a contextFilter was set in init, it takes the place of the built-in dialog.
        serviceConfig.contextFilter?.let {
            it.invoke(context)
            return
        }

        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.getString(R.string.hx_wt_capital_day_profit_loss_title))
            .setContent(context.getString(R.string.hx_wt_capital_day_profit_loss_content))
            .setPositiveButton(R.string.hx_wt_capital_dialog_btn_positive)
            .create(context)
            .show()
    }

    /**
     * Replaces the trade-report cache for the current account, stamped with the current server
     * time, so cached reads within their interval return this list.
     */
    override fun updateTradeReport(tradeReportList: List<TradeReportInfo>) {
        val cacheData = CacheData(
            WeituoDateTimeManager.getInstance().getServerTimeMillis(),
            tradeReportList
        )

        saveTradeReportCache(cacheData)
    }

    /**
     * Holds the task from the latest queryCapitalBasic call, or null after that call's handle is
     * closed.
     */
    var capitalTask: CapitalTask? = null

    private val serviceConfig = CapitalServiceConfig()

    override fun init(initHandler: CapitalServiceConfig.() -> Unit) {
        // The config is applied to each capital task when queryCapitalBasic creates it; its
        // handler and contextFilter are read each time a callback fires or a tip is shown.
        initHandler.invoke(serviceConfig)
    }

    private fun queryCapitalBasic(
        isSubscribeHQ: Boolean,
        listener: OnCapitalUpdateListener,
        isMargin: Boolean = false,
        capitalTaskConfig: CapitalTaskConfig? = null
    ): Closeable {
        // Closing the previous task keeps at most one capital subscription from this delegate
        // running; an older handle stays usable but only closes its own task.
        capitalTask?.close()

        val newCapitalTask = CapitalTask(repository)
            .also {
                it.applyServiceConfig(serviceConfig)
            }
        capitalTask = newCapitalTask

        newCapitalTask.queryCapital(
            isSubscribeHQ,
            object: OnCapitalUpdateListener {

                // Position and stock callbacks pass through unchanged.
                override fun onPositionListUpdate(positionList: List<PositionInfo>) {
                    listener.onPositionListUpdate(positionList)
                }

                override fun onPositionListChanged(positionList: List<PositionInfo>) {
                    listener.onPositionListChanged(positionList)
                }

                override fun onStockInfoUpdate(stockInfoList: List<StockInfo>) {
                    listener.onStockInfoUpdate(stockInfoList)
                }

                override fun onCapitalInfoUpdate(capitalInfo: CapitalInfo) {
                    // The return value of transform is ignored, so any adjustment must be made on
                    // the CapitalInfo object itself, before the listener sees it.
                    serviceConfig.handler?.transform(capitalInfo)

                    listener.onCapitalInfoUpdate(capitalInfo)
                }

                override fun onCapitalInfoChanged(capitalInfo: CapitalInfo) {
                    serviceConfig.handler?.transform(capitalInfo)

                    listener.onCapitalInfoChanged(capitalInfo)
                }
            },
            isMargin,
            ruleConfig,
            capitalTaskConfig
        )

        // Closing this handle sets the shared capitalTask field to null if it still holds this task.
        return Closeable {
            newCapitalTask.close()
            // The identity check stops a stale handle from clearing a newer task that has since
            // taken the field.
            if (capitalTask === newCapitalTask) {
                capitalTask = null
            }
        }
    }

    override fun queryMarginCapital(
        isSubscribeHQ: Boolean,
        listener: OnCapitalUpdateListener
    ): Closeable {
        // Margin capital uses the default null task config.
        return queryCapitalBasic(isSubscribeHQ, listener, true)
    }

    private fun saveTradeReportCache(cacheData: CacheData<List<TradeReportInfo>>) {
        val lastLoginAccount = legacyService?.getLastLoginAccount()
        if (lastLoginAccount != null) {
            // After ensureAccountCache the entry exists and matches this account number, so the
            // save always lands.
            ensureAccountCache(lastLoginAccount)
            val currentAccountCache = accountCaches[lastLoginAccount.accountNature]
            currentAccountCache?.tradeReportCache = cacheData
        }
    }

    /**
     * Lookup requires both the same account nature and the same account number; another account
     * with the same nature yields null.
     */
    private fun getTradeReportCache(wtFundAccount: WtAccount): CacheData<List<TradeReportInfo>>? {
        val currentAccountCache = accountCaches[wtFundAccount.accountNature]
        if (currentAccountCache != null
            && currentAccountCache.wtFundAccount.account == wtFundAccount.account) {
            return currentAccountCache.tradeReportCache
        }
        return null
    }

    private fun savePositionCache(cacheData: CacheData<List<PositionInfo>>) {
        val lastLoginAccount = legacyService?.getLastLoginAccount()
        if (lastLoginAccount != null) {
            ensureAccountCache(lastLoginAccount)
            val currentAccountCache = accountCaches[lastLoginAccount.accountNature]
            currentAccountCache?.positionCache = cacheData
        }
    }

    private fun getPositionCache(wtFundAccount: WtAccount): CacheData<List<PositionInfo>>? {
        val currentAccountCache = accountCaches[wtFundAccount.accountNature]
        if (currentAccountCache != null
            && currentAccountCache.wtFundAccount.account == wtFundAccount.account) {
            return currentAccountCache.positionCache
        }
        return null
    }

    /**
     * Makes the entry for this account nature belong to this account number. For example, if
     * nature 1 holds account A and a save arrives for account B of nature 1, a fresh entry
     * replaces it and A's positions and reports are dropped.
     */
    private fun ensureAccountCache(wtFundAccount: WtAccount) {
        if (accountCaches[wtFundAccount.accountNature] == null) {
            accountCaches[wtFundAccount.accountNature] = WTFundAccountCacheData(wtFundAccount)
        }

        if (accountCaches[wtFundAccount.accountNature]?.wtFundAccount?.account != wtFundAccount.account) {
            accountCaches[wtFundAccount.accountNature] = WTFundAccountCacheData(wtFundAccount)
        }
    }

    /**
     * 判断缓存是否有效，单位：毫秒
     * @param endTimeMillis 缓存开始时间
     * @param invalidInterval 有效性限制
     */
    private fun isCacheValid(endTimeMillis: Long, invalidInterval: Long): Boolean {
        // A syncTime of zero or less is never valid. For example, syncTime 10000, server time
        // 14000 and interval 5000 give an age of 4000, which is valid; at server time 15001 the
        // age of 5001 is stale.
        return endTimeMillis > 0L &&
            WeituoDateTimeManager.getInstance().getServerTimeMillis() - endTimeMillis <= invalidInterval
    }

    /**
     * The account is kept so lookups can compare account numbers; generated equality uses only
     * wtFundAccount, since the two caches are body properties.
     */
    data class WTFundAccountCacheData(val wtFundAccount: WtAccount) {
        var positionCache: CacheData<List<PositionInfo>>? = null

        var tradeReportCache: CacheData<List<TradeReportInfo>>? = null
    }

    /**
     * syncTime is the server time in milliseconds when the data was stored, and isCacheValid
     * measures age from it.
     */
    data class CacheData<T>(
        val syncTime: Long,
        val data: T
    )
}
