/*
 * Serves capital, position and trade report queries by creating CapitalTask objects over the
 * injected repository and returning Closeable handles that close them. Capital queries go through
 * queryCapitalBasic, which keeps the latest task in currentTask and closes the earlier one first.
 * Position and trade report queries each start an independent task. Their results are stored per
 * Business in accountCaches, stamped with server time, and reused when the caller asks for cache
 * and the stamp is within the given interval. serviceConfig and ruleConfig are single instances
 * that init and updateCapitalRuleConfig hand out for in-place changes, and both reach every
 * capital task created afterwards.
 */
package com.evtanix.component.wt.capital.rpc.service

import android.content.Context
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.component.base.annotation.RPCChannel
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
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.router.Router
import java.io.Closeable
import javax.inject.Inject

class RTCCapitalServiceDelegate @Inject constructor(
    @RPCChannel private val repository: IRepository
) : ICapitalService {
    /**
     * Holds the task from the latest queryCapitalBasic call. It stays null until the first call
     * and again once that task's handle is closed. Dump, position and trade report tasks are never
     * stored here.
     */
    var currentTask: CapitalTask? = null
    /**
     * Resolved once, at construction. If it is null, every cache read finds nothing, every cache
     * write is dropped, and queries always go to the repository.
     */
    private var authService : IWtAuthService? = Router.getService(IWtAuthService::class.java)
    /**
     * Holds one entry per Business. Each entry remembers the account it was built for, and reads
     * compare fund_account against the online account before returning anything.
     */
    private var accountCaches: MutableMap<Business, WTFundAccountCacheData> = mutableMapOf()
    private val ruleConfig = CapitalRuleConfig()
    private val serviceConfig = CapitalServiceConfig()

    /**
     * Uses its own task, not currentTask, so a dump does not close or replace a running capital
     * query.
     */
    override fun dump(listener: IDumpListener): Closeable {
        val capitalTask = CapitalTask(repository)
        capitalTask.dump(listener)
        return Closeable { capitalTask.close() }
    }

    /**
     * Returns the current account's positions without checking their age. It is empty when no
     * account is online or nothing is cached.
     */
    override fun getCurrentAccountPositionCache(): List<PositionInfo> {
        return authService?.queryOnlineFundAccount()?.run {
            getPositionCache(this)?.data
        } ?: emptyList()
    }

    /**
     * Hands the shared serviceConfig to the caller to change in place. Later tasks receive it
     * through applyServiceConfig, and showDayProfitLossTip reads its contextFilter.
     */
    override fun init(initHandler: (CapitalServiceConfig) -> Unit) {
        initHandler(serviceConfig)
    }

    /**
     * cacheEnabled is what decides isSubscribeHQ here, and the whole config is also forwarded to
     * the task.
     */
    override fun queryCapital(
        capitalTaskConfig: CapitalTaskConfig,
        listener: OnCapitalUpdateListener
    ): Closeable {
        return queryCapitalBasic(
            isSubscribeHQ = capitalTaskConfig.cacheEnabled,
            listener = listener,
            isMargin = capitalTaskConfig.marginEnabled,
            taskConfig = capitalTaskConfig
        )
    }

    override fun queryCapital(
        isSubscribeHQ: Boolean,
        listener: OnCapitalUpdateListener
    ): Closeable {
        return queryCapitalBasic(
            isSubscribeHQ = isSubscribeHQ,
            listener = listener
        )
    }

    /**
     * Same as the plain overload, except the task is told to run in margin mode.
     */
    override fun queryMarginCapital(
        isSubscribeHQ: Boolean,
        listener: OnCapitalUpdateListener
    ): Closeable {
        return queryCapitalBasic(
            isSubscribeHQ = isSubscribeHQ,
            listener = listener,
            isMargin = true,
            taskConfig = null
        )
    }

    /**
     * Forwards with requestHq set to false.
     */
    override fun queryMarginPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (positionList: List<PositionInfo>) -> Unit
    ): Closeable {
        return queryMarginPosition(useCache, cacheInvalidInterval, false, listener)
    }

    /**
     * Forwards with forceUseCache false, so an expired or missing cache always leads to a
     * repository query.
     */
    override fun queryMarginTradeReport(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (tradeReportList: List<TradeReportInfo>) -> Unit
    ): Closeable {
        return queryMarginTradeReport(false, useCache, cacheInvalidInterval, listener)
    }

    override fun queryPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (positionList: List<PositionInfo>) -> Unit
    ): Closeable {
        return queryPosition(useCache, cacheInvalidInterval, false, listener)
    }

    override fun queryTradeReport(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (tradeReportList: List<TradeReportInfo>) -> Unit
    ): Closeable {
        return queryTradeReport(false, useCache, cacheInvalidInterval, listener)
    }

    /**
     * A configured contextFilter replaces the default dialog completely. The return inside run
     * exits the whole function, so the dialog is never built.
     */
    override fun showDayProfitLossTip(context: Context) {
        serviceConfig.contextFilter?.run {
            this(context)
            return
        }
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.getString(com.evtanix.plat.android.R.string.hx_wt_capital_day_profit_loss_title))
            .setContent(context.getString(com.evtanix.plat.android.R.string.hx_wt_capital_day_profit_loss_content))
            .setPositiveButton(com.evtanix.plat.android.R.string.hx_wt_capital_dialog_btn_positive)
            .create(context)
            .show()
    }

    /**
     * The same ruleConfig instance is passed to every later queryCapitalBasic task, so changes
     * made here apply to capital queries started afterwards.
     */
    override fun updateCapitalRuleConfig(callback: (CapitalRuleConfig) -> Unit) {
        callback(ruleConfig)
    }

    /**
     * Stores a list supplied by the caller as the online account's trade report cache, stamped
     * with the current server time. Trade report queries made within their interval then return it
     * without a request.
     */
    override fun updateTradeReport(tradeReportList: List<TradeReportInfo>) {
        updateTradeReportCache(
            CacheData(
                WeituoDateTimeManager.getInstance().getServerTimeMillis(),
                tradeReportList
            )
        )
    }

    /**
     * Does nothing when no account is online. Otherwise it first makes sure the entry belongs to
     * the current fund account, then sets only the position slot.
     */
    private fun updatePositionCache(cacheData: CacheData<List<PositionInfo>>) {
        authService?.queryOnlineFundAccount()?.let {
            ensureAccountCache(it)
            accountCaches[it.business]?.positionCache = cacheData
        }
    }

    /**
     * Creates the entry if it is missing. It rebuilds the entry, which drops both cached lists,
     * when the stored fund_account differs. Example: business B cached positions for account 1; a
     * write after switching to account 2 replaces the entry, so the trade report cache becomes
     * null as well.
     */
    private fun ensureAccountCache(wtFundAccount: WtFundAccount) {
        val business = wtFundAccount.business
        if (null == accountCaches[business]) {
            accountCaches[business] = WTFundAccountCacheData(wtFundAccount)
        }
        if (accountCaches[business]?.wtFundAccount?.fund_account != wtFundAccount.fund_account ) {
            accountCaches[business] = WTFundAccountCacheData(wtFundAccount)
        }
    }

    private fun queryCapitalBasic(
        isSubscribeHQ: Boolean,
        listener: OnCapitalUpdateListener,
        isMargin: Boolean = false,
        taskConfig: CapitalTaskConfig? = null
    ): Closeable {

        // Closes the earlier capital task started through this delegate before the new one
        // replaces it in currentTask.
        currentTask?.close()

        val newCapitalTask = CapitalTask(repository)
        // The config is applied before queryCapital, so the task already has it when the query
        // starts.
        newCapitalTask.applyServiceConfig(serviceConfig)
        currentTask = newCapitalTask

        newCapitalTask.queryCapital(isSubscribeHQ, object : OnCapitalUpdateListener {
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
                // Runs the optional handler on capitalInfo before the caller's listener sees it.
                // Position and stock updates pass through unchanged.
                serviceConfig.handler?.transform(capitalInfo)
                listener.onCapitalInfoUpdate(capitalInfo)
            }

            override fun onCapitalInfoChanged(capitalInfo: CapitalInfo) {
                serviceConfig.handler?.transform(capitalInfo)
                listener.onCapitalInfoChanged(capitalInfo)
            }
        }, isMargin, ruleConfig, taskConfig)

        // The returned handle closes this task and clears currentTask if it still holds this task.
        return Closeable {
            newCapitalTask.close()
            // This identity check matters when the handle of an older query is closed after a
            // newer query has replaced currentTask. In that case currentTask keeps the newer task.
            if (currentTask === newCapitalTask) {
                currentTask = null
            }
        }
    }

    override fun queryMarginPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        requestHq: Boolean,
        listener: (positionList: List<PositionInfo>) -> Unit
    ): Closeable {

        // A cache hit calls the listener synchronously and returns a no-op handle, because no task
        // is started. A missing, foreign or expired cache falls through to a repository query.
        if(useCache){
            authService?.queryOnlineFundAccount()?.let {
                getPositionCache(it)?.run{
                    if(isCacheValid(syncTime, cacheInvalidInterval)){
                        listener(this.data)
                        return Closeable { }
                    }
                }
            }
        }

        // Every delivered list is cached, including an empty one.
        val capitalTask = CapitalTask(repository)
        capitalTask.queryMarginPosition(requestHq, { positionList ->
            updatePositionCache(
                CacheData(
                    WeituoDateTimeManager.getInstance().getServerTimeMillis(),
                    positionList
                )
            )
            listener(positionList)
        })

        return Closeable { capitalTask.close() }
    }

    override fun queryMarginTradeReport(
        forceUseCache: Boolean,
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (tradeReportList: List<TradeReportInfo>) -> Unit
    ): Closeable {

        // forceUseCache skips the age check. When the account has no trade report cache, a forced
        // call answers with an empty list instead of querying. With no online account, even a
        // forced call falls through to the repository.
        if(useCache){
            authService?.queryOnlineFundAccount()?.let {
                getTradeReportCache(it)?.run{
                    if(forceUseCache || isCacheValid(syncTime, cacheInvalidInterval)){
                        listener(this.data)
                        return Closeable { }
                    }
                }
            ?: kotlin.run {
                    // nothing cached yet: a forced cache read answers with an empty list
                    if(forceUseCache){
                        listener(emptyList())
                        return Closeable { }
                    }
                }
            }
        }

        // The result is cached against whichever account is online when it arrives, then passed
        // on.
        val capitalTask = CapitalTask(repository)
        capitalTask.queryMarginTradeReport({ tradeReportList ->
            updateTradeReportCache(
                CacheData(
                    WeituoDateTimeManager.getInstance().getServerTimeMillis(),
                    tradeReportList
                )
            )
            listener(tradeReportList )
        })
        return Closeable { capitalTask.close() }
    }

    override fun queryPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long,
        requestHq: Boolean,
        listener: (positionList: List<PositionInfo>) -> Unit
    ): Closeable {

        if(useCache){
            authService?.queryOnlineFundAccount()?.let {
                getPositionCache(it)?.run{
                    if(isCacheValid(syncTime, cacheInvalidInterval)){
                        listener(this.data)
                        return Closeable { }
                    }
                }
            }
        }

        // A result whose data is null reaches the listener as an empty list. The cache is only
        // written when isSuccess is true, so a failed query leaves an earlier cached list in
        // place.
        val capitalTask = CapitalTask(repository)
        capitalTask.queryPosition(requestHq, { result->
            (result.data ?: emptyList()).let { positionList ->
                if(result.isSuccess){
                    updatePositionCache(
                        CacheData(
                            WeituoDateTimeManager.getInstance().getServerTimeMillis(),
                            positionList
                        )
                    )
                }
                listener(positionList)
            }
        })

        return Closeable { capitalTask.close() }
    }

    override fun queryTradeReport(
        forceUseCache: Boolean,
        useCache: Boolean,
        cacheInvalidInterval: Long,
        listener: (tradeReportList: List<TradeReportInfo>) -> Unit
    ): Closeable {
        // Same cache rules as queryMarginTradeReport. A present but expired cache, when not
        // forced, makes run return Unit, which is non-null, so the elvis branch is skipped and a
        // query follows.
        if(useCache){
            authService?.queryOnlineFundAccount()?.let {
                getTradeReportCache(it)?.run {
                    if(forceUseCache || isCacheValid(syncTime, cacheInvalidInterval)){
                        listener(this.data)
                        return Closeable { }
                    }
                } ?: kotlin.run {
                    // nothing cached yet: a forced cache read answers with an empty list
                    if(forceUseCache){
                        listener(emptyList())
                        return Closeable { }
                    }
                }
            }
        }

        val capitalTask = CapitalTask(repository)
        capitalTask.queryTradeReport({ tradeReportList ->
            updateTradeReportCache(
                CacheData(
                    WeituoDateTimeManager.getInstance().getServerTimeMillis(),
                    tradeReportList
                )
            )
            listener(tradeReportList)
        })
        return Closeable { capitalTask.close() }
    }


    /**
     * syncTime must be positive. Example: synced at 10_000, server now 12_000, interval 5_000: the
     * age is 2_000, which is ≤ 5_000, so the cache is valid. At 16_000 the age is 6_000, so it is
     * stale. If server time reads earlier than syncTime, the age is negative and counts as valid.
     */
    private fun isCacheValid(endTimeMillis : Long, cacheValidInterval: Long): Boolean{
        return endTimeMillis > 0 && (WeituoDateTimeManager.getInstance().getServerTimeMillis() - endTimeMillis) <= cacheValidInterval
    }


    /**
     * Writes against the account online when the result arrives, which may differ from the account
     * that was online when the query started.
     */
    private fun updateTradeReportCache(cacheData: CacheData<List<TradeReportInfo>>) {
        authService?.queryOnlineFundAccount()?.let {
            ensureAccountCache(it)
            accountCaches[it.business]?.tradeReportCache = cacheData
        }
    }

    /**
     * Returns null when there is no entry, when the entry was built for another fund account of
     * the same business, or when no positions were ever stored.
     */
    private fun getPositionCache(wtFundAccount: WtFundAccount):CacheData<List<PositionInfo>>?{
        val cacheData = accountCaches[wtFundAccount.business]
        return if(cacheData != null && cacheData.wtFundAccount.fund_account == wtFundAccount.fund_account){
            cacheData.positionCache
        }else{
            null
        }
    }

    /**
     * Same lookup rules as getPositionCache, applied to the trade report slot.
     */
    private fun getTradeReportCache(wtFundAccount: WtFundAccount):CacheData<List<TradeReportInfo>>?{
        val cacheData = accountCaches[wtFundAccount.business]
        return if(cacheData != null && cacheData.wtFundAccount.fund_account == wtFundAccount.fund_account){
            cacheData.tradeReportCache
        }else{
            null
        }
    }


    /**
     * Equality and hashCode use only wtFundAccount; the two cache fields are declared in the body
     * and are excluded.
     */
    data class WTFundAccountCacheData(
        val wtFundAccount: WtFundAccount
    ) {
        var positionCache: CacheData<List<PositionInfo>>? = null
        var tradeReportCache: CacheData<List<TradeReportInfo>>? = null
    }

    /**
     * syncTime is the server time in milliseconds when data was stored, and isCacheValid measures
     * age from it.
     */
    data class CacheData<T>(
        val syncTime: Long,
        val data: T
    )
}
