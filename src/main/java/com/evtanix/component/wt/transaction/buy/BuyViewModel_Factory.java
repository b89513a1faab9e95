/*
 * Supplies BuyViewModel instances from twelve providers: the application, stock info, holdings,
 * stock price and curve view models, a transaction repository, five handler types and a coroutine
 * dispatcher. The constructor and create keep the providers without resolving them. get resolves
 * them in parameter order and passes them to newInstance, which forwards them unchanged to the
 * BuyViewModel constructor. The holdings dependency here is TransactionHoldingViewModel, while
 * BuyElderViewModel_Factory uses the elder type.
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
import com.evtanix.component.wt.transaction.transaction.TransactionHoldingViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BuyViewModel_Factory implements Factory<BuyViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * The field is named for a transaction view model, but it provides a StockInfoViewModel; the
   * name is kept in every parameter list.
   */
  private final Provider<StockInfoViewModel> transactionViewModelProvider;

  /**
   * Non-elder holdings view model, which is where this factory differs from
   * BuyElderViewModel_Factory.
   */
  private final Provider<TransactionHoldingViewModel> holdingViewModelProvider;

  private final Provider<BaseStockPriceViewModel> stockPriceViewModelProvider;

  private final Provider<CurveViewModel> curveViewModelProvider;

  private final Provider<PTTransactionRepository> transactionRepositoryProvider;

  /**
   * Buy price handler; together with the result, init and connect-status handlers after it, it
   * fills fixed constructor positions seven through ten.
   */
  private final Provider<IBuyTransactionPriceHandler> buyPriceHandlerProvider;

  private final Provider<ITransactionResultHandler> transactionResultHandlerProvider;

  private final Provider<ITransactionInitHandler> transactionInitHandlerProvider;

  private final Provider<IPTTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider;

  /**
   * Dispatcher passed through to the view model; the factory does not choose or switch it.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Last position in every parameter list here; new dependencies must keep the constructor,
   * create, get and newInstance in the same order.
   */
  private final Provider<IPTSpecialStockHandler> specialStockHandlerProvider;

  /**
   * Assigns the providers and calls none of them. No null checks are made, so a null provider
   * shows up only as a NullPointerException inside get.
   */
  public BuyViewModel_Factory(Provider<Application> applicationProvider,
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
  public BuyViewModel get() {
    // Resolves all twelve providers on each call, left to right. Sharing of the repository or the
    // nested view models comes from the providers, not from this factory. If a provider throws, no
    // BuyViewModel is built.
    return newInstance(applicationProvider.get(), transactionViewModelProvider.get(), holdingViewModelProvider.get(), stockPriceViewModelProvider.get(), curveViewModelProvider.get(), transactionRepositoryProvider.get(), buyPriceHandlerProvider.get(), transactionResultHandlerProvider.get(), transactionInitHandlerProvider.get(), transactionStatusChangeHandlerProvider.get(), coroutineDispatcherProvider.get(), specialStockHandlerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same twelve providers in the same order.
   */
  public static BuyViewModel_Factory create(Provider<Application> applicationProvider,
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
    return new BuyViewModel_Factory(applicationProvider, transactionViewModelProvider, holdingViewModelProvider, stockPriceViewModelProvider, curveViewModelProvider, transactionRepositoryProvider, buyPriceHandlerProvider, transactionResultHandlerProvider, transactionInitHandlerProvider, transactionStatusChangeHandlerProvider, coroutineDispatcherProvider, specialStockHandlerProvider);
  }

  /**
   * Direct construction from values that are already resolved, with no checks added.
   */
  public static BuyViewModel newInstance(Application application,
      StockInfoViewModel transactionViewModel, TransactionHoldingViewModel holdingViewModel,
      BaseStockPriceViewModel stockPriceViewModel, CurveViewModel curveViewModel,
      PTTransactionRepository transactionRepository, IBuyTransactionPriceHandler buyPriceHandler,
      ITransactionResultHandler transactionResultHandler,
      ITransactionInitHandler transactionInitHandler,
      IPTTransactionConnectStatusChangeHandler transactionStatusChangeHandler,
      CoroutineDispatcher coroutineDispatcher, IPTSpecialStockHandler specialStockHandler) {
    // Forwards the arguments unchanged and in order to BuyViewModel.
    return new BuyViewModel(application, transactionViewModel, holdingViewModel, stockPriceViewModel, curveViewModel, transactionRepository, buyPriceHandler, transactionResultHandler, transactionInitHandler, transactionStatusChangeHandler, coroutineDispatcher, specialStockHandler);
  }
}
