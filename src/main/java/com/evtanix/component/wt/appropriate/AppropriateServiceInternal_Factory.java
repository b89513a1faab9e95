/*
 * Supplies AppropriateServiceInternal objects built from two IAppropriateService delegates. get
 * resolves both providers and passes the results on through newInstance, and create wraps the
 * providers in a new factory.
 */
package com.evtanix.component.wt.appropriate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppropriateServiceInternal_Factory implements Factory<AppropriateServiceInternal> {
  private final Provider<IAppropriateService> oemAppropriateServiceDelegateProvider;

  private final Provider<IAppropriateService> rpcAppropriateServiceDelegateProvider;

  public AppropriateServiceInternal_Factory(
      Provider<IAppropriateService> oemAppropriateServiceDelegateProvider,
      Provider<IAppropriateService> rpcAppropriateServiceDelegateProvider) {
    this.oemAppropriateServiceDelegateProvider = oemAppropriateServiceDelegateProvider;
    this.rpcAppropriateServiceDelegateProvider = rpcAppropriateServiceDelegateProvider;
  }

  @Override
  public AppropriateServiceInternal get() {
    // Both delegates have the same type, so the compiler cannot catch a swap: the oem delegate
    // must stay first and the rpc delegate second in every call here, in create and in
    // newInstance.
    return newInstance(oemAppropriateServiceDelegateProvider.get(), rpcAppropriateServiceDelegateProvider.get());
  }

  public static AppropriateServiceInternal_Factory create(
      Provider<IAppropriateService> oemAppropriateServiceDelegateProvider,
      Provider<IAppropriateService> rpcAppropriateServiceDelegateProvider) {
    return new AppropriateServiceInternal_Factory(oemAppropriateServiceDelegateProvider, rpcAppropriateServiceDelegateProvider);
  }

  public static AppropriateServiceInternal newInstance(
      IAppropriateService oemAppropriateServiceDelegate,
      IAppropriateService rpcAppropriateServiceDelegate) {
    return new AppropriateServiceInternal(oemAppropriateServiceDelegate, rpcAppropriateServiceDelegate);
  }
}
