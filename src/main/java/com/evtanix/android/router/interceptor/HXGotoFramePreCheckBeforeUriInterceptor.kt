/*
 * Hands each request to an optional next interceptor that callers set from outside, or continues
 * the chain itself when none is set.
 */
package com.evtanix.android.router.interceptor

import com.evtanix.router.core.UriCallBack
import com.evtanix.router.core.UriInterceptor
import com.evtanix.router.core.UriRequest

class HXGotoFramePreCheckBeforeUriInterceptor : UriInterceptor {

    private var nextInterceptor: UriInterceptor? = null

    override fun intercept(uriRequest: UriRequest, uriCallBack: UriCallBack) {
        // The elvis fallback runs only when nextInterceptor is null, because intercept returns
        // Unit.
        nextInterceptor?.intercept(uriRequest, uriCallBack) ?: uriCallBack.onNext()
    }

    fun clearNextInterceptor() {
        nextInterceptor = null
    }

    fun setNextInterceptor(interceptor: UriInterceptor?) {
        nextInterceptor = interceptor
    }

}
