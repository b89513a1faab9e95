/*
 * Builds BasePwdManagerViewModel objects for Dagger from two providers, one for
 * PwdManagerRepository and one for IPwdManagerHandler. create wraps the providers in a new
 * factory, get pulls one value from each, and newInstance passes them to the view model
 * constructor.
 */
package com.evtanix.component.wt.onlinevoting.pwdmanager;

import com.evtanix.component.wt.onlinevoting.data.datasource.pwdmanager.PwdManagerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasePwdManagerViewModel_Factory implements Factory<BasePwdManagerViewModel> {
  private final Provider<PwdManagerRepository> pwdManagerRepositoryProvider;

  private final Provider<IPwdManagerHandler> iPwdManagerHandlerProvider;

  public BasePwdManagerViewModel_Factory(
      Provider<PwdManagerRepository> pwdManagerRepositoryProvider,
      Provider<IPwdManagerHandler> iPwdManagerHandlerProvider) {
    this.pwdManagerRepositoryProvider = pwdManagerRepositoryProvider;
    this.iPwdManagerHandlerProvider = iPwdManagerHandlerProvider;
  }

  @Override
  public BasePwdManagerViewModel get() {
    // Each get call asks both providers again, repository first. Whether the view models share a
    // repository or handler depends on how those providers are scoped.
    return newInstance(pwdManagerRepositoryProvider.get(), iPwdManagerHandlerProvider.get());
  }

  public static BasePwdManagerViewModel_Factory create(
      Provider<PwdManagerRepository> pwdManagerRepositoryProvider,
      Provider<IPwdManagerHandler> iPwdManagerHandlerProvider) {
    return new BasePwdManagerViewModel_Factory(pwdManagerRepositoryProvider, iPwdManagerHandlerProvider);
  }

  /**
   * This lets callers build the view model directly with their own repository and handler,
   * bypassing the providers.
   */
  public static BasePwdManagerViewModel newInstance(PwdManagerRepository pwdManagerRepository,
      IPwdManagerHandler iPwdManagerHandler) {
    return new BasePwdManagerViewModel(pwdManagerRepository, iPwdManagerHandler);
  }
}
