/*
 * Builds WithdrawalViewModel instances from a BondTransactionRepository supplied by a Provider.
 * get resolves a repository from the provider on each call and forwards it to newInstance. create
 * just wraps a provider, and newInstance constructs directly from an existing repository.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.withdrawal;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
  /**
   * Holding the Provider means the repository is looked up at each get, not when the factory is
   * built.
   */
  private final Provider<BondTransactionRepository> repositoryProvider;

  public WithdrawalViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WithdrawalViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static WithdrawalViewModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new WithdrawalViewModel_Factory(repositoryProvider);
  }

  public static WithdrawalViewModel newInstance(BondTransactionRepository repository) {
    return new WithdrawalViewModel(repository);
  }
}
