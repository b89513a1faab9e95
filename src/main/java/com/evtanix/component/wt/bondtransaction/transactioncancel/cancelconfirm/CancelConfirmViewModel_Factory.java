/*
 * Builds CancelConfirmViewModel instances from a BondTransactionRepository. The repository arrives
 * through a Provider. get asks that provider for a repository on every call and passes it to
 * newInstance, while create only wraps the provider and builds nothing yet.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelconfirm;

import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelConfirmViewModel_Factory implements Factory<CancelConfirmViewModel> {
  /**
   * A Provider is kept instead of a repository, so the repository is resolved again at each get
   * rather than once at construction.
   */
  private final Provider<BondTransactionRepository> repositoryProvider;

  public CancelConfirmViewModel_Factory(Provider<BondTransactionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelConfirmViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CancelConfirmViewModel_Factory create(
      Provider<BondTransactionRepository> repositoryProvider) {
    return new CancelConfirmViewModel_Factory(repositoryProvider);
  }

  public static CancelConfirmViewModel newInstance(BondTransactionRepository repository) {
    return new CancelConfirmViewModel(repository);
  }
}
