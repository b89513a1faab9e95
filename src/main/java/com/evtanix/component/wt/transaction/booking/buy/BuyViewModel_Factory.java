/*
 * Builds BuyViewModel instances for Dagger from seven providers. create() or the constructor
 * stores them, and each get() reads one value from each provider and hands them to newInstance,
 * which calls the BuyViewModel constructor. Parameter order in get(), newInstance and that
 * constructor must stay aligned, because the arguments are matched by position.
 */
package com.evtanix.component.wt.transaction.booking.buy;

import android.app.Application;

import com.evtanix.component.wt.transaction.base.StockInfoViewModel;
import com.evtanix.component.wt.transaction.booking.base.IBookingTransactionConnectStatusChangeHandler;
import com.evtanix.component.wt.transaction.booking.datasource.BookingTransactionRepository;
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler;
import com.evtanix.component.wt.transaction.transaction.TransactionHoldingViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BuyViewModel_Factory implements Factory<BuyViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Yields a StockInfoViewModel on each get() call; any sharing comes from how this provider is
   * bound.
   */
  private final Provider<StockInfoViewModel> stockInfoViewModelProvider;

  private final Provider<BookingTransactionRepository> repositoryProvider;

  /**
   * Typed by the interface, so whichever binding the graph supplies decides which concrete
   * connect-status handler BuyViewModel receives.
   */
  private final Provider<IBookingTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider;

  /**
   * The dispatcher is injected rather than fixed, so whichever dispatcher is bound is the one
   * BuyViewModel gets.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<ITransactionInitHandler> transactionInitHandlerProvider;

  private final Provider<TransactionHoldingViewModel> holdingViewModelProvider;

  public BuyViewModel_Factory(Provider<Application> applicationProvider,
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
  public BuyViewModel get() {
    // Every call reads all seven providers and builds a new BuyViewModel; a provider that throws
    // aborts the call before the constructor runs.
    return newInstance(applicationProvider.get(), stockInfoViewModelProvider.get(), repositoryProvider.get(), transactionStatusChangeHandlerProvider.get(), coroutineDispatcherProvider.get(), transactionInitHandlerProvider.get(), holdingViewModelProvider.get());
  }

  public static BuyViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<StockInfoViewModel> stockInfoViewModelProvider,
      Provider<BookingTransactionRepository> repositoryProvider,
      Provider<IBookingTransactionConnectStatusChangeHandler> transactionStatusChangeHandlerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ITransactionInitHandler> transactionInitHandlerProvider,
      Provider<TransactionHoldingViewModel> holdingViewModelProvider) {
    // Static entry point equivalent to the constructor, taking the providers in the same order.
    return new BuyViewModel_Factory(applicationProvider, stockInfoViewModelProvider, repositoryProvider, transactionStatusChangeHandlerProvider, coroutineDispatcherProvider, transactionInitHandlerProvider, holdingViewModelProvider);
  }

  /**
   * Uses no providers: callers pass all seven dependencies directly, in BuyViewModel's constructor
   * order.
   */
  public static BuyViewModel newInstance(Application application,
      StockInfoViewModel stockInfoViewModel, BookingTransactionRepository repository,
      IBookingTransactionConnectStatusChangeHandler transactionStatusChangeHandler,
      CoroutineDispatcher coroutineDispatcher, ITransactionInitHandler transactionInitHandler,
      TransactionHoldingViewModel holdingViewModel) {
    return new BuyViewModel(application, stockInfoViewModel, repository, transactionStatusChangeHandler, coroutineDispatcher, transactionInitHandler, holdingViewModel);
  }
}
