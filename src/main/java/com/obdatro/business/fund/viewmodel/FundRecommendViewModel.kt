/*
 * Exposes three fund recommendation lists as LiveData, each loaded through launchRequest from the
 * shared FundRepository: hot recommendations, and the preferred-finance list in separate
 * not-logged-in and logged-in variants. Callers pick the getter that matches login state and
 * observe the matching LiveData.
 */
package com.obdatro.business.fund.viewmodel

import androidx.lifecycle.MutableLiveData

import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.business.fund.bean.FundHotRecommendListBean
import com.obdatro.business.fund.repository.FundRepository

class FundRecommendViewModel : BaseViewModel() {
    val fundRepository = FundRepository()

    // 爆款推荐
    val fundHotRecommendLiveData = MutableLiveData<FundHotRecommendListBean>()

    /** 理财优选 不登录 */
    val fundHighEndNotLoginLiveData = MutableLiveData<FundHotRecommendListBean>()
    /** 理财优选 已登录 */
    val fundHighEndLoginLiveData = MutableLiveData<FundHotRecommendListBean>()

    /**
     * 获取爆款推荐数据
     */
    fun getFundHotRecommendList() {
        // Passes false and this list's own LiveData, with a block that runs the repository call;
        // no error callback is given here, unlike the steady financing loads.
        launchRequest(false, fundHotRecommendLiveData) {
            fundRepository.getFundHotRecommendList()
        }
    }

    /**
     * 获取理财优选数据  未 登录
     */
    fun getFundHighEndListNotLogin() {
        launchRequest(false, fundHighEndNotLoginLiveData) {
            fundRepository.getFundHighEndListNotLogin()
        }
    }

    /**
     * 获取理财优选数据  已 登录
     */
    fun getFundHighEndListLogin() {
        launchRequest(false, fundHighEndLoginLiveData) {
            fundRepository.getFundHighEndListLogin()
        }
    }
}
