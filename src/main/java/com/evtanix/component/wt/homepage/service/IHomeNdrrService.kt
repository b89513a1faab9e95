/*
 * Declares the Ndrr rate lookup via Router. getTopRate is suspend, so it must run inside a
 * coroutine, and it passes a HomeBondInfoBean that may be null to successCallback.
 */
package com.evtanix.component.wt.homepage.service

import com.evtanix.component.wt.homepage.service.bean.HomeBondInfoBean
import com.evtanix.router.Router

interface IHomeNdrrService {
    companion object {
        @JvmStatic
        val service: IHomeNdrrService?
            get() = Router.getService(IHomeNdrrService::class.java)
    }

    suspend fun getTopRate(isAddBuff: Boolean, successCallback: (HomeBondInfoBean?) -> Unit)
}
