/*
 * Builds HoldingViewModel instances from DataRepository, Application and ICapitalService
 * providers. get() takes one value from each provider per call, in that order, and builds the view
 * model through newInstance(). create() wraps the providers, and newInstance() lets a caller that
 * already has all three objects build one directly. HoldingViewModel_HiltModules registers this
 * type under its class name.
 */
package com.evtanix.component.wt.margintransaction.holding;

import android.app.Application;

import com.evtanix.component.wt.capital.service.ICapitalService;
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HoldingViewModel_Factory implements Factory<HoldingViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ICapitalService> capitalServiceProvider;

  public HoldingViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<ICapitalService> capitalServiceProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.capitalServiceProvider = capitalServiceProvider;
  }

  @Override
  public HoldingViewModel get() {
    // Nothing is cached: two get() calls yield two view models, which share dependencies only if
    // the providers are scoped.
    return newInstance(dataRepositoryProvider.get(), applicationProvider.get(), capitalServiceProvider.get());
  }

  public static HoldingViewModel_Factory create(Provider<DataRepository> dataRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<ICapitalService> capitalServiceProvider) {
    return new HoldingViewModel_Factory(dataRepositoryProvider, applicationProvider, capitalServiceProvider);
  }

  public static HoldingViewModel newInstance(DataRepository dataRepository, Application application,
      ICapitalService capitalService) {
    return new HoldingViewModel(dataRepository, application, capitalService);
  }
}
