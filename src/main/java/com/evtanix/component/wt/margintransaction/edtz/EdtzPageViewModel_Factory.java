/*
 * Builds EdtzPageViewModel instances for Dagger. Each get() takes an Application and a
 * DataRepository from the two stored providers and passes them, in that order, to the constructor.
 * create() only wraps the providers in a new factory. newInstance() lets a caller that already
 * holds both objects build one directly.
 */
package com.evtanix.component.wt.margintransaction.edtz;

import android.app.Application;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EdtzPageViewModel_Factory implements Factory<EdtzPageViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public EdtzPageViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public EdtzPageViewModel get() {
    // Both providers are asked on every call and nothing is cached here, so whether the repository
    // is shared depends on how its provider is scoped.
    return newInstance(applicationProvider.get(), dataRepositoryProvider.get());
  }

  public static EdtzPageViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    return new EdtzPageViewModel_Factory(applicationProvider, dataRepositoryProvider);
  }

  public static EdtzPageViewModel newInstance(Application application,
      DataRepository dataRepository) {
    return new EdtzPageViewModel(application, dataRepository);
  }
}
