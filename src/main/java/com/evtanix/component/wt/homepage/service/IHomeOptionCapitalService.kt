package com.evtanix.component.wt.homepage.service

import com.evtanix.component.wt.homepage.capital.bean.HomeOptionCapitalInfo
import com.evtanix.router.Router

interface IHomeOptionCapitalService {
    companion object {
        val service: IHomeOptionCapitalService?
            get() = Router.getService(IHomeOptionCapitalService::class.java)
    }

    /**
     * The callback may be handed null instead of capital info.
     */
    fun requestCapitalInfo(callback: (HomeOptionCapitalInfo?) -> Unit)
}
