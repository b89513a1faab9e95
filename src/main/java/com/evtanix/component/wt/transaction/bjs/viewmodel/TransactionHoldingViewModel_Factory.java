/*
 * Builds TransactionHoldingViewModel for Dagger from two providers: an Application and a
 * BJSHoldingRepository. get() resolves both and passes them to newInstance, which calls the
 * constructor. create() wraps the two providers in a new factory.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.bjs.datasource.BJSHoldingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionHoldingViewModel_Factory implements Factory<TransactionHoldingViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BJSHoldingRepository> holdingRepositoryProvider;

  public TransactionHoldingViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BJSHoldingRepository> holdingRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.holdingRepositoryProvider = holdingRepositoryProvider;
  }

  @Override
  public TransactionHoldingViewModel get() {
    // Both providers are resolved on every call, and a new view model is returned each time.
    // Whether the repository instance is shared depends on its binding's scope.
    return newInstance(applicationProvider.get(), holdingRepositoryProvider.get());
  }

  public static TransactionHoldingViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<BJSHoldingRepository> holdingRepositoryProvider) {
    return new TransactionHoldingViewModel_Factory(applicationProvider, holdingRepositoryProvider);
  }

  public static TransactionHoldingViewModel newInstance(Application application,
      BJSHoldingRepository holdingRepository) {
    return new TransactionHoldingViewModel(application, holdingRepository);
  }
}
