/*
 * Fetches one page of hot stocks from the repository and exposes the result through live data for
 * the screen to observe.
 */
package com.obdatro.imaster.shortline.viewmodel

import androidx.lifecycle.MutableLiveData

import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.shortline.bean.ListHotStockListBean
import com.obdatro.imaster.shortline.repository.ShortLineRepository

class HotStockViewModel : BaseViewModel() {

    private val repo = ShortLineRepository()

    val hotStockLiveData = MutableLiveData<ListHotStockListBean>()

    fun getHotStock(pageNum: Int, pageSize: Int, showLoading: Boolean){
        // Hands the loading flag, the target live data and the repository call to launchRequest.
        launchRequest(showLoading, hotStockLiveData) {
            repo.requestHotStock(pageNum, pageSize)
        }
    }

}
