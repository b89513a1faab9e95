/*
 * Creates VoteDeclareViewModel for Dagger from a coroutine dispatcher provider and a
 * VoteDeclareRepository provider; get pulls both and passes them through newInstance to the
 * constructor, while create only wraps the providers.
 */
package com.evtanix.component.wt.hkstockconnect.vote.viewmodel;

import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteDeclareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VoteDeclareViewModel_Factory implements Factory<VoteDeclareViewModel> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Supplies a VoteDeclareRepository rather than the VoteQueryRepository the query view models
   * take.
   */
  private final Provider<VoteDeclareRepository> repositoryProvider;

  public VoteDeclareViewModel_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<VoteDeclareRepository> repositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VoteDeclareViewModel get() {
    // Each call reads both providers anew and returns a fresh view model.
    return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static VoteDeclareViewModel_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<VoteDeclareRepository> repositoryProvider) {
    return new VoteDeclareViewModel_Factory(coroutineDispatcherProvider, repositoryProvider);
  }

  /**
   * Static so the view model can be built from values already at hand.
   */
  public static VoteDeclareViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
      VoteDeclareRepository repository) {
    return new VoteDeclareViewModel(coroutineDispatcher, repository);
  }
}
