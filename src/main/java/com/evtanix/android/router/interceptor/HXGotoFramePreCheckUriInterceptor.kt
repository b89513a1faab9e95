/*
 * Checks the target node of requests that opt in through the FLAG_KEY boolean field. Routing ends
 * with code 404 when no node id can be read from the URI.
 */
package com.evtanix.android.router.interceptor

import com.evtanix.android.router.interceptor.base.Utils
import com.evtanix.router.core.UriCallBack
import com.evtanix.router.core.UriInterceptor
import com.evtanix.router.core.UriRequest

class HXGotoFramePreCheckUriInterceptor : UriInterceptor {

    override fun intercept(uriRequest: UriRequest, uriCallBack: UriCallBack) {
        val isNeedPreCheck = uriRequest.getBooleanField(FLAG_KEY, false)
        if (!isNeedPreCheck) {
            uriCallBack.onNext()
            return
        }

        val nodeId = Utils.getNodeIdFromUri(uriRequest.uri)
        // -1 means the URI has no usable node id; onComplete ends the chain, so onNext is not
        // called.
        if (nodeId == -1) {
            uriCallBack.onComplete(404)
            return
        }
        uriCallBack.onNext()
    }

    companion object {

        // 路由参数中开启预检查的标志
        const val FLAG_KEY = "com.evtanix.android.router.HXGotoFramePreCheckUriInterceptor"

    }

}
