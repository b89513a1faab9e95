/*
 * Handles the user_login route itself instead of passing it on. It starts login through the hq
 * login interact when one is registered, and otherwise opens the hq_login activity route. It then
 * completes the request with 200. Any other route key goes to the next interceptor.
 */
package com.evtanix.android.router.interceptor.login

import android.app.Activity
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.router.interceptor.base.Utils
import com.evtanix.router.core.UriCallBack
import com.evtanix.router.core.UriInterceptor
import com.evtanix.router.core.UriRequest
import com.evtanix.sdksupport.bussiness.LoginBusiness
import com.evtanix.util.Log

/**
 * 统一登陆跳转
 */
class HXLoginGoToUriInterceptor : UriInterceptor {
    override fun intercept(uriRequest: UriRequest, uriCallBack: UriCallBack) {
        val uriKey = Utils.getUriPathKey(uriRequest.uri)
        if ("user_login" == uriKey) {
            val context = uriRequest.context
            if (LoginBusiness.getHqLoginInteract() != null) {
                LoginBusiness.getHqLoginInteract()?.hqLogin(context, null)
            } else {
                // With no interact and a context that is not an Activity, nothing is opened, yet
                // the request still completes with 200 below.
                if (context is Activity) {
                    HXRouterHelper.newActivityRequest(context, "hq_login").activityRequest(
                        6).navigation()
                }
            }
            uriCallBack.onComplete(200)
            Log.info("UriInterceptor", "page router intercept by HXLoginGoToUriInterceptor")
        } else {
            uriCallBack.onNext()
        }
    }
}
