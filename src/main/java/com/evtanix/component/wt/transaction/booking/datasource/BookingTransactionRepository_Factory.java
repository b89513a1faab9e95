/*
 * Supplies Dagger with BookingTransactionRepository instances built from a booking datasource and
 * an IAccountDataService.
 */
package com.evtanix.component.wt.transaction.booking.datasource;

import com.evtanix.component.auth.IAccountDataService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingTransactionRepository_Factory implements Factory<BookingTransactionRepository> {
  private final Provider<IBookingTransactionDatasource> dataSourceProvider;

  private final Provider<IAccountDataService> accountDataSourceProvider;

  public BookingTransactionRepository_Factory(
      Provider<IBookingTransactionDatasource> dataSourceProvider,
      Provider<IAccountDataService> accountDataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public BookingTransactionRepository get() {
    // Both providers are read on every call, datasource first and then account service. Each get()
    // returns a new repository, and whether its dependencies are shared depends only on how they
    // are bound.
    return newInstance(dataSourceProvider.get(), accountDataSourceProvider.get());
  }

  public static BookingTransactionRepository_Factory create(
      Provider<IBookingTransactionDatasource> dataSourceProvider,
      Provider<IAccountDataService> accountDataSourceProvider) {
    return new BookingTransactionRepository_Factory(dataSourceProvider, accountDataSourceProvider);
  }

  /**
   * Static entry point that skips the providers, for wiring code that already holds both
   * dependencies; it hands them straight to the constructor.
   */
  public static BookingTransactionRepository newInstance(IBookingTransactionDatasource dataSource,
      IAccountDataService accountDataSource) {
    return new BookingTransactionRepository(dataSource, accountDataSource);
  }
}
