/*
 * Creates PurchasedeclareViewModel objects for Dagger. create() wraps a repository provider, get()
 * takes a repository from it and calls newInstance, and newInstance invokes the constructor.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.dodeclare;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchasedeclareViewModel_Factory implements Factory<PurchasedeclareViewModel> {
  private final Provider<BondTransactionRepository> repositoryProvider;

  public PurchasedeclareViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PurchasedeclareViewModel get() {
    // Nothing is cached here; every get() call builds a new view model with a repository obtained
    // from the provider at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static PurchasedeclareViewModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new PurchasedeclareViewModel_Factory(repositoryProvider);
  }

  public static PurchasedeclareViewModel newInstance(BondTransactionRepository repository) {
    return new PurchasedeclareViewModel(repository);
  }
}
