/*
 * Builds TransactionHoldingViewModel instances from an Application and a HoldingRepository,
 * storing a Provider for each and resolving them only when get() is called.
 */
package com.evtanix.component.wt.transaction.transaction;

import android.app.Application;

import com.evtanix.component.wt.transaction.holding.datasource.HoldingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionHoldingViewModel_Factory implements Factory<TransactionHoldingViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<HoldingRepository> holdingRepositoryProvider;

  public TransactionHoldingViewModel_Factory(Provider<Application> applicationProvider,
      Provider<HoldingRepository> holdingRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.holdingRepositoryProvider = holdingRepositoryProvider;
  }

  @Override
  public TransactionHoldingViewModel get() {
    // Fetches both dependencies afresh on each call and hands them over in constructor order,
    // application first, repository second.
    return newInstance(applicationProvider.get(), holdingRepositoryProvider.get());
  }

  /**
   * Returns a new factory each time, unlike the stateless factories that share a singleton.
   */
  public static TransactionHoldingViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<HoldingRepository> holdingRepositoryProvider) {
    return new TransactionHoldingViewModel_Factory(applicationProvider, holdingRepositoryProvider);
  }

  /**
   * Lets callers that already hold both values build the view model without providers.
   */
  public static TransactionHoldingViewModel newInstance(Application application,
      HoldingRepository holdingRepository) {
    return new TransactionHoldingViewModel(application, holdingRepository);
  }
}
