/*
 * Dagger factory that builds TransactionQueryViewModel from a TransactionQueryRepository and a
 * CoroutineDispatcher. It holds providers for both, and create() makes a new factory per call.
 * newInstance() lets callers build the view model directly from already resolved values.
 */
package com.evtanix.component.wt.blocktrade.query;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TransactionQueryViewModel_Factory implements Factory<TransactionQueryViewModel> {
  private final Provider<TransactionQueryRepository> transactionQueryRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public TransactionQueryViewModel_Factory(
      Provider<TransactionQueryRepository> transactionQueryRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.transactionQueryRepositoryProvider = transactionQueryRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public TransactionQueryViewModel get() {
    // Resolving the providers inside get() rather than in the constructor means each view model
    // receives whatever the providers return at that moment.
    return newInstance(transactionQueryRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static TransactionQueryViewModel_Factory create(
      Provider<TransactionQueryRepository> transactionQueryRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new TransactionQueryViewModel_Factory(transactionQueryRepositoryProvider, ioDispatcherProvider);
  }

  public static TransactionQueryViewModel newInstance(
      TransactionQueryRepository transactionQueryRepository, CoroutineDispatcher ioDispatcher) {
    return new TransactionQueryViewModel(transactionQueryRepository, ioDispatcher);
  }
}
