/*
 * Holds one CommonRepository and publishes the trade-time tip as String LiveData, which the view
 * observes after getTradeTimeTip starts a request.
 */
package com.obdatro.business.trade.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.business.trade.common.repository.CommonRepository
import org.json.JSONObject

/**
 * @desc 通用ViewModel
 */
class CommonViewModel : BaseViewModel() {

    private val mRepository = CommonRepository()

    val tradeTimeTipLiveData: MutableLiveData<String> = MutableLiveData()

    fun getTradeTimeTip(url: String, params: JSONObject) {
        // The JSONObject overload of cappRawRequest is used, and launchRequest is given
        // tradeTimeTipLiveData as the target for the result.
        launchRequest(false, tradeTimeTipLiveData, request = { mRepository.cappRawRequest(url, params) })
    }
}
