/*
 * Gives the home page lazy access to IHomePageEventService and a coroutine scope that runs its
 * work on Dispatchers.IO.
 */
package com.evtanix.component.wt.homepage

import com.evtanix.component.wt.homepage.service.IHomePageEventService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import kotlin.coroutines.CoroutineContext

internal object Module {
    fun getHomePageEventService() = homePageEventServiceLazy.value

    /**
     * HomePageModule的CoroutineScope对象
     */
    fun getHomePageScope() = homePageScope

    /**
     * IHomePageEventService的Lazy下的实例对象
     */
    private val homePageEventServiceLazy = lazy { IHomePageEventService.service }

    /**
     * HomePageModule的CoroutineScope对象，保证其它操作走过独立线程
     */
    private val homePageScope = object : CoroutineScope {
        // The getter builds a fresh SupervisorJob on each read, so coroutines launched from this
        // scope share no parent job.
        override val coroutineContext: CoroutineContext
            get() = kotlinx.coroutines.SupervisorJob() + Dispatchers.IO
    }
}
