/*
 * Builds FundDetailQueryViewModel instances for Dagger. The factory keeps one provider for the
 * Application and one for TransactionQueryRepository. Each get() call pulls a value from both and
 * hands them to newInstance.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import android.app.Application;

import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FundDetailQueryViewModel_Factory implements Factory<FundDetailQueryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<TransactionQueryRepository> queryRepositoryProvider;

  public FundDetailQueryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> queryRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.queryRepositoryProvider = queryRepositoryProvider;
  }

  @Override
  public FundDetailQueryViewModel get() {
    // Both providers are asked again on every call, so each call builds a new view model. Whether
    // the repository object is shared between view models depends on how its provider is scoped.
    return newInstance(applicationProvider.get(), queryRepositoryProvider.get());
  }

  public static FundDetailQueryViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<TransactionQueryRepository> queryRepositoryProvider) {
    return new FundDetailQueryViewModel_Factory(applicationProvider, queryRepositoryProvider);
  }

  /**
   * Argument order follows the view model constructor. The method is static, so code that already
   * holds both values can build the view model without a factory.
   */
  public static FundDetailQueryViewModel newInstance(Application application,
      TransactionQueryRepository queryRepository) {
    return new FundDetailQueryViewModel(application, queryRepository);
  }
}
