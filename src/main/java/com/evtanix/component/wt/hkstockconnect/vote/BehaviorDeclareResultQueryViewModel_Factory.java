/*
 * Creates BehaviorDeclareResultQueryViewModel through its constructor. get() takes one value from
 * each provider, the dispatcher first and then the repository, and passes both to the constructor.
 * create wraps the two providers for use by a component. newInstance builds a view model from
 * values the caller already holds, with no provider involved.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.BehaviorDeclareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BehaviorDeclareResultQueryViewModel_Factory implements Factory<BehaviorDeclareResultQueryViewModel> {
  /**
   * Supplies the CoroutineDispatcher handed to the view model's constructor.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<BehaviorDeclareRepository> repositoryProvider;

  public BehaviorDeclareResultQueryViewModel_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<BehaviorDeclareRepository> repositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BehaviorDeclareResultQueryViewModel get() {
    // Returns a new view model on every call. Nothing is cached here, and both providers are read
    // again each time.
    return newInstance(coroutineDispatcherProvider.get(), repositoryProvider.get());
  }

  public static BehaviorDeclareResultQueryViewModel_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<BehaviorDeclareRepository> repositoryProvider) {
    return new BehaviorDeclareResultQueryViewModel_Factory(coroutineDispatcherProvider, repositoryProvider);
  }

  public static BehaviorDeclareResultQueryViewModel newInstance(
      CoroutineDispatcher coroutineDispatcher, BehaviorDeclareRepository repository) {
    // Arguments go in constructor order: dispatcher, then repository.
    return new BehaviorDeclareResultQueryViewModel(coroutineDispatcher, repository);
  }
}
