/*
 * Builds WithdrawalViewModel instances for Dagger, drawing one IDataRepository from its provider
 * on each get() call, so every call yields a new ViewModel.
 */
package com.evtanix.component.wt.neeq.tenderoffer.withdrawal;

import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  public WithdrawalViewModel_Factory(Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public WithdrawalViewModel get() {
    return newInstance(dataRepositoryProvider.get());
  }

  public static WithdrawalViewModel_Factory create(
      Provider<IDataRepository> dataRepositoryProvider) {
    return new WithdrawalViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository; it bypasses the provider entirely.
   */
  public static WithdrawalViewModel newInstance(IDataRepository dataRepository) {
    return new WithdrawalViewModel(dataRepository);
  }
}
