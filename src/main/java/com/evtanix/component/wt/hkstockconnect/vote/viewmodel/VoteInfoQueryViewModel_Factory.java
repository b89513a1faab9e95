/*
 * Builds VoteInfoQueryViewModel for Dagger from a CoroutineDispatcher provider and a
 * VoteQueryRepository provider; get takes one value from each and hands them through newInstance
 * to the constructor, and create only wraps the providers.
 */
package com.evtanix.component.wt.hkstockconnect.vote.viewmodel;

import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VoteInfoQueryViewModel_Factory implements Factory<VoteInfoQueryViewModel> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<VoteQueryRepository> repositoryProvider;

  public VoteInfoQueryViewModel_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<VoteQueryRepository> repositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VoteInfoQueryViewModel get() {
    // Both providers are read on every call, dispatcher first, so each call yields a separate view
    // model.
    return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static VoteInfoQueryViewModel_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<VoteQueryRepository> repositoryProvider) {
    return new VoteInfoQueryViewModel_Factory(coroutineDispatcherProvider, repositoryProvider);
  }

  /**
   * Static so callers holding a dispatcher and a repository can build the view model directly.
   */
  public static VoteInfoQueryViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
      VoteQueryRepository repository) {
    return new VoteInfoQueryViewModel(coroutineDispatcher, repository);
  }
}
