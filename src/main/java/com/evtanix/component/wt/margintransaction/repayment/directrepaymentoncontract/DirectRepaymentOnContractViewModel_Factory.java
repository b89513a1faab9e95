/*
 * Builds DirectRepaymentOnContractViewModel objects for dependency injection. Each get() pulls an
 * Application and an IDataRepository from its providers and hands them to newInstance, which calls
 * the view model constructor.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepaymentoncontract;

import android.app.Application;

import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectRepaymentOnContractViewModel_Factory implements Factory<DirectRepaymentOnContractViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<IDataRepository> dataRepositoryProvider;

  public DirectRepaymentOnContractViewModel_Factory(Provider<Application> applicationProvider,
      Provider<IDataRepository> dataRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  /**
   * The providers are queried on every call, so whether the application or repository is shared
   * between view models depends on how those providers were bound, not on this factory.
   */
  @Override
  public DirectRepaymentOnContractViewModel get() {
    return newInstance(applicationProvider.get(), dataRepositoryProvider.get());
  }

  /**
   * Only stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public static DirectRepaymentOnContractViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<IDataRepository> dataRepositoryProvider) {
    return new DirectRepaymentOnContractViewModel_Factory(applicationProvider, dataRepositoryProvider);
  }

  /**
   * Builds the view model straight from dependencies the caller has already resolved, with no
   * providers involved.
   */
  public static DirectRepaymentOnContractViewModel newInstance(Application application,
      IDataRepository dataRepository) {
    return new DirectRepaymentOnContractViewModel(application, dataRepository);
  }
}
