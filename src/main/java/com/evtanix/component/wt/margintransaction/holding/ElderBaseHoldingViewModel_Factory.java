/*
 * Produces ElderBaseHoldingViewModel objects from the same three dependencies, in the same order,
 * as BaseHoldingViewModel_Factory: DataRepository, Application, ICapitalService. get() resolves
 * each provider once per call and forwards the values to newInstance(), which calls the
 * constructor directly. create() just stores the providers in a new factory.
 */
package com.evtanix.component.wt.margintransaction.holding;

import android.app.Application;

import com.evtanix.component.wt.capital.service.ICapitalService;
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderBaseHoldingViewModel_Factory implements Factory<ElderBaseHoldingViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ICapitalService> capitalServiceProvider;

  public ElderBaseHoldingViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<ICapitalService> capitalServiceProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.capitalServiceProvider = capitalServiceProvider;
  }

  @Override
  public ElderBaseHoldingViewModel get() {
    // Java evaluates arguments left to right, so the repository is obtained before the Application
    // and the capital service.
    return newInstance(dataRepositoryProvider.get(), applicationProvider.get(), capitalServiceProvider.get());
  }

  public static ElderBaseHoldingViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider, Provider<Application> applicationProvider,
      Provider<ICapitalService> capitalServiceProvider) {
    return new ElderBaseHoldingViewModel_Factory(dataRepositoryProvider, applicationProvider, capitalServiceProvider);
  }

  /**
   * Usable without the providers when a caller already holds all three objects; no null checks are
   * made.
   */
  public static ElderBaseHoldingViewModel newInstance(DataRepository dataRepository,
      Application application, ICapitalService capitalService) {
    return new ElderBaseHoldingViewModel(dataRepository, application, capitalService);
  }
}
