/*
 * Exposes four bank-transfer queries as LiveData for a view to observe: bank status, banners,
 * verification time and transfer time. Each public method passes launchRequest a loading flag, the
 * LiveData to fill, a network-error callback, an optional API-error callback, and a block that
 * calls the shared repo. Each query has its own success and error LiveData, so observers of one
 * never see another's results.
 */
package com.obdatro.imaster.trade.vm

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.net.ApiError
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.business.fund.bean.BannerBean
import com.obdatro.imaster.trade.bean.BankBean
import com.obdatro.imaster.trade.bean.BankTransferTimeBean
import com.obdatro.imaster.trade.bean.VerificationTimeBean
import com.obdatro.imaster.trade.repo.BankTransferRepo

class BankTransferModel : BaseViewModel() {

    val bankInfoLiveData = MutableLiveData<BankBean>()
    val bankInfoApiError = MutableLiveData<ApiError>()
    val bankInfoNetError = MutableLiveData<NetState>()

    /*广告条*/
    val bannnerList = MutableLiveData<List<BannerBean>>()
    /**
     * Banners have only a network-error channel, because getBanner passes no API-error callback.
     */
    val bannnerListError = MutableLiveData<NetState>()

    val verificationTimeInfo = MutableLiveData<VerificationTimeBean>()
    val verificationTimeApiError = MutableLiveData<ApiError>()
    val verificationTimeError = MutableLiveData<NetState>()

    val transferTimeInfo = MutableLiveData<BankTransferTimeBean>()
    val transferTimeApiError = MutableLiveData<ApiError>()
    val transferTimeNetError = MutableLiveData<NetState>()

    /**
     * One repo instance is created per view model and used by all four requests.
     */
    private val repo = BankTransferRepo()
    fun queryBankStatus(bankCode: String) {
        launchRequest(false, bankInfoLiveData,
                { bankInfoNetError.postValue(it) }, {
            bankInfoApiError.postValue(it)
        }) {
            repo.requestBankInfo(bankCode)
        }
    }

    /**
     * isShowLoading defaults to false, which is the value the other three queries always pass.
     */
    fun getBanner(primaryPosition: Int, secondayPosition: Int, isShowLoading: Boolean = false) {
        launchRequest(isShowLoading, bannnerList, { bannnerListError.postValue(it) }) {
            repo.getHomePageBanner(primaryPosition, secondayPosition)
        }
    }

    fun verificationTime() {
        launchRequest(
            false,
            verificationTimeInfo,
            { verificationTimeError.postValue(it) },
            { verificationTimeApiError.postValue( it) }) {
            repo.verificationTime()
        }
    }

    /**
     * bankCode and clientId go to the repo unchecked.
     */
    fun getTransferTime(bankCode: String, clientId: String) {
        launchRequest(
            false,
            transferTimeInfo,
            { transferTimeNetError.postValue(it) },
            { transferTimeApiError.postValue(it)
            }) {
            repo.getTransferTime(bankCode, clientId)
        }
    }
}
