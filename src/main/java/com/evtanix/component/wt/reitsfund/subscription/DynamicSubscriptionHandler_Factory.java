/*
 * Builds a DynamicSubscriptionHandler from two ISubscriptionHandler providers, one for the OEM
 * handler and one for the RPC handler. create and the constructor only store both providers. Each
 * get call asks each provider for a handler and passes the two, in that order, to newInstance,
 * which calls the constructor.
 */
package com.evtanix.component.wt.reitsfund.subscription;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicSubscriptionHandler_Factory implements Factory<DynamicSubscriptionHandler> {
  private final Provider<ISubscriptionHandler> oemSubscriptionHandlerProvider;

  private final Provider<ISubscriptionHandler> rpcSubscriptionHandlerProvider;

  public DynamicSubscriptionHandler_Factory(
      Provider<ISubscriptionHandler> oemSubscriptionHandlerProvider,
      Provider<ISubscriptionHandler> rpcSubscriptionHandlerProvider) {
    this.oemSubscriptionHandlerProvider = oemSubscriptionHandlerProvider;
    this.rpcSubscriptionHandlerProvider = rpcSubscriptionHandlerProvider;
  }

  @Override
  public DynamicSubscriptionHandler get() {
    // The argument order matters: both parameters have the type ISubscriptionHandler, so swapping
    // them would still compile but would give the constructor the wrong handlers.
    return newInstance(oemSubscriptionHandlerProvider.get(), rpcSubscriptionHandlerProvider.get());
  }

  public static DynamicSubscriptionHandler_Factory create(
      Provider<ISubscriptionHandler> oemSubscriptionHandlerProvider,
      Provider<ISubscriptionHandler> rpcSubscriptionHandlerProvider) {
    return new DynamicSubscriptionHandler_Factory(oemSubscriptionHandlerProvider, rpcSubscriptionHandlerProvider);
  }

  public static DynamicSubscriptionHandler newInstance(ISubscriptionHandler oemSubscriptionHandler,
      ISubscriptionHandler rpcSubscriptionHandler) {
    return new DynamicSubscriptionHandler(oemSubscriptionHandler, rpcSubscriptionHandler);
  }
}
