/*
 * Builds DynamicAdvancePaymentQueryHandler from two IAdvancePaymentQueryHandler providers, one
 * named oem and one named rpc. get() pulls one handler from each provider, oem first, and passes
 * them in that order to newInstance, which calls the constructor. Both handlers are created
 * eagerly on every get(), unlike the Lazy wrapping used for the repository's data sources.
 */
package com.evtanix.component.wt.onlinevoting.query.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicAdvancePaymentQueryHandler_Factory implements Factory<DynamicAdvancePaymentQueryHandler> {
  /**
   * Both fields share the type IAdvancePaymentQueryHandler, so only argument position tells the
   * constructor which is which; swapping them in create() or newInstance would still compile.
   */
  private final Provider<IAdvancePaymentQueryHandler> oemQueryHandlerProvider;

  private final Provider<IAdvancePaymentQueryHandler> rpcQueryHandlerProvider;

  public DynamicAdvancePaymentQueryHandler_Factory(
      Provider<IAdvancePaymentQueryHandler> oemQueryHandlerProvider,
      Provider<IAdvancePaymentQueryHandler> rpcQueryHandlerProvider) {
    this.oemQueryHandlerProvider = oemQueryHandlerProvider;
    this.rpcQueryHandlerProvider = rpcQueryHandlerProvider;
  }

  @Override
  public DynamicAdvancePaymentQueryHandler get() {
    return newInstance(oemQueryHandlerProvider.get(), rpcQueryHandlerProvider.get());
  }

  public static DynamicAdvancePaymentQueryHandler_Factory create(
      Provider<IAdvancePaymentQueryHandler> oemQueryHandlerProvider,
      Provider<IAdvancePaymentQueryHandler> rpcQueryHandlerProvider) {
    return new DynamicAdvancePaymentQueryHandler_Factory(oemQueryHandlerProvider, rpcQueryHandlerProvider);
  }

  public static DynamicAdvancePaymentQueryHandler newInstance(
      IAdvancePaymentQueryHandler oemQueryHandler, IAdvancePaymentQueryHandler rpcQueryHandler) {
    return new DynamicAdvancePaymentQueryHandler(oemQueryHandler, rpcQueryHandler);
  }
}
