/*
 * Builds SaleViewModel objects from twelve dependencies held as Providers. The constructor and
 * create() store the providers without resolving them. Each get() asks every provider for a fresh
 * value in a fixed order and forwards the values to newInstance(), which calls the SaleViewModel
 * constructor. How long each dependency lives is decided by the providers supplied, not here.
 * Apart from the holding view model type, this mirrors SaleElderViewModel_Factory.
 */
package com.evtanix.component.wt.transaction.sale;

import android.app.Application;

import com.evtanix.component.stockprice.BaseStockPriceViewModel;
import com.evtanix.component.wt.transaction.base.CurveViewModel;
import com.evtanix.component.wt.transaction.base.StockInfoViewModel;
import com.evtanix.component.wt.transaction.base.datasource.PTTransactionRepository;
import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler;
import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler;
import com.evtanix.component.wt.transaction.transaction.ISaleTransactionPriceHandler;
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler;
import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler;
import com.evtanix.component.wt.transaction.transaction.TransactionHoldingViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SaleViewModel_Factory implements Factory<SaleViewModel> {
  /**
   * Kept as Providers so that resolution is deferred until get(); building the factory itself
   * touches none of the dependencies.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Supplies a StockInfoViewModel, which becomes the transactionViewModel argument of the view
   * model constructor.
   */
  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  /**
   * Non-elder holding view model; the elder factory uses TransactionHoldingElderViewModel in this
   * position.
   */
  private final Provider<TransactionHoldingViewModel> holdingViewModelProvider;

  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  private final Provider<CurveViewModel> curveViewModelProvider;

  private final Provider<PTTransactionRepository> transactionRepositoryProvider;

  /**
   * The price handler implementation is chosen by whoever supplies this provider; this class only
   * forwards it.
   */
  private final Provider<ISaleTransactionPriceHandler> salePriceHandlerProvider;

  private final Provider<ITransactionResultHandler> transactionResultHandlerProvider;

  private final Provider<ITransactionInitHandler> transactionInitHandlerProvider;

  private final Provider<IPTTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider;

  /**
   * Coroutine dispatcher passed through to SaleViewModel unchanged.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<IPTSpecialStockHandler> specialStockHandlerProvider;

  /**
   * Stores the twelve providers only; no dependency is created here.
   */
  public SaleViewModel_Factory(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<TransactionHoldingViewModel> holdingViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<PTTransactionRepository> transactionRepositoryProvider,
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
    // Resolves the providers left to right in newInstance()'s parameter order; a provider that
    // throws stops construction. Any new dependency must be added at the same position in the
    // fields, constructor, create(), this call and newInstance().
    return newInstance(applicationProvider.get(), transactionViewModelProvider.get(), holdingViewModelProvider.get(), stockPriceViewModelProvider.get(), curveViewModelProvider.get(), transactionRepositoryProvider.get(), salePriceHandlerProvider.get(), transactionResultHandlerProvider.get(), transactionInitHandlerProvider.get(), transactionStatusChangeHandlerProvider.get(), coroutineDispatcherProvider.get(), specialStockHandlerProvider.get());
  }

  public static SaleViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<TransactionHoldingViewModel> holdingViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<PTTransactionRepository> transactionRepositoryProvider,
      Provider<ISaleTransactionPriceHandler> salePriceHandlerProvider,
      Provider<ITransactionResultHandler> transactionResultHandlerProvider,
      Provider<ITransactionInitHandler> transactionInitHandlerProvider,
      Provider<IPTTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IPTSpecialStockHandler> specialStockHandlerProvider) {
    // Static counterpart to the constructor, returning a new factory with the providers in the
    // same order.
    return new SaleViewModel_Factory(applicationProvider, transactionViewModelProvider, holdingViewModelProvider, stockPriceViewModelProvider, curveViewModelProvider, transactionRepositoryProvider, salePriceHandlerProvider, transactionResultHandlerProvider, transactionInitHandlerProvider, transactionStatusChangeHandlerProvider, coroutineDispatcherProvider, specialStockHandlerProvider);
  }

  public static SaleViewModel newInstance(Application application,
      StockInfoViewModel transactionViewModel, TransactionHoldingViewModel holdingViewModel,
      BaseStockPriceViewModel stockPriceViewModel, CurveViewModel curveViewModel,
      PTTransactionRepository transactionRepository, ISaleTransactionPriceHandler salePriceHandler,
      ITransactionResultHandler transactionResultHandler,
      ITransactionInitHandler transactionInitHandler,
      IPTTransactionConnectStatusChangeHandler transactionStatusChangeHandler,
      CoroutineDispatcher coroutineDispatcher, IPTSpecialStockHandler specialStockHandler) {
    // Direct constructor call with already-resolved values, usable without any providers when the
    // dependencies are already at hand.
    return new SaleViewModel(application, transactionViewModel, holdingViewModel, stockPriceViewModel, curveViewModel, transactionRepository, salePriceHandler, transactionResultHandler, transactionInitHandler, transactionStatusChangeHandler, coroutineDispatcher, specialStockHandler);
  }
}
