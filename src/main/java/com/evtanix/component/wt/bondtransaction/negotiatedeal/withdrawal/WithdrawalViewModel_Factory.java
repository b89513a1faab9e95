/*
 * Builds WithdrawalViewModel instances for Dagger from a repository provider. create() wraps the
 * provider, get() pulls a repository and delegates to newInstance, and newInstance calls the
 * constructor directly.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.withdrawal;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
  private final Provider<BondTransactionRepository> repositoryProvider;

  public WithdrawalViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WithdrawalViewModel get() {
    // Asks the provider on every call, so each new view model gets whatever repository the
    // provider hands out at that moment.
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
