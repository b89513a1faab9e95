/*
 * Requests the successive harden list for a given type and publishes the result through live data
 * for observers.
 */
package com.obdatro.imaster.shortline.viewmodel

import androidx.lifecycle.MutableLiveData

import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.shortline.bean.SuccessiveHardenListBean
import com.obdatro.imaster.shortline.repository.ShortLineRepository

class SuccessiveHardenViewModel : BaseViewModel() {

    private val repo = ShortLineRepository()

    val successiveHardenLiveData = MutableLiveData<SuccessiveHardenListBean>()

    fun getSuccessiveHarden(type: Int){
        // The loading flag is fixed at false, so callers of this method cannot turn a loading
        // indicator on.
        launchRequest(false, successiveHardenLiveData) {
            repo.requestSuccessiveHarden(type)
        }
    }
}
