/*
 * Builds OpponentInfoAddViewModel instances from a BondTransactionRepository provider. get fetches
 * the repository and passes it to the static newInstance, which calls the constructor directly.
 */
package com.evtanix.component.wt.bondtransaction.info.opponent;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpponentInfoAddViewModel_Factory implements Factory<OpponentInfoAddViewModel> {
  private final Provider<BondTransactionRepository> repositoryProvider;

  public OpponentInfoAddViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OpponentInfoAddViewModel get() {
    // Each call fetches the repository again and constructs a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static OpponentInfoAddViewModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new OpponentInfoAddViewModel_Factory(repositoryProvider);
  }

  /**
   * Usable without a provider when a repository is already at hand.
   */
  public static OpponentInfoAddViewModel newInstance(BondTransactionRepository repository) {
    return new OpponentInfoAddViewModel(repository);
  }
}
