/*
 * Builds TenderOfferStockListQueryViewModel instances for Dagger, passing the repository into the
 * view model's constructor.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base;

import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TenderOfferStockListQueryViewModel_Factory implements Factory<TenderOfferStockListQueryViewModel> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  public TenderOfferStockListQueryViewModel_Factory(
      Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public TenderOfferStockListQueryViewModel get() {
    // Calls the provider and the constructor on every get, so each call yields a new view model;
    // whether the repository is shared depends on its provider.
    return newInstance(dataRepositoryProvider.get());
  }

  public static TenderOfferStockListQueryViewModel_Factory create(
      Provider<IDataRepository> dataRepositoryProvider) {
    return new TenderOfferStockListQueryViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * Static, so a view model can be built from an already obtained repository without going through
   * a provider.
   */
  public static TenderOfferStockListQueryViewModel newInstance(IDataRepository dataRepository) {
    return new TenderOfferStockListQueryViewModel(dataRepository);
  }
}
