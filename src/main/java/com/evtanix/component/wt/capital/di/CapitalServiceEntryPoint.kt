package com.evtanix.component.wt.capital.di

import com.evtanix.component.wt.capital.service.CapitalServiceInternal

// 用于获取内部资金服务的入口
interface CapitalServiceEntryPoint {
    /**
     * Returns the internal service type, not the ICapitalService bound elsewhere.
     */
    fun provideCapitalService(): CapitalServiceInternal

}
