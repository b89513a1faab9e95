/*
 * Holds routing until the user logs in whenever the request's loginType calls for it. needLogin
 * decides from that loginType and the mobile auth state. intercept then registers a one-shot login
 * status listener and starts login. A successful login resumes the chain with onNext, while
 * cancel, failure and logout end it with -100, -101 and -102.
 */
package com.evtanix.android.router.interceptor.login

import android.text.TextUtils
import com.evtanix.android.component.account.hangqing.login.OnLoginStatusListener
import com.evtanix.android.component.account.hangqing.service.IServiceAccount
import com.evtanix.android.router.interceptor.base.LoginConstant
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.router.Router
import com.evtanix.router.core.UriCallBack
import com.evtanix.router.core.UriInterceptor
import com.evtanix.router.core.UriRequest

/**
 * 判断是否需要登陆
 */
class HXLoginUriInterceptor : UriInterceptor {

    fun needLogin(loginType: String?): Boolean {
        if (TextUtils.isEmpty(loginType)) {
            return false
        }
        val mobileAuthService = Router.getService(IMobileAuthService::class.java)
        // 非临时授权时，只有账号为空白才继续按登陆类型判断
        if (mobileAuthService?.isTemporary() != true) {
            val account = mobileAuthService?.getMobileAuthInfo()?.account
            if (account?.isBlank() != true) {
                return false
            }
        }
        return LoginConstant.isHangqing(loginType)
    }

    override fun intercept(uriRequest: UriRequest, uriCallBack: UriCallBack) {
        val loginTypeStr = uriRequest.getStringField("loginType", "")!!
        if (needLogin(loginTypeStr)) {
            val serviceAccount = Router.getService(IServiceAccount::class.java)
            // Each callback unregisters the listener before resuming, so a later login event
            // cannot drive this finished request again.
            serviceAccount?.addOnLoginStatusListener(object : OnLoginStatusListener {
                override fun onLogin() {
                    serviceAccount.removeOnLoginStatusListener(this)
                    uriCallBack.onNext()
                }

                override fun onCancel() {
                    serviceAccount.removeOnLoginStatusListener(this)
                    uriCallBack.onComplete(-100)
                }

                override fun onLoginFailed(msg: String) {
                    serviceAccount.removeOnLoginStatusListener(this)
                    uriCallBack.onComplete(-101)
                }

                override fun onLogout() {
                    serviceAccount.removeOnLoginStatusListener(this)
                    uriCallBack.onComplete(-102)
                }
            })
            serviceAccount?.startLogin(uriRequest.context)
        } else {
            uriCallBack.onNext()
        }
    }

}
