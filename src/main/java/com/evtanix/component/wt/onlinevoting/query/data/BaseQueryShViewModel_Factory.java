/*
 * Supplies BaseQueryShViewModel instances. Each get() draws one BaseQueryRepository and one
 * IQueryHandler from the stored providers and builds the view model through newInstance. create()
 * only wraps the providers, and newInstance builds the view model from ready instances without
 * going through providers.
 */
package com.evtanix.component.wt.onlinevoting.query.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseQueryShViewModel_Factory implements Factory<BaseQueryShViewModel> {
  private final Provider<BaseQueryRepository> repositoryProvider;

  private final Provider<IQueryHandler> iQueryHandlerProvider;

  public BaseQueryShViewModel_Factory(Provider<BaseQueryRepository> repositoryProvider,
      Provider<IQueryHandler> iQueryHandlerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.iQueryHandlerProvider = iQueryHandlerProvider;
  }

  @Override
  public BaseQueryShViewModel get() {
    // The repository is fetched before the handler. A fresh view model is returned on every call,
    // and any sharing of its dependencies is left to their providers.
    return newInstance(repositoryProvider.get(), iQueryHandlerProvider.get());
  }

  public static BaseQueryShViewModel_Factory create(
      Provider<BaseQueryRepository> repositoryProvider,
      Provider<IQueryHandler> iQueryHandlerProvider) {
    return new BaseQueryShViewModel_Factory(repositoryProvider, iQueryHandlerProvider);
  }

  public static BaseQueryShViewModel newInstance(BaseQueryRepository repository,
      IQueryHandler iQueryHandler) {
    return new BaseQueryShViewModel(repository, iQueryHandler);
  }
}
