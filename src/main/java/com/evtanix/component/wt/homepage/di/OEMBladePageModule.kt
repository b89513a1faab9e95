package com.evtanix.component.wt.homepage.di

import com.evtanix.component.wt.homepage.margintrade.dynamic.IMarginTradeHomeHandler
import com.evtanix.component.wt.homepage.margintrade.dynamic.OEMMarginTradeHomeHandler
import com.evtanix.component.wt.homepage.optionstrade.dynamic.IOptionTradeHomeHandler
import com.evtanix.component.wt.homepage.optionstrade.dynamic.OEMOptionTradeHomeHandler
import com.evtanix.component.wt.homepage.trade.dynamic.ITradeHomeHandler
import com.evtanix.component.wt.homepage.trade.dynamic.OEMTradeHomeHandler
import dagger.Module
import dagger.Provides

/**
 * Binds the OEM handlers to their interfaces without qualifiers. This module and
 * RPCBladePageModule therefore cannot be installed in the same component.
 */
@Module
object OEMBladePageModule {

    @Provides
    fun provideOEMTradeHomeHandler() = OEMTradeHomeHandler() as ITradeHomeHandler

    @Provides
    fun provideOEMMarginTradeHomeHandler() = OEMMarginTradeHomeHandler() as IMarginTradeHomeHandler

    @Provides
    fun provideOEMOptionTradeHomeHandler() = OEMOptionTradeHomeHandler() as IOptionTradeHomeHandler
}
