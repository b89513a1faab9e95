/*
 * Dagger factory that supplies IMobileAuthService from the companion of MobileAuthModule; get and
 * the static provider call the same companion method, and create returns the single factory held
 * in InstanceHolder.
 */
package com.evtanix.component.di;

import com.evtanix.component.auth.mobileauth.IMobileAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileAuthModule_Companion_ProviderMobileAuthServiceFactory implements Factory<IMobileAuthService> {
  @Override
  public IMobileAuthService get() {
    return providerMobileAuthService();
  }

  public static MobileAuthModule_Companion_ProviderMobileAuthServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call invokes the companion method again, and a null result is rejected with an exception.
   */
  public static IMobileAuthService providerMobileAuthService() {
    return Preconditions.checkNotNullFromProvides(MobileAuthModule.Companion.providerMobileAuthService());
  }

  public static final class InstanceHolder {
    public static final MobileAuthModule_Companion_ProviderMobileAuthServiceFactory INSTANCE = new MobileAuthModule_Companion_ProviderMobileAuthServiceFactory();
  }
}
