/*
 * Fetches quick link lists for an icon type from the Java API base URL, returning each result
 * wrapped in a NetResponse. Both overloads append the type to the URL's query string and also send
 * it as a body field. The second overload adds two security ids to the body.
 */
package com.obdatro.imaster.quotation.quicklink.repository

import com.google.gson.reflect.TypeToken
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig
import com.obdatro.imaster.basics.network.IMasterApi
import com.obdatro.imaster.quotation.quicklink.bean.QuickLinkBean

class QuickLinkRepository : BaseRepository() {

    companion object {
        /**
         * Ends with an open query parameter, so the type is appended directly, e.g. type 3 gives
         * "...iconType=3".
         */
        const val QUICK_LINK_URL = "config/api/open/quick-link/list-by-type?iconType="
    }

    suspend fun getQuickLinks(type: Int): NetResponse<List<QuickLinkBean>> {
        // An anonymous TypeToken subclass keeps the generic List element type for Gson despite
        // erasure.
        val mType = object : TypeToken<List<QuickLinkBean>>() {}.type
        return executeRequest {
            IMasterApi.post(EnvironmentConfig.getJavaApiUrl() + QUICK_LINK_URL + type).body("iconType", type)
                .observable<List<QuickLinkBean>>(mType).await()
        }
    }

    suspend fun getQuickLinks(type: Int, shSecuId: String, zhSecuId: String): NetResponse<List<QuickLinkBean>> {
        val mType = object : TypeToken<List<QuickLinkBean>>() {}.type
        return executeRequest {
            IMasterApi.post(EnvironmentConfig.getJavaApiUrl() + QUICK_LINK_URL + type)
                    .body("iconType", type).body("shSecuId", shSecuId).body("zhSecuId", zhSecuId)
                .observable<List<QuickLinkBean>>(mType).await()
        }
    }
}
