/*
 * Fetches banner lists through the fund repository and publishes them into two independent pairs
 * of LiveData, one for the home page banner and one for the fund index banner, each with its own
 * error state. Observers of one pair are never notified by the other's request.
 */
package com.obdatro.business.fund.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.business.fund.bean.BannerBean
import com.obdatro.business.fund.repository.FundRepository

class FundBannerViewModel : BaseViewModel() {
    private val mFundRepo = FundRepository()
    val homePageBanner = MutableLiveData<List<BannerBean>>()
    val fundIndexBanner = MutableLiveData<List<BannerBean>>()
    val homeBannerError = MutableLiveData<NetState>()
    val fundIndexBannerError = MutableLiveData<NetState>()

    /**
     * @param primaryPosition FLTabEntity资源标记位
     * @param secondayPosition banner位置
     * @param isShowLoading 是否展示加载dialog
     */
    fun getHomePageBanner(primaryPosition: Int, secondayPosition: Int, isShowLoading: Boolean = false) {
        launchRequest(isShowLoading, homePageBanner, {
            // postValue lets the error arrive from whatever thread the callback runs on; if
            // several are posted before the main thread dispatches, observers see only the latest.
            homeBannerError.postValue(it)
        }, request = {
            mFundRepo.getHomePageBanner(primaryPosition, secondayPosition)
        })
    }

    fun getFundIndexBanner(primaryPosition: Int, secondayPosition: Int) {
        // Passes false as the first launchRequest argument, so this request cannot turn on the
        // loading dialog that getHomePageBanner can enable.
        launchRequest(false, fundIndexBanner, {
            fundIndexBannerError.postValue(it)
        }, request = {
            mFundRepo.getHomePageBanner(primaryPosition, secondayPosition)
        })
    }
}
