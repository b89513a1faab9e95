/*
 * Loads new-stock subscription (IPO) lists and winning-lot lists for the UI, choosing between
 * stored caches reached through SPUtils and network requesters. Public entry points launch
 * coroutines on GlobalScope and send results to callbacks on the main dispatcher. Request
 * timestamps kept in "sp_name_hx_wt_ipo" limit how often the network is hit, while stock lists are
 * stored as JSON in "sp_name_hx_wt_ipo_stock" under "today_ipo_data" and "more_ipo_data".
 * getIPOData writes the today cache, which getTodayDataFromMoreDayData and addPZCodeToPurchaseList
 * read later.
 */
package com.evtanix.component.wt.ipo.service.manager

import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.purchase.data.PurchaseEditInfo
import com.evtanix.component.wt.ipo.service.IPOServiceHelper
import com.evtanix.component.wt.ipo.service.data.IPODataResult
import com.evtanix.component.wt.ipo.service.data.RequestStatus
import com.evtanix.component.wt.ipo.service.data.StockModel
import com.evtanix.component.wt.ipo.service.data.WinningStock
import com.evtanix.component.wt.ipo.service.requester.http.HXRequester
import com.evtanix.component.wt.ipo.service.requester.http.IPODataRequester
import com.evtanix.component.wt.ipo.service.requester.http.MoreDataRequester
import com.evtanix.component.wt.ipo.service.requester.http.QSRequester
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.SPUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object IPOStockDataManager {

    /**
     * CacheModel.ONLY_CACHE, 仅读取缓存, 如果缓存中不存在， 那么直接返回空列表
     *
     * CacheModel.SHIFT_CACHE,  先读缓存，缓存存在，直接返回，否则读取网络
     *
     * CacheModel.NO_CACHE,  不读取缓存， 直接读取网络, 【默认值】
     */
    fun getWinningData(onGetWinningData: OnGetWinningData,
                       isXy: Boolean,
                       spFileName: String,
                       cacheModel: CacheModel = CacheModel.NO_CACHE) {
        // The cache is checked only for ONLY_CACHE and SHIFT_CACHE; NO_CACHE goes straight to the
        // network call below.
        GlobalScope.launch(Dispatchers.IO) {
            if (cacheModel != CacheModel.NO_CACHE) {
                // The cache counts as fresh only if the last successful winning request happened
                // today. With a timestamp from yesterday, SHIFT_CACHE goes to the network and
                // ONLY_CACHE returns an empty list.
                val requestTime = SPUtils.getInstance(spFileName).getLong("winning_data_request_time")
                if (Utils.isTodayTime(requestTime)) {
                    val data = getWinningDataCache(spFileName)
                    withContext(Dispatchers.Main) {
                        onGetWinningData.onResult(data)
                    }
                    // return@launch ends the coroutine so the network path does not call the
                    // callback a second time.
                    return@launch
                } else {
                    if (cacheModel == CacheModel.ONLY_CACHE) {
                        withContext(Dispatchers.Main) {
                            onGetWinningData.onResult(mutableListOf())
                        }
                        return@launch
                    }
                }
            }
            // Suspends until the winning list arrives, so the callback fires only after this
            // resumes.
            val result = requestAndSaveWinningData(isXy, spFileName)
            withContext(Dispatchers.Main) {
                onGetWinningData.onResult(result)
            }
        }
    }

    /**
     * Splits today's stocks from the caches without any network call. It uses today_ipo_data when
     * that list's first item is dated today, and otherwise scans the multi-day list. Only items
     * whose sgDateMillis falls today are kept, and the status is Success even when both caches are
     * empty.
     */
    fun getTodayDataFromMoreDayData(onGetIPOData: OnGetIPOData) {
        GlobalScope.launch(Dispatchers.Main) {
            val todayIPOList = getIPODataFromCache("today_ipo_data")
            val data = if (todayIPOList.isEmpty() || !isTodayData(todayIPOList)) {
                getIPODataFromCache("more_ipo_data")
            } else {
                todayIPOList
            }
            val todayResult = IPODataResult(RequestStatus.Success)
            data.forEach { stockModel ->
                if (Utils.isTodayTime(stockModel.sgDateMillis)) {
                    if (stockModel.isDebt) {
                        // 转债
                        todayResult.specialStocks.add(stockModel)
                    } else {
                        todayResult.stocks.add(stockModel)
                    }
                }
            }
            onGetIPOData.onResult(todayResult)
        }
    }

    /**
     * 检查缓存中是否存在未来一天的打新数据
     */
    suspend fun hasAfterTodayData(): Boolean {
        val data = getIPODataFromCache("more_ipo_data")
        // The threshold is the start of tomorrow (today's start plus one day in milliseconds), so
        // any item dated tomorrow or later makes this true.
        val validTime = Utils.getTodayStartMillis() + 86400000
        return data.any { stockModel ->
            stockModel.sgDateMillis >= validTime
        }
    }

    /**
     * 尝试请求未来天数的打新数据
     *
     * 网络请求成功则将更多天的打新数据缓存到 more_ipo_data
     *
     * 但不做预览页面的数据回显
     */
    fun tryRequestMoreDaysIPOData() {
        GlobalScope.launch(Dispatchers.IO) {
            // The daily limit is read from the file that holds the IPO request times, but the list
            // itself is written to the stock store.
            val spFileName = "sp_name_hx_wt_ipo"
            val requestTime = SPUtils.getInstance(spFileName).getLong("more_stock_data_request_time")
            if (Utils.isTodayTime(requestTime)) {
                // 当天已经请求过一次了，不再请求
                return@launch
            }
            val stocks = MoreDataRequester().request()
            // On a null result nothing is stored, so the timestamp stays old and another attempt
            // is allowed the same day.
            if (stocks != null) {
                SPUtils.getInstance(spFileName).putLong2("more_stock_data_request_time", Utils.getServerTime(), true)
                SPUtils.getInstance("sp_name_hx_wt_ipo_stock").putString4("more_ipo_data", GsonUtils.toJson2(stocks), true)
            }
        }
    }

    /**
     * 获取发新数据
     *
     * 1. 检查缓存中是否存在今日的数据
     * 2. 没有则请求数据
     * 3. 判断请求数据是否包含今天的打新数据
     * 4. 顺序，如果有今天的数据，就取今天的数据
     *
     */
    fun getIPOData(onGetIPOData: OnGetIPOData) {
        GlobalScope.launch(Dispatchers.Main) {
            onGetIPOData.onResult(getIPOData())
        }
    }

    /**
     * Returns cached today data when shouldRequestIPOData accepts it. Otherwise it refuses for 60
     * seconds after the last attempt. If that time has passed, it requests through the HX or QS
     * requester, records the attempt time and, on success, caches the filtered list.
     */
    suspend fun getIPOData(): IPODataResult {
        val spUtils = SPUtils.getInstance("sp_name_hx_wt_ipo")
        val lastRequestTime = spUtils.getLong("new_stock_request_time")
        // This key is written before checking every network attempt's result, success or failure,
        // so it limits all requests to one per minute.
        val lastRequestFailTime = spUtils.getLong("new_stock_last_request_time")
        val currentTime = Utils.getServerTime()
        val cacheData = getIPODataFromCache("today_ipo_data")

        // A true result means the cache is usable and is returned without a request. For example,
        // an empty cache requested 10 s ago today, with emptyCacheInterval 30 s and no
        // requestInterval, counts as usable.
        if (shouldRequestIPOData(lastRequestTime, cacheData)) {
            val result = IPODataResult(RequestStatus.Success)
            result.addStocks(cacheData)
            return result
        }

        if (currentTime - lastRequestFailTime < 60000L) {
            // 不符合获取条件，直接return
            return IPODataResult(RequestStatus.Failed)
        }

        val requester: IPODataRequester = if (IPOPropertyUtils.getInstance().useHxRequester) {
            HXRequester()
        } else {
            QSRequester()
        }
        val stocks = requester.request()
        val currentTime2 = Utils.getServerTime()
        // Stored before the result is checked, so a failed request also starts the 60-second
        // cooldown.
        spUtils.putLong2("new_stock_last_request_time", currentTime2, true)
        return if (stocks != null) {
            val list = mutableListOf<StockModel>()
            // Runs the cache check on the fresh data with lastRequestTime set to now. With
            // checkTodayData on, a list whose first item is not dated today is replaced by an
            // empty list, which is then cached and returned as Success.
            if (shouldRequestIPOData(currentTime2, stocks)) {
                list.addAll(stocks)
            }
            // The success time is saved even when the filtered list is empty, which lets
            // emptyCacheInterval hold back repeat requests.
            spUtils.putLong2("new_stock_request_time", currentTime2, true)
            SPUtils.getInstance("sp_name_hx_wt_ipo_stock").putString4("today_ipo_data", GsonUtils.toJson2(list), true)
            val data = IPODataResult(RequestStatus.Success)
            data.addStocks(list)
            data
        } else {
            IPODataResult(RequestStatus.Failed)
        }
    }

    /**
     * 当前系统时间为 [currentTime]
     *
     * 上次打新数据请求时间 [lastRequestTime]
     *
     * 缓存数据 [cacheData]
     *
     * 判断缓存数据当前是否可直接使用，返回 false 时需要再次请求IPO数据
     *
     * 设置一个后台配置项， 属性配置文件
     *
     * 1. 今天是否请求过 isTodaySuccess = Utils.isTodayTime(lastRequestTime)
     * 2. 判断缓存是否为空
     *      1. 为空就走配置  now - lastRequestTime < emptyCacheInterval
     *      2. 不为空就走配置 isTodayData
     * 3. 就走配置， 上次请求时间和当前时间的间隔是否超出配置的 requestInterval
     *
     *总结：
     *
     * 1. 如果配置文件为空，那么按现在的逻辑请求，无变化
     * 2. 如果配置文件不为空，且，当天缓存有数据，且间隔不超出配置下限，且缓存有当天的数据，那么走缓存
     * 3. 如果配置文件不为空，且，当天缓存无数据，且间隔不超出配置下限，那么走缓存
     * 4. 如果配置文件不为空，且，当天缓存无数据，且间隔超出配置下限，那么走请求
     *
     */
    fun shouldRequestIPOData(lastRequestTime: Long, cacheData: List<StockModel>): Boolean {
        val currentTime = Utils.getServerTime()
        val requestInterval = IPOPropertyUtils.getInstance().requestInterval
        val emptyCacheInterval = IPOPropertyUtils.getInstance().emptyCacheInterval
        val hasTodayData = if (cacheData.isNotEmpty()) {
            // 用户配置，是否需要校验缓存存在今天的数据
            if (IPOPropertyUtils.getInstance().checkTodayData) {
                isTodayData(cacheData)
            } else {
                true
            }
        } else {
            // 同一天，请求时间如果小于最小间隔时间，视为成功
            currentTime - lastRequestTime < emptyCacheInterval
        }
        // All three conditions must hold: the last request was today, it is within requestInterval
        // (0 or less turns this limit off), and the data condition passes. E.g. requestInterval
        // 300000, last request 200000 ms ago today and a non-empty cache dated today give true.
        val isTodaySuccess = Utils.isTodayTime(lastRequestTime) &&
                (requestInterval <= 0 || currentTime - lastRequestTime < requestInterval) &&
                hasTodayData
        return isTodaySuccess
    }

    fun isTodayData(list: List<StockModel>): Boolean {
        return if (list.isNotEmpty()) {
            // Only the first element is checked, so later items' dates do not affect the result.
            Utils.isTodayTime(list[0].sgDateMillis)
        } else {
            false
        }
    }

    /**
     * 处理待买池的打新产品重仓代码的数据
     */
    suspend fun addPZCodeToPurchaseList(list: List<PurchaseEditInfo>) {
        // getIPOData may make a network request. Each special stock's code is compared with
        // field2102, items are changed in place, and when codes repeat the last match wins.
        withContext(Dispatchers.IO) {
            val data = getIPOData()
            list.forEach { editInfo ->
                data.specialStocks.forEach { stockModel ->
                    if (stockModel.stockCode == editInfo.purchaseItemInfo.field2102) {
                        editInfo.pzCode = stockModel.pzCode        // 重仓代码
                    }
                }
            }
        }
    }

    suspend fun requestAndSaveWinningData(isXy: Boolean, spFileName: String): List<WinningStock> {
        return suspendCoroutine {
            // The continuation resumes only when result.data is non-null, after the request time
            // and the JSON list have been saved.
            IPOServiceHelper.getWinningList(GlobalScope, isXy) { result ->
                val list = result.data
                if (list != null) {
                    SPUtils.getInstance(spFileName).putLong("winning_data_request_time", Utils.getServerTime())
                    SPUtils.getInstance(spFileName).putString4("winning_data_list", GsonUtils.toJson2(list), true)
                    it.resume(list)
                }
            }
        }
    }

    /**
     * 从缓存中按 [key] 获取数据，不做日期校验
     */
    suspend fun getIPODataFromCache(key: String): MutableList<StockModel> {
        val list = mutableListOf<StockModel>()
        // Only the stored read runs on the main dispatcher; parsing then continues on the caller's
        // dispatcher.
        val data = withContext(Dispatchers.Main) {
            SPUtils.getInstance("sp_name_hx_wt_ipo_stock").getString(key)
        }
        // A null or blank string, or JSON that fails to parse, yields an empty list instead of an
        // exception.
        if (!data.isNullOrBlank()) {
            try {
                val models = GsonUtils.fromJsonToClass(data, Array<StockModel>::class.java)
                list.addAll(models!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return list
    }

    suspend fun getWinningDataCache(spFileName: String): MutableList<WinningStock> {
        val list = mutableListOf<WinningStock>()
        val data = withContext(Dispatchers.Main) {
            SPUtils.getInstance(spFileName).getString("winning_data_list")
        }
        // Unlike the IPO cache, only null is skipped here. An empty or malformed string goes to
        // parseArray, and any exception leaves the list empty.
        if (data != null) {
            try {
                val models = Utils.parseArray(data, Array<WinningStock>::class.java)
                list.addAll(models)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return list
    }

}
