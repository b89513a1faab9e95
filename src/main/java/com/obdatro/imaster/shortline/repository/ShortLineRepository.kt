/*
 * Fetches the data for the short-term trading screens from the backend with HTTP GET requests.
 * Each suspend method builds its request with IMasterApi, adds any query parameters as strings,
 * parses the body into a bean class, and awaits it inside BaseRepository's executeRequest, which
 * returns a NetResponse. The first three methods join EnvironmentConfig.getJavaApiUrl() with one
 * of this class's relative paths. The others pass a Constants value straight to IMasterApi.get
 * without that prefix. The repository keeps no state between calls, so the methods can be called
 * in any order.
 */
package com.obdatro.imaster.shortline.repository

import com.google.gson.reflect.TypeToken
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig
import com.obdatro.imaster.basics.network.IMasterApi
import com.obdatro.imaster.shortline.bean.BannerBean
import com.obdatro.imaster.shortline.bean.FlyDragonBean
import com.obdatro.imaster.shortline.bean.FlyDragonDetailBean
import com.obdatro.imaster.shortline.bean.HotStockListBean
import com.obdatro.imaster.shortline.bean.ListHotStockListBean
import com.obdatro.imaster.shortline.bean.MightTopicListBean
import com.obdatro.imaster.shortline.bean.RisingPauseListBean
import com.obdatro.imaster.shortline.bean.RiskRevealPaperBean
import com.obdatro.imaster.shortline.bean.SelectedStockListBean
import com.obdatro.imaster.shortline.bean.StrongPlateBean
import com.obdatro.imaster.shortline.bean.SuccessiveHardenListBean
import com.obdatro.imaster.shortline.bean.ThemePagedNewsListBean

class ShortLineRepository : BaseRepository() {

    /**
     * These paths are joined to the base URL by plain string concatenation, with no separator
     * added, so the base URL and the path must fit together as written.
     */
    val themeNewsUrl = "short-term/api/plate-detail/news"
    val successiveHardenUrl = "short-term/api/short-trading/raising-list"
    val hotStockUrl = "short-term/api/short-trading/hot-stock-list"


    /**
     * 题材资讯
     */
    suspend fun requestThemeNews(
        plateCode: String?,
        positionStr: String?,
        pageSize: Int
    ): NetResponse<ThemePagedNewsListBean> {
        return executeRequest {
            // The two nullable values are passed on unchanged. Only pageSize is turned into text
            // before it goes into the query.
            IMasterApi.get(EnvironmentConfig.getJavaApiUrl() + themeNewsUrl)
                .query("plateCode", plateCode)
                .query("positionStr", positionStr)
                .query("pageSize", pageSize.toString())
                .observable(ThemePagedNewsListBean::class.java)
                .await()
        }
    }

    /**
     * 连续炒作
     */
    suspend fun requestSuccessiveHarden(type: Int): NetResponse<SuccessiveHardenListBean> {
        return executeRequest {
            // The Int type is sent as its decimal string, for example 2 becomes "2".
            IMasterApi.get(EnvironmentConfig.getJavaApiUrl() + successiveHardenUrl)
                .query("type", type.toString())
                .observable(SuccessiveHardenListBean::class.java)
                .await()
        }
    }

    /**
     * 热门个股
     */
    suspend fun requestHotStock(pageNum: Int, pageSize: Int): NetResponse<ListHotStockListBean> {
        return executeRequest {
            // Both paging values are sent as decimal strings, for example pageNum 1 and pageSize
            // 20 become "1" and "20".
            IMasterApi.get(EnvironmentConfig.getJavaApiUrl() + hotStockUrl)
                .query("pageNum", pageNum.toString())
                .query("pageSize", pageSize.toString())
                .observable(ListHotStockListBean::class.java)
                .await()
        }
    }

    /**
     * 查询风险揭示书
     */
    suspend fun getRiskRevelPaper(): NetResponse<RiskRevealPaperBean> = executeRequest {
        // Unlike the methods above, this URL comes from Constants and gets no base-URL prefix
        // here.
        IMasterApi.get(Constants.GET_RISK_PAPER_URL).observable(RiskRevealPaperBean::class.java).await()
    }

    suspend fun signRiskRevelPaper(riskId: String?): NetResponse<String> = executeRequest {
        // The body is parsed as a String and not as a bean, so callers get the raw result of the
        // signing call.
        IMasterApi.get(Constants.SIGN_RISK_PAPER_URL).query("riskId", riskId).observable(String::class.java)
            .await()
    }

    suspend fun getHotStockTracing(): NetResponse<HotStockListBean> = executeRequest {
        IMasterApi.get(Constants.HOT_STOCK_TRACING_URL).observable(HotStockListBean::class.java).await()
    }

    suspend fun getStrategyDetail(): NetResponse<FlyDragonDetailBean> = executeRequest {
        IMasterApi.get(Constants.STRATEGY_DETAIL_URL).observable(FlyDragonDetailBean::class.java).await()
    }

    suspend fun getStrategySelectedStocks(date: String?): NetResponse<SelectedStockListBean> = executeRequest {
        // The date string is sent exactly as the caller supplies it. This method does not check
        // its format.
        IMasterApi.get(Constants.STRATEGY_CALENDAR_URL).query("date", date)
            .observable(SelectedStockListBean::class.java).await()
    }

    suspend fun getHomeStrategy(): NetResponse<FlyDragonBean> = executeRequest {
        IMasterApi.get(Constants.STRATEGY_HOME_URL).observable(FlyDragonBean::class.java).await()
    }

    suspend fun getMightyTopic(): NetResponse<MightTopicListBean> = executeRequest {
        val type = object : TypeToken<List<StrongPlateBean>>() {}.type
        // The response is parsed into the wrapper MightTopicListBean.
        IMasterApi.get(Constants.MIGHTY_TOPIC_URL).observable(MightTopicListBean::class.java).await()
    }

    suspend fun getRaisingPause(): NetResponse<RisingPauseListBean> = executeRequest {
        IMasterApi.get(Constants.RISING_STOCK_PAUSE_URL).observable(RisingPauseListBean::class.java).await()
    }

    suspend fun getHomePageBanner(
        primaryPosition: Int,
        secondayPosition: Int
    ): NetResponse<List<BannerBean>> = executeRequest {
        // A generic List<BannerBean> cannot be described by a class literal because of type
        // erasure, so a Gson TypeToken carries the element type for parsing. Both positions are
        // sent as decimal strings under the keys exactly as written here.
        IMasterApi.get(Constants.HOME_PAGE_BANNER)
            .query("primaryPosition", primaryPosition.toString())
            .query("secondayPosition", secondayPosition.toString())
            .observable<List<BannerBean>>(object : TypeToken<List<BannerBean>>() {}.type)
            .await()
    }
}
