/*
 * Dagger factory that builds FlashOrderBuyViewModel from six providers: the Application, a
 * CoroutineDispatcher, an IAppropriateService, an HKTransactionRepository, an HKHoldingRepository
 * and a BaseStockPriceViewModel. get() reads each provider once per call, in constructor-parameter
 * order, and forwards the values to newInstance, so every call yields a new ViewModel. create()
 * only stores the providers, and no dependency is resolved until get() runs.
 */
package com.evtanix.component.wt.hkstockconnect.flash.buy;

import android.app.Application;

import com.evtanix.component.stockprice.BaseStockPriceViewModel;
import com.evtanix.component.wt.appropriate.IAppropriateService;
import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.HKHoldingRepository;
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.HKTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FlashOrderBuyViewModel_Factory implements Factory<FlashOrderBuyViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<IAppropriateService> appropriateServiceProvider;

  private final Provider<HKTransactionRepository> repositoryProvider;

  private final Provider<HKHoldingRepository> holdingRepositoryProvider;

  /**
   * Another ViewModel supplied as a dependency of this one. Whether separate
   * FlashOrderBuyViewModel instances share it depends on how this provider is bound.
   */
  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  /**
   * Keeps the providers unresolved, and nothing is fetched here.
   */
  public FlashOrderBuyViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<HKTransactionRepository> repositoryProvider,
      Provider<HKHoldingRepository> holdingRepositoryProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.appropriateServiceProvider = appropriateServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.holdingRepositoryProvider = holdingRepositoryProvider;
    this.stockPriceViewModelProvider = stockPriceViewModelProvider;
  }

  @Override
  public FlashOrderBuyViewModel get() {
    // Each argument is resolved at call time, in the order written. If a provider fails,
    // construction stops before the ViewModel constructor runs.
    return newInstance(applicationProvider.get(), coroutineDispatcherProvider.get(), appropriateServiceProvider.get(), repositoryProvider.get(), holdingRepositoryProvider.get(), stockPriceViewModelProvider.get());
  }

  public static FlashOrderBuyViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<HKTransactionRepository> repositoryProvider,
      Provider<HKHoldingRepository> holdingRepositoryProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider) {
    return new FlashOrderBuyViewModel_Factory(applicationProvider, coroutineDispatcherProvider, appropriateServiceProvider, repositoryProvider, holdingRepositoryProvider, stockPriceViewModelProvider);
  }

  /**
   * Direct construction path for when all six dependencies are already resolved. It runs no checks
   * of its own before calling the constructor.
   */
  public static FlashOrderBuyViewModel newInstance(Application application,
      CoroutineDispatcher coroutineDispatcher, IAppropriateService appropriateService,
      HKTransactionRepository repository, HKHoldingRepository holdingRepository,
      BaseStockPriceViewModel stockPriceViewModel) {
    return new FlashOrderBuyViewModel(application, coroutineDispatcher, appropriateService, repository, holdingRepository, stockPriceViewModel);
  }
}
