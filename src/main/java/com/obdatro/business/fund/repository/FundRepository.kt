/*
 * Builds HTTP requests for fund, index, bond and banner endpoints and suspends until each one
 * answers. Each method starts a GET or POST from IMasterApi or Api, adds query parameters, and
 * names the type the response body is parsed into. It then hands the resulting Observable to the
 * private await helper, which returns a NetResponse. Some methods run that await inside
 * BaseRepository's executeRequest, while the rest return the await result directly. Only the
 * logged-in high-end fund list adds a session header and a request body.
 */
package com.obdatro.business.fund.repository

import com.google.gson.reflect.TypeToken
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.basics.network.http.api.Api
import com.obdatro.business.fund.Constants
import com.obdatro.business.fund.bean.BannerBean
import com.obdatro.business.fund.bean.BondFundCardBean
import com.obdatro.business.fund.bean.BondFundIndexBean
import com.obdatro.business.fund.bean.BondFundListBean
import com.obdatro.business.fund.bean.FundBackHistoryBean
import com.obdatro.business.fund.bean.FundHotRecommendListBean
import com.obdatro.business.fund.bean.FundIndexDetailBean
import com.obdatro.business.fund.bean.FundIndexOptimizationBean
import com.obdatro.business.fund.bean.FundIndexProfitBackBean
import com.obdatro.business.fund.bean.FundOtherBean
import com.obdatro.business.fund.bean.FundProfitCurveBean
import com.obdatro.business.fund.bean.FundStockBannerBean
import com.obdatro.business.fund.bean.FundStockListJson
import com.obdatro.business.fund.bean.FundTrendBean
import com.obdatro.business.fund.bean.FundTrendPBBean
import com.obdatro.business.fund.bean.IndexBroadBean
import com.obdatro.business.fund.bean.PreferredBroadBean
import com.obdatro.business.fund.utils.RequestUtil
import com.obdatro.imaster.basics.network.IMasterApi
import com.obdatro.imaster.utils.AccountInfoUtil
import io.reactivex.rxjava3.core.Observable

/**
 * Holds no state of its own, so each call builds a fresh request and calls can run in any order.
 */
class FundRepository : BaseRepository() {

    /** Runs a request and wraps its outcome; the calls below pass the request as an argument. */
    private suspend fun <T : Any> await(observable: Observable<T>): NetResponse<T> = observable.await()

    /**
     * Paged list. Page and size go out as strings, and a call with no arguments asks for page 1
     * with 10 items.
     */
    suspend fun getPreferredBroadList(
        pageNum: Int = 1,
        pageSize: Int = 10
    ) = executeRequest {
        // The request chain stays an unstarted Observable until await subscribes to it inside
        // executeRequest.
        await(
            IMasterApi.get(Constants.PREFERRED_LIST_URL)
                .query("pageNum", pageNum.toString())
                .query("pageSize", pageSize.toString())
                .observable(PreferredBroadBean::class.java)
        )
    }

    /**
     * The ordering codes orderName and orderRule are passed as integers and sent as their decimal
     * strings, so the defaults send "0" for both.
     */
    suspend fun getIndexBroadList(
        pageNum: Int = 1,
        orderName: Int = 0,
        orderRule: Int = 0,
        pageSize: Int = 10
    ) = executeRequest {
        // Query parameters are added in call order, ending with pageSize.
        await(
            IMasterApi.get(Constants.WIDE_BASE_LIST_URL)
                .query("pageNum", pageNum.toString())
                .query("pageNum", pageNum.toString())
                .query("orderName", orderName.toString())
                .query("orderRule", orderRule.toString())
                .query("pageSize", pageSize.toString())
                .observable(IndexBroadBean::class.java)
        )
    }

