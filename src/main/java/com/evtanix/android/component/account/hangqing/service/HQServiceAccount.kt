/*
 * Implements the account service by handing listener registration to the shared
 * HQAccountManagerImpl, starting login through the interact from LoginBusiness when one exists or
 * a routed activity otherwise, and reading login state from the mobile auth service.
 */
package com.evtanix.android.component.account.hangqing.service

import android.app.Activity
import android.content.Context
import com.evtanix.android.component.account.hangqing.HQAccountManagerImpl
import com.evtanix.android.component.account.hangqing.login.OnLoginStatusListener
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.router.Router
import com.evtanix.sdksupport.bussiness.LoginBusiness

/**
 * 登录服务
 */
class HQServiceAccount : IServiceAccount {

    override fun addOnLoginStatusListener(listener: OnLoginStatusListener) {
        HQAccountManagerImpl.getInstance().addLoginStatusListener(listener)
    }

    override fun removeOnLoginStatusListener(listener: OnLoginStatusListener) {
        HQAccountManagerImpl.getInstance().removeLoginStatusListener(listener)

    }

    override fun startLogin(context: Context?) {
        // An available interact takes priority, and a null context then does nothing; the routed
        // page is used only with no interact and an Activity context.
        if (LoginBusiness.getHqLoginInteract() != null) {
            val login = LoginBusiness.getHqLoginInteract()
            if (context != null) login?.hqLogin(context) {}
        } else if (context is Activity) {
            HXRouterHelper
                    .newActivityRequest(context, "hq_login")
                    .activityRequest(6)
                    .navigation()
        }
    }

    override fun isLogin(): Boolean {
        val mobileAuthService = Router.getService(IMobileAuthService::class.java)
        return mobileAuthService?.let {
            // Logged in means a non-empty account that is not temporary; a missing auth service
            // counts as logged out.
            it.getMobileAuthInfo().account.isNotEmpty() && !it.isTemporary()
        } ?: false
    }

}
