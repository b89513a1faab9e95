/*
 * Each public method runs one OtcFundRepository call inside launchRequest, passing true and the
 * LiveData field tied to that call. A screen observes fundInfoData, signAgreementInfoData or
 * showAgreementInfoData to receive the matching response.
 */
package com.obdatro.imaster.fund

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.fund.bean.OtcFundInfoAgreementBean
import com.obdatro.imaster.fund.bean.OtcFundInfoBean
import com.obdatro.imaster.fund.bean.ShowAgreementBean

class OtcFundViewModel : BaseViewModel() {
    val fundInfoData = MutableLiveData<OtcFundInfoBean>()//获取基金信息
    val signAgreementInfoData = MutableLiveData<OtcFundInfoAgreementBean>()//获取签名协议
    val showAgreementInfoData = MutableLiveData<ShowAgreementBean>()//获取展示协议
    private val mRepo = OtcFundRepository()

    /**
     * Only clientId and fundAccount may be null here, though the repository accepts null for every
     * argument.
     */
    fun getFundInfo(
        fundCode: String, clientId: String?, fundAccount: String?
    ) {
        launchRequest(true, fundInfoData) {
            mRepo.getFundInfo(fundCode, clientId, fundAccount)
        }
    }

    /**
     * The bean's agreements, prodCode and taCode supply the signing body; fundInfoData holds a
     * bean of this type.
     */
    fun getSignAgreementInfo(bean: OtcFundInfoBean,mac: String, opstation: String,opstation2 : String) {
        launchRequest(true, signAgreementInfoData) {
            mRepo.getSignAgreement(bean,mac, opstation,opstation2)
        }
    }

    fun showAgreement(prodCode: String, taCode: String,contractNo : String, mac: String, opstation: String,opstation2 : String) {
        launchRequest(true, showAgreementInfoData) {
            mRepo.showAgreement(prodCode,taCode, contractNo,mac, opstation,opstation2)
        }
    }

}
