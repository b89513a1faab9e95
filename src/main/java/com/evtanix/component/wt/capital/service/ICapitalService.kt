package com.evtanix.component.wt.capital.service

import android.content.Context
import com.evtanix.component.wt.capital.OnCapitalUpdateListener
import com.evtanix.component.wt.capital.config.CapitalRuleConfig
import com.evtanix.component.wt.capital.config.CapitalServiceConfig
import com.evtanix.component.wt.capital.config.CapitalTaskConfig
import com.evtanix.component.wt.capital.debug.IDumpListener
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.TradeReportInfo
import java.io.Closeable

/**
 * Where a defaulted parameter comes before a required one, the arguments after it must be named to
 * keep the default. For example, queryPosition(useCache = true, requestHq = true) { } uses the
 * default interval. queryMarginTradeReport(true) { } binds true to useCache of the three-parameter
 * overload, because a single positional Boolean would fill forceUseCache and leave useCache unset.
 */
interface ICapitalService {

    companion object {
        /**
         * 10 * 60 * 1000L = 600000, which is ten minutes if read as milliseconds. Every
         * cache-aware query below falls back to it. Kotlin forbids overriding functions from
         * redeclaring default values, so implementations always inherit this one.
         */
        const val defaultCacheInvalidInterval: Long = 10 * 60 * 1000L
    }

    /**
     * 初始化资金服务，本方法提供配置相关数据，以及时间更新相应数据。
     * @param initHandler 改函数主要提供服务配置好之后的之后的处理函数
     */
    fun init(initHandler: (CapitalServiceConfig) -> Unit)

    /**
     * 更新资金相关服务相关配置
     */
    fun updateCapitalRuleConfig(callback: (CapitalRuleConfig) -> Unit)

    /**
     * 查询资金
     * @param capitalTaskConfig 配置
     * @param listener 资金对外展示监听器
     * @return 返回一个可关闭实体，用于关闭当前查询任务。
     */
    fun queryCapital(capitalTaskConfig: CapitalTaskConfig, listener: OnCapitalUpdateListener): Closeable

    /**
     * 查询资金
     * @param isSubscribeHQ 是否订阅行情
     * @param listener 资金对外展示监听器
     * @return 返回一个可关闭实体，用于关闭当前查询任务。
     */
    @Deprecated(
        message = "Use queryCapital(capitalTaskConfig, listener) instead",
        replaceWith = ReplaceWith("queryCapital(capitalTaskConfig, listener)")
    )
    fun queryCapital(
        isSubscribeHQ: Boolean,
        listener: OnCapitalUpdateListener
    ): Closeable

    /**
     * alias: [queryCapital]
     */
    @Deprecated(
        message = "Use queryCapital(capitalTaskConfig, listener) instead",
        replaceWith = ReplaceWith("queryCapital(capitalTaskConfig, listener)")
    )
    fun queryMarginCapital(
        isSubscribeHQ: Boolean,
        listener: OnCapitalUpdateListener
    ): Closeable

    /**
     * 查询持仓
     * @param useCache 是否使用缓存数据
     * @param listener 数据结果回调
     * @return 返回一个可关闭实体，用于关闭当前查询任务。
     */
    fun queryPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long = defaultCacheInvalidInterval,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable

    /**
     * 查询持仓
     *
     * @param requestHq 是否请求行情
     * @param useCache 是否使用缓存数据
     * @param listener 数据结果回调
     * @return 返回一个可关闭实体，用于关闭当前查询任务。
     */
    fun queryPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long = defaultCacheInvalidInterval,
        requestHq: Boolean,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable

    /**
     * 查询成交（当日）
     * @param useCache 是否使用缓存数据
     * @param listener 数据结果回调
     * @return 返回一个可关闭实体，用于关闭当前查询任务。
     */
    fun queryTradeReport(
        useCache: Boolean,
        cacheInvalidInterval: Long = defaultCacheInvalidInterval,
        listener: (List<TradeReportInfo>) -> Unit
    ): Closeable

    /**
     * 查询成交（当日）
     * @param forceUseCache 是否强制使用缓存数据
     * @param useCache 是否使用缓存数据
     * @param listener 数据结果回调
     * @return 返回一个可关闭实体，用于关闭当前查询任务。
     */
    fun queryTradeReport(
        forceUseCache: Boolean,
        useCache: Boolean,
        cacheInvalidInterval: Long = defaultCacheInvalidInterval,
        listener: (List<TradeReportInfo>) -> Unit
    ): Closeable

    /**
     * 查询持仓
     * @param useCache 是否使用缓存数据
     * @param listener 数据结果回调
     * @return 返回一个可关闭实体，用于关闭当前查询任务。
     */
    fun queryMarginPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long = defaultCacheInvalidInterval,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable

    /**
     * 查询持仓
     *
     * @param requestHq 是否请求行情
     * @param useCache 是否使用缓存数据
     * @param listener 数据结果回调
     * @return 返回一个可关闭实体，用于关闭当前查询任务。
     */
    fun queryMarginPosition(
        useCache: Boolean,
        cacheInvalidInterval: Long = defaultCacheInvalidInterval,
        requestHq: Boolean = false,
        listener: (List<PositionInfo>) -> Unit
    ): Closeable

    /**
     * 查询成交（当日）
     * @param useCache 是否使用缓存数据
     * @param listener 数据结果回调
     * @return 返回一个可关闭实体，用于关闭当前查询任务。
     */
    fun queryMarginTradeReport(
        useCache: Boolean,
        cacheInvalidInterval: Long = defaultCacheInvalidInterval,
        listener: (List<TradeReportInfo>) -> Unit
    ): Closeable

    /**
     * 查询成交（当日）
     * @param forceUseCache 是否强制使用缓存数据
     * @param useCache 是否使用缓存数据
     * @param listener 数据结果回调
     * @return 返回一个可关闭实体，用于关闭当前查询任务。
     */
    fun queryMarginTradeReport(
        forceUseCache: Boolean = false,
        useCache: Boolean,
        cacheInvalidInterval: Long = defaultCacheInvalidInterval,
        listener: (List<TradeReportInfo>) -> Unit
    ): Closeable

    fun updateTradeReport(tradeReportList: List<TradeReportInfo>)

    fun getCurrentAccountPositionCache(): List<PositionInfo>

    /**
     *  当日盈亏提示
     *  @param context 上下文对象
     */
    fun showDayProfitLossTip(context: Context)

    /**
     * 开启日志转存功能。
     * @param listener dump监听回调函数。
     * @return 返回取消当前导出任务的对象。
     */
    fun dump(listener: IDumpListener): Closeable
}
