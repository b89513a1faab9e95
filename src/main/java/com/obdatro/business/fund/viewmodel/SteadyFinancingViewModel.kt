/*
 * Loads bond-fund data from a private FundRepository through launchRequest: card funds,
 * recommended list funds, and a profit curve for one fund over a time range. Each result has its
 * own observable holder, and the curve uses MultiPostLiveData rather than MutableLiveData.
 */
package com.obdatro.business.fund.viewmodel

import androidx.lifecycle.MutableLiveData

import com.obdatro.basics.mvvm.livedata.MultiPostLiveData
import com.obdatro.basics.mvvm.net.ApiError
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.business.fund.bean.BondFundCardBean
import com.obdatro.business.fund.bean.BondFundIndexBean
import com.obdatro.business.fund.bean.BondFundListBean
import com.obdatro.business.fund.repository.FundRepository

class SteadyFinancingViewModel : BaseViewModel() {
    private val mRepo = FundRepository()

    val cardFund = MutableLiveData<List<BondFundCardBean>>()
    val listFund = MutableLiveData<List<BondFundListBean>>()
    val bondCurveProfit = MultiPostLiveData<BondFundIndexBean>()
    val cardFundErr = MutableLiveData<ApiError>()

    fun getCardList() {
        // Errors from this load and the recommended-list load are forwarded to the inherited
        // netErrorLiveData.
        launchRequest(false, cardFund, { err ->
            netErrorLiveData.postValue(err)
        }) {
            mRepo.getBondCardFundList()
        }
    }

    fun getRecommendList() {
        launchRequest(false, listFund, { err ->
            netErrorLiveData.postValue(err)
        }) {
            mRepo.getBondRecommendFundList()
        }
    }

    fun getCurveProfit(fundCode: String, timeRange: String) {
        // Passes no error callback, and fundCode and timeRange go to the repository unchanged.
        launchRequest(false, bondCurveProfit) {
            mRepo.getBondProfitCurve(fundCode, timeRange)
        }
    }
}
