/*
 * Builds FlashOrderSellViewModel instances for Dagger from six providers. The constructor, or the
 * static create, only stores the providers. Each get call then asks every provider for a value and
 * passes the six results, in the view model constructor's order, through newInstance. A caller
 * that already holds the six values can call newInstance directly and skip the providers.
 */
package com.evtanix.component.wt.hkstockconnect.flash.sell;

import android.app.Application;

import com.evtanix.component.stockprice.BaseStockPriceViewModel;
import com.evtanix.component.wt.appropriate.IAppropriateService;
import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.HKHoldingRepository;
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.HKTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FlashOrderSellViewModel_Factory implements Factory<FlashOrderSellViewModel> {
  /**
   * The providers are kept rather than their values, so the values are resolved on each get
   * instead of once at factory creation.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<IAppropriateService> appropriateServiceProvider;

  private final Provider<HKTransactionRepository> repositoryProvider;

  private final Provider<HKHoldingRepository> holdingRepositoryProvider;

  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  /**
   * Only stores the providers; no dependency is requested until get runs.
   */
  public FlashOrderSellViewModel_Factory(Provider<Application> applicationProvider,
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
  public FlashOrderSellViewModel get() {
    // Each call pulls from every provider again. Whether two view models share a repository,
    // dispatcher or stock price view model depends on how each provider scopes its value, not on
    // this factory.
    return newInstance(applicationProvider.get(), coroutineDispatcherProvider.get(), appropriateServiceProvider.get(), repositoryProvider.get(), holdingRepositoryProvider.get(), stockPriceViewModelProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same argument order; every call builds a new
   * factory.
   */
  public static FlashOrderSellViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<HKTransactionRepository> repositoryProvider,
      Provider<HKHoldingRepository> holdingRepositoryProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider) {
    return new FlashOrderSellViewModel_Factory(applicationProvider, coroutineDispatcherProvider, appropriateServiceProvider, repositoryProvider, holdingRepositoryProvider, stockPriceViewModelProvider);
  }

  /**
   * Direct construction path that get delegates to; arguments are passed by position in the
   * FlashOrderSellViewModel constructor's order.
   */
  public static FlashOrderSellViewModel newInstance(Application application,
      CoroutineDispatcher coroutineDispatcher, IAppropriateService appropriateService,
      HKTransactionRepository repository, HKHoldingRepository holdingRepository,
      BaseStockPriceViewModel stockPriceViewModel) {
    return new FlashOrderSellViewModel(application, coroutineDispatcher, appropriateService, repository, holdingRepository, stockPriceViewModel);
  }
}
