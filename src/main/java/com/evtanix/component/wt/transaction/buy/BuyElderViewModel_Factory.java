/*
 * Supplies BuyElderViewModel instances from twelve providers: the application, four view models
 * (stock info, elder holdings, stock price and curve), a transaction repository, five handler
 * types and a coroutine dispatcher. The constructor and create only store the providers. get
 * resolves every provider in parameter order and passes the values to newInstance, which calls the
 * BuyElderViewModel constructor with the same order. The layout matches BuyViewModel_Factory
 * except for the holdings type, which here is TransactionHoldingElderViewModel.
 */
package com.evtanix.component.wt.transaction.buy;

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
import com.evtanix.component.wt.transaction.transaction.TransactionHoldingElderViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BuyElderViewModel_Factory implements Factory<BuyElderViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Despite the field name, this provider yields a StockInfoViewModel; the same name is used in
   * create and in newInstance.
   */
  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  /**
   * Elder holdings view model. It is the only provider type that differs from
   * BuyViewModel_Factory.
   */
  private final Provider<TransactionHoldingElderViewModel> holdingViewModelProvider;

  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  private final Provider<CurveViewModel> curveViewModelProvider;

  private final Provider<PTTransactionRepository> transactionRepositoryProvider;

  /**
   * Price handler specific to buying; the result, init and connect-status handlers after it are
   * passed in the fixed order the constructor expects.
   */
  private final Provider<IBuyTransactionPriceHandler> buyPriceHandlerProvider;

  private final Provider<ITransactionResultHandler> transactionResultHandlerProvider;

  private final Provider<ITransactionInitHandler> transactionInitHandlerProvider;

  private final Provider<IPTTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider;

  /**
   * Dispatcher handed to the view model; this factory does not pick which dispatcher it is.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Always the last parameter, after the dispatcher, in the constructor, create, get and
   * newInstance; a new dependency has to be added at the same position in all four.
   */
  private final Provider<IPTSpecialStockHandler> specialStockHandlerProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves nothing. Providers
   * are not null-checked here; a null one would only fail with a NullPointerException when get
   * calls it.
   */
  public BuyElderViewModel_Factory(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<TransactionHoldingElderViewModel> holdingViewModelProvider,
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
  public BuyElderViewModel get() {
    // Every call asks all twelve providers for a value, so each view model gets whatever the
    // providers hand out, either a shared or a new instance. If one provider throws, no view model
    // is created and the providers after it are not called.
    return newInstance(applicationProvider.get(), transactionViewModelProvider.get(), holdingViewModelProvider.get(), stockPriceViewModelProvider.get(), curveViewModelProvider.get(), transactionRepositoryProvider.get(), buyPriceHandlerProvider.get(), transactionResultHandlerProvider.get(), transactionInitHandlerProvider.get(), transactionStatusChangeHandlerProvider.get(), coroutineDispatcherProvider.get(), specialStockHandlerProvider.get());
  }

  /**
   * Static way to build the factory from the twelve providers; it does the same thing as the
   * constructor.
   */
  public static BuyElderViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> transactionViewModelProvider,
      Provider<TransactionHoldingElderViewModel> holdingViewModelProvider,
      Provider<BaseStockPriceViewModel> stockPriceViewModelProvider,
      Provider<CurveViewModel> curveViewModelProvider,
      Provider<PTTransactionRepository> transactionRepositoryProvider,
      Provider<IBuyTransactionPriceHandler> buyPriceHandlerProvider,
      Provider<ITransactionResultHandler> transactionResultHandlerProvider,
      Provider<ITransactionInitHandler> transactionInitHandlerProvider,
      Provider<IPTTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IPTSpecialStockHandler> specialStockHandlerProvider) {
    return new BuyElderViewModel_Factory(applicationProvider, transactionViewModelProvider, holdingViewModelProvider, stockPriceViewModelProvider, curveViewModelProvider, transactionRepositoryProvider, buyPriceHandlerProvider, transactionResultHandlerProvider, transactionInitHandlerProvider, transactionStatusChangeHandlerProvider, coroutineDispatcherProvider, specialStockHandlerProvider);
  }

  /**
   * Builds the view model from values that are already resolved, for example when the wiring calls
   * it directly. It adds no checks of its own.
   */
  public static BuyElderViewModel newInstance(Application application,
      StockInfoViewModel transactionViewModel, TransactionHoldingElderViewModel holdingViewModel,
      BaseStockPriceViewModel stockPriceViewModel, CurveViewModel curveViewModel,
      PTTransactionRepository transactionRepository, IBuyTransactionPriceHandler buyPriceHandler,
      ITransactionResultHandler transactionResultHandler,
      ITransactionInitHandler transactionInitHandler,
      IPTTransactionConnectStatusChangeHandler transactionStatusChangeHandler,
      CoroutineDispatcher coroutineDispatcher, IPTSpecialStockHandler specialStockHandler) {
    // Passes the arguments straight through in the order of the parameters.
    return new BuyElderViewModel(application, transactionViewModel, holdingViewModel, stockPriceViewModel, curveViewModel, transactionRepository, buyPriceHandler, transactionResultHandler, transactionInitHandler, transactionStatusChangeHandler, coroutineDispatcher, specialStockHandler);
  }
}
