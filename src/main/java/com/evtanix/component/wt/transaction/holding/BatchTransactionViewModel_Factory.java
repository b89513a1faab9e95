/*
 * Creates BatchTransactionViewModel from a single PTTransactionRepository provider, fetching the
 * repository each time get() is called. HoldingElderViewModel_Factory takes a provider of this
 * view model, so it is also injected as a constructor argument of HoldingElderViewModel.
 */
package com.evtanix.component.wt.transaction.holding;

import com.evtanix.component.wt.transaction.base.datasource.PTTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchTransactionViewModel_Factory implements Factory<BatchTransactionViewModel> {
  private final Provider<PTTransactionRepository> transactionRepositoryProvider;

  public BatchTransactionViewModel_Factory(
      Provider<PTTransactionRepository> transactionRepositoryProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public BatchTransactionViewModel get() {
    return newInstance(transactionRepositoryProvider.get());
  }

  public static BatchTransactionViewModel_Factory create(
      Provider<PTTransactionRepository> transactionRepositoryProvider) {
    return new BatchTransactionViewModel_Factory(transactionRepositoryProvider);
  }

  public static BatchTransactionViewModel newInstance(PTTransactionRepository transactionRepository) {
    return new BatchTransactionViewModel(transactionRepository);
  }
}
