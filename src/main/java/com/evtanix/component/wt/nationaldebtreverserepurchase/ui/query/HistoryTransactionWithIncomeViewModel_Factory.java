/*
 * Builds HistoryTransactionWithIncomeViewModel objects for Dagger from two providers, one for the
 * repository and one for the out-data service. The static create method wraps the providers in a
 * factory, and get resolves both and hands them to newInstance. Code that already holds the
 * dependencies can call newInstance directly. Both paths end in the same constructor.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import com.evtanix.component.wt.nationaldebtreverserepurchase.IOutDataService;
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryTransactionWithIncomeViewModel_Factory implements Factory<HistoryTransactionWithIncomeViewModel> {
  private final Provider<NdrrRepository> repositoryProvider;

  /**
   * Resolved on each get call, alongside repositoryProvider.
   */
  private final Provider<IOutDataService> outDataServiceProvider;

  public HistoryTransactionWithIncomeViewModel_Factory(Provider<NdrrRepository> repositoryProvider,
      Provider<IOutDataService> outDataServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.outDataServiceProvider = outDataServiceProvider;
  }

  @Override
  public HistoryTransactionWithIncomeViewModel get() {
    // Both providers are queried on every call and newInstance always uses new, so each get yields
    // a distinct view model even when the dependencies are shared.
    return newInstance(repositoryProvider.get(), outDataServiceProvider.get());
  }

  public static HistoryTransactionWithIncomeViewModel_Factory create(
      Provider<NdrrRepository> repositoryProvider,
      Provider<IOutDataService> outDataServiceProvider) {
    return new HistoryTransactionWithIncomeViewModel_Factory(repositoryProvider, outDataServiceProvider);
  }

  /**
   * Bypasses the providers entirely, so the caller is responsible for passing both dependencies.
   */
  public static HistoryTransactionWithIncomeViewModel newInstance(NdrrRepository repository,
      IOutDataService outDataService) {
    return new HistoryTransactionWithIncomeViewModel(repository, outDataService);
  }
}
