/*
 * Declares the GM home page service, which is looked up through Router on each access of service.
 * The service's nullable type makes callers handle a missing implementation.
 */
package com.evtanix.component.wt.homepage.service

import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.router.Router

interface IHomeGMService {
    companion object {
        @JvmStatic
        val service: IHomeGMService?
            get() = Router.getService(IHomeGMService::class.java)
    }

    /**
     * wtResponse may be left out, and then it is null.
     */
    fun checkGMCertificationExpire(loginBusiness: HomeBusiness, wtResponse: HomeLoginResponse?=null)

    /**
     * 当前账号是否使用增强版安全通道
     */
    fun isEnhancedSecureChannels(loginBusiness: HomeBusiness):Boolean = false
}
