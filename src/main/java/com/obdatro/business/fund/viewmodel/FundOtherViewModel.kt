/*
 * Requests one page of a fund list for a given fund type, return range and sort settings, then
 * publishes the result into the LiveData picked by the fund type. Callers observe bondFund or
 * monetaryFund according to the type they request.
 */
package com.obdatro.business.fund.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.business.fund.bean.FundOtherBean
import com.obdatro.business.fund.repository.FundRepository

class FundOtherViewModel : BaseViewModel() {
    private val mFundRepo = FundRepository()
    val bondFund = MutableLiveData<FundOtherBean>()
    val monetaryFund = MutableLiveData<FundOtherBean>()
    val qdiiFund = MutableLiveData<FundOtherBean>()

    /**
     * 根据基金类型请求数据
     */
    fun getOtherFundList(
        pageNum: Int = 1,
        fundType: Int,
        revenueRange: Int,
        orderName: Int = 0,
        orderRule: Int = 0,
        isShowLoading: Boolean = false
    ) {
        // The target LiveData is chosen by fundType: 3 goes to monetaryFund, and an unknown type
        // such as 7 falls back to bondFund.
        val liveData = when (fundType) {
            FUND_TYPE_BOND -> bondFund
            FUND_TYPE_QDII -> bondFund
            FUND_TYPE_MONETARY -> monetaryFund
            else -> bondFund
        }
        // fundType is still sent to the repository unchanged, so requests for different types
        // differ even when they share one LiveData.
        launchRequest(isShowLoading, liveData, request = {
            mFundRepo.getOtherFundList(pageNum, fundType, revenueRange, orderName, orderRule)
        })
    }

}
