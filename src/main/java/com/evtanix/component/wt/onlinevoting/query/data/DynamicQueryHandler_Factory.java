/*
 * Produces DynamicQueryHandler instances from two IQueryHandler providers named oem and rpc. get()
 * fetches one of each per call and passes them in that order through newInstance to the
 * constructor, and create() builds the factory from the providers.
 */
package com.evtanix.component.wt.onlinevoting.query.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicQueryHandler_Factory implements Factory<DynamicQueryHandler> {
  /**
   * Both fields have the same type, so argument order alone distinguishes oem from rpc.
   */
  private final Provider<IQueryHandler> oemQueryHandlerProvider;

  private final Provider<IQueryHandler> rpcQueryHandlerProvider;

  public DynamicQueryHandler_Factory(Provider<IQueryHandler> oemQueryHandlerProvider,
      Provider<IQueryHandler> rpcQueryHandlerProvider) {
    this.oemQueryHandlerProvider = oemQueryHandlerProvider;
    this.rpcQueryHandlerProvider = rpcQueryHandlerProvider;
  }

  @Override
  public DynamicQueryHandler get() {
    // Both handlers are obtained eagerly each time, so any cost of building them is paid at get()
    // rather than deferred as it is with Lazy.
    return newInstance(oemQueryHandlerProvider.get(), rpcQueryHandlerProvider.get());
  }

  public static DynamicQueryHandler_Factory create(
      Provider<IQueryHandler> oemQueryHandlerProvider,
      Provider<IQueryHandler> rpcQueryHandlerProvider) {
    return new DynamicQueryHandler_Factory(oemQueryHandlerProvider, rpcQueryHandlerProvider);
  }

  public static DynamicQueryHandler newInstance(IQueryHandler oemQueryHandler,
      IQueryHandler rpcQueryHandler) {
    return new DynamicQueryHandler(oemQueryHandler, rpcQueryHandler);
  }
}
