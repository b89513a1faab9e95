/*
 * Builds the RPC trade home handler. Each get() pulls an IWtAuthService from the stored Provider,
 * hands it to RPCBladePageModule.INSTANCE and rejects a null result. create() makes a fresh
 * factory for each provider passed in.
 */
package com.evtanix.component.wt.homepage.di;

import com.evtanix.component.wt.homepage.trade.dynamic.ITradeHomeHandler;
import com.evtanix.component.wtauth.IWtAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RPCBladePageModule_ProvideRPCTradeHomeHandlerFactory implements Factory<ITradeHomeHandler> {
  /**
   * Set once in the constructor and shared by every get() call on this factory.
   */
  private final Provider<IWtAuthService> authServiceProvider;

  public RPCBladePageModule_ProvideRPCTradeHomeHandlerFactory(
      Provider<IWtAuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public ITradeHomeHandler get() {
    // The provider is asked again on each call, so the handler uses whatever service the provider
    // returns at that moment.
    return provideRPCTradeHomeHandler(authServiceProvider.get());
  }

  public static RPCBladePageModule_ProvideRPCTradeHomeHandlerFactory create(
      Provider<IWtAuthService> authServiceProvider) {
    return new RPCBladePageModule_ProvideRPCTradeHomeHandlerFactory(authServiceProvider);
  }

  public static ITradeHomeHandler provideRPCTradeHomeHandler(IWtAuthService authService) {
    return Preconditions.checkNotNullFromProvides(RPCBladePageModule.INSTANCE.provideRPCTradeHomeHandler(authService));
  }
}
