/*
 * Attaches a loginType field, derived from the last path key, to every request and always
 * continues the chain, so HXLoginUriInterceptor can read it later.
 */
package com.evtanix.android.router.interceptor.login

import com.evtanix.android.router.interceptor.base.LoginConstant
import com.evtanix.android.router.interceptor.base.Utils
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.router.core.UriCallBack
import com.evtanix.router.core.UriInterceptor
import com.evtanix.router.core.UriRequest
import com.evtanix.util.Log

/**
 * 登陆类型拦截器
 */
class HXLoginTypeUriInterceptor : UriInterceptor {

    override fun intercept(uriRequest: UriRequest, uriCallBack: UriCallBack) {
        val uriKey = Utils.getUriPathKey(uriRequest.uri)
        // Digit keys are looked up as page ids and plain names ending in _sdk map through
        // LoginConstant. Other plain names are looked up as page names. Any other key, or a
        // missing page or extra, yields an empty string.
        val loginType = if (RegexUtils.isDigits(uriKey)) {
            HXUIManager.getNodeManager()?.getPage(uriKey.toInt())?.getExtra("loginType") ?: ""
        } else if (Utils.isAlphaName(uriKey)) {
            if (uriKey.endsWith("_sdk")) {
                LoginConstant.getLoginCategory(uriKey)
            } else {
                HXUIManager.getNodeManager()?.getPage(uriKey)?.getExtra("loginType") ?: ""
            }
        } else ""
        // IfAbsent keeps a loginType already on the request, such as the rzrq or jiaoyi value set
        // by HXLoginTradeTransitUriInterceptor.
        uriRequest.putFieldIfAbsent("loginType", loginType)
        Log.info("UriInterceptor", "page router intercept by HXLoginTypeUriInterceptor")
        Log.info("UriInterceptor", "HXLoginTypeUriInterceptor LoginType: ${uriRequest.getStringField("loginType", "null")}")
        uriCallBack.onNext()
    }
}
