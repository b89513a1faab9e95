package com.evtanix.android.component.hq.selfstock.ui.service

import android.content.Context
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.interf.OnModifyStockCallback
import com.evtanix.android.component.hq.selfstock.ui.interf.OptionCallback
import com.evtanix.android.component.hq.selfstock.ui.internal.IInternalSelfStockHelper
import com.evtanix.app.event.struct.EQBasicStockInfo

/**
 * 自选股
 */
interface ISelfStockHelper {

    /**
     * 初始化
     *
     * @param context 上下文
     */
    fun init(context: Context)

    /**
     * 释放
     *
     */
    fun release()

    /**
     * 自选股监听
     *
     * @param listener 监听
     */
    fun addSelfStockChangeListener(listener: OnSelfStockChangeListener)

    /**
     * 自选股移除监听
     *
     * @param listener 监听
     */
    fun removeSelfStockChangeListener(listener: OnSelfStockChangeListener)

    /**
     * 自选股同步数据完成
     *
     * @param listener 监听
     */
    fun addSyncSuccessListener(listener: OnSelfStockSyncSuccessListener)

    /**
     * 自选股同步数据完成
     *
     * @param listener 监听
     */
    fun addSyncSuccessListener(listener: OnSelfStockSyncSuccessListener, isStick: Boolean)

    /**
     * 移除自选股同步完成监听
     *
     * @param listener 监听
     */
    fun removeSyncSuccessListener(listener: OnSelfStockSyncSuccessListener)

    /**
     * 股票指定分组是否存在
     *
     * @param stockCode 股票代码
     * @param stockMarket 股票市场
     * @param selfStockGroupId 分组ID
     */
    fun isInGroup(stockCode: String, stockMarket: String?, selfStockGroupId: Int): Boolean

    /**
     * 添加自选股
     *
     * @param context 上下文
     * @param stockCode 股票代码
     * @param stockMarket 股票类型
     * @param stockName 股票名称
     * @param onModifyStockCallback 回调
     */
    fun addSelfStock(
        context: Context,
        stockCode: String,
        stockMarket: String,
        stockName: String? = null,
        onModifyStockCallback: OnModifyStockCallback? = null
    )

    /**
     * 添加自选股
     *
     * @param context 上下文
     * @param stockCode 股票code
     * @param stockMarket 股票市场
     * @param stockName 股票名称
     * @param selfStockGroupId 分组ID
     * @param onModifyStockCallback 回调
     */
    fun addSelfStock(
        context: Context,
        stockCode: String,
        stockMarket: String,
        stockName: String? = null,
        selfStockGroupId: Int,
        onModifyStockCallback: OnModifyStockCallback? = null
    )

    /**
     * 批量添加到自选股
     *
     * @param context 上下文
     * @param stockList 股票列表
     * @param callback 成功：success；失败：fail
     */
    fun classifyStocksByGroup(
        context: Context,
        stockList: List<StockInfo>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    )

    /**
     * 自选股移除
     *
     * @param context 上下文
     * @param stockCode 股票code
     * @param stockMarket 股票市场
     * @param stockName 股票名称
     * @param onModifyStockCallback 回调
     */
    fun removeSelfStock(
        context: Context,
        stockCode: String,
        stockMarket: String,
        stockName: String? = null,
        onModifyStockCallback: OnModifyStockCallback? = null
    )

    /**
     * 移除自选股
     *
     * @param context 上下文
     * @param stockCode 股票code
     * @param stockMarket 股票市场
     * @param stockName 股票名称
     * @param selfStockGroupId 分组ID
     * @param onModifyStockCallback 点击回调
     */
    fun removeSelfStock(
        context: Context,
        stockCode: String,
        stockMarket: String,
        stockName: String? = null,
        selfStockGroupId: Int,
        onModifyStockCallback: OnModifyStockCallback? = null
    )

    /**
     * 批量移除自选股
     *
     * @param context 上下文
     * @param stockList 股票列表
     * @param callback 成功：success；失败：fail
     */
    fun removeStocksByGroup(
        context: Context,
        stockList: List<StockInfo>,
        callback: OptionCallback<Map<SelfStockGroup, List<StockInfo>>>
    )

    /**
     * 判断是否属于自选股
     *
     * @param stockCode 股票code
     * @param stockMarket 股票市场
     */
    fun isSelfStock(stockCode: String, stockMarket: String?): Boolean

    /**
     * switch account if login
     *
     * @param account current account
     */
    fun switchAccount(account: String)

    /**
     * 当前组(当前选中的组 默认是全部)
     */
    fun getCurrentGroup(): SelfStockGroup?

    /**
     * 获取默认组 （可能还未获取到数据）
     */
    fun getDefaultGroup(): SelfStockGroup?

    /**
     * remove stocks of account
     *
     * @param account account
     */
    fun removeAccount(account: String)

    /**
     * get current self stock list for GG
     */
    fun getCurrPageStockData(): CurrSelfPageStockDataForGGPage?

    /**
     * sync self stock
     */
    fun sync()

    /**
     * @property position Positions start from zero
     * @property stockList 股票列表 eg: position = 5 index == 4
     */
    class CurrSelfPageStockDataForGGPage(val position: Int, val stockList: List<EQBasicStockInfo>)

    /**
     * Callers reach the helper only through getInstance. Nothing here caches the result, so every
     * call asks IInternalSelfStockHelper again. In the overloads, stockName and the callback
     * default to null, but selfStockGroupId has no default. A Kotlin caller who wants the grouped
     * add or remove without a name must therefore pass selfStockGroupId by name.
     */
    companion object {
        // Lets Java call ISelfStockHelper.getInstance() directly instead of going through
        // Companion.
        @JvmStatic
        fun getInstance(): ISelfStockHelper {
            // The returned object comes from IInternalSelfStockHelper; this interface keeps no
            // state of its own.
            return IInternalSelfStockHelper.getInstance()
        }
    }

}
