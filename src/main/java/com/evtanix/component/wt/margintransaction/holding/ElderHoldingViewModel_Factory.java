/*
 * Creates ElderHoldingViewModel objects for Dagger, the type that
 * ElderHoldingViewModel_HiltModules binds into the ViewModel map. Each get() draws a
 * DataRepository, an Application and an ICapitalService from the stored providers and passes them,
 * in that order, to newInstance().
 */
package com.evtanix.component.wt.margintransaction.holding;

import android.app.Application;

import com.evtanix.component.wt.capital.service.ICapitalService;
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderHoldingViewModel_Factory implements Factory<ElderHoldingViewModel> {
  /**
   * The provider fields are final and set only in the constructor, so a factory always uses the
   * providers it was created with.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ICapitalService> capitalServiceProvider;

  public ElderHoldingViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<ICapitalService> capitalServiceProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.capitalServiceProvider = capitalServiceProvider;
  }

  @Override
  public ElderHoldingViewModel get() {
    return newInstance(dataRepositoryProvider.get(), applicationProvider.get(), capitalServiceProvider.get());
  }

  public static ElderHoldingViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider, Provider<Application> applicationProvider,
      Provider<ICapitalService> capitalServiceProvider) {
    return new ElderHoldingViewModel_Factory(dataRepositoryProvider, applicationProvider, capitalServiceProvider);
  }

  /**
   * Passes the arguments straight to the constructor without checking them.
   */
  public static ElderHoldingViewModel newInstance(DataRepository dataRepository,
      Application application, ICapitalService capitalService) {
    return new ElderHoldingViewModel(dataRepository, application, capitalService);
  }
}
