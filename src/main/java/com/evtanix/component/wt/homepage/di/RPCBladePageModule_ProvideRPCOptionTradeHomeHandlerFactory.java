/*
 * Builds the RPC option-trade home handler for Dagger from an auth service. The stored Provider is
 * queried on every get(), and the service is handed to RPCBladePageModule.INSTANCE, whose result
 * must not be null.
 */
package com.evtanix.component.wt.homepage.di;

import com.evtanix.component.wt.homepage.optionstrade.dynamic.IOptionTradeHomeHandler;
import com.evtanix.component.wtauth.IWtAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RPCBladePageModule_ProvideRPCOptionTradeHomeHandlerFactory implements Factory<IOptionTradeHomeHandler> {
  private final Provider<IWtAuthService> authServiceProvider;

  public RPCBladePageModule_ProvideRPCOptionTradeHomeHandlerFactory(
      Provider<IWtAuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public IOptionTradeHomeHandler get() {
    // Fetching from the provider here, rather than in the constructor, puts off resolving the auth
    // service until a handler is requested.
    return provideRPCOptionTradeHomeHandler(authServiceProvider.get());
  }

  public static RPCBladePageModule_ProvideRPCOptionTradeHomeHandlerFactory create(
      Provider<IWtAuthService> authServiceProvider) {
    return new RPCBladePageModule_ProvideRPCOptionTradeHomeHandlerFactory(authServiceProvider);
  }

  public static IOptionTradeHomeHandler provideRPCOptionTradeHomeHandler(
      IWtAuthService authService) {
    // Static, so a caller that already holds an auth service can get a handler without a factory.
    // A null module result throws.
    return Preconditions.checkNotNullFromProvides(RPCBladePageModule.INSTANCE.provideRPCOptionTradeHomeHandler(authService));
  }
}
