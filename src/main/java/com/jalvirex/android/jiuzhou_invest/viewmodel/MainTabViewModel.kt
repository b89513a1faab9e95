/*
 * Loads two lists of optional stock entries for a user, stocks and funds, into separate LiveData
 * holders. Both come from the same repository call and differ only by group id.
 */
package com.jalvirex.android.jiuzhou_invest.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.optional.OptionalRepository
import com.obdatro.imaster.optional.bean.OptionalStockBean

class MainTabViewModel : BaseViewModel() {
    private val optionalStocks = MutableLiveData<List<OptionalStockBean>>()
    private val optionalFunds = MutableLiveData<List<OptionalStockBean>>()
    private val mRepo = OptionalRepository()

    fun getStockList(userId: String) {
        // The group id "-1" fills the stocks holder. getFundList uses "-2" for funds, with the
        // same user id.
        launchRequest(false, optionalStocks) { mRepo.getOptionalListByGroupId(userId, "-1") }
    }

    fun getFundList(userId: String) {
        launchRequest(false, optionalFunds) { mRepo.getOptionalListByGroupId(userId, "-2") }
    }

    fun getOptionalStocks(): MutableLiveData<List<OptionalStockBean>> {
        return optionalStocks
    }

    fun getOptionalFunds(): MutableLiveData<List<OptionalStockBean>> {
        return optionalFunds
    }
}
