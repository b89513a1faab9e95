/*
 * Builds the RPC margin-trade home handler for Dagger, which needs an auth service. The factory
 * keeps a Provider for it, and each get() fetches the service and passes it to
 * RPCBladePageModule.INSTANCE. Unlike the OEM factories, create() returns a new factory on every
 * call, because each factory holds its own provider.
 */
package com.evtanix.component.wt.homepage.di;

import com.evtanix.component.wt.homepage.margintrade.dynamic.IMarginTradeHomeHandler;
import com.evtanix.component.wtauth.IWtAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RPCBladePageModule_ProvideRPCMarginTradeHomeHandlerFactory implements Factory<IMarginTradeHomeHandler> {
  /**
   * Read only inside get(), so the auth service is resolved when a handler is requested, not when
   * the factory is built.
   */
  private final Provider<IWtAuthService> authServiceProvider;

  public RPCBladePageModule_ProvideRPCMarginTradeHomeHandlerFactory(
      Provider<IWtAuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public IMarginTradeHomeHandler get() {
    return provideRPCMarginTradeHomeHandler(authServiceProvider.get());
  }

  public static RPCBladePageModule_ProvideRPCMarginTradeHomeHandlerFactory create(
      Provider<IWtAuthService> authServiceProvider) {
    return new RPCBladePageModule_ProvideRPCMarginTradeHomeHandlerFactory(authServiceProvider);
  }

  public static IMarginTradeHomeHandler provideRPCMarginTradeHomeHandler(
      IWtAuthService authService) {
    // A null handler from the module throws here.
    return Preconditions.checkNotNullFromProvides(RPCBladePageModule.INSTANCE.provideRPCMarginTradeHomeHandler(authService));
  }
}
