/*
 * Builds BaseHoldingViewModel instances from DataRepository, Application and ICapitalService
 * providers. get() fetches one value from each provider in that order and passes them to
 * newInstance(), which calls the constructor. create() only wraps the three providers. Here the
 * repository comes first, unlike in EdtzPageViewModel_Factory, where the Application does.
 */
package com.evtanix.component.wt.margintransaction.holding;

import android.app.Application;

import com.evtanix.component.wt.capital.service.ICapitalService;
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseHoldingViewModel_Factory implements Factory<BaseHoldingViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ICapitalService> capitalServiceProvider;

  public BaseHoldingViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<ICapitalService> capitalServiceProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.capitalServiceProvider = capitalServiceProvider;
  }

  @Override
  public BaseHoldingViewModel get() {
    // The providers are asked on every call and nothing is cached, so each new view model gets
    // whatever each provider yields at that moment.
    return newInstance(dataRepositoryProvider.get(), applicationProvider.get(), capitalServiceProvider.get());
  }

  public static BaseHoldingViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider, Provider<Application> applicationProvider,
      Provider<ICapitalService> capitalServiceProvider) {
    return new BaseHoldingViewModel_Factory(dataRepositoryProvider, applicationProvider, capitalServiceProvider);
  }

  public static BaseHoldingViewModel newInstance(DataRepository dataRepository,
      Application application, ICapitalService capitalService) {
    return new BaseHoldingViewModel(dataRepository, application, capitalService);
  }
}
