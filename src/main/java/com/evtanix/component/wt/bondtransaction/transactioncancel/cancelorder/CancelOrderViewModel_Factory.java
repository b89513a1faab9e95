/*
 * Builds CancelOrderViewModel instances from a BondTransactionRepository held behind a Provider.
 * get fetches a repository from that provider on every call and passes it to newInstance. create
 * only wraps the provider, and newInstance constructs directly from a repository the caller
 * already has.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelorder;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelOrderViewModel_Factory implements Factory<CancelOrderViewModel> {
  /**
   * Keeping the Provider defers resolving the repository until each get call.
   */
  private final Provider<BondTransactionRepository> repositoryProvider;

  public CancelOrderViewModel_Factory(
      Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelOrderViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CancelOrderViewModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new CancelOrderViewModel_Factory(repositoryProvider);
  }

  public static CancelOrderViewModel newInstance(BondTransactionRepository repository) {
    return new CancelOrderViewModel(repository);
  }
}
