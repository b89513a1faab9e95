/*
 * Dagger factory that builds a MobileAuthDataRepository around the IMobileAuthService supplied by
 * the provider given to create() or the constructor.
 */
package com.evtanix.component.auth.mobileauth.data;

import com.evtanix.component.auth.mobileauth.IMobileAuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileAuthDataRepository_Factory implements Factory<MobileAuthDataRepository> {
  private final Provider<IMobileAuthService> authServiceProvider;

  public MobileAuthDataRepository_Factory(Provider<IMobileAuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public MobileAuthDataRepository get() {
    // The provider is called on every get(), so the service is obtained right away. This differs
    // from DynamicAuthService_Factory, where Lazy wrapping delays creating the service until it is
    // first used.
    return newInstance(authServiceProvider.get());
  }

  public static MobileAuthDataRepository_Factory create(
      Provider<IMobileAuthService> authServiceProvider) {
    return new MobileAuthDataRepository_Factory(authServiceProvider);
  }

  public static MobileAuthDataRepository newInstance(IMobileAuthService authService) {
    return new MobileAuthDataRepository(authService);
  }
}
