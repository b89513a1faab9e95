/*
 * Runs a suspend request on the IO dispatcher inside viewModelScope and routes its NetResponse
 * into LiveData that a screen observes. launchRequest posts START before launching. It then
 * chooses by net state: it posts SUCCESS and either the data or an API error, or it hands a
 * network error to a callback. It posts FAIL when an exception is thrown or the request ends
 * unsuccessfully. The class writes its LiveData with postValue, which is callable from background
 * threads.
 */
package com.obdatro.basics.mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdatro.basics.mvvm.log
import com.obdatro.basics.mvvm.net.ApiError
import com.obdatro.basics.mvvm.net.GenericError
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.net.NetState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {
    val TAG = this.javaClass.simpleName
    val requestStateLiveData = MutableLiveData<RequestState>()
    val netErrorLiveData = MutableLiveData<NetState>()
    val genericErrorLiveData = MutableLiveData<GenericError>()
    val apiErrorLiveData = MutableLiveData<ApiError>()

    /**
     * The netError and apiError defaults post to this class's LiveData; pass lambdas to handle
     * errors per call instead, and leave liveData null when only state or errors matter.
     */
    fun <T> launchRequest(
            showLoading: Boolean = true,
            liveData: MutableLiveData<T>? = null,
            netError: suspend (netState: NetState) -> Unit = { netErrorLiveData.postValue(it) },
            apiError: suspend (apiError: ApiError) -> Unit = { apiErrorLiveData.postValue(it) },
            request: suspend () -> NetResponse<T>
    ) {
        if (showLoading) {
            requestStart()
        }
        // viewModelScope cancels this coroutine when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Set for any Success net state, even with a nonzero code, so the finally block posts
            // no FAIL in that case.
            var succeeded = false
            try {
                val response = request()
                response.log()
                when (response.netState.state) {
                    NetState.State.Success -> {
                        requestSuccess()
                        succeeded = true
                        if (!filterGenericError(response.code)) {
                            // Example: Success with code 0 posts data; code 5 skips it and passes
                            // response.apiError on.
                            if (response.code == 0) {
                                liveData?.postValue(response.data)
                            } else {
                                apiError(response.apiError)
                            }
                        }
                    }
                    NetState.State.Error -> {
                        netError(response.netState)
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                //数据处理错误
                requestFail()
                apiError(ApiError().apply {
                    code = 10000
                    msg = "数据异常"
                })
            } finally {
                // Example: an Error net state with showLoading true posts START, calls netError,
                // then posts FAIL here.
                if (showLoading && !succeeded) {
                    requestFail()
                }
            }
        }
    }

    /**
     * 请求开始
     */
    private fun requestStart() {
        requestStateLiveData.postValue(RequestState.START)
    }

    /**
     * 请求成功
     */
    private fun requestSuccess() {
        requestStateLiveData.postValue(RequestState.SUCCESS)
    }

    /**
     * 请求失败
     */
    private fun requestFail() {
        requestStateLiveData.postValue(RequestState.FAIL)
    }

    /**
     * 过滤通用错误
     */
    private fun filterGenericError(errorCode: Int): Boolean {
        // Returning true means the code was reported on genericErrorLiveData, so launchRequest
        // posts neither data nor apiError.
        if (isGenericError(errorCode)) {
            if (errorCode == GenericError.TOKEN.ordinal) {
                genericErrorLiveData.postValue(GenericError.TOKEN)
            } else {
                genericErrorLiveData.postValue(GenericError.OTHER)
            }
            return true
        }
        return false
    }

    /**
     * 根据code判断是否是通用错误
     */
    private fun isGenericError(errorCode: Int): Boolean {
        // 可以过滤一些通用错误
        return false
    }

    override fun onCleared() {
        super.onCleared()
        Log.d(TAG, "onCleared")
    }
}
