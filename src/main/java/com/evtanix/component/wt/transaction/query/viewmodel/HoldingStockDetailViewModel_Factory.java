/*
 * Builds HoldingStockDetailViewModel instances for Dagger. Unlike its sibling factories, it takes
 * the TransactionQueryRepository provider first and the Application provider second. Each get()
 * reads both providers and forwards them in that same order to newInstance.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HoldingStockDetailViewModel_Factory implements Factory<HoldingStockDetailViewModel> {
  private final Provider<TransactionQueryRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public HoldingStockDetailViewModel_Factory(
      Provider<TransactionQueryRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HoldingStockDetailViewModel get() {
    // The repository is fetched before the Application because the view model constructor declares
    // them in that order. Each call yields a new view model.
    return newInstance(repositoryProvider.get(), applicationProvider.get());
  }

  public static HoldingStockDetailViewModel_Factory create(
      Provider<TransactionQueryRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new HoldingStockDetailViewModel_Factory(repositoryProvider, applicationProvider);
  }

  /**
   * The parameter order mirrors the constructor: repository first, then Application. Swapping it
   * to match the other factories would not compile against this constructor.
   */
  public static HoldingStockDetailViewModel newInstance(TransactionQueryRepository repository,
      Application application) {
    return new HoldingStockDetailViewModel(repository, application);
  }
}
