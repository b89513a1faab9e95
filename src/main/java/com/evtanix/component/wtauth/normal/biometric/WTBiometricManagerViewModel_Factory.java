/*
 * Dagger factory that builds a WTBiometricManagerViewModel from the WtLoginUseCase its provider
 * returns. Each get call asks the provider for a use case and passes it to newInstance, which
 * creates a new view model every time. create wraps a provider in a factory, and newInstance
 * builds the view model from a use case that is already resolved.
 */
package com.evtanix.component.wtauth.normal.biometric;

import com.evtanix.component.wt.domain.WtLoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WTBiometricManagerViewModel_Factory implements Factory<WTBiometricManagerViewModel> {
  private final Provider<WtLoginUseCase> wtLoginUseCaseProvider;

  public WTBiometricManagerViewModel_Factory(Provider<WtLoginUseCase> wtLoginUseCaseProvider) {
    this.wtLoginUseCaseProvider = wtLoginUseCaseProvider;
  }

  @Override
  public WTBiometricManagerViewModel get() {
    return newInstance(wtLoginUseCaseProvider.get());
  }

  public static WTBiometricManagerViewModel_Factory create(
      Provider<WtLoginUseCase> wtLoginUseCaseProvider) {
    return new WTBiometricManagerViewModel_Factory(wtLoginUseCaseProvider);
  }

  public static WTBiometricManagerViewModel newInstance(WtLoginUseCase wtLoginUseCase) {
    return new WTBiometricManagerViewModel(wtLoginUseCase);
  }
}
