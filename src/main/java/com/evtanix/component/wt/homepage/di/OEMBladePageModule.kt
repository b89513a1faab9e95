package com.evtanix.component.wt.homepage.di

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.wt.homepage.margintrade.dynamic.IMarginTradeHomeHandler
import com.evtanix.component.wt.homepage.margintrade.dynamic.OEMMarginTradeHomeHandler
import com.evtanix.component.wt.homepage.optionstrade.dynamic.IOptionTradeHomeHandler
import com.evtanix.component.wt.homepage.optionstrade.dynamic.OEMOptionTradeHomeHandler
import com.evtanix.component.wt.homepage.trade.dynamic.ITradeHomeHandler
import com.evtanix.component.wt.homepage.trade.dynamic.OEMTradeHomeHandler
import dagger.Module
import dagger.Provides

/**
 * Binds the OEM handlers to their interfaces under @OEMChannel, so this module and
 * RPCBladePageModule (@RPCChannel) can be installed in the same component.
 */
@Module
object OEMBladePageModule {

    @Provides
    @OEMChannel
    fun provideOEMTradeHomeHandler() = OEMTradeHomeHandler() as ITradeHomeHandler

    @Provides
    @OEMChannel
    fun provideOEMMarginTradeHomeHandler() = OEMMarginTradeHomeHandler() as IMarginTradeHomeHandler

    @Provides
    @OEMChannel
    fun provideOEMOptionTradeHomeHandler() = OEMOptionTradeHomeHandler() as IOptionTradeHomeHandler
}
