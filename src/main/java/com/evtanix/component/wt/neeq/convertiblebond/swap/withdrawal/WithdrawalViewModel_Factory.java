/*
 * Builds WithdrawalViewModel instances for Dagger. get pulls an IDataRepository from the provider
 * and hands it to newInstance, which calls the view model's constructor.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.withdrawal;

import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.IDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawalViewModel_Factory implements Factory<WithdrawalViewModel> {
  private final Provider<IDataRepository> dataRepositoryProvider;

  public WithdrawalViewModel_Factory(Provider<IDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public WithdrawalViewModel get() {
    // Every get call builds a new view model; this factory caches nothing.
    return newInstance(dataRepositoryProvider.get());
  }

  public static WithdrawalViewModel_Factory create(
      Provider<IDataRepository> dataRepositoryProvider) {
    return new WithdrawalViewModel_Factory(dataRepositoryProvider);
  }

  /**
   * Lets callers build the view model from a repository they have already resolved.
   */
  public static WithdrawalViewModel newInstance(IDataRepository dataRepository) {
    return new WithdrawalViewModel(dataRepository);
  }
}
