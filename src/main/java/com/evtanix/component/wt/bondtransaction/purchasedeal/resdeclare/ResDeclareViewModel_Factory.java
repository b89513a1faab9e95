/*
 * Creates ResDeclareViewModel objects for dependency injection. On each call, get() fetches a
 * BondTransactionRepository from the stored provider and hands it to newInstance, which builds a
 * fresh ViewModel every time. create() wraps a provider in a factory, and newInstance builds one
 * from a repository the caller already holds.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.resdeclare;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResDeclareViewModel_Factory implements Factory<ResDeclareViewModel> {
  private final Provider<BondTransactionRepository> repositoryProvider;

  public ResDeclareViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResDeclareViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ResDeclareViewModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new ResDeclareViewModel_Factory(repositoryProvider);
  }

  public static ResDeclareViewModel newInstance(BondTransactionRepository repository) {
    return new ResDeclareViewModel(repository);
  }
}
