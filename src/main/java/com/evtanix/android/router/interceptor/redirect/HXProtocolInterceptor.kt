/*
 * Opens the protocol page on the top activity for routes whose path key is protocal, passing along
 * the title and url query parameters; other routes go to the next interceptor.
 */
package com.evtanix.android.router.interceptor.redirect

import com.evtanix.android.router.interceptor.base.Utils
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.middleware.MiddlewareProxy
import com.evtanix.router.core.UriCallBack
import com.evtanix.router.core.UriInterceptor
import com.evtanix.router.core.UriRequest

/**
 * 协议页跳转
 */
class HXProtocolInterceptor : UriInterceptor {

    override fun intercept(uriRequest: UriRequest, uriCallBack: UriCallBack) {
        val uri = uriRequest.uri
        if (PROTOCOL_HOST == Utils.getUriPathKey(uri)) {
            val title = uri.getQueryParameter("title")
            val url = uri.getQueryParameter("url")
            // Missing title or url query parameters are passed as null.
            MiddlewareProxy.goToProtocolActvity(ActivityUtils.getTopActivity(), title, url, true)
        } else {
            uriCallBack.onNext()
        }
    }

    companion object {
        const val PROTOCOL_HOST = "protocal"
    }
}
