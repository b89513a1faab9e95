package com.evtanix.android.component.router.interceptor.redirect

import android.text.TextUtils
import com.evtanix.android.framework.router.interceptor.HXActivityInterceptor
import com.evtanix.android.router.interceptor.base.Utils
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.router.core.UriCallBack
import com.evtanix.router.core.UriRequest
import com.evtanix.sdksupport.bussiness.LoginBusiness

/**
 * activity启动的拦截器
 */
class HXHYActivityInterceptor : HXActivityInterceptor() {
    override fun intercept(request: UriRequest, callBack: UriCallBack) {
        // Only hq_login inner activity router requests with a login handler set are handled here; every
        // other request goes to the parent interceptor.
        if (TextUtils.equals("client://inner.activity.router", request.schemeHost()) && null != LoginBusiness.getHqLoginInteract()) {
            if (Utils.getUriPathKey(request.uri) == "hq_login"){
                LoginBusiness.getHqLoginInteract()?.hqLogin(ActivityUtils.getTopActivity(), null)
                // hq_login finishes here with code 200.
                callBack.onComplete(200)
            } else {
                super.intercept(request, callBack)
            }
        }else{
            super.intercept(request,callBack)
        }

    }
}
