package com.evtanix.component.wt.homepage.service

import com.evtanix.component.wt.homepage.capital.bean.HomeOptionCapitalInfo
import com.evtanix.router.Router

interface IHomeOptionCapitalService {
    companion object {
        val service: IHomeOptionCapitalService?
            get() = Router.getService(IHomeOptionCapitalService::class.java)
    }

    /**
     * success receives the options capital info once it has been loaded.
     */
    fun requestCapitalInfo(success: (HomeOptionCapitalInfo) -> Unit)
}
