/*
 * Builds an AllotmentQueryViewModel from an Application and a TransactionQueryRepository, which
 * come from two injected providers. The constructor and create() only store the providers. get()
 * asks both providers for a value on every call and passes them to newInstance, so each call
 * returns a new view model. newInstance lets a caller build one without any provider.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllotmentQueryViewModel_Factory implements Factory<AllotmentQueryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TransactionQueryRepository> queryRepositoryProvider;

  public AllotmentQueryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> queryRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.queryRepositoryProvider = queryRepositoryProvider;
  }

  @Override
  public AllotmentQueryViewModel get() {
    // The Application is fetched before the repository, in the same order as newInstance's
    // parameters.
    return newInstance(applicationProvider.get(), queryRepositoryProvider.get());
  }

  public static AllotmentQueryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> queryRepositoryProvider) {
    return new AllotmentQueryViewModel_Factory(applicationProvider, queryRepositoryProvider);
  }

  public static AllotmentQueryViewModel newInstance(Application application,
      TransactionQueryRepository queryRepository) {
    return new AllotmentQueryViewModel(application, queryRepository);
  }
}
