/*
 * Builds BasePwdManagerQueryViewModel instances for Dagger. The factory keeps two providers, and
 * each get() call pulls one repository and one pwd query handler from them and passes both to the
 * view model constructor through newInstance. create() only wraps the providers, while newInstance
 * lets callers build the view model from instances they already have.
 */
package com.evtanix.component.wt.onlinevoting.query.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasePwdManagerQueryViewModel_Factory implements Factory<BasePwdManagerQueryViewModel> {
  private final Provider<BaseQueryRepository> baseQueryRepositoryProvider;

  private final Provider<IPwdQueryHandler> iPwdQueryHandlerProvider;

  public BasePwdManagerQueryViewModel_Factory(
      Provider<BaseQueryRepository> baseQueryRepositoryProvider,
      Provider<IPwdQueryHandler> iPwdQueryHandlerProvider) {
    this.baseQueryRepositoryProvider = baseQueryRepositoryProvider;
    this.iPwdQueryHandlerProvider = iPwdQueryHandlerProvider;
  }

  @Override
  public BasePwdManagerQueryViewModel get() {
    // Both providers are asked on every call, so whether the repository or the handler is shared
    // between view models depends on how those providers are scoped, not on this factory.
    return newInstance(baseQueryRepositoryProvider.get(), iPwdQueryHandlerProvider.get());
  }

  public static BasePwdManagerQueryViewModel_Factory create(
      Provider<BaseQueryRepository> baseQueryRepositoryProvider,
      Provider<IPwdQueryHandler> iPwdQueryHandlerProvider) {
    return new BasePwdManagerQueryViewModel_Factory(baseQueryRepositoryProvider, iPwdQueryHandlerProvider);
  }

  public static BasePwdManagerQueryViewModel newInstance(BaseQueryRepository baseQueryRepository,
      IPwdQueryHandler iPwdQueryHandler) {
    return new BasePwdManagerQueryViewModel(baseQueryRepository, iPwdQueryHandler);
  }
}
