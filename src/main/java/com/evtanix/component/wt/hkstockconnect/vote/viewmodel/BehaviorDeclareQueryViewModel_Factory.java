/*
 * Builds BehaviorDeclareQueryViewModel for Dagger from a CoroutineDispatcher provider and a
 * BehaviorDeclareRepository provider. get reads both and forwards them to newInstance, which
 * invokes the constructor; create just stores the providers in a new factory.
 */
package com.evtanix.component.wt.hkstockconnect.vote.viewmodel;

import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.BehaviorDeclareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BehaviorDeclareQueryViewModel_Factory implements Factory<BehaviorDeclareQueryViewModel> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Unlike the vote query factories, the repository supplied here is a BehaviorDeclareRepository.
   */
  private final Provider<BehaviorDeclareRepository> repositoryProvider;

  public BehaviorDeclareQueryViewModel_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<BehaviorDeclareRepository> repositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BehaviorDeclareQueryViewModel get() {
    // Every call re-reads both providers in order and returns a new view model.
    return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static BehaviorDeclareQueryViewModel_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<BehaviorDeclareRepository> repositoryProvider) {
    return new BehaviorDeclareQueryViewModel_Factory(coroutineDispatcherProvider, repositoryProvider);
  }

  /**
   * Static so a caller holding both values can skip the providers.
   */
  public static BehaviorDeclareQueryViewModel newInstance(CoroutineDispatcher coroutineDispatcher,
      BehaviorDeclareRepository repository) {
    return new BehaviorDeclareQueryViewModel(coroutineDispatcher, repository);
  }
}
