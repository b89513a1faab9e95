/*
 * Sends URIs whose first path segment ends in SDK_SUFFIX to SdkManager instead of a page and
 * completes them with code 200. Every other URI continues with onNext.
 */
package com.evtanix.android.router.interceptor

import android.os.Bundle
import com.evtanix.android.component.SdkManager
import com.evtanix.router.core.UriCallBack
import com.evtanix.router.core.UriInterceptor
import com.evtanix.router.core.UriRequest

class HXSDKUriInterceptor : UriInterceptor {

    override fun intercept(uriRequest: UriRequest, uriCallBack: UriCallBack) {
        val pathSegments = uriRequest.uri.pathSegments

        if (pathSegments?.isNotEmpty() == true) {
            val path = pathSegments[0]
            // The elvis binds tighter than >, so a null path counts as length 0 and the segment
            // needs at least two characters.
            if (path?.length ?: 0 > 1) {
                if (path?.endsWith(SDK_SUFFIX) == true) {
                    val extra = uriRequest.extra ?: Bundle()

                    // uri 中的参数也要传进去
                    val uri = uriRequest.uri
                    // putString overwrites extra entries with the same key; for example,
                    // "/pay_sdk?id=7" dispatches "pay_sdk" with id="7".
                    uri.queryParameterNames.map {
                        extra.putString(it, uri.getQueryParameter(it))
                    }
                    SdkManager.getInstance().dispatchAction(path, extra)

                    uriCallBack.onComplete(200)
                } else {
                    uriCallBack.onNext()
                }
            }else {
                uriCallBack.onNext()
            }
        } else {
            uriCallBack.onNext()
        }
    }

    companion object {
        const val SDK_SUFFIX: String = "_sdk"
    }


}
