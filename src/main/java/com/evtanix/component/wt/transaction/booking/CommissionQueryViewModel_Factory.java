/*
 * Builds CommissionQueryViewModel instances for Dagger. The constructor stores two providers, and
 * each get() call asks both for a value and passes them to newInstance, so every call yields a new
 * view model.
 */
package com.evtanix.component.wt.transaction.booking;

import android.app.Application;

import com.evtanix.component.wt.transaction.booking.datasource.BookingTransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommissionQueryViewModel_Factory implements Factory<CommissionQueryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BookingTransactionRepository> queryRepositoryProvider;

  public CommissionQueryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BookingTransactionRepository> queryRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.queryRepositoryProvider = queryRepositoryProvider;
  }

  @Override
  public CommissionQueryViewModel get() {
    // Providers are read in constructor order, application first; whether their values are shared
    // across calls depends on the providers supplied.
    return newInstance(applicationProvider.get(), queryRepositoryProvider.get());
  }

  public static CommissionQueryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<BookingTransactionRepository> queryRepositoryProvider) {
    return new CommissionQueryViewModel_Factory(applicationProvider, queryRepositoryProvider);
  }

  /**
   * Skips the providers; callers must pass both dependencies themselves.
   */
  public static CommissionQueryViewModel newInstance(Application application,
      BookingTransactionRepository queryRepository) {
    return new CommissionQueryViewModel(application, queryRepository);
  }
}
