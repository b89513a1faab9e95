/*
 * Wraps the home screen's backend calls, one suspend function per endpoint. Each function joins
 * the environment's Java API base to a relative path, adds query or body fields, awaits the bean
 * parsed from the reply, and hands the whole call to executeRequest, which yields a NetResponse.
 * Listing endpoints use GET with query strings, while the asset lookups use POST with form-style
 * bodies. Apart from constant paths, the functions share no state, so they can be called in any
 * order.
 */
package com.obdatro.imaster.home.repo

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.business.fund.utils.RequestUtil
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig
import com.obdatro.imaster.basics.network.IMasterApi
import com.obdatro.imaster.home.bean.CreditAssetBean
import com.obdatro.imaster.home.bean.HomeMoreBean
import com.obdatro.imaster.home.bean.MasterBannerBean
import com.obdatro.imaster.home.bean.MasterMindBeanList
import com.obdatro.imaster.home.bean.MasterStockBeanList
import com.obdatro.imaster.home.bean.MasterTradeResponse
import com.obdatro.imaster.home.bean.NormalAssetBean
import com.obdatro.imaster.home.bean.RiskInfoBean

/**
 * The base URL is read inside each request lambda, so a change to the environment takes effect on
 * the next call.
 */
class MasterRepo: BaseRepository() {

    /**
     * Each path is relative and is joined to EnvironmentConfig.getJavaApiUrl() at call time, so it must
     * not start with a slash.
     */
    private val bannerUrl = "master/api/master/banner"//请求Banner图
    private val mindUrl= "master/api/master/concept-list"//请求精选好投资观点
    private val stockUrl = "master/api/master/stock/choose-list"//请求分页查询达人推荐股
    private val tradeInfoUrl = "master/api/master/stock/trade-info-list"//请求达人交易信息列表
    private val riskInfoUrl = "master/api/master/risk-warning"//请求风险提示文案
    private val homeMoreUrl = "config/api/open/quick-link/sublist"//请求更多服务数据

    //投顾资产查询-普通账户
    private val normalAssetUrl: String =  "profit/api/asset/normal"

    //投顾资产查询-信用账户
    private val creditAssetUrl: String =  "profit/api/asset/credit"

    suspend fun requestBannerUrl(): NetResponse<MasterBannerBean> = executeRequest { IMasterApi.get(EnvironmentConfig.getJavaApiUrl() + bannerUrl).observable(MasterBannerBean::class.java).await() }

    suspend fun requestRiskInfo(): NetResponse<RiskInfoBean> = executeRequest { IMasterApi.get(EnvironmentConfig.getJavaApiUrl() + riskInfoUrl).observable(RiskInfoBean::class.java).await() }

    /**
     * This is a POST that adds no body fields, unlike the asset POSTs below.
     */
    suspend fun requestHomeMoreInfo(): NetResponse<HomeMoreBean> = executeRequest { IMasterApi.post(EnvironmentConfig.getJavaApiUrl() + homeMoreUrl).observable(HomeMoreBean::class.java).await() }

    /**
     * Paging values arrive as strings and are sent unchanged, so the caller formats them.
     */
    suspend fun requestMasterMind(masterId: String, pageNum: String, pageSize: String): NetResponse<MasterMindBeanList> = executeRequest { IMasterApi.get(EnvironmentConfig.getJavaApiUrl() + mindUrl)
        .query("masterId", masterId)
        .query("pageNum", pageNum)
        .query("pageSize", pageSize)
        .observable(MasterMindBeanList::class.java).await() }

    /**
     * Integer paging is turned into text, so pageNum 1 with pageSize 20 becomes the query fields
     * pageNum "1" and pageSize "20".
     */
    suspend fun requestMasterStocks(pageNum: Int, pageSize: Int, sortType: Int): NetResponse<MasterStockBeanList> = executeRequest { IMasterApi.get(EnvironmentConfig.getJavaApiUrl() + stockUrl)
        .query("pageNum", pageNum.toString())
        .query("pageSize", pageSize.toString())
        .query("sortType", sortType.toString())
        .observable(MasterStockBeanList::class.java).await() }

    /**
     * stockMarket goes out under the key "market", not under its own name.
     */
    suspend fun requestMasterTrade(stockCode: String, stockMarket: String, pageNum: Int, pageSize: Int) : NetResponse<MasterTradeResponse> = executeRequest { IMasterApi.get(EnvironmentConfig.getJavaApiUrl() + tradeInfoUrl)
        .query("stockCode", stockCode)
        .query("market", stockMarket)
        .query("pageNum",pageNum.toString())
        .query("pageSize", pageSize.toString())
        .observable(MasterTradeResponse::class.java).await() }

    /**
     * The shared fields from RequestUtil.commonParams() are added first, then the Shanghai and
     * Shenzhen account fields and the fixed entrustWay value.
     */
    suspend fun requestNormalAsset(shAccount: String, szAccount: String): NetResponse<NormalAssetBean> = executeRequest { IMasterApi.post(EnvironmentConfig.getJavaApiUrl() + normalAssetUrl)
        .body(RequestUtil.commonParams())
        .body("shAccount", shAccount)
        .body("szAccount", szAccount)
        .body("entrustWay", "G")
        .observable(NormalAssetBean::class.java).await() }

    /**
     * The same creditPassword value is sent twice, under both "creditPassword" and "password".
     */
    suspend fun requestCreditAsset(creditAccount: String,creditPassword:String): NetResponse<CreditAssetBean> = executeRequest { IMasterApi.post(EnvironmentConfig.getJavaApiUrl() + creditAssetUrl)
        .body(RequestUtil.commonParams())
        .body("creditAccount", creditAccount)
        .body("creditPassword", creditPassword)
        .body("password", creditPassword)
        .observable(CreditAssetBean::class.java).await() }

}
