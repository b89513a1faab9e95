/*
 * Fetches launcher data from the server: the ad list, the pop-up ad list and upgrade info. Each
 * call posts the common request parameters to its own endpoint constant and awaits the response
 * parsed into the matching bean. executeRequest then returns that result as a NetResponse. Being
 * suspend functions, the calls must run inside a coroutine.
 */
package com.jalvirex.android.jiuzhou_invest.repository

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.imaster.am.util.RequestUtil
import com.obdatro.imaster.basics.network.IMasterApi
import com.jalvirex.android.jiuzhou_invest.beans.AdvertisementListBean
import com.jalvirex.android.jiuzhou_invest.beans.UpgradeBean
import com.jalvirex.android.jiuzhou_invest.constants.Constant

class LauncherRepository : BaseRepository() {

    suspend fun getAdvertisementList(): NetResponse<AdvertisementListBean> {
        return executeRequest {
            return@executeRequest IMasterApi.post(Constant.GET_ADVERTISEMENT)
                .body(RequestUtil.commonParams())
                .observable(AdvertisementListBean::class.java).await()
        }
    }

    /**
     * Built the same way as the ad list request but sent to the pop-up endpoint; both parse into
     * AdvertisementListBean.
     */
    suspend fun getAdvertisementPopList(): NetResponse<AdvertisementListBean> {
        return executeRequest {
            return@executeRequest IMasterApi.post(Constant.GET_ADVERTISEMENT_POP)
                .body(RequestUtil.commonParams())
                .observable(AdvertisementListBean::class.java).await()
        }
    }


    suspend fun getUpgrade(): NetResponse<UpgradeBean> {
        return executeRequest {
            return@executeRequest IMasterApi.post(Constant.GET_UPGRADE)
                .body(RequestUtil.commonParams())
                .observable(UpgradeBean::class.java).await()
        }
    }

}
