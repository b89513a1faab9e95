/*
 * Builds HoldingViewModel instances for Dagger. The constructor stores five Providers, and each
 * get() call takes one value from every Provider and passes them, in constructor order, to
 * newInstance. create is the static way to assemble the factory, and newInstance builds the view
 * model directly from values that are already resolved. The factory keeps no state beyond the
 * Providers, so whether repeated get() calls share dependencies depends on how each Provider is
 * scoped.
 */
package com.evtanix.component.wt.transaction.holding;

import android.app.Application;

import com.evtanix.component.wt.transaction.base.datasource.HQRepository;
import com.evtanix.component.wt.transaction.holding.datasource.HoldingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HoldingViewModel_Factory implements Factory<HoldingViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<HoldingRepository> holdingRepositoryProvider;

  private final Provider<HQRepository> hqRepositoryProvider;

  private final Provider<BatchTransactionViewModel> batchTransactionViewModelProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public HoldingViewModel_Factory(Provider<Application> applicationProvider,
      Provider<HoldingRepository> holdingRepositoryProvider,
      Provider<HQRepository> hqRepositoryProvider,
      Provider<BatchTransactionViewModel> batchTransactionViewModelProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.holdingRepositoryProvider = holdingRepositoryProvider;
    this.hqRepositoryProvider = hqRepositoryProvider;
    this.batchTransactionViewModelProvider = batchTransactionViewModelProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public HoldingViewModel get() {
    // Every call resolves the Providers again, in the order application, holding repository, HQ
    // repository, batch view model, dispatcher. If any Provider throws, the exception propagates
    // and no view model is built.
    return newInstance(applicationProvider.get(), holdingRepositoryProvider.get(), hqRepositoryProvider.get(), batchTransactionViewModelProvider.get(), coroutineDispatcherProvider.get());
  }

  public static HoldingViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<HoldingRepository> holdingRepositoryProvider,
      Provider<HQRepository> hqRepositoryProvider,
      Provider<BatchTransactionViewModel> batchTransactionViewModelProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new HoldingViewModel_Factory(applicationProvider, holdingRepositoryProvider, hqRepositoryProvider, batchTransactionViewModelProvider, coroutineDispatcherProvider);
  }

  /**
   * Only calls the constructor, so the argument order here must match HoldingViewModel's
   * constructor parameter order.
   */
  public static HoldingViewModel newInstance(Application application,
      HoldingRepository holdingRepository, HQRepository hqRepository,
      BatchTransactionViewModel batchTransactionViewModel,
      CoroutineDispatcher coroutineDispatcher) {
    return new HoldingViewModel(application, holdingRepository, hqRepository, batchTransactionViewModel, coroutineDispatcher);
  }
}
