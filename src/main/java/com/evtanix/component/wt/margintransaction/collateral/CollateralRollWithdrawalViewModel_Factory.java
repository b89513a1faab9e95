/*
 * Builds CollateralRollWithdrawalViewModel instances for Dagger from a DataRepository, the
 * Application and a CoroutineDispatcher. get() resolves the three stored providers and passes the
 * values to newInstance, which calls the view model's constructor. Unlike the collateral roll base
 * factories, the repository comes first in every parameter list here.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import android.app.Application;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CollateralRollWithdrawalViewModel_Factory implements Factory<CollateralRollWithdrawalViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  /**
   * The dispatcher comes from the dependency graph like the other inputs, so its binding decides
   * which dispatcher the view model receives.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public CollateralRollWithdrawalViewModel_Factory(Provider<DataRepository> repositoryProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public CollateralRollWithdrawalViewModel get() {
    // Every call resolves all three providers again and builds a new view model, in repository,
    // application, dispatcher order.
    return newInstance(repositoryProvider.get(), applicationProvider.get(), coroutineDispatcherProvider.get());
  }

  public static CollateralRollWithdrawalViewModel_Factory create(
      Provider<DataRepository> repositoryProvider, Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    // Static shortcut to the constructor with no caching, so each call returns a new factory.
    return new CollateralRollWithdrawalViewModel_Factory(repositoryProvider, applicationProvider, coroutineDispatcherProvider);
  }

  public static CollateralRollWithdrawalViewModel newInstance(DataRepository repository,
      Application application, CoroutineDispatcher coroutineDispatcher) {
    // Does no null checks; the three arguments are handed to the constructor exactly as given.
    return new CollateralRollWithdrawalViewModel(repository, application, coroutineDispatcher);
  }
}