    /**
     * Unlike the paged lists, this method declares its return type, NetResponse<List<BannerBean>>,
     * and both position arguments are required.
     */
    suspend fun getHomePageBanner(primaryPosition: Int, secondayPosition: Int): NetResponse<List<BannerBean>> = executeRequest {
        // The anonymous TypeToken subclass keeps the full List<BannerBean> type at runtime, which
        // a class literal cannot express, so Gson can build a typed list.
        await(
            IMasterApi.get(Constants.HOME_PAGE_BANNER)
                .query("primaryPosition", primaryPosition.toString())
                .query("secondayPosition", secondayPosition.toString())
                .observable<List<BannerBean>>(object : TypeToken<List<BannerBean>>() {}.type)
        )
    }

    //标准指数型、增强指数型、商品指数型、债券指数型
    suspend fun getOtherFundList(
        pageNum: Int = 1,
        fundType: Int,
        revenueRange: Int,
        orderName: Int = 0,
        orderRule: Int = 0,
        pageSize: Int = 10
    ) = executeRequest {
        // fundType and revenueRange have no defaults and must come from the caller, so positional
        // callers must pass pageNum before them or use named arguments.
        await(
            IMasterApi.get(Constants.OTHER_FUND_LIST_URL)
                .query("pageNum", pageNum.toString())
                .query("fundType", fundType.toString())
                .query("revenueRange", revenueRange.toString())
                .query("orderName", orderName.toString())
                .query("orderRule", orderRule.toString())
                .query("pageSize", pageSize.toString())
                .observable(FundOtherBean::class.java)
        )
    }

    //获取卡片基金列表
    suspend fun getBondCardFundList(): NetResponse<List<BondFundCardBean>> = executeRequest {
        // Sends no query parameters and parses the body as a list of cards, using the same
        // TypeToken approach as the banner call.
        await(
            IMasterApi.get(Constants.FUND_STEADY_FUND_CARD_URL)
                .observable<List<BondFundCardBean>>(object : TypeToken<List<BondFundCardBean>>() {}.type)
        )
    }

    //获取稳健基金推荐列表
    suspend fun getBondRecommendFundList(): NetResponse<List<BondFundListBean>> = executeRequest {
        // Parses the body as a typed list of recommended bond funds.
        await(
            IMasterApi.get(Constants.FUND_STEADY_FUND_LIST_URL)
                .observable<List<BondFundListBean>>(object : TypeToken<List<BondFundListBean>>() {}.type)
        )
    }

    //获取债券列表指数数据
    suspend fun getBondProfitCurve(fundCode: String, timeRange: String) = executeRequest {
        // The caller supplies fundCode and timeRange, while type is always sent as the fixed
        // string "1".
        await(
            IMasterApi.get(Constants.FUND_STEADY_FUND_PROFIT_CURVE_URL)
                .query("fundCode", fundCode)
                .query("timeRange", timeRange)
                .query("type", "1")
                .observable(BondFundIndexBean::class.java)
        )
    }


    //基金趋势对比
    suspend fun getIndexTrendList(fundIndexCode: String) = executeRequest {
        // Builds the endpoint by appending a path to FUND_BASE_URL, so the final URL depends on
        // how that base string ends.
        await(
            IMasterApi.get(Constants.FUND_BASE_URL + "api/stock-index/trend")
                .query("fundIndexCode", fundIndexCode)
                .observable(FundTrendBean::class.java)
        )
    }

    //基金估值对比
    suspend fun getIndexTrendPBList(
        url:String,
        fundIndexCode: String) = executeRequest {
        // The caller passes the full endpoint URL, so one method can serve several valuation
        // endpoints that share the fundIndexCode parameter and response shape.
        await(
            IMasterApi.get(url)
                .query("fundIndexCode", fundIndexCode)
                .observable(FundTrendPBBean::class.java)
        )
    }
    //指数详情
    suspend fun getIndexDetailByCode(fundIndexCode: String) =
        await(
            Api.get(Constants.FUND_BASE_URL + "api/stock-index/detail")
                .query("fundIndexCode", fundIndexCode)
                .observable(FundIndexDetailBean::class.java)
        )

    //关联基金列表
    suspend fun getIndexAboutFundList(fundIndexCode: String) =
        await(
            Api.get(Constants.FUND_BASE_URL + "api/stock-index/related-funds")
                .query("fundIndexCode", fundIndexCode)
                .observable(FundIndexOptimizationBean::class.java)
        )

