/*
 * Constructs DeliveryOrderFilterQueryViewModel for Dagger from an Application and a
 * TransactionQueryRepository. The constructor and create() keep the two providers without calling
 * them. get() calls both at that moment and passes the values to newInstance, Application first,
 * which creates the view model. No instance is cached, so each get() returns a new one.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryOrderFilterQueryViewModel_Factory implements Factory<DeliveryOrderFilterQueryViewModel> {
  /**
   * This provider is read only inside get(), never during construction.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<TransactionQueryRepository> queryRepositoryProvider;

  public DeliveryOrderFilterQueryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> queryRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.queryRepositoryProvider = queryRepositoryProvider;
  }

  @Override
  public DeliveryOrderFilterQueryViewModel get() {
    return newInstance(applicationProvider.get(), queryRepositoryProvider.get());
  }

  public static DeliveryOrderFilterQueryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> queryRepositoryProvider) {
    return new DeliveryOrderFilterQueryViewModel_Factory(applicationProvider, queryRepositoryProvider);
  }

  public static DeliveryOrderFilterQueryViewModel newInstance(Application application,
      TransactionQueryRepository queryRepository) {
    return new DeliveryOrderFilterQueryViewModel(application, queryRepository);
  }
}
