/*
 * Holds suspend calls for bank details, home-page banners and transfer timing. Each call builds an
 * IMasterApi request inside executeRequest, converts the response to a bean type and awaits it,
 * returning a NetResponse. URLs are built from EnvironmentConfig.getJavaApiUrl(), except for the
 * banner call, which uses a constant.
 */
package com.obdatro.imaster.trade.repo

import com.google.gson.reflect.TypeToken
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.business.fund.Constants
import com.obdatro.business.fund.bean.BannerBean
import com.obdatro.business.fund.utils.RequestUtil
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig
import com.obdatro.imaster.basics.network.IMasterApi
import com.obdatro.imaster.trade.bean.BankBean
import com.obdatro.imaster.trade.bean.BankTransferTimeBean
import com.obdatro.imaster.trade.bean.VerificationTimeBean

class BankTransferRepo: BaseRepository() {
    /**
     * Unlike the two URLs below, this holds only a path. requestBankInfo prepends the base URL on
     * each call, while the others capture it when the repository is constructed.
     */
    private  val bankInfoUrl = "fxc-account/api/bankInfo/getCode"
    //验证金额转基考时间
    private  val verificationTimeUrl :String = EnvironmentConfig.getJavaApiUrl() +  "fxc-account/api/bankInfo/judgeTime"
    //获取转基考时间
    private  val transferTimeUrl = EnvironmentConfig.getJavaApiUrl() + "fxc-account/api/bankInfo/getTimeByCode"

    suspend fun requestBankInfo(bankCode: String): NetResponse<BankBean> = executeRequest{
        val builder = IMasterApi.post(EnvironmentConfig.getJavaApiUrl() + bankInfoUrl)
            .body("bankcode", bankCode)
            .body(RequestUtil.commonParams())
        // The body carries bankcode plus the shared common parameters.
        builder.observable(BankBean::class.java).await()
    }
    suspend fun getHomePageBanner(primaryPosition:Int, secondayPosition:Int): NetResponse<List<BannerBean>> = executeRequest{
        val builder = IMasterApi.get(Constants.HOME_PAGE_BANNER)
            .query("primaryPosition", primaryPosition.toString())
            .query("secondayPosition", secondayPosition.toString())
        // A TypeToken keeps the generic List<BannerBean> type for deserialization, which a plain
        // Class object cannot express.
        builder.observable<List<BannerBean>>(object : TypeToken<List<BannerBean>>() {}.type).await()
    }

    //验证金额--转基考时间
    suspend fun verificationTime(): NetResponse<VerificationTimeBean> = executeRequest{
        // This is the only request here that sets a timeout, 5000, and it sends an empty map as
        // its body.
        val builder = IMasterApi.post(verificationTimeUrl).timeout(5000)
            .body(hashMapOf<String, Any>())
        builder.observable(VerificationTimeBean::class.java).await()
    }

    /**
     * 获取转基考时间
     */
    suspend fun getTransferTime(bankCode: String,clientId:String): NetResponse<BankTransferTimeBean> = executeRequest{
        // Unlike requestBankInfo, no common parameters are added: only bankcode and clientId are
        // sent.
        val builder = IMasterApi.post(transferTimeUrl)
            .body("bankcode", bankCode).body("clientId",clientId)
        builder.observable(BankTransferTimeBean::class.java).await()
    }
}
