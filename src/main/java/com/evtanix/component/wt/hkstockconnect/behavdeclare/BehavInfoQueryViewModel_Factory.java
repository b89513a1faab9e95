/*
 * Dagger factory that builds BehavInfoQueryViewModel from a coroutine dispatcher and a
 * VoteQueryRepository, each taken from its own Provider. create stores the two providers, and get
 * pulls one value from each and hands them, in constructor order, to newInstance, which calls the
 * constructor.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare;

import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BehavInfoQueryViewModel_Factory implements Factory<BehavInfoQueryViewModel> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<VoteQueryRepository> repositoryProvider;

  public BehavInfoQueryViewModel_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<VoteQueryRepository> repositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BehavInfoQueryViewModel get() {
    // Each call asks both providers again and builds a new view model, so whether dispatcher or
    // repository instances are shared depends on the providers, not on this factory.
    return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static BehavInfoQueryViewModel_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<VoteQueryRepository> repositoryProvider) {
    return new BehavInfoQueryViewModel_Factory(coroutineDispatcherProvider, repositoryProvider);
  }

  /**
   * Static so code that already holds both values can build the view model without any providers.
   */
  public static BehavInfoQueryViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
      VoteQueryRepository repository) {
    return new BehavInfoQueryViewModel(coroutineDispatcher, repository);
  }
}
