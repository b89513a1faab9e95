/*
 * Builds BaseQueryTodayTradeViewModel instances from a single repository provider. get() asks the
 * provider for a repository and hands it to newInstance, so each get() call constructs a new view
 * model.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseQueryTodayTradeViewModel_Factory implements Factory<BaseQueryTodayTradeViewModel> {
  private final Provider<NdrrRepository> repositoryProvider;

  public BaseQueryTodayTradeViewModel_Factory(Provider<NdrrRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BaseQueryTodayTradeViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static BaseQueryTodayTradeViewModel_Factory create(
      Provider<NdrrRepository> repositoryProvider) {
    return new BaseQueryTodayTradeViewModel_Factory(repositoryProvider);
  }

  /**
   * Static, so code that already holds a repository can build the view model without going through
   * a Provider.
   */
  public static BaseQueryTodayTradeViewModel newInstance(NdrrRepository repository) {
    return new BaseQueryTodayTradeViewModel(repository);
  }
}
