/*
 * Builds TransactionBuyViewModel instances for Dagger. The constructor or create stores one
 * Provider for each of the twelve dependencies. Each get call asks every provider for a value and
 * passes the results, in constructor order, to newInstance, which calls the view model's
 * constructor. No result is cached here, so every get returns a new view model; whether its
 * dependencies are shared with earlier calls depends on the providers. newInstance can also be
 * called directly with values already built.
 */
package com.evtanix.component.wt.transaction.flashorder.buy;

import android.app.Application;

import com.evtanix.component.stockprice.BaseStockPriceViewModel;
import com.evtanix.component.wt.transaction.base.CurveViewModel;
import com.evtanix.component.wt.transaction.base.StockInfoViewModel;
import com.evtanix.component.wt.transaction.base.datasource.PTTransactionRepository;
import com.evtanix.component.wt.transaction.transaction.IBuyTransactionPriceHandler;
import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler;
import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler;
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler;
import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler;
import com.evtanix.component.wt.transaction.transaction.TransactionHoldingViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TransactionBuyViewModel_Factory implements Factory<TransactionBuyViewModel> {
  /**
   * Every provider field is read only in get, once per call.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the StockInfoViewModel that newInstance receives as transactionViewModel; the
   * parameter name differs from the type.
   */
  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  private final Provider<TransactionHoldingViewModel> holdingViewModelProvider;

  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  private final Provider<CurveViewModel> curveViewModelProvider;

  private final Provider<PTTransactionRepository> transactionRepositoryProvider;

  /**
   * Supplies the buy-price handler, the only handler here typed for buying rather than for
   * transactions in general.
   */
  private final Provider<IBuyTransactionPriceHandler> buyPriceHandlerProvider;

  private final Provider<ITransactionResultHandler> transactionResultHandlerProvider;

  private final Provider<ITransactionInitHandler> transactionInitHandlerProvider;

  /**
   * Supplies the connection-status handler, passed on as transactionStatusChangeHandler.
   */
  private final Provider<IPTTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider;

  /**
   * Supplies the CoroutineDispatcher handed to the view model unchanged; this factory runs no
   * coroutines itself.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<IPTSpecialStockHandler> specialStockHandlerProvider;

  /**
   * The providers are only stored, not called, so no dependency is built until get runs.
   */
  public TransactionBuyViewModel_Factory(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<TransactionHoldingViewModel> holdingViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<PTTransactionRepository> transactionRepositoryProvider,
      Provider<IBuyTransactionPriceHandler> buyPriceHandlerProvider,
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
    this.buyPriceHandlerProvider = buyPriceHandlerProvider;
    this.transactionResultHandlerProvider = transactionResultHandlerProvider;
    this.transactionInitHandlerProvider = transactionInitHandlerProvider;
    this.transactionStatusChangeHandlerProvider = transactionStatusChangeHandlerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.specialStockHandlerProvider = specialStockHandlerProvider;
  }

  @Override
  public TransactionBuyViewModel get() {
    // Java evaluates these arguments left to right, so applicationProvider is called first and
    // specialStockHandlerProvider last. If any provider throws, the providers after it are not
    // called and no view model is created.
    return newInstance(applicationProvider.get(), transactionViewModelProvider.get(), holdingViewModelProvider.get(), stockPriceViewModelProvider.get(), curveViewModelProvider.get(), transactionRepositoryProvider.get(), buyPriceHandlerProvider.get(), transactionResultHandlerProvider.get(), transactionInitHandlerProvider.get(), transactionStatusChangeHandlerProvider.get(), coroutineDispatcherProvider.get(), specialStockHandlerProvider.get());
  }

  /**
   * Equivalent to the constructor: it forwards all twelve providers in the same order.
   */
  public static TransactionBuyViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<TransactionHoldingViewModel> holdingViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<PTTransactionRepository> transactionRepositoryProvider,
      Provider<IBuyTransactionPriceHandler> buyPriceHandlerProvider,
      Provider<ITransactionResultHandler> transactionResultHandlerProvider,
      Provider<ITransactionInitHandler> transactionInitHandlerProvider,
      Provider<IPTTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IPTSpecialStockHandler> specialStockHandlerProvider) {
    return new TransactionBuyViewModel_Factory(applicationProvider, transactionViewModelProvider, holdingViewModelProvider, stockPriceViewModelProvider, curveViewModelProvider, transactionRepositoryProvider, buyPriceHandlerProvider, transactionResultHandlerProvider, transactionInitHandlerProvider, transactionStatusChangeHandlerProvider, coroutineDispatcherProvider, specialStockHandlerProvider);
  }

  /**
   * Takes finished values instead of providers. All twelve parameter types differ, so the compiler
   * rejects arguments passed in the wrong order.
   */
  public static TransactionBuyViewModel newInstance(Application application,
      StockInfoViewModel transactionViewModel, TransactionHoldingViewModel holdingViewModel,
      BaseStockPriceViewModel stockPriceViewModel, CurveViewModel curveViewModel,
      PTTransactionRepository transactionRepository,
      IBuyTransactionPriceHandler buyPriceHandler,
      ITransactionResultHandler transactionResultHandler,
      ITransactionInitHandler transactionInitHandler,
      IPTTransactionConnectStatusChangeHandler transactionStatusChangeHandler,
      CoroutineDispatcher coroutineDispatcher, IPTSpecialStockHandler specialStockHandler) {
    // Arguments keep the parameter order, which is also the order get uses for its provider calls.
    return new TransactionBuyViewModel(application, transactionViewModel, holdingViewModel, stockPriceViewModel, curveViewModel, transactionRepository, buyPriceHandler, transactionResultHandler, transactionInitHandler, transactionStatusChangeHandler, coroutineDispatcher, specialStockHandler);
  }
}
