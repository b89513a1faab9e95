/*
 * Creates BaseQuerySzViewModel objects from a BaseQueryRepository provider and an IQueryHandler
 * provider. get() asks each provider once per call and forwards the results to newInstance, which
 * calls the constructor. create() is the static way to build the factory from the two providers.
 */
package com.evtanix.component.wt.onlinevoting.query.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseQuerySzViewModel_Factory implements Factory<BaseQuerySzViewModel> {
  private final Provider<BaseQueryRepository> repositoryProvider;

  private final Provider<IQueryHandler> iQueryHandlerProvider;

  public BaseQuerySzViewModel_Factory(Provider<BaseQueryRepository> repositoryProvider,
      Provider<IQueryHandler> iQueryHandlerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.iQueryHandlerProvider = iQueryHandlerProvider;
  }

  @Override
  public BaseQuerySzViewModel get() {
    // Nothing is cached here, so every call yields a new view model; whether the repository and
    // the handler are also new is decided by their providers.
    return newInstance(repositoryProvider.get(), iQueryHandlerProvider.get());
  }

  public static BaseQuerySzViewModel_Factory create(
      Provider<BaseQueryRepository> repositoryProvider,
      Provider<IQueryHandler> iQueryHandlerProvider) {
    return new BaseQuerySzViewModel_Factory(repositoryProvider, iQueryHandlerProvider);
  }

  public static BaseQuerySzViewModel newInstance(BaseQueryRepository repository,
      IQueryHandler iQueryHandler) {
    return new BaseQuerySzViewModel(repository, iQueryHandler);
  }
}
