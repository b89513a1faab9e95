/*
 * Builds a DirectRepaymentViewModel for Dagger from providers of Application and DataRepository.
 * Each get() resolves both providers and passes them to the constructor through newInstance.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepayment;

import android.app.Application;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectRepaymentViewModel_Factory implements Factory<DirectRepaymentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public DirectRepaymentViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public DirectRepaymentViewModel get() {
    // The application is resolved before the repository, matching constructor order, and every
    // call yields a new view model.
    return newInstance(applicationProvider.get(), dataRepositoryProvider.get());
  }

  public static DirectRepaymentViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<DataRepository> dataRepositoryProvider) {
    return new DirectRepaymentViewModel_Factory(applicationProvider, dataRepositoryProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies.
   */
  public static DirectRepaymentViewModel newInstance(Application application,
      DataRepository dataRepository) {
    return new DirectRepaymentViewModel(application, dataRepository);
  }
}
