/*
 * Dagger factory for MobileRegisterViewModel, whose only dependency is an
 * IMobileAuthDataRepository. get() asks the stored provider for a repository each time.
 * newInstance builds a ViewModel from a repository the caller already holds.
 */
package com.evtanix.component.auth.mobileauth.register;

import com.evtanix.component.auth.mobileauth.data.IMobileAuthDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileRegisterViewModel_Factory implements Factory<MobileRegisterViewModel> {
  private final Provider<IMobileAuthDataRepository> mobileAuthDataRepositoryProvider;

  public MobileRegisterViewModel_Factory(
      Provider<IMobileAuthDataRepository> mobileAuthDataRepositoryProvider) {
    this.mobileAuthDataRepositoryProvider = mobileAuthDataRepositoryProvider;
  }

  @Override
  public MobileRegisterViewModel get() {
    // Unlike MobileLoginViewModel_Factory, no Context is passed, so the repository is the only
    // value this ViewModel receives.
    return newInstance(mobileAuthDataRepositoryProvider.get());
  }

  public static MobileRegisterViewModel_Factory create(
      Provider<IMobileAuthDataRepository> mobileAuthDataRepositoryProvider) {
    return new MobileRegisterViewModel_Factory(mobileAuthDataRepositoryProvider);
  }

  public static MobileRegisterViewModel newInstance(
      IMobileAuthDataRepository mobileAuthDataRepository) {
    return new MobileRegisterViewModel(mobileAuthDataRepository);
  }
}
