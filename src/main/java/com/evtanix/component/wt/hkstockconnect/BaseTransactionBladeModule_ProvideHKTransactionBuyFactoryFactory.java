/*
 * Dagger factory that supplies the view-model factory for HK transaction buying. It holds six
 * providers. Each get() pulls one value from every provider and passes the values to the module's
 * provideHKTransactionBuyFactory through the static method below. The module is reached through
 * its INSTANCE field, so no module object is passed in.
 */
package com.evtanix.component.wt.hkstockconnect;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.stockprice.BaseStockPriceViewModel;
import com.evtanix.component.wt.appropriate.IAppropriateService;
import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.HKHoldingRepository;
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.HKTransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BaseTransactionBladeModule_ProvideHKTransactionBuyFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * Providers are only stored here; nothing is resolved until get() runs.
   */
  private final Provider<Application> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<IAppropriateService> appropriateServiceProvider;

  private final Provider<HKTransactionRepository> repositoryProvider;

  private final Provider<HKHoldingRepository> holdingRepositoryProvider;

  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  public BaseTransactionBladeModule_ProvideHKTransactionBuyFactoryFactory(
      Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<HKTransactionRepository> repositoryProvider,
      Provider<HKHoldingRepository> holdingRepositoryProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider) {
    // Stored in the same order that get() reads them. The constructor does no null checks of its
    // own.
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.appropriateServiceProvider = appropriateServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.holdingRepositoryProvider = holdingRepositoryProvider;
    this.stockPriceViewModelProvider = stockPriceViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Resolves the six providers in declaration order on each call. Every call therefore asks the
    // module again rather than reusing an earlier result.
    return provideHKTransactionBuyFactory(contextProvider.get(), coroutineDispatcherProvider.get(), appropriateServiceProvider.get(), repositoryProvider.get(), holdingRepositoryProvider.get(), stockPriceViewModelProvider.get());
  }

  /**
   * Same as calling the constructor with the same six providers.
   */
  public static BaseTransactionBladeModule_ProvideHKTransactionBuyFactoryFactory create(
      Provider<Application> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<HKTransactionRepository> repositoryProvider,
      Provider<HKHoldingRepository> holdingRepositoryProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider) {
    return new BaseTransactionBladeModule_ProvideHKTransactionBuyFactoryFactory(contextProvider, coroutineDispatcherProvider, appropriateServiceProvider, repositoryProvider, holdingRepositoryProvider, stockPriceViewModelProvider);
  }

  /**
   * Usable without a factory instance when the values are already in hand.
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so a
   * null factory never reaches the caller.
   */
  public static ViewModelProvider.Factory provideHKTransactionBuyFactory(Application context,
      CoroutineDispatcher coroutineDispatcher, IAppropriateService appropriateService,
      HKTransactionRepository repository, HKHoldingRepository holdingRepository,
      BaseStockPriceViewModel stockPriceViewModel) {
    return Preconditions.checkNotNullFromProvides(BaseTransactionBladeModule.INSTANCE.provideHKTransactionBuyFactory(context, coroutineDispatcher, appropriateService, repository, holdingRepository, stockPriceViewModel));
  }
}
