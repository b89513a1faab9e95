/*
 * Produces VoteDeclareQueryViewModel for Dagger from a coroutine dispatcher provider and a
 * VoteQueryRepository provider: get fetches both and routes them through newInstance to the
 * constructor, and create only wraps the providers.
 */
package com.evtanix.component.wt.hkstockconnect.vote.viewmodel;

import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VoteDeclareQueryViewModel_Factory implements Factory<VoteDeclareQueryViewModel> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<VoteQueryRepository> repositoryProvider;

  public VoteDeclareQueryViewModel_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<VoteQueryRepository> repositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VoteDeclareQueryViewModel get() {
    // Fetches dispatcher then repository on each call, so this factory never reuses a view model.
    return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static VoteDeclareQueryViewModel_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<VoteQueryRepository> repositoryProvider) {
    return new VoteDeclareQueryViewModel_Factory(coroutineDispatcherProvider, repositoryProvider);
  }

  /**
   * Static entry for callers that already have both dependencies in hand.
   */
  public static VoteDeclareQueryViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
      VoteQueryRepository repository) {
    return new VoteDeclareQueryViewModel(coroutineDispatcher, repository);
  }
}
