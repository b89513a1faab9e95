/*
 * Builds DynamicPwdManagerHandler objects for Dagger from two IPwdManagerHandler providers, one
 * for OEM and one for RPC. get takes one handler from each provider and hands both to the
 * constructor through newInstance.
 */
package com.evtanix.component.wt.onlinevoting.pwdmanager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicPwdManagerHandler_Factory implements Factory<DynamicPwdManagerHandler> {
  /**
   * Both providers have the same type, so only their position separates the OEM handler from the
   * RPC handler.
   */
  private final Provider<IPwdManagerHandler> oemPwdManagerHandlerProvider;

  private final Provider<IPwdManagerHandler> rpcPwdManagerHandlerProvider;

  public DynamicPwdManagerHandler_Factory(
      Provider<IPwdManagerHandler> oemPwdManagerHandlerProvider,
      Provider<IPwdManagerHandler> rpcPwdManagerHandlerProvider) {
    this.oemPwdManagerHandlerProvider = oemPwdManagerHandlerProvider;
    this.rpcPwdManagerHandlerProvider = rpcPwdManagerHandlerProvider;
  }

  @Override
  public DynamicPwdManagerHandler get() {
    return newInstance(oemPwdManagerHandlerProvider.get(), rpcPwdManagerHandlerProvider.get());
  }

  public static DynamicPwdManagerHandler_Factory create(
      Provider<IPwdManagerHandler> oemPwdManagerHandlerProvider,
      Provider<IPwdManagerHandler> rpcPwdManagerHandlerProvider) {
    return new DynamicPwdManagerHandler_Factory(oemPwdManagerHandlerProvider, rpcPwdManagerHandlerProvider);
  }

  /**
   * The arguments must stay in OEM, RPC order. Swapping them would still compile, because both
   * parameters are the same interface, but each handler would end up in the wrong role.
   */
  public static DynamicPwdManagerHandler newInstance(IPwdManagerHandler oemPwdManagerHandler,
      IPwdManagerHandler rpcPwdManagerHandler) {
    return new DynamicPwdManagerHandler(oemPwdManagerHandler, rpcPwdManagerHandler);
  }
}
