/*
 * Builds SaleViewModel instances for Dagger from twelve providers, one for each constructor
 * argument. Each call to get() pulls one value from every provider and hands them in a fixed order
 * to newInstance, which calls the SaleViewModel constructor. create() builds the factory from the
 * same twelve providers. newInstance lets code that already holds the dependencies build the view
 * model without any providers. The factory keeps no state besides the providers it was given.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import android.app.Application;

import com.evtanix.component.stockprice.BaseStockPriceViewModel;
import com.evtanix.component.wt.transaction.base.CurveViewModel;
import com.evtanix.component.wt.transaction.base.StockInfoViewModel;
import com.evtanix.component.wt.transaction.bjs.datasource.BJSTransactionRepository;
import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler;
import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler;
import com.evtanix.component.wt.transaction.transaction.ISaleTransactionPriceHandler;
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler;
import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SaleViewModel_Factory implements Factory<SaleViewModel> {
  /**
   * Providers are stored unresolved, so no dependency is fetched until get() runs. The constructor
   * does no null checks, so a null provider only shows up as a NullPointerException inside get().
   */
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the StockInfoViewModel that becomes the transactionViewModel argument. The field is
   * named after that parameter, not after its type.
   */
  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  private final Provider<TransactionHoldingViewModel> holdingViewModelProvider;

  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  private final Provider<CurveViewModel> curveViewModelProvider;

  /**
   * Supplies the BJSTransactionRepository for the view model; like the other providers it is asked
   * for a value only when get() runs.
   */
  private final Provider<BJSTransactionRepository> transactionRepositoryProvider;

  private final Provider<ISaleTransactionPriceHandler> salePriceHandlerProvider;

  private final Provider<ITransactionResultHandler> transactionResultHandlerProvider;

  private final Provider<ITransactionInitHandler> transactionInitHandlerProvider;

  private final Provider<IPTTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider;

  /**
   * The dispatcher is passed through unchanged; which dispatcher the view model receives is
   * decided by whatever binding backs this provider.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<IPTSpecialStockHandler> specialStockHandlerProvider;

  /**
   * Parameter order here matches create() and newInstance(). Every provider has a distinct type
   * argument, and Provider is invariant, so swapping two arguments fails to compile rather than
   * miswiring the view model.
   */
  public SaleViewModel_Factory(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<TransactionHoldingViewModel> holdingViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<BJSTransactionRepository> transactionRepositoryProvider,
      Provider<ISaleTransactionPriceHandler> salePriceHandlerProvider,
      Provider<ITransactionResultHandler> transactionResultHandlerProvider,
      Provider<ITransactionInitHandler> transactionInitHandlerProvider,
      Provider<IPTTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IPTSpecialStockHandler> specialStockHandlerProvider) {
    this.applicationProvider = applicationProvider;
    this.transactionViewModelProvider = transactionViewModelProvider;
    this.holdingViewModelProvider = holdingViewModelProvider;
    this.stockPriceViewModelProvider = stockPriceViewModelProvider;
    this.curveViewModelProvider = curveViewModelProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.salePriceHandlerProvider = salePriceHandlerProvider;
    this.transactionResultHandlerProvider = transactionResultHandlerProvider;
    this.transactionInitHandlerProvider = transactionInitHandlerProvider;
    this.transactionStatusChangeHandlerProvider = transactionStatusChangeHandlerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.specialStockHandlerProvider = specialStockHandlerProvider;
  }

  @Override
  public SaleViewModel get() {
    // Each call resolves all twelve providers once, left to right in parameter order, and
    // constructs a new SaleViewModel. Whether the injected dependencies are shared between calls
    // depends on how each provider is scoped, not on this factory. If any provider throws, the
    // later providers are not asked and no view model is built.
    return newInstance(applicationProvider.get(), transactionViewModelProvider.get(), holdingViewModelProvider.get(), stockPriceViewModelProvider.get(), curveViewModelProvider.get(), transactionRepositoryProvider.get(), salePriceHandlerProvider.get(), transactionResultHandlerProvider.get(), transactionInitHandlerProvider.get(), transactionStatusChangeHandlerProvider.get(), coroutineDispatcherProvider.get(), specialStockHandlerProvider.get());
  }

  /**
   * Static entry point that wraps the given providers; it returns a new factory on every call
   * instead of caching one.
   */
  public static SaleViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<TransactionHoldingViewModel> holdingViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<BJSTransactionRepository> transactionRepositoryProvider,
      Provider<ISaleTransactionPriceHandler> salePriceHandlerProvider,
      Provider<ITransactionResultHandler> transactionResultHandlerProvider,
      Provider<ITransactionInitHandler> transactionInitHandlerProvider,
      Provider<IPTTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IPTSpecialStockHandler> specialStockHandlerProvider) {
    return new SaleViewModel_Factory(applicationProvider, transactionViewModelProvider, holdingViewModelProvider, stockPriceViewModelProvider, curveViewModelProvider, transactionRepositoryProvider, salePriceHandlerProvider, transactionResultHandlerProvider, transactionInitHandlerProvider, transactionStatusChangeHandlerProvider, coroutineDispatcherProvider, specialStockHandlerProvider);
  }

  /**
   * Plain constructor call with already-resolved dependencies. get() routes through here, so both
   * paths build SaleViewModel the same way.
   */
  public static SaleViewModel newInstance(Application application,
      StockInfoViewModel transactionViewModel, TransactionHoldingViewModel holdingViewModel,
      BaseStockPriceViewModel stockPriceViewModel, CurveViewModel curveViewModel,
      BJSTransactionRepository transactionRepository,
      ISaleTransactionPriceHandler salePriceHandler,
      ITransactionResultHandler transactionResultHandler,
      ITransactionInitHandler transactionInitHandler,
      IPTTransactionConnectStatusChangeHandler transactionStatusChangeHandler,
      CoroutineDispatcher coroutineDispatcher, IPTSpecialStockHandler specialStockHandler) {
    return new SaleViewModel(application, transactionViewModel, holdingViewModel, stockPriceViewModel, curveViewModel, transactionRepository, salePriceHandler, transactionResultHandler, transactionInitHandler, transactionStatusChangeHandler, coroutineDispatcher, specialStockHandler);
  }
}
