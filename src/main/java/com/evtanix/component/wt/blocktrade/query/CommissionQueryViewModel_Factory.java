/*
 * Dagger factory that builds CommissionQueryViewModel from a repository and a coroutine
 * dispatcher. It holds providers rather than values, and create() makes a new factory per call.
 * newInstance() takes already resolved arguments for direct construction.
 */
package com.evtanix.component.wt.blocktrade.query;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CommissionQueryViewModel_Factory implements Factory<CommissionQueryViewModel> {
  private final Provider<CommissionQueryRepository> commissionQueryRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CommissionQueryViewModel_Factory(
      Provider<CommissionQueryRepository> commissionQueryRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.commissionQueryRepositoryProvider = commissionQueryRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CommissionQueryViewModel get() {
    // Both providers are resolved on every call, so each view model gets whatever repository and
    // dispatcher the providers return at that moment.
    return newInstance(commissionQueryRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static CommissionQueryViewModel_Factory create(
      Provider<CommissionQueryRepository> commissionQueryRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CommissionQueryViewModel_Factory(commissionQueryRepositoryProvider, ioDispatcherProvider);
  }

  public static CommissionQueryViewModel newInstance(
      CommissionQueryRepository commissionQueryRepository, CoroutineDispatcher ioDispatcher) {
    return new CommissionQueryViewModel(commissionQueryRepository, ioDispatcher);
  }
}
