/*
 * Creates MarketViewModel instances from a provider of BondTransactionRepository. get() fetches a
 * repository and passes it to newInstance, so every call returns a new view model.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.market;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketViewModel_Factory implements Factory<MarketViewModel> {
  private final Provider<BondTransactionRepository> repositoryProvider;

  public MarketViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MarketViewModel get() {
    // The provider is queried on every call, so whether repositories are shared depends on how
    // that provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static MarketViewModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new MarketViewModel_Factory(repositoryProvider);
  }

  public static MarketViewModel newInstance(BondTransactionRepository repository) {
    return new MarketViewModel(repository);
  }
}
