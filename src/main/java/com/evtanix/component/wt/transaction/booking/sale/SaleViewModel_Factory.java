/*
 * Builds SaleViewModel instances for Dagger from seven dependencies: the Application, a
 * StockInfoViewModel, the booking repository, a connect-status change handler, a coroutine
 * dispatcher, a transaction init handler and a TransactionHoldingViewModel. One Provider field
 * holds each dependency. get() resolves them all and hands them to newInstance, which calls the
 * SaleViewModel constructor in the same order. create() only stores providers, so nothing is
 * resolved until get() runs.
 */
package com.evtanix.component.wt.transaction.booking.sale;

import android.app.Application;

import com.evtanix.component.wt.transaction.base.StockInfoViewModel;
import com.evtanix.component.wt.transaction.booking.base.IBookingTransactionConnectStatusChangeHandler;
import com.evtanix.component.wt.transaction.booking.datasource.BookingTransactionRepository;
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler;
import com.evtanix.component.wt.transaction.transaction.TransactionHoldingViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SaleViewModel_Factory implements Factory<SaleViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * The StockInfoViewModel and the holding ViewModel arrive here as ordinary injected objects.
   * Whether other screens share them depends on how they are bound, not on this factory.
   */
  private final Provider<StockInfoViewModel> stockInfoViewModelProvider;

  private final Provider<BookingTransactionRepository> repositoryProvider;

  /**
   * Both handlers are interfaces, so the component's bindings decide which implementation the
   * ViewModel receives.
   */
  private final Provider<IBookingTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<ITransactionInitHandler> transactionInitHandlerProvider;

  private final Provider<TransactionHoldingViewModel> holdingViewModelProvider;

  public SaleViewModel_Factory(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> stockInfoViewModelProvider,
      Provider<BookingTransactionRepository> repositoryProvider,
      Provider<IBookingTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ITransactionInitHandler> transactionInitHandlerProvider,
      Provider<TransactionHoldingViewModel> holdingViewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.stockInfoViewModelProvider = stockInfoViewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.transactionStatusChangeHandlerProvider = transactionStatusChangeHandlerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.transactionInitHandlerProvider = transactionInitHandlerProvider;
    this.holdingViewModelProvider = holdingViewModelProvider;
  }

  @Override
  public SaleViewModel get() {
    // Each call resolves all seven providers in constructor order and returns a new SaleViewModel.
    // If any provider throws, construction stops before the ViewModel exists.
    return newInstance(applicationProvider.get(), stockInfoViewModelProvider.get(), repositoryProvider.get(), transactionStatusChangeHandlerProvider.get(), coroutineDispatcherProvider.get(), transactionInitHandlerProvider.get(), holdingViewModelProvider.get());
  }

  public static SaleViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> stockInfoViewModelProvider,
      Provider<BookingTransactionRepository> repositoryProvider,
      Provider<IBookingTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ITransactionInitHandler> transactionInitHandlerProvider,
      Provider<TransactionHoldingViewModel> holdingViewModelProvider) {
    return new SaleViewModel_Factory(applicationProvider, stockInfoViewModelProvider, repositoryProvider, transactionStatusChangeHandlerProvider, coroutineDispatcherProvider, transactionInitHandlerProvider, holdingViewModelProvider);
  }

  /**
   * All seven parameters have distinct types, so a misordered call fails to compile rather than
   * passing the wrong object.
   */
  public static SaleViewModel newInstance(Application application,
      StockInfoViewModel stockInfoViewModel, BookingTransactionRepository repository,
      IBookingTransactionConnectStatusChangeHandler transactionStatusChangeHandler,
      CoroutineDispatcher coroutineDispatcher, ITransactionInitHandler transactionInitHandler,
      TransactionHoldingViewModel holdingViewModel) {
    return new SaleViewModel(application, stockInfoViewModel, repository, transactionStatusChangeHandler, coroutineDispatcher, transactionInitHandler, holdingViewModel);
  }
}
