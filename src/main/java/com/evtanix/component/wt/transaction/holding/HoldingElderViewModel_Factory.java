/*
 * Builds HoldingElderViewModel from five providers: the Application, a HoldingRepository, an
 * HQRepository, a BatchTransactionViewModel and a CoroutineDispatcher. get() resolves all five at
 * once and passes them by position to newInstance, which calls the constructor in that same order.
 * The batch transaction view model arrives through a provider like any other dependency. Each
 * HoldingElderViewModel therefore gets whatever that provider returns: a new instance each time,
 * unless its binding is scoped.
 */
package com.evtanix.component.wt.transaction.holding;

import android.app.Application;

import com.evtanix.component.wt.transaction.base.datasource.HQRepository;
import com.evtanix.component.wt.transaction.holding.datasource.HoldingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HoldingElderViewModel_Factory implements Factory<HoldingElderViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<HoldingRepository> holdingRrepositoryProvider;

  private final Provider<HQRepository> hqRepositoryProvider;

  private final Provider<BatchTransactionViewModel> batchTransactionViewModelProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public HoldingElderViewModel_Factory(Provider<Application> applicationProvider,
      Provider<HoldingRepository> holdingRrepositoryProvider,
      Provider<HQRepository> hqRepositoryProvider,
      Provider<BatchTransactionViewModel> batchTransactionViewModelProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.holdingRrepositoryProvider = holdingRrepositoryProvider;
    this.hqRepositoryProvider = hqRepositoryProvider;
    this.batchTransactionViewModelProvider = batchTransactionViewModelProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public HoldingElderViewModel get() {
    // Java evaluates the arguments left to right, so the application provider is asked first and
    // the dispatcher provider last.
    return newInstance(applicationProvider.get(), holdingRrepositoryProvider.get(), hqRepositoryProvider.get(), batchTransactionViewModelProvider.get(), coroutineDispatcherProvider.get());
  }

  public static HoldingElderViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<HoldingRepository> holdingRrepositoryProvider,
      Provider<HQRepository> hqRepositoryProvider,
      Provider<BatchTransactionViewModel> batchTransactionViewModelProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new HoldingElderViewModel_Factory(applicationProvider, holdingRrepositoryProvider, hqRepositoryProvider, batchTransactionViewModelProvider, coroutineDispatcherProvider);
  }

  public static HoldingElderViewModel newInstance(Application application,
      HoldingRepository holdingRrepository, HQRepository hqRepository,
      BatchTransactionViewModel batchTransactionViewModel,
      CoroutineDispatcher coroutineDispatcher) {
    // Static, so a caller that already holds all five dependencies can build the view model
    // directly.
    return new HoldingElderViewModel(application, holdingRrepository, hqRepository, batchTransactionViewModel, coroutineDispatcher);
  }
}
