/*
 * Standard options container page that receives the OEM and RPC home page data sources lazily by
 * injection. On each foreground it builds a new HomePageRepository from them into the shared
 * repository, which the base page then reads to decide refresh visibility.
 */
package com.evtanix.component.wt.homepage.optionstrade

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.source.HomePageRepository
import com.evtanix.component.wt.homepage.source.IHomePageDataSource
import dagger.Lazy
import javax.inject.Inject

@HXPageEntryPoint
class OptionComponentContainerPage @Inject constructor(
    @OEMChannel private val oemHomePageDataSource: Lazy<IHomePageDataSource>,
    @RPCChannel private val rpcHomePageDataSource: Lazy<IHomePageDataSource>
) : Hilt_OptionComponentContainerPage() {

    override fun loadRepository() {
        repository = HomePageRepository(oemHomePageDataSource,rpcHomePageDataSource)
    }
}
