/*
 * Builds DynamicAuthService instances from two IMobileAuthService providers, one passed as the OEM
 * service and one as the RPC service. get() wraps each provider with DoubleCheck.lazy, so neither
 * service is created when the DynamicAuthService is built. Each service is fetched on the first
 * get() of its Lazy and then cached in that Lazy.
 */
package com.evtanix.component.auth.mobile;

import com.evtanix.component.auth.mobileauth.IMobileAuthService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicAuthService_Factory implements Factory<DynamicAuthService> {
  private final Provider<IMobileAuthService> oemMobileAuthServiceProvider;

  private final Provider<IMobileAuthService> rpcMobileAuthServiceProvider;

  public DynamicAuthService_Factory(
      Provider<IMobileAuthService> oemMobileAuthServiceProvider,
      Provider<IMobileAuthService> rpcMobileAuthServiceProvider) {
    this.oemMobileAuthServiceProvider = oemMobileAuthServiceProvider;
    this.rpcMobileAuthServiceProvider = rpcMobileAuthServiceProvider;
  }

  @Override
  public DynamicAuthService get() {
    // Each call wraps the providers anew, so the caching belongs to one DynamicAuthService.
    // Whether two instances end up with the same service objects depends only on the providers
    // given to create().
    return newInstance(DoubleCheck.lazy(oemMobileAuthServiceProvider), DoubleCheck.lazy(rpcMobileAuthServiceProvider));
  }

  public static DynamicAuthService_Factory create(
      Provider<IMobileAuthService> oemMobileAuthServiceProvider,
      Provider<IMobileAuthService> rpcMobileAuthServiceProvider) {
    return new DynamicAuthService_Factory(oemMobileAuthServiceProvider, rpcMobileAuthServiceProvider);
  }

  public static DynamicAuthService newInstance(Lazy<IMobileAuthService> oemMobileAuthService,
      Lazy<IMobileAuthService> rpcMobileAuthService) {
    return new DynamicAuthService(oemMobileAuthService, rpcMobileAuthService);
  }
}
