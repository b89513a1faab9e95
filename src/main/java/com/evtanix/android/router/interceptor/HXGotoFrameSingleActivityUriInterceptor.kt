/*
 * Stops routing for requests that set the FLAG_KEY boolean field, completing them with code 200 so
 * no later stage runs. Other requests pass through unchanged.
 */
package com.evtanix.android.router.interceptor

import com.evtanix.router.core.UriCallBack
import com.evtanix.router.core.UriInterceptor
import com.evtanix.router.core.UriRequest
import com.evtanix.util.Log

class HXGotoFrameSingleActivityUriInterceptor : UriInterceptor {

    override fun intercept(uriRequest: UriRequest, uriCallBack: UriCallBack) {
        val needIntercept = uriRequest.getBooleanField(FLAG_KEY, false)
        if (!needIntercept) {
            uriCallBack.onNext()
            return
        }

        // The log is written after completion, so it appears even though routing has already
        // ended.
        uriCallBack.onComplete(200)

        Log.info("UriInterceptor", "page router intercept by HXGotoFrameSingleActivityUriInterceptor")
    }

    companion object {

        // 路由参数中开启拦截的标志
        const val FLAG_KEY = "com.evtanix.android.router.HXGotoFrameSingleActivityUriInterceptor"

    }

}
