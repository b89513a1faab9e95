/*
 * Builds BuyViewModel instances for the Dagger graph out of twelve injected providers. The
 * constructor only stores the providers. Nothing is resolved until get(), which asks each provider
 * for one value and passes them all to newInstance, the one place that calls the BuyViewModel
 * constructor. create() is the static way the graph obtains this factory. Any change to
 * BuyViewModel's constructor parameters has to be mirrored in the fields, both parameter lists,
 * get() and newInstance together.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import android.app.Application;

import com.evtanix.component.stockprice.BaseStockPriceViewModel;
import com.evtanix.component.wt.transaction.base.CurveViewModel;
import com.evtanix.component.wt.transaction.base.StockInfoViewModel;
import com.evtanix.component.wt.transaction.bjs.datasource.BJSTransactionRepository;
import com.evtanix.component.wt.transaction.transaction.IBuyTransactionPriceHandler;
import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler;
import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler;
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler;
import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Keeps no BuyViewModel of its own. Every get() call runs the BuyViewModel constructor again, so
 * any sharing of instances has to come from outside this class.
 */
public final class BuyViewModel_Factory implements Factory<BuyViewModel> {
  /**
   * Each field holds a Provider rather than a value. This defers creating or looking up that
   * dependency until get() runs, and lets every get() call ask again.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Although typed by StockInfoViewModel, this provider feeds the parameter named
   * transactionViewModel in newInstance, so keep that pairing in mind when reading BuyViewModel.
   */
  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  private final Provider<TransactionHoldingViewModel> holdingViewModelProvider;

  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  private final Provider<CurveViewModel> curveViewModelProvider;

  private final Provider<BJSTransactionRepository> transactionRepositoryProvider;

  private final Provider<IBuyTransactionPriceHandler> buyPriceHandlerProvider;

  private final Provider<ITransactionResultHandler> transactionResultHandlerProvider;

  private final Provider<ITransactionInitHandler> transactionInitHandlerProvider;

  private final Provider<IPTTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<IPTSpecialStockHandler> specialStockHandlerProvider;

  public BuyViewModel_Factory(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<TransactionHoldingViewModel> holdingViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<BJSTransactionRepository> transactionRepositoryProvider,
      Provider<IBuyTransactionPriceHandler> buyPriceHandlerProvider,
      Provider<ITransactionResultHandler> transactionResultHandlerProvider,
      Provider<ITransactionInitHandler> transactionInitHandlerProvider,
      Provider<IPTTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IPTSpecialStockHandler> specialStockHandlerProvider) {
    // The constructor stores references without checking them. A null provider is not caught here
    // and only fails with a NullPointerException once get() dereferences it.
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
  public BuyViewModel get() {
    // Java evaluates these arguments left to right, so the application is obtained first and the
    // special stock handler last. A provider that builds a new object on each call gives every
    // BuyViewModel its own handlers rather than shared ones.
    return newInstance(applicationProvider.get(), transactionViewModelProvider.get(), holdingViewModelProvider.get(), stockPriceViewModelProvider.get(), curveViewModelProvider.get(), transactionRepositoryProvider.get(), buyPriceHandlerProvider.get(), transactionResultHandlerProvider.get(), transactionInitHandlerProvider.get(), transactionStatusChangeHandlerProvider.get(), coroutineDispatcherProvider.get(), specialStockHandlerProvider.get());
  }

  /**
   * Takes the same twelve providers as the constructor, in the same order. Provider's type
   * argument is invariant and all twelve differ, so a swapped argument fails to compile instead of
   * wiring the wrong dependency.
   */
  public static BuyViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<TransactionHoldingViewModel> holdingViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<BJSTransactionRepository> transactionRepositoryProvider,
      Provider<IBuyTransactionPriceHandler> buyPriceHandlerProvider,
      Provider<ITransactionResultHandler> transactionResultHandlerProvider,
      Provider<ITransactionInitHandler> transactionInitHandlerProvider,
      Provider<IPTTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IPTSpecialStockHandler> specialStockHandlerProvider) {
    return new BuyViewModel_Factory(applicationProvider, transactionViewModelProvider, holdingViewModelProvider, stockPriceViewModelProvider, curveViewModelProvider, transactionRepositoryProvider, buyPriceHandlerProvider, transactionResultHandlerProvider, transactionInitHandlerProvider, transactionStatusChangeHandlerProvider, coroutineDispatcherProvider, specialStockHandlerProvider);
  }

  /**
   * Takes already resolved values and performs no checks of its own, so it can also be called
   * directly with hand-built dependencies, bypassing the providers.
   */
  public static BuyViewModel newInstance(Application application,
      StockInfoViewModel transactionViewModel, TransactionHoldingViewModel holdingViewModel,
      BaseStockPriceViewModel stockPriceViewModel, CurveViewModel curveViewModel,
      BJSTransactionRepository transactionRepository, IBuyTransactionPriceHandler buyPriceHandler,
      ITransactionResultHandler transactionResultHandler,
      ITransactionInitHandler transactionInitHandler,
      IPTTransactionConnectStatusChangeHandler transactionStatusChangeHandler,
      CoroutineDispatcher coroutineDispatcher, IPTSpecialStockHandler specialStockHandler) {
    // Argument order here is what binds each value to a BuyViewModel constructor parameter.
    return new BuyViewModel(application, transactionViewModel, holdingViewModel, stockPriceViewModel, curveViewModel, transactionRepository, buyPriceHandler, transactionResultHandler, transactionInitHandler, transactionStatusChangeHandler, coroutineDispatcher, specialStockHandler);
  }
}
