/*
 * Creates VoteDeclareDeadlineResultViewModel objects for Dagger from two providers, one for a
 * coroutine dispatcher and one for a VoteQueryRepository. get takes a value from each and hands
 * both to newInstance, which calls the constructor; create only wraps the providers.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VoteDeclareDeadlineResultViewModel_Factory implements Factory<VoteDeclareDeadlineResultViewModel> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<VoteQueryRepository> repositoryProvider;

  public VoteDeclareDeadlineResultViewModel_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<VoteQueryRepository> repositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VoteDeclareDeadlineResultViewModel get() {
    // Both providers are queried on every call, dispatcher first, so each call returns a new view
    // model.
    return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static VoteDeclareDeadlineResultViewModel_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<VoteQueryRepository> repositoryProvider) {
    return new VoteDeclareDeadlineResultViewModel_Factory(coroutineDispatcherProvider, repositoryProvider);
  }

  /**
   * Lets a caller that already holds both values build the view model without going through
   * providers.
   */
  public static VoteDeclareDeadlineResultViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
      VoteQueryRepository repository) {
    return new VoteDeclareDeadlineResultViewModel(coroutineDispatcher, repository);
  }
}
