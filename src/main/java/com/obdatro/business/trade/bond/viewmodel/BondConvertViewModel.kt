/*
 * Serves four bond conversion queries to observers: maximum usable count, conversion price, commit
 * info and order commit. Each public method stores its isConvert flag on its LiveData, then passes
 * launchRequest the result LiveData, a network-error callback, an API-error callback and a
 * repository call. All four use the same commonRawRequest, so which request is sent depends only
 * on params. The method only picks which LiveData group receives the outcome.
 */
package com.obdatro.business.trade.bond.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.livedata.MutableLiveDataEx
import com.obdatro.basics.mvvm.net.ApiError
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.business.trade.bond.repository.BondConvertRepository
import java.util.HashMap

class BondConvertViewModel : BaseViewModel() {
    /**内部的处理 repository */
    private val mRepository: BondConvertRepository = BondConvertRepository()
    /**对外的处理数据 */
    val maxUsefulCountLiveData: MutableLiveDataEx<String> = MutableLiveDataEx()
    /**
     * The error LiveData in this group and the next are MutableLiveDataEx, so they can carry the
     * isConvert flag just like the success LiveData.
     */
    val maxUsefulCountApiErrorLiveData: MutableLiveDataEx<ApiError> = MutableLiveDataEx()
    val maxUsefulCountNetErrorLiveData: MutableLiveDataEx<NetState> = MutableLiveDataEx()

    val convertPriceLiveData: MutableLiveDataEx<String> = MutableLiveDataEx()
    val convertPriceApiErrorLiveData: MutableLiveDataEx<ApiError> = MutableLiveDataEx()
    val convertPriceNetErrorLiveData: MutableLiveDataEx<NetState> = MutableLiveDataEx()

    val commitInfoLiveData: MutableLiveDataEx<String> = MutableLiveDataEx()
    /**
     * Plain MutableLiveData has no paramBoolean, so for commit info and order commit only the
     * success LiveData carries the isConvert flag.
     */
    val commitInfoApiErrorLiveData: MutableLiveData<ApiError> = MutableLiveData()
    val commitInfoNetErrorLiveData: MutableLiveData<NetState> = MutableLiveData()

    val commitOrderLiveData: MutableLiveDataEx<String> = MutableLiveDataEx()
    val commitOrderApiErrorLiveData: MutableLiveData<ApiError> = MutableLiveData()
    val commitOrderNetErrorLiveData: MutableLiveData<NetState> = MutableLiveData()

    fun getMaxUsefulCount(params: HashMap<String, String>, isConvert: Boolean, showLoading: Boolean = false) {
        // The flag is set before launchRequest so it is already in place when a result or error is
        // posted. It lives on the shared LiveData, not on each request, so each call overwrites
        // the value left by the previous call.
        maxUsefulCountLiveData.paramBoolean = isConvert
        maxUsefulCountApiErrorLiveData.paramBoolean = isConvert
        maxUsefulCountNetErrorLiveData.paramBoolean = isConvert
        launchRequest(
                showLoading,
                maxUsefulCountLiveData,
                { maxUsefulCountNetErrorLiveData.postValue(it) },
                { maxUsefulCountApiErrorLiveData.postValue(it) },
                { mRepository.commonRawRequest(params) }
        )
    }

    fun getConvertPrice(params: HashMap<String, String>, isConvert: Boolean, showLoading: Boolean = false) {
        convertPriceLiveData.paramBoolean = isConvert
        convertPriceApiErrorLiveData.paramBoolean = isConvert
        convertPriceNetErrorLiveData.paramBoolean = isConvert
        launchRequest(
                showLoading,
                convertPriceLiveData,
                { convertPriceNetErrorLiveData.postValue(it) },
                { convertPriceApiErrorLiveData.postValue(it) },
                { mRepository.commonRawRequest(params) }
        )
    }

    /**
     * Only commitInfoLiveData gets the flag here, because its error LiveData cannot hold one.
     */
    fun getCommitInfo(params: HashMap<String, String>, isConvert: Boolean, showLoading: Boolean = false) {
        commitInfoLiveData.paramBoolean = isConvert
        launchRequest(
                showLoading,
                commitInfoLiveData,
                { commitInfoNetErrorLiveData.postValue(it) },
                { commitInfoApiErrorLiveData.postValue(it) },
                { mRepository.commonRawRequest(params) }
        )
    }

    fun commitOrder(params: HashMap<String, String>, isConvert: Boolean, showLoading: Boolean = false) {
        commitOrderLiveData.paramBoolean = isConvert
        launchRequest(
                showLoading,
                commitOrderLiveData,
                { commitOrderNetErrorLiveData.postValue(it) },
                { commitOrderApiErrorLiveData.postValue(it) },
                { mRepository.commonRawRequest(params) }
        )
    }
}
