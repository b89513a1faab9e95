/*
 * Creates DeliveryOrderQueryViewModel objects from an Application provider and a
 * TransactionQueryRepository provider. Construction and create() only store the providers. get()
 * resolves both at call time and passes them to newInstance, which runs the view model
 * constructor. Every call yields a fresh object, while the scope of the supplied values stays with
 * the providers.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryOrderQueryViewModel_Factory implements Factory<DeliveryOrderQueryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TransactionQueryRepository> queryRepositoryProvider;

  public DeliveryOrderQueryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> queryRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.queryRepositoryProvider = queryRepositoryProvider;
  }

  @Override
  public DeliveryOrderQueryViewModel get() {
    return newInstance(applicationProvider.get(), queryRepositoryProvider.get());
  }

  public static DeliveryOrderQueryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> queryRepositoryProvider) {
    return new DeliveryOrderQueryViewModel_Factory(applicationProvider, queryRepositoryProvider);
  }

  public static DeliveryOrderQueryViewModel newInstance(Application application,
      TransactionQueryRepository queryRepository) {
    // The arguments pass straight to the constructor in the same order.
    return new DeliveryOrderQueryViewModel(application, queryRepository);
  }
}
