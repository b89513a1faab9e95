/*
 * Supplies DynamicPwdQueryHandler objects built from an oem and an rpc IPwdQueryHandler provider.
 * Each get() requests one handler from each provider and hands them, oem then rpc, to newInstance,
 * which invokes the constructor. create() just stores the two providers in a new factory.
 */
package com.evtanix.component.wt.onlinevoting.query.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicPwdQueryHandler_Factory implements Factory<DynamicPwdQueryHandler> {
  /**
   * The two providers have the same type, so their order in the constructor and in create() is the
   * only thing that keeps oem and rpc apart.
   */
  private final Provider<IPwdQueryHandler> oemPwdQueryHandlerProvider;

  private final Provider<IPwdQueryHandler> rpcPwdQueryHandlerProvider;

  public DynamicPwdQueryHandler_Factory(
      Provider<IPwdQueryHandler> oemPwdQueryHandlerProvider,
      Provider<IPwdQueryHandler> rpcPwdQueryHandlerProvider) {
    this.oemPwdQueryHandlerProvider = oemPwdQueryHandlerProvider;
    this.rpcPwdQueryHandlerProvider = rpcPwdQueryHandlerProvider;
  }

  @Override
  public DynamicPwdQueryHandler get() {
    return newInstance(oemPwdQueryHandlerProvider.get(), rpcPwdQueryHandlerProvider.get());
  }

  public static DynamicPwdQueryHandler_Factory create(
      Provider<IPwdQueryHandler> oemPwdQueryHandlerProvider,
      Provider<IPwdQueryHandler> rpcPwdQueryHandlerProvider) {
    return new DynamicPwdQueryHandler_Factory(oemPwdQueryHandlerProvider, rpcPwdQueryHandlerProvider);
  }

  /**
   * Builds the handler from ready instances, bypassing the providers.
   */
  public static DynamicPwdQueryHandler newInstance(IPwdQueryHandler oemPwdQueryHandler,
      IPwdQueryHandler rpcPwdQueryHandler) {
    return new DynamicPwdQueryHandler(oemPwdQueryHandler, rpcPwdQueryHandler);
  }
}
