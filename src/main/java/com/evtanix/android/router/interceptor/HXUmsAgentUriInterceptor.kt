/*
 * Forwards every request to the next stage by calling onNext without inspecting or changing it.
 */
package com.evtanix.android.router.interceptor

import com.evtanix.router.core.UriCallBack
import com.evtanix.router.core.UriInterceptor
import com.evtanix.router.core.UriRequest

class HXUmsAgentUriInterceptor : UriInterceptor {

    override fun intercept(uriRequest: UriRequest, uriCallBack: UriCallBack) {
        uriCallBack.onNext()
    }
}
