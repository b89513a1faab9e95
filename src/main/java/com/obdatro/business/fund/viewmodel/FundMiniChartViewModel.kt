/*
 * Loads a fund's profit curve through the repository and publishes the result in
 * miniChartLiveData.
 */
package com.obdatro.business.fund.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.business.fund.bean.FundProfitCurveBean
import com.obdatro.business.fund.repository.FundRepository

class FundMiniChartViewModel() : BaseViewModel() {

    val fundRepository = FundRepository()

    @JvmField
    val miniChartLiveData = MutableLiveData<FundProfitCurveBean>()

    /**
     * timeRange is passed on as a string, with "1" when the caller gives none.
     */
    fun getFundProfitCurve(fundCode: String, timeRange: String = "1") {
        // No error callback is passed here, so this class exposes no error state for a failed
        // load.
        launchRequest(false, miniChartLiveData, request = {
            fundRepository.getFundProfitCurve(fundCode, timeRange)
        })
    }

}
