/*
 * Builds a HoldingViewModel from a BondTransactionRepository provider. Each get asks the provider
 * for a repository and passes it to newInstance.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.holding;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HoldingViewModel_Factory implements Factory<HoldingViewModel> {
  private final Provider<BondTransactionRepository> repositoryProvider;

  public HoldingViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HoldingViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static alternative to the constructor that only stores the provider.
   */
  public static HoldingViewModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new HoldingViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds directly from a ready repository.
   */
  public static HoldingViewModel newInstance(BondTransactionRepository repository) {
    return new HoldingViewModel(repository);
  }
}
