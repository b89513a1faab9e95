/*
 * Produces OrderDeclareViewModel objects for Dagger from a repository provider. create() wraps the
 * provider, get() reads it and calls newInstance, and newInstance calls the constructor directly.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.orderdeclare;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDeclareViewModel_Factory implements Factory<OrderDeclareViewModel> {
  private final Provider<BondTransactionRepository> repositoryProvider;

  public OrderDeclareViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderDeclareViewModel get() {
    // Each call builds a fresh view model and asks the provider again, so nothing is cached at
    // this level.
    return newInstance(repositoryProvider.get());
  }

  public static OrderDeclareViewModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new OrderDeclareViewModel_Factory(repositoryProvider);
  }

  public static OrderDeclareViewModel newInstance(BondTransactionRepository repository) {
    return new OrderDeclareViewModel(repository);
  }
}
