/*
 * Supplies the @RPCChannel handlers that BladePageModule's factories receive as Lazy. No RPC
 * handler, and so no IWtAuthService lookup for it, happens until that Lazy's get() is first
 * called.
 */
package com.evtanix.component.wt.homepage.di

import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.homepage.margintrade.dynamic.IMarginTradeHomeHandler
import com.evtanix.component.wt.homepage.margintrade.dynamic.RPCMarginTradeHomeHandler
import com.evtanix.component.wt.homepage.optionstrade.dynamic.IOptionTradeHomeHandler
import com.evtanix.component.wt.homepage.optionstrade.dynamic.RPCOptionTradeHomeHandler
import com.evtanix.component.wt.homepage.trade.dynamic.ITradeHomeHandler
import com.evtanix.component.wt.homepage.trade.dynamic.RPCTradeHomeHandler
import com.evtanix.component.wtauth.IWtAuthService
import dagger.Module
import dagger.Provides

/**
 * Binds the same three interfaces as OEMBladePageModule, under @RPCChannel. Each handler
 * takes IWtAuthService from the graph.
 */
@Module
object RPCBladePageModule {

    /**
     * Unscoped, so every resolution builds a new handler. The cast sets the binding key to
     * ITradeHomeHandler rather than the concrete class.
     */
    @Provides
    @RPCChannel
    fun provideRPCTradeHomeHandler(authService: IWtAuthService) =
        RPCTradeHomeHandler(authService) as ITradeHomeHandler

    /**
     * Same rule for the margin handler: the key is IMarginTradeHomeHandler.
     */
    @Provides
    @RPCChannel
    fun provideRPCMarginTradeHomeHandler(authService: IWtAuthService) = RPCMarginTradeHomeHandler(authService) as IMarginTradeHomeHandler

    /**
     * Same rule for the option handler: the key is IOptionTradeHomeHandler.
     */
    @Provides
    @RPCChannel
    fun provideRPCOptionTradeHomeHandler(authService: IWtAuthService) = RPCOptionTradeHomeHandler(authService) as IOptionTradeHomeHandler
}