    //优选基金
    suspend fun getIndexOptimizationFundList(fundIndexCode: String) =
        await(
            Api.get(Constants.FUND_BASE_URL + "api/stock-index/preferred-fund")
                .query("fundIndexCode", fundIndexCode)
                .observable(String::class.java)
        )

    //获取定投历史收益
    suspend fun getIndexProfitBackData(fundIndexCode: String) =
        await(
            Api.get(Constants.FUND_BASE_URL + "api/stock-index/profit-back")
                .query("fundIndexCode", fundIndexCode)
                .observable(FundIndexProfitBackBean::class.java)
        )

    //看涨
    suspend fun checkFundMissBuy(fundCode: String,deviceCode:String) =
        await(
            IMasterApi.get(Constants.TRAD_FUND_BUY_URL)
                .query("fundCode",fundCode)
                .query("deviceCode",deviceCode)
                .observable(FundBackHistoryBean::class.java)
        )

    //看跌
    suspend fun checkFundMissSell(fundCode: String,deviceCode:String) =
        await(
            IMasterApi.get(Constants.TRAD_FUND_SELL_URL)
                .query("fundCode",fundCode)
                .query("deviceCode",deviceCode)
                .observable(FundBackHistoryBean::class.java)
        )

    //获取基金净值列表
    suspend fun getFundProfitCurve(
        fundCode:String,
        timeRange:String
    ) =
        await(
            IMasterApi.get(Constants.FUND_BASE_URL+"api/fund/profit-curve")
                .query("fundCode",fundCode)
                .query("timeRange",timeRange)
                .observable(FundProfitCurveBean::class.java)
        )

    /**
     * From here down, no method is wrapped in executeRequest; each returns await's NetResponse
     * directly.
     */
    suspend fun getFundStockBanner() =
        await(
            IMasterApi.get(Constants.FUND_STOCK_BANNER)
                .observable(FundStockBannerBean::class.java)
        )

    /**
     * The response is parsed as a raw String, so any structure inside it is left for the caller to
     * decode.
     */
    suspend fun getFundStockFilterNumber(types:String) =
        await(
            IMasterApi.get(Constants.FUND_STOCK_FILTER)
                .query("types",types)
                .observable(String::class.java)
        )

    /**
     * Every entry of the caller's map becomes a query parameter. This method fixes no keys of its
     * own, so the filter and paging fields are set by whoever builds the map.
     */
    suspend fun getFundStockList(map: Map<String, String>) =
        await(
            IMasterApi.get(Constants.FUND_STOCK_LIST)
                .queryMap(map)
                .observable(FundStockListJson::class.java)
        )

    /**
     * A POST with no header or body, parsed into FundHotRecommendListBean. The two high-end list
     * methods and the remaining-quota method that follow reuse that same response type.
     */
    suspend fun getFundHotRecommendList() =
        await(
            IMasterApi.post(Constants.FUND_HOT_RECOMMEND_LIST)
                .observable(FundHotRecommendListBean::class.java)
        )
    //高端基金列表-未登录
    suspend fun getFundHighEndListNotLogin() =
        await(
            IMasterApi.post(Constants.FUND_HIGH_END_NOT_LOGIN_LIST)
                .observable(FundHotRecommendListBean::class.java)
        )
    //高端基金列表-已登录
    suspend fun getFundHighEndListLogin() =
        await(
            IMasterApi.post(Constants.FUND_HIGH_END_RECOMMEND_LIST)
                .header("SESSION-ID", "PHPSESSID:" + AccountInfoUtil.getJsessionid())
                .body(RequestUtil.commonParams())
                .observable(FundHotRecommendListBean::class.java)
        )
    //高端基金剩余额度
    suspend fun getFundHighEndQuota() =
        await(
            IMasterApi.post(Constants.FUND_HIGH_END_REMAIN_QUOTA)
                .observable(FundHotRecommendListBean::class.java)
        )



}
