/*
 * Builds BaseHistoryTransactionViewModel instances from a repository provider and an application
 * provider. get() pulls one value from each provider and passes both to newInstance, which calls
 * the constructor. create() only stores the two providers in a new factory.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import android.app.Application;

import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseHistoryTransactionViewModel_Factory implements Factory<BaseHistoryTransactionViewModel> {
  /**
   * Both providers are read on every get() and never cached here; whether calls share one
   * repository depends on how the provider is bound.
   */
  private final Provider<NdrrRepository> repositoryProvider;

  private final Provider<Application> contextProvider;

  public BaseHistoryTransactionViewModel_Factory(Provider<NdrrRepository> repositoryProvider,
      Provider<Application> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseHistoryTransactionViewModel get() {
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static BaseHistoryTransactionViewModel_Factory create(
      Provider<NdrrRepository> repositoryProvider, Provider<Application> contextProvider) {
    return new BaseHistoryTransactionViewModel_Factory(repositoryProvider, contextProvider);
  }

  public static BaseHistoryTransactionViewModel newInstance(NdrrRepository repository,
      Application context) {
    return new BaseHistoryTransactionViewModel(repository, context);
  }
}
