/*
 * Builds BaseMyRepurchaseViewModel objects for Dagger from two providers, a repository and the
 * Application. get() takes one value from each provider and passes them to newInstance, which
 * calls the constructor. create() only wraps the two providers in a new factory.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my;

import android.app.Application;

import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link BaseMyRepurchaseViewModel} instances.
 */
public final class BaseMyRepurchaseViewModel_Factory implements Factory<BaseMyRepurchaseViewModel> {
  /**
   * Asked again on every get() call, so the factory keeps no view model of its own.
   */
  private final Provider<NdrrRepository> repositoryProvider;

  private final Provider<Application> contextProvider;

  public BaseMyRepurchaseViewModel_Factory(Provider<NdrrRepository> repositoryProvider,
      Provider<Application> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseMyRepurchaseViewModel get() {
    // Each call returns a new view model: the repository is read first, then the application,
    // matching the constructor's parameter order.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static BaseMyRepurchaseViewModel_Factory create(
      Provider<NdrrRepository> repositoryProvider, Provider<Application> contextProvider) {
    return new BaseMyRepurchaseViewModel_Factory(repositoryProvider, contextProvider);
  }

  public static BaseMyRepurchaseViewModel newInstance(NdrrRepository repository,
      Application context) {
    return new BaseMyRepurchaseViewModel(repository, context);
  }
}
