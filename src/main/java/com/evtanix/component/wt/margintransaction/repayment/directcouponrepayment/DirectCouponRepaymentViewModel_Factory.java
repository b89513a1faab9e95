/*
 * Builds a DirectCouponRepaymentViewModel for Dagger from providers of Application and
 * DataRepository. Each get() resolves both providers and hands the results to the constructor via
 * newInstance.
 */
package com.evtanix.component.wt.margintransaction.repayment.directcouponrepayment;

import android.app.Application;

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectCouponRepaymentViewModel_Factory implements Factory<DirectCouponRepaymentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public DirectCouponRepaymentViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public DirectCouponRepaymentViewModel get() {
    // The providers are queried in constructor order, application first, and every call constructs
    // a new view model.
    return newInstance(applicationProvider.get(), dataRepositoryProvider.get());
  }

  public static DirectCouponRepaymentViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<DataRepository> dataRepositoryProvider) {
    return new DirectCouponRepaymentViewModel_Factory(applicationProvider, dataRepositoryProvider);
  }

  /**
   * A static path for callers that already hold both dependencies and need no providers.
   */
  public static DirectCouponRepaymentViewModel newInstance(Application application,
      DataRepository dataRepository) {
    return new DirectCouponRepaymentViewModel(application, dataRepository);
  }
}
