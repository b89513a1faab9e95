/*
 * Supplies VoteDeclareResultQueryViewModel to Dagger: the factory holds a dispatcher provider and
 * a VoteQueryRepository provider, and get draws one value from each and passes them through
 * newInstance to the constructor. create only wraps the two providers.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VoteDeclareResultQueryViewModel_Factory implements Factory<VoteDeclareResultQueryViewModel> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<VoteQueryRepository> repositoryProvider;

  public VoteDeclareResultQueryViewModel_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<VoteQueryRepository> repositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VoteDeclareResultQueryViewModel get() {
    // No caching here: each get re-reads both providers, dispatcher first, and builds a fresh view
    // model.
    return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static VoteDeclareResultQueryViewModel_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<VoteQueryRepository> repositoryProvider) {
    return new VoteDeclareResultQueryViewModel_Factory(coroutineDispatcherProvider, repositoryProvider);
  }

  /**
   * Static path for callers that already hold a dispatcher and a repository.
   */
  public static VoteDeclareResultQueryViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
      VoteQueryRepository repository) {
    return new VoteDeclareResultQueryViewModel(coroutineDispatcher, repository);
  }
}
