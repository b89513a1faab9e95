/*
 * Turns an RxJava Observable into a suspend call that returns API and network failures instead of
 * throwing them. It subscribes an ApiObserver and resumes the coroutine with a NetResponse built
 * from whichever callback fires. Success yields code 0; an API error keeps the network state
 * Success but carries the error number; a failure sets the network state to Error. Cancelling the
 * coroutine disposes the subscription.
 */
package com.obdatro.basics.mvvm

import android.util.Log
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.network.http.api.create.HttpException
import com.obdatro.imaster.basics.network.http.ApiObserver
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 对Observable的拓展，返回NetResponse<T>
 */
suspend fun <T : Any> Observable<T>.await(): NetResponse<T> {

    // invokeOnCancellation is registered at subscription time, so a cancelled caller disposes the
    // Rx subscription.
    return suspendCancellableCoroutine { continuation ->
        this.doOnSubscribe { disposable ->
            continuation.invokeOnCancellation { disposable.dispose() }
        }.subscribe(object : ApiObserver<T>() {
            override fun onSuccess(data: T) {
                super.onSuccess(data)
                Log.i("mvvm","onNext t = $data")
                val apiResponse = NetResponse<T>()
                apiResponse.code = 0
                apiResponse.netState.state = NetState.State.Success
                apiResponse.data = data
                continuation.resume(apiResponse)
            }

            override fun onApiError(errNo: Int, errMsg: String?, data: String?) {
                super.onApiError(errNo, errMsg, data)
                val apiResponse = NetResponse<T>()
                apiResponse.code = errNo
                // The server did answer, so the network state stays Success; callers must check
                // code or apiError, e.g. errNo 5 gives code 5.
                apiResponse.netState.state = NetState.State.Success
                apiResponse.apiError.code = errNo
                apiResponse.apiError.msg = errMsg
                apiResponse.apiError.data = data
                continuation.resume(apiResponse)
                Log.i("mvvm","onApiError errNo = $errNo, errMsg = $errMsg")
            }

            override fun onFailure(e: Throwable?) {
                super.onFailure(e)
                val apiResponse = NetResponse<T>()
                if (e is HttpException) {
                    // An HTTP error keeps its status, e.g. 500 becomes netState.code 500 with the
                    // exception's message.
                    apiResponse.netState.code = e.code()
                    apiResponse.netState.msg = e.message()
                    apiResponse.netState.state = NetState.State.Error
                } else {
                    // Any other throwable, or null, gets the fixed code 10001 and a message asking
                    // the user to check the network.
                    apiResponse.netState.code = 10001
                    apiResponse.netState.state = NetState.State.Error
                    apiResponse.netState.msg = "操作失败，请检查你的网络"
                }
                continuation.resume(apiResponse)
                Log.i("mvvm","onFailure e = ${e?.message}")
            }


        })

    }
}
