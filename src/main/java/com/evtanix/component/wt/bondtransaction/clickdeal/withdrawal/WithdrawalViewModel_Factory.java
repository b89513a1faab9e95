/*
 * Dagger factory that builds a WithdrawalViewModel from a BondTransactionRepository. It asks the
 * provider for a repository on every get call, so each new ViewModel receives whatever instance
 * the provider returns at that moment.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.withdrawal;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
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

  // Static entry point that skips the provider, for callers that already hold a repository
  // instance.
  public static WithdrawalViewModel newInstance(BondTransactionRepository repository) {
    return new WithdrawalViewModel(repository);
  }
}
