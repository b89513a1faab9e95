/*
 * Loads the data for the home "mine" screen from five endpoints under the Java API base URL, which
 * is read again on each call. Every request is wrapped in BaseRepository's executeRequest and
 * awaited, so callers get a NetResponse from a suspend call. Three GET requests decode region
 * config, and two POST requests send RequestUtil's common parameters.
 */
package com.obdatro.imaster.home.repo

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.business.fund.utils.RequestUtil
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig
import com.obdatro.imaster.basics.network.IMasterApi
import com.obdatro.imaster.home.bean.HomeMineMultiBean
import com.obdatro.imaster.home.bean.HomeMineProfitMonthBean
import com.obdatro.imaster.home.bean.HomeMineSingleBean

/**
 *
 * 首页-我的
 *
 */
class HomeMineRepo : BaseRepository() {

    // mineSingle路径
    private val mineSingleUrl = "config/api/open/region/single"
    /**
     * The paths have no leading slash and are joined to the base URL by plain string
     * concatenation.
     */
    private val mineMultiFirst = "config/api/open/region/multi-first"
    private val mineMultiSecond = "config/api/open/region/multi-second"
    private val mineProfitMonth = "profit/api/profit/month"
    private val mineQueryProfit = "profit/api/profit/xjb"

    suspend fun requestHomeMineSingleBean(): NetResponse<HomeMineSingleBean> {
        return executeRequest {
            IMasterApi.get(EnvironmentConfig.getJavaApiUrl() + mineSingleUrl).observable(HomeMineSingleBean::class.java).await()
        }
    }

    /**
     * The first and second multi requests differ only in path and decode into the same
     * HomeMineMultiBean type.
     */
    suspend fun requestHomeMineMultiFirst(): NetResponse<HomeMineMultiBean> {
        return executeRequest {
            IMasterApi.get(EnvironmentConfig.getJavaApiUrl() + mineMultiFirst).observable(HomeMineMultiBean::class.java).await()
        }
    }

    suspend fun requestHomeMineMultiSecond(): NetResponse<HomeMineMultiBean> {
        return executeRequest {
            IMasterApi.get(EnvironmentConfig.getJavaApiUrl() + mineMultiSecond).observable(HomeMineMultiBean::class.java).await()
        }
    }


    /**
     * The three nullable arguments are passed to body as they are, after the common parameters,
     * and entrustWay is always sent as "G".
     */
    suspend fun requestHomeMineProfitMonth(custCode: String?, sessionid: String?, opstation2: String?): NetResponse<HomeMineProfitMonthBean> {
        return executeRequest {
            IMasterApi.post(EnvironmentConfig.getJavaApiUrl() + mineProfitMonth)
                    .body(RequestUtil.commonParams())
                    .body("custCode", custCode)
                    .body("sessionid", sessionid)
                    .body("opstation2", opstation2)
                    .body("entrustWay", "G")
                    .observable(HomeMineProfitMonthBean::class.java)
                    .await()
        }
    }

    /**
     * Sends only the common parameters and decodes into the same bean type as the monthly profit
     * request.
     */
    suspend fun requestHomeMineQueryProfit(): NetResponse<HomeMineProfitMonthBean> {
        return executeRequest {
            IMasterApi.post(EnvironmentConfig.getJavaApiUrl() + mineQueryProfit)
                    .body(RequestUtil.commonParams())
                    .observable(HomeMineProfitMonthBean::class.java)
                    .await()
        }
    }

}
