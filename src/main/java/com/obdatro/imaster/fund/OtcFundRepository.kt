/*
 * Wraps three HTTP calls to the otc-fund endpoints: a GET for buy info, a POST that signs
 * agreements and a POST that shows one agreement. Each method builds its request with IMasterApi,
 * awaits the response parsed into a bean class, and runs inside executeRequest, which returns a
 * NetResponse. The signing call takes an OtcFundInfoBean, the same type getFundInfo returns, and
 * sends the cls of each of its agreements as contractNoList.
 */
package com.obdatro.imaster.fund

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.business.fund.utils.RequestUtil
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig
import com.obdatro.imaster.basics.network.IMasterApi
import com.obdatro.imaster.fund.bean.OtcFundInfoAgreementBean
import com.obdatro.imaster.fund.bean.OtcFundInfoBean
import com.obdatro.imaster.fund.bean.ShowAgreementBean

class OtcFundRepository : BaseRepository() {
    /**
     * These URLs are built once per repository instance when it is constructed, so an existing
     * instance keeps the API base it read from EnvironmentConfig at that moment.
     */
    val BASE_OTC_FUND_URL  = EnvironmentConfig.getJavaApiUrl() + "fund/api/otc-fund/"
    val GET_BUY_INFO_URL = BASE_OTC_FUND_URL + "buy-info" //理财升级基金购买
    val GET_SIGN_AGREEMENT = BASE_OTC_FUND_URL + "sign-agreement"//理财升级基金签约
    val SHOW_AGREEMENT = BASE_OTC_FUND_URL + "show-agreement" // 签约协议
    /**
     * 获取理财升级基金购买信息
     */
    suspend fun getFundInfo(
        fundCode: String?,
        clientId: String?,
        fundAccount: String?
    ): NetResponse<OtcFundInfoBean> = executeRequest {
        IMasterApi.get(GET_BUY_INFO_URL)
            .query("fundCode", fundCode)
            .query("clientId", clientId)
            .query("fundAccount", fundAccount)
            .observable(OtcFundInfoBean::class.java).await()
    }

    /**
     * 理财升级基金签约，提交基金全部协议编号
     */

    suspend fun getSignAgreement(
        bean: OtcFundInfoBean,
        mac: String?,opstation: String?,opstation2: String?
    ): NetResponse<OtcFundInfoAgreementBean> {
        // Collects the cls of each agreement in list order; an empty agreements list sends an
        // empty contractNoList.
        val contractNoList = arrayListOf<String>()
        bean.agreements.forEach {
            contractNoList.add(it.cls)
        }
        // periodic and target are fixed values. commonParams is called twice: once to merge all
        // its entries into the body, and once to copy its branchNo value under the key branceNo.
        return executeRequest {
            IMasterApi.post(GET_SIGN_AGREEMENT)
                .body("prodCode"   , bean.prodCode)
                .body("prodTaNo"   , bean.taCode)
                .body("periodic"   , "0")
                .body("target"     , "JJXD")
                .body("contractNoList", contractNoList)
                .body("opstation"  , opstation)
                .body("opstation2" , opstation2)
                .body("mac"        , mac)
                .body(RequestUtil.commonParams())
                .body("branceNo", RequestUtil.commonParams()["branchNo"])
                .observable(OtcFundInfoAgreementBean::class.java).await()
        }
    }

    /**
     * 理财升级基金签约信息
     */
    suspend fun showAgreement(
       prodCode: String?, taCode: String?,contractNo : String?, mac: String?,opstation : String?,opstation2 : String?
    ): NetResponse<ShowAgreementBean> = executeRequest {
        // Sends only the single contractNo given by the caller, with the same common parameters
        // and branceNo copy as the signing request.
        IMasterApi.post(SHOW_AGREEMENT)
            .body("prodCode", prodCode)
            .body("prodTaNo", taCode)
            .body("mac", mac)
            .body("contractNo", contractNo)
            .body("opstation", opstation)
            .body("opstation2", opstation2)
            .body(RequestUtil.commonParams())
            .body("branceNo", RequestUtil.commonParams()["branchNo"])
            .observable(ShowAgreementBean::class.java).await()
    }
}
